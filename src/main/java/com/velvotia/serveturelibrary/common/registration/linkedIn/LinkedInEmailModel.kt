/*
 * Data model for the email response: a list of email elements.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

data class LinkedInEmailModel(
    val elements: List<ElementEmail>
)
