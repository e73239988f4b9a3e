/*
 * Stand-in for io.realm.RealmResults (Realm Java), part of the in-memory stand-in for Realm (see
 * Realm.java). It is not Realm.
 *
 * The results are live: every read runs their query again over the store, so objects stored or
 * deleted since show up or drop out at once. They cannot be changed through the List methods.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.find().get(location);
    }

    @Override
    public int size() {
        return query.find().size();
    }

    /**
     * Throws IndexOutOfBoundsException when there are no results.
     */
    public E first() {
        List<E> found = query.find();
        if (found.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return found.get(0);
    }

    public void deleteAllFromRealm() {
        // Realm throws IllegalStateException outside a write transaction; this stub deletes at any
        // time.
        for (E object : query.find()) {
            Realm.remove(object);
        }
    }
}
