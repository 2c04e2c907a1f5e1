/*
 * Declares get/set accessor pairs for eight stored note fields: a boolean flag, a long time, a
 * record_on date and five strings (flow, mood, sex, painful, symptom). Each field is read through
 * realmGet$ and written through realmSet$ with matching types.
 */
package io.realm;

import java.util.Date;

public interface NoteRealmProxyInterface {
    public boolean realmGet$flag();
    public void realmSet$flag(boolean value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public Date realmGet$record_on();
    public void realmSet$record_on(Date value);
    public String realmGet$flow();
    public void realmSet$flow(String value);
    public String realmGet$mood();
    public void realmSet$mood(String value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public String realmGet$painful();
    public void realmSet$painful(String value);
    public String realmGet$symptom();
    public void realmSet$symptom(String value);
}
