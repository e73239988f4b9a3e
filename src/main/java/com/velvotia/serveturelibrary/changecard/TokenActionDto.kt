/*
 * Token action payload where tokenKey may be omitted and then defaults to null.
 */
package com.velvotia.serveturelibrary.changecard

data class TokenActionDto(
    val tokenId: String,
    val tokenKey: Int? = null,
    val statusKey: String,
    val recipientAccountKey: Int,
    val deviceId: String,
    val walletId: String
)
