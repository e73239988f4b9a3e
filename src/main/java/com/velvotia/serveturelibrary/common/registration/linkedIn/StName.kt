/*
 * Data model wrapping the localized value of a first or last name.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

data class StName(
   val localized: Localized
)
