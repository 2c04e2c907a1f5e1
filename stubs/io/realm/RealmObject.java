// Stand-in for Realm's io.realm.RealmObject: Realm is a native database with no JVM build, so
// models extend this plain base class and are kept in memory by the Realm stand-in.
package io.realm;

public abstract class RealmObject {
    /**
     * The realm storing this object, or null when it was never stored or has been deleted.
     */
    Realm realm;
    boolean valid = true;

    /**
     * False once the object has been deleted from the realm; true otherwise, also for objects
     * that were never stored.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Realm throws for an object it does not manage; this stub only marks it invalid.
     */
    public void deleteFromRealm() {
        if (realm != null) {
            realm.remove(this);
        }
        valid = false;
    }
}
