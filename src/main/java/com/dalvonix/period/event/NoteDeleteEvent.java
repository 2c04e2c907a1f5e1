/*
 * Event carrying one NoteItem; setNoteItem stores the reference and returns the event, so it can
 * be built in one expression.
 */
package com.dalvonix.period.event;

import com.dalvonix.period.model.NoteItem;

public class NoteDeleteEvent {

    private NoteItem mNoteItem;

    public NoteItem getNoteItem() {
        return mNoteItem;
    }

    public NoteDeleteEvent setNoteItem(NoteItem noteItem) {
        mNoteItem = noteItem;
        return this;
    }
}
