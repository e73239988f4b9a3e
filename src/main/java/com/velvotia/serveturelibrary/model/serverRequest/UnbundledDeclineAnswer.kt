/*
 * One declined attribute answer; every field is nullable and defaults to null.
 */
package com.velvotia.serveturelibrary.model.serverRequest

data class UnbundledDeclineAnswer(
    val attrib_id: Int? = null,
    val name: String? = null,
    val value_single_list: Int? = null)
