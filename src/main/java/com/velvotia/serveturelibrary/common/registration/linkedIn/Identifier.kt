package com.velvotia.serveturelibrary.common.registration.linkedIn

/**
 * Gson model for one image identifier: the identifier is the image's URL.
 */
data class Identifier(
    val identifier: String
)
