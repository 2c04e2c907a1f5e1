// Stand-in for Realm's io.realm.RealmResults: Realm is a native database with no JVM build, so
// query results are a plain list snapshot taken when the query runs; deleting an object does not
// shift the indexes of the others.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    /**
     * Always true here; Realm's results turn invalid once their realm is closed.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Deletes every element from the realm; the list itself keeps them.
     */
    public boolean deleteAllFromRealm() {
        for (E object : this) {
            object.deleteFromRealm();
        }
        return !isEmpty();
    }

    /**
     * A query over the elements that are still valid when it runs.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }
}
