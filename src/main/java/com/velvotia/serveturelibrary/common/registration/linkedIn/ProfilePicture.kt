/*
 * Data model whose displayImage field reads from the JSON key "displayImage~".
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

import com.google.gson.annotations.SerializedName

data class ProfilePicture(
    @SerializedName("displayImage~")
    val displayImage: DisplayImage
)
