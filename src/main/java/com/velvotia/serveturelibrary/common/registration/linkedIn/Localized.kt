/*
 * Data model that reads only the "en_US" entry of a localized value.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

import com.google.gson.annotations.SerializedName

data class Localized(
        @SerializedName("en_US")
        val enUS: String
)
