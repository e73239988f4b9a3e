/*
 * Immutable record linking a token key and id to a wallet and a device.
 */
package com.velvotia.serveturelibrary.changecard

data class WalletTokenDto(
    val tokenKey: String,
    val tokenId: String,
    val walletId: String,
    val deviceId: String
)
