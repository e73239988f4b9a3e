/*
 * Stand-in for io.realm.Realm (Realm Java): the real library loads a native library that no JVM
 * can load, so this in-memory stand-in takes its place. It is not Realm.
 *
 * All instances share one store that lives as long as the app's process: per class, the stored
 * objects in the order they were first stored. The store keeps the objects it is given, not
 * copies, and queries hand out those same objects. A transaction runs under the store's lock; a
 * transaction that throws is not rolled back.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {

    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    private Realm() {
    }

    /**
     * Realm's start-up call, made once by the application; the store lives in memory, so there is
     * nothing to open here.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        // Realm throws IllegalStateException here when init was never called and keeps one counted
        // instance per thread; this stub makes a new one every call.
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    /**
     * Stores the object, replacing the stored object of its class whose primary key is equal. The
     * key is the field annotated with {@link PrimaryKey}, else the field named "id"; a class with
     * neither is rejected, as Realm rejects an update of a class without a primary key.
     */
    public <E> E copyToRealmOrUpdate(E object) {
        // No write-transaction check: Realm throws IllegalStateException when this runs outside a
        // transaction, while the stub stores the object anyway.
        Field key = primaryKeyField(object.getClass());
        Object keyValue = fieldValue(key, object);
        synchronized (STORE) {
            List<Object> objects = STORE.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(object.getClass(), objects);
            }
            for (int i = 0; i < objects.size(); i++) {
                if (Objects.equals(fieldValue(key, objects.get(i)), keyValue)) {
                    objects.set(i, object);
                    return object;
                }
            }
            objects.add(object);
        }
        return object;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Nothing to release: the store outlives every instance.
     */
    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * A copy of the list of stored objects of this class, taken under the store's lock.
     */
    @SuppressWarnings("unchecked")
    static <E> List<E> storedObjects(Class<E> clazz) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<>() : new ArrayList<>((List<E>) objects);
        }
    }

    /**
     * Removes this very object (not an equal one) from the store. Returns false when it is not
     * stored.
     */
    static boolean remove(Object object) {
        synchronized (STORE) {
            List<Object> objects = STORE.get(object.getClass());
            if (objects != null) {
                for (int i = 0; i < objects.size(); i++) {
                    if (objects.get(i) == object) {
                        objects.remove(i);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * The field of this name declared by the class or one of its superclasses.
     */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName());
    }

    static Object fieldValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        try {
            // Realm takes only a @PrimaryKey field; falling back to a field named id is this
            // stub's own.
            return field(clazz, "id");
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no primary key");
        }
    }
}
