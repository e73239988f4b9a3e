/*
 * Sets report sort order: the field id to sort by and whether descending, under snake_case JSON
 * keys.
 */
package com.velvotia.serveturelibrary.model.serverRequest

import com.google.gson.annotations.SerializedName

data class JobOrderReportOrder(
    @SerializedName(value = "descending")
    val descending: Boolean,
    @SerializedName(value = "field_id")
    val fieldId: Int)
