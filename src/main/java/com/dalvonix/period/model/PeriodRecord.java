/*
 * Realm-stored record of one period: a String primary key id, a server_id, start, end and
 * predicted start dates, cycle and duration counts, a flag and a confirm flag. As in Note, each
 * public accessor goes through a realmGet$ or realmSet$ method of PeriodRecordRealmProxyInterface.
 * That method touches the plain field here, and on a managed record Realm's proxy overrides it.
 * setConfirm and isConfirm() map onto the property named isConfirm.
 */
package com.dalvonix.period.model;

import io.realm.PeriodRecordRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class PeriodRecord extends RealmObject implements PeriodRecordRealmProxyInterface {
    /**
     * id is the String primary key, so it must be unique among stored records; server_id is a
     * separate int with no key role.
     */
    @PrimaryKey
    private String id;
    private int server_id;
    private Date start_on;
    private Date end_on;
    private Date predict_start_on;
    private int cycle;
    private int duration;
    private boolean flag;
    /**
     * Unlike the other fields this one is public and starts false; setConfirm and isConfirm()
     * reach it through realmSet$isConfirm and realmGet$isConfirm, the path a managed proxy
     * overrides.
     */
    public boolean isConfirm = false;

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public int getServer_id() {
        return realmGet$server_id();
    }

    public void setServer_id(int server_id) {
        realmSet$server_id(server_id);
    }

    public Date getStart_on() {
        return realmGet$start_on();
    }

    public void setStart_on(Date start_on) {
        realmSet$start_on(start_on);
    }

    public Date getEnd_on() {
        return realmGet$end_on();
    }

    public void setEnd_on(Date end_on) {
        realmSet$end_on(end_on);
    }

    public Date getPredict_start_on() {
        return realmGet$predict_start_on();
    }

    public void setPredict_start_on(Date predict_start_on) {
        realmSet$predict_start_on(predict_start_on);
    }

    public int getCycle() {
        return realmGet$cycle();
    }

    public void setCycle(int cycle) {
        realmSet$cycle(cycle);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public boolean isFlag() {
        return realmGet$flag();
    }

    public void setFlag(boolean flag) {
        realmSet$flag(flag);
    }

    /**
     * The stored property is named isConfirm, so the proxy methods are realmGet$isConfirm and
     * realmSet$isConfirm, not realmGet$confirm.
     */
    public boolean isConfirm() {
        return realmGet$isConfirm();
    }

    public void setConfirm(boolean confirm) {
        realmSet$isConfirm(confirm);
    }

    /**
     * Unmanaged implementations follow: each returns or assigns its field directly.
     */
    @Override
    public int realmGet$cycle() {
        return cycle;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public Date realmGet$end_on() {
        return end_on;
    }

    @Override
    public boolean realmGet$flag() {
        return flag;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isConfirm() {
        return isConfirm;
    }

    @Override
    public Date realmGet$predict_start_on() {
        return predict_start_on;
    }

    @Override
    public int realmGet$server_id() {
        return server_id;
    }

    @Override
    public Date realmGet$start_on() {
        return start_on;
    }

    @Override
    public void realmSet$cycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$end_on(Date end_on) {
        this.end_on = end_on;
    }

    @Override
    public void realmSet$flag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isConfirm(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }

    @Override
    public void realmSet$predict_start_on(Date predict_start_on) {
        this.predict_start_on = predict_start_on;
    }

    @Override
    public void realmSet$server_id(int server_id) {
        this.server_id = server_id;
    }

    @Override
    public void realmSet$start_on(Date start_on) {
        this.start_on = start_on;
    }
}
