/*
 * Has no state; posting an instance conveys only that this type occurred.
 */
package com.dalvonix.period.event;

public class NoteClickEvent {

    public NoteClickEvent(){
    }
}
