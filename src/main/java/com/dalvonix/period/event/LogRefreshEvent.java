/*
 * Marker event with no fields, so only its type carries meaning.
 */
package com.dalvonix.period.event;

public class LogRefreshEvent {

    public LogRefreshEvent(){
    }
}
