/*
 * Immutable value pairing a hardware identifier with a wallet identifier.
 */
package com.velvotia.serveturelibrary.changecard

data class SamsungPayInfo(
    val hardwareId: String,
    val walletId: String
)
