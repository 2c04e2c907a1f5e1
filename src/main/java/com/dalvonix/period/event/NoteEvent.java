/*
 * Event bundling a Date, an int position, a Note and a CalCard. A sender sets any subset through
 * setters that each return this, so the event is built in one chained expression. Fields left
 * unset stay null, and the position stays zero.
 */
package com.dalvonix.period.event;

import com.dalvonix.period.model.CalCard;
import com.dalvonix.period.model.Note;

import java.util.Date;

public class NoteEvent {

    public Date getDate() {
        return date;
    }

    public NoteEvent setDate(Date date) {
        this.date = date;
        return this;
    }

    private Date date;

    private int mPosition;

    public int getPosition() {
        return mPosition;
    }

    public NoteEvent setPosition(int position) {
        mPosition = position;
        return this;
    }

    private Note mNote;

    public Note getNote() {
        return mNote;
    }

    public NoteEvent setNote(Note note) {
        mNote = note;
        return this;
    }

    private CalCard mCardModel;

    public CalCard getCardModel() {
        return mCardModel;
    }

    public NoteEvent setCardModel(CalCard cardModel) {
        mCardModel = cardModel;
        return this;
    }
}
