// Stand-in for Realm's io.realm.Sort: Realm is a native database with no JVM build, so the
// in-memory query stand-in uses this to pick the sort direction.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
