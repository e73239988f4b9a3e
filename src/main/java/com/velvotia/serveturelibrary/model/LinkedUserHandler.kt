/*
 * Keeps every marketplace account of the user as one JSON list in DataManager, next to the id of
 * the marketplace from the latest login. addFromUserResponse reads the list, swaps in the entry
 * for the answer's marketplace and rewrites both values. getLinkedUsers and getMpId only read
 * them, and deleteAllSavedLinkedUser clears both keys.
 */
package com.velvotia.serveturelibrary.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvotia.serveturelibrary.model.response.UserResponse
import com.velvotia.serveturelibrary.util.DataManager

/**
 * Keeps, on the device, the accounts of one person in several marketplaces (Avionte): one entry
 * per marketplace the user has logged in to, with its token, saved as JSON until sign-out.
 */
object LinkedUserHandler {

    private const val LINKED_USERS_KEY = "linked_users_info"
    private const val CURRENT_MKT_ID_KEY = "linked_users_current_mkt_id"

    /**
     * The stored accounts, wrapped as the login answer lists them.
     */
    class LinkedUsers(private val linked_users_info: List<LinkedUsersInfoData>) {
        fun getLinked_users_info(): List<LinkedUsersInfoData> = linked_users_info
    }

    fun getLinkedUsers(): LinkedUsers = LinkedUsers(readLinkedUsers())

    /**
     * Adds the account of this login answer, or replaces the stored one of the same marketplace;
     * a marketplace seen before is marked as previously logged in. An answer without a
     * marketplace adds nothing.
     */
    fun addFromUserResponse(response: UserResponse, context: Context) {
        val marketplace = response.market_place_info ?: return
        // Ids are stored as text, so stored entries and getMpId are compared as strings.
        val mktId = marketplace.market_place_id.toString()
        val users = readLinkedUsers().toMutableList()
        // Only the first stored entry with this id is replaced. When there is none, removing null
        // changes nothing.
        val previous = users.firstOrNull { it.mkt_id == mktId }
        users.remove(previous)
        // A repeat login keeps the stored user id and flips the flags, setting previous_login to
        // true and first_login to false. A missing token or marketplace name is stored as an empty
        // string.
        users.add(
            LinkedUsersInfoData(
                previous_login = previous != null,
                first_login = previous == null,
                token = response.token ?: "",
                user_id = previous?.user_id ?: "",
                mkt_id = mktId,
                mkt_name = marketplace.name ?: ""
            )
        )
        DataManager.putStringValueWithKey(LINKED_USERS_KEY, Gson().toJson(users))
        DataManager.putStringValueWithKey(CURRENT_MKT_ID_KEY, mktId)
    }

    fun deleteAllSavedLinkedUser(context: Context) {
        DataManager.putStringValueWithKey(LINKED_USERS_KEY, null)
        DataManager.putStringValueWithKey(CURRENT_MKT_ID_KEY, null)
    }

    /**
     * The marketplace id of the latest login answer, as the accounts store it; "" before any.
     */
    fun getMpId(): String = DataManager.stringValueWithKey(CURRENT_MKT_ID_KEY)

    private fun readLinkedUsers(): List<LinkedUsersInfoData> {
        // A missing key, or JSON that Gson parses to null, yields an empty list and never null.
        val json = DataManager.stringValueWithKeyDefaultValueNull(LINKED_USERS_KEY) ?: return emptyList()
        // The TypeToken carries the element type, so Gson builds LinkedUsersInfoData entries
        // instead of generic maps.
        val type = object : TypeToken<List<LinkedUsersInfoData>>() {}.type
        return Gson().fromJson<List<LinkedUsersInfoData>>(json, type) ?: emptyList()
    }
}
