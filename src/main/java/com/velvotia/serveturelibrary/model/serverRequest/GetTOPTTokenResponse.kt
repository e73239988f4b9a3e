/*
 * Holds a token record with id, value, user, build and expiry; every parameter has a default.
 */
package com.velvotia.serveturelibrary.model.serverRequest

data class GetTOPTTokenResponse(
    val id: Int = 0,
    val value: String = "",
    val userId: Int = 0,
    val buildId: Int = 0,
    val expirationDateTime: String = ""
)
