/*
 * Stand-in for io.realm.RealmObject (Realm Java), part of the in-memory stand-in for Realm (see
 * Realm.java). It is not Realm.
 */
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this object from the store. Throws IllegalStateException when it is not stored.
     */
    public final void deleteFromRealm() {
        // Realm also throws IllegalStateException when no write transaction is open; this stub
        // removes the object at any time.
        if (!Realm.remove(this)) {
            throw new IllegalStateException("This object is not stored in Realm.");
        }
    }
}
