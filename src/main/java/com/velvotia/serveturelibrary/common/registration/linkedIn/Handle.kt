/*
 * Data model carrying the email address nested in an email element.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

data class Handle(
    val emailAddress: String
)
