/*
 * Stand-in for io.realm.RealmQuery (Realm Java), part of the in-memory stand-in for Realm (see
 * Realm.java). It is not Realm.
 *
 * Conditions compare a field of the stored objects, read by reflection, for equality; whole
 * numbers compare by value whatever their boxed type.
 */
package io.realm;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String sortFieldName;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        // Realm throws IllegalArgumentException when the field's type does not fit the value; this
        // stub just finds no match.
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    /**
     * On a String field this is equality with the value.
     */
    public RealmQuery<E> containsValue(String fieldName, String value) {
        // Realm's containsValue asks whether a RealmDictionary field holds the value; here it is
        // equality on a plain field.
        return addCondition(fieldName, value);
    }

    /**
     * Sorts ascending by the field's natural order, nulls first.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Realm.field(clazz, fieldName);
        // sortOrder goes unread; Realm sorts by it.
        sortFieldName = fieldName;
        return this;
    }

    /**
     * Live results: they run this query again each time they are read.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(copy());
    }

    @Nullable
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The stored objects that meet every condition, sorted if a sort was given.
     */
    List<E> find() {
        List<E> found = new ArrayList<>();
        for (E object : Realm.storedObjects(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (sortFieldName != null) {
            final Field sortField = Realm.field(clazz, sortFieldName);
            Collections.sort(found, (a, b) -> compare(Realm.fieldValue(sortField, a), Realm.fieldValue(sortField, b)));
        }
        return found;
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        Realm.field(clazz, fieldName);
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    private RealmQuery<E> copy() {
        RealmQuery<E> query = new RealmQuery<>(clazz);
        query.fieldNames.addAll(fieldNames);
        query.values.addAll(values);
        query.sortFieldName = sortFieldName;
        return query;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fieldNames.size(); i++) {
            Object fieldValue = Realm.fieldValue(Realm.field(clazz, fieldNames.get(i)), object);
            if (!same(fieldValue, values.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (isWholeNumber(a) && isWholeNumber(b)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    private static boolean isWholeNumber(Object o) {
        return o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
