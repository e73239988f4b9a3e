/*
 * The user id is fixed; isShown starts true and isSelected false, and shouldShow returns isShown
 * as it stands.
 */
package com.velvotia.serveturelibrary.model.requester

/**
 * A worker row of the requester's pick list. A row stays in the list while hidden (for example
 * by a pool filter); only the rows that should show count as content.
 */
class ProviderDetailsListItem(val userId: Int) {

    var isShown: Boolean = true

    var name: String? = null

    var isSelected: Boolean = false

    fun shouldShow(): Boolean = isShown
}
