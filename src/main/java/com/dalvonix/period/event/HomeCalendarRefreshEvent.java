/*
 * Holds no fields; subscribers match it by type alone.
 */
package com.dalvonix.period.event;

public class HomeCalendarRefreshEvent {

    public HomeCalendarRefreshEvent(){
    }
}
