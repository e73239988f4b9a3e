/*
 * Generic envelope with a success flag, an optional message, errors that default to empty, and a
 * list payload.
 */
package com.velvotia.serveturelibrary.changecard

data class WalletApiListResponseWrapper<T>(
    val message: String?,
    val success: Boolean,
    val errors: List<WalletApiErrorDto> = emptyList(),
    val data: List<T>
)
