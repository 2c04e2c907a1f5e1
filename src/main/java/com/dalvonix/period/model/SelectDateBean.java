/*
 * One row of the date list: a day and whether it is the chosen one. selected starts false until
 * setSelected is called.
 */
package com.dalvonix.period.model;

import java.util.Date;

public class SelectDateBean {
    private Date date;
    private boolean selected;

    public SelectDateBean(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
