/*
 * Holds a recipient account key together with device and wallet identifiers.
 */
package com.velvotia.serveturelibrary.changecard

data class RequesterClientDto(val recipientAccountKey: Int, val deviceId: String, val walletId: String)
