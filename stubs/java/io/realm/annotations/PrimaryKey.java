/*
 * Stand-in for io.realm.annotations.PrimaryKey (Realm Java), part of the in-memory stand-in for
 * Realm (see io/realm/Realm.java). It is not Realm.
 *
 * Marks the field whose value copyToRealmOrUpdate matches to replace a stored object. A class
 * without it uses its field named "id".
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
