// Stand-in for Realm's io.realm.RealmQuery: Realm is a native database with no JVM build, so
// this filters the in-memory objects, reading fields by name through reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object fieldValue);
    }

    /**
     * Read when the query runs, so objects stored or deleted meanwhile are taken into account.
     */
    private final List<E> source;
    private final List<String> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(List<E> source) {
        this.source = source;
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> value.equals(v));
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return add(field, v -> v != null && ((Date) v).getTime() == value.getTime());
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return add(field, v -> v != null && ((Date) v).getTime() > value.getTime());
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return add(field, v -> v != null && ((Date) v).getTime() >= value.getTime());
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) {
        return add(field, v -> v != null && ((Date) v).getTime() <= value.getTime());
    }

    /**
     * This returns a list filled once, unlike Realm's results, which are live and reflect later
     * changes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E object : source) {
            if (object.isValid() && matches(object)) {
                results.add(object);
            }
        }
        return results;
    }

    /**
     * Stable sort on a Comparable field; objects whose field is null come last in both directions.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String field, Sort sort) {
        RealmResults<E> results = findAll();
        Collections.sort(results, (a, b) -> {
            Object va = read(a, field);
            Object vb = read(b, field);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : 1) : -1;
            }
            int order = ((Comparable<Object>) va).compareTo(vb);
            return sort == Sort.DESCENDING ? -order : order;
        });
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(String field, Condition condition) {
        fields.add(field);
        conditions.add(condition);
        return this;
    }

    private boolean matches(E object) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).matches(read(object, fields.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a field declared directly on the model class is found, unlike Realm, which also accepts
     * dotted paths through linked objects.
     */
    private static Object read(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
