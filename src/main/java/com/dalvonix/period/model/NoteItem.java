package com.dalvonix.period.model;

import java.io.Serializable;

/**
 * One selectable note entry of emoji.json; the number is what a Note stores.
 */
public class NoteItem implements Serializable {
    private String number;
    private String name;
    private String image;

    /**
     * The note editor compares items by this value and keeps each number at most once.
     */
    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    /**
     * Name of the drawable shown for this entry.
     */
    public String getImage() {
        return image;
    }
}
