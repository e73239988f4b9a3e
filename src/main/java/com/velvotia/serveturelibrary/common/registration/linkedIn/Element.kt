/*
 * Data model for one display image element and its identifiers.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

data class Element(
    val identifiers: List<Identifier>
)
