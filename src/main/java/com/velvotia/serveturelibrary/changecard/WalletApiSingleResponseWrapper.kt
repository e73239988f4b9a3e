/*
 * Envelope with the same status and error fields, carrying one payload of type T.
 */
package com.velvotia.serveturelibrary.changecard

data class WalletApiSingleResponseWrapper<T>(
    val message: String?,
    val success: Boolean,
    val errors: List<WalletApiErrorDto> = emptyList(),
    val data: T
)
