/*
 * Holds a single string token key, with data-class equality and copy.
 */
package com.velvotia.serveturelibrary.changecard

data class TokenActionResponseDto(
    val tokenKey: String
)
