/*
 * Carries no data; only its type tells subscribers what happened.
 */
package com.dalvonix.period.event;

public class CalendarRefreshEvent {

    public CalendarRefreshEvent(){
    }
}
