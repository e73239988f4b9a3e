/*
 * Stand-in for io.realm.Sort (Realm Java), part of the in-memory stand-in for Realm (see
 * Realm.java). It is not Realm.
 */
package io.realm;

public enum Sort {
    /**
     * Realm's Sort also has DESCENDING.
     */
    ASCENDING
}
