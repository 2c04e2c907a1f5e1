/*
 * Event object carrying a date as a String; setDate returns the event for chaining.
 */
package com.dalvonix.period.event;

public class HomeCalendarClickEvent {

    private String date;

    public String getDate() {
        return date;
    }

    public HomeCalendarClickEvent setDate(String date) {
        this.date = date;
        return this;
    }
}
