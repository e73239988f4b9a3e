/*
 * Carries just the access token, the one value read from this answer.
 */
package com.velvotia.serveturelibrary.jobsearch.model.bullhorn

/**
 * Bullhorn's OAuth token answer. Its client reads snake_case keys, so the name matches the key.
 */
class BHAccessToken {
    var access_token: String? = null
}
