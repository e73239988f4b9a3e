package com.velvotia.serveturelibrary.changecard

/**
 * One entry of a wallet API reply's errors list.
 */
data class WalletApiErrorDto(
    val message: String?
)
