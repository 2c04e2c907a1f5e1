/*
 * Event object carrying one int position; setPosition returns the event for chaining.
 */
package com.dalvonix.period.event;

public class CalendarEvent {

    private int mPosition;

    public int getPosition() {
        return mPosition;
    }

    public CalendarEvent setPosition(int position) {
        mPosition = position;
        return this;
    }
}
