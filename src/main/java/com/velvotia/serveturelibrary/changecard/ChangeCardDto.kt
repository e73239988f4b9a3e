/*
 * Holds one card account parsed by Gson, with the JSON key isDefaultAccount mapped to
 * defaultAccount. tokenKey, tokenId and alreadyInWallet are mutable, and alreadyInWallet defaults
 * to false.
 */
package com.velvotia.serveturelibrary.changecard

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ChangeCardDto(
        val accountNumber: String,
        val accountLast4: String,
        val nickName: String,
        val recipientAccountKey: Int,
        val cardId: String,
        @SerializedName("isDefaultAccount")
        val defaultAccount: Boolean,
        val canAddToMobileWallet: Boolean,
        var tokenKey: String?,
        var tokenId: String?,
        var alreadyInWallet: Boolean = false
) : Serializable
