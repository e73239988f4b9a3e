/*
 * Asks for attributes of the listed realms, optionally for one enterprise; both fields default to
 * null.
 */
package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

/**
{
    "realm_list": [
    {
        "realm": 0
    },
    {
        "realm": 1
    }
    ]
}
 */
class RealmAttributesRequest (
    @SerializedName(value = "realm_list")
    val realmList:List<Realm>? = null,
    @SerializedName(value = "enterprise_id")
    val enterpriseId:Int? = null
){
    /**
     * Each entry serializes as an object with one realm key, as in the sample above.
     */
    class Realm(val realm: Int)
}
