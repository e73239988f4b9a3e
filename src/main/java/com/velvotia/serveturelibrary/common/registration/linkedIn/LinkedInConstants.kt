/*
 * Compile-time constants, so every use inlines the literal and the code that reads them must be
 * rebuilt after a change.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

/**
 * The LinkedIn OAuth 2.0 sign-in used by the staffmark registration: the authorization and token
 * endpoints, the scope for the /v2/me profile and the /v2/emailAddress lookup, and the brand's app
 * registration (client id, secret and redirect URI). The registration values belong to that
 * brand's LinkedIn app and are not part of this source; they are empty until the brand sets them.
 */
object LinkedInConstants {
    const val AUTHURL = "https://www.linkedin.com/oauth/v2/authorization"
    const val TOKENURL = "https://www.linkedin.com/oauth/v2/accessToken"
    /**
     * The space between the two scopes is already written as %20, so encoding the value again
     * would turn it into %2520.
     */
    const val SCOPE = "r_liteprofile%20r_emailaddress"
    const val CLIENT_ID = ""
    const val CLIENT_SECRET = ""
    const val REDIRECT_URI = ""
}
