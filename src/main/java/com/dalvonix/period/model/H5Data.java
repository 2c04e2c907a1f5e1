/*
 * Plain holder for a start date kept as a string, a duration and a confirm flag; the constructor
 * sets all three, and each has its own getter and setter.
 */
package com.dalvonix.period.model;

public class H5Data {
    private String start_on;
    private int duration;
    /**
     * The false default is always overwritten, since the only constructor assigns confirm.
     */
    private boolean confirm = false;

    public H5Data(String start_on, int duration, boolean confirm) {
        this.start_on = start_on;
        this.duration = duration;
        this.confirm = confirm;
    }

    public String getStart_on() {
        return start_on;
    }

    public void setStart_on(String start_on) {
        this.start_on = start_on;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }
}
