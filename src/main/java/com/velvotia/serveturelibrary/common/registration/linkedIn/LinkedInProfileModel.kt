/*
 * Data model for a profile: localized names, an optional picture, and an id.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

data class LinkedInProfileModel(
    val firstName: StName,
    val lastName: StName,
    val profilePicture: ProfilePicture?,
    val id: String
)
