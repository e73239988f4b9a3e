/*
 * Joins the realm values of its list into one string, like "1, null, 3".
 */
package com.velvotia.serveturelibrary.model

data class RealmAttributeList(val realm_list: List<RealmAttribute>) {
    private val realmIds = realm_list.map {
        it.realm
    }
    val realmIdsAsString = realmIds.joinToString()
}
