/*
 * Realm-stored log of one day: five text entries for flow, pain, sex, mood and symptom, the date
 * they refer to, a long primary key and a flag. Each public getter and setter goes through a
 * realmGet$ or realmSet$ method of NoteRealmProxyInterface. On an unmanaged note these read and
 * write the plain fields, while Realm's proxy subclass overrides them to reach the database.
 * isNone and the year, month and day helpers use the same accessors.
 */
package com.dalvonix.period.model;

import android.text.TextUtils;

import com.dalvonix.period.util.DateFormatUtils;

import io.realm.NoteRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Note extends RealmObject implements NoteRealmProxyInterface {
    private String flow;
    private String painful;
    private String sex;
    private String mood;
    private String symptom;
    private Date record_on;//日期
    /**
     * time is the primary key, so two stored notes cannot share a time value.
     */
    @PrimaryKey
    private long time;
    private boolean flag;

    public String getFlow() {
        return realmGet$flow();
    }

    public void setFlow(String flow) {
        realmSet$flow(flow);
    }

    public String getPainful() {
        return realmGet$painful();
    }

    public void setPainful(String painful) {
        realmSet$painful(painful);
    }

    public String getSex() {
        return realmGet$sex();
    }

    public void setSex(String sex) {
        realmSet$sex(sex);
    }

    public String getMood() {
        return realmGet$mood();
    }

    public void setMood(String mood) {
        realmSet$mood(mood);
    }

    public String getSymptom() {
        return realmGet$symptom();
    }

    public void setSymptom(String symptom) {
        realmSet$symptom(symptom);
    }

    public Date getRecord_on() {
        return realmGet$record_on();
    }

    public void setRecord_on(Date record_on) {
        realmSet$record_on(record_on);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public boolean isFlag() {
        return realmGet$flag();
    }

    public void setFlag(boolean flag) {
        realmSet$flag(flag);
    }

    @Override
    public String toString() {
        // Reads through the accessors rather than the fields, so a managed note prints its stored
        // values.
        return "Note{" +
                "flow='" + realmGet$flow() + '\'' +
                ", painful='" + realmGet$painful() + '\'' +
                ", sex='" + realmGet$sex() + '\'' +
                ", mood='" + realmGet$mood() + '\'' +
                ", symptom='" + realmGet$symptom() + '\'' +
                ", record_on=" + realmGet$record_on() +
                ", time=" + realmGet$time() +
                ", flag=" + realmGet$flag() +
                '}';
    }

    /**
     * True only when all five text entries are null or empty; record_on, time and flag are
     * ignored, so a note with a date but no entries counts as none.
     */
    public boolean isNone() {
        return TextUtils.isEmpty(realmGet$flow()) && TextUtils.isEmpty(realmGet$painful()) &&
                TextUtils.isEmpty(realmGet$sex()) && TextUtils.isEmpty(realmGet$mood()) && TextUtils.isEmpty(realmGet$symptom());
    }

    /**
     * The year, month and day helpers each pass record_on straight to DateFormatUtils, so they
     * need record_on to be set.
     */
    public int getYear() {
        return DateFormatUtils.getYear(realmGet$record_on());
    }

    public int getMonth() {
        return DateFormatUtils.getMonth(realmGet$record_on());
    }

    public int getDay() {
        return DateFormatUtils.getDay(realmGet$record_on());
    }

    /**
     * The realmGet$ and realmSet$ methods below are the unmanaged implementations: each returns or
     * assigns its field with no check.
     */
    @Override
    public boolean realmGet$flag() {
        return flag;
    }

    @Override
    public String realmGet$flow() {
        return flow;
    }

    @Override
    public String realmGet$mood() {
        return mood;
    }

    @Override
    public String realmGet$painful() {
        return painful;
    }

    @Override
    public Date realmGet$record_on() {
        return record_on;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$symptom() {
        return symptom;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$flag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void realmSet$flow(String flow) {
        this.flow = flow;
    }

    @Override
    public void realmSet$mood(String mood) {
        this.mood = mood;
    }

    @Override
    public void realmSet$painful(String painful) {
        this.painful = painful;
    }

    @Override
    public void realmSet$record_on(Date record_on) {
        this.record_on = record_on;
    }

    @Override
    public void realmSet$sex(String sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$symptom(String symptom) {
        this.symptom = symptom;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }
}
