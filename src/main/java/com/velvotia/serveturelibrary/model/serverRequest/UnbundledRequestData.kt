/*
 * Pairs an answer flag with attribute answers; the list starts empty when omitted.
 */
package com.velvotia.serveturelibrary.model.serverRequest

import java.util.ArrayList

data class UnbundledRequestData(
    val answer_flag: Boolean,
    val attrib_list: ArrayList<UnbundledDeclineAnswer> = arrayListOf()
)
