/*
 * Event object holding one int position, with a setter that returns the event for chaining.
 */
package com.dalvonix.period.event;

public class DefaultSelectEvent {

    private int mPosition;

    public int getPosition() {
        return mPosition;
    }

    public DefaultSelectEvent setPosition(int position) {
        mPosition = position;
        return this;
    }
}
