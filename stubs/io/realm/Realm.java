// Stand-in for Realm's io.realm.Realm: Realm is a native database with no JVM build, so this
// keeps the app's model objects in memory, in one process-wide instance.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Realm DEFAULT = new Realm();

    /**
     * Stored objects per model class, in insertion order.
     */
    private final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /**
     * This runs the block directly, unlike Realm, which opens a write transaction around it and
     * cancels it if the block throws; here, changes made before an exception stay.
     */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /**
     * Empty in this stub, unlike Realm, where it starts a write transaction; here, writes outside
     * a transaction are not rejected either.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object = newInstance(clazz);
        store(object);
        return object;
    }

    /**
     * This stores a copy without checking the primary key, unlike Realm, which throws when an
     * object with the same key is already stored.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        if (object.realm == this) {
            return object;
        }
        @SuppressWarnings("unchecked")
        E copy = newInstance((Class<E>) object.getClass());
        copyFields(object, copy);
        store(copy);
        return copy;
    }

    /**
     * Returns the object itself when it is already stored; otherwise copies its fields onto the
     * stored object with the same primary key, or stores a copy when there is none.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object.realm == this) {
            return object;
        }
        for (Field field : ownFields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = read(field, object);
                for (RealmObject stored : listFor(object.getClass())) {
                    if (Objects.equals(read(field, stored), key)) {
                        copyFields(object, stored);
                        return (E) stored;
                    }
                }
            }
        }
        return copyToRealm(object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) listFor(clazz));
    }

    public void deleteAll() {
        for (List<RealmObject> list : objects.values()) {
            for (RealmObject object : list) {
                object.realm = null;
                object.valid = false;
            }
        }
        objects.clear();
    }

    void remove(RealmObject object) {
        listFor(object.getClass()).remove(object);
        object.realm = null;
        object.valid = false;
    }

    private void store(RealmObject object) {
        listFor(object.getClass()).add(object);
        object.realm = this;
    }

    private List<RealmObject> listFor(Class<?> clazz) {
        List<RealmObject> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz, list);
        }
        return list;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The model class's own non-static fields, so RealmObject's bookkeeping is left out.
     */
    private static List<Field> ownFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static void copyFields(RealmObject from, RealmObject to) {
        try {
            for (Field field : ownFields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
