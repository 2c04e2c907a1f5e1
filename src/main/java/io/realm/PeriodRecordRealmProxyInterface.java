/*
 * Declares get/set accessor pairs for nine stored period-record fields: a String id, three int
 * fields (server_id, duration, cycle), three dates (start_on, predict_start_on, end_on) and two
 * booleans (flag, isConfirm). Each field is read through realmGet$ and written through realmSet$.
 */
package io.realm;

import java.util.Date;

public interface PeriodRecordRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$server_id();
    public void realmSet$server_id(int value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public int realmGet$cycle();
    public void realmSet$cycle(int value);
    public Date realmGet$start_on();
    public void realmSet$start_on(Date value);
    public Date realmGet$predict_start_on();
    public void realmSet$predict_start_on(Date value);
    public Date realmGet$end_on();
    public void realmSet$end_on(Date value);
    public boolean realmGet$flag();
    public void realmSet$flag(boolean value);
    public boolean realmGet$isConfirm();
    public void realmSet$isConfirm(boolean value);
}
