/*
 * POEditorItem is one term and its definition read from JSON; the definition may be absent, so it
 * is nullable.
 */
package com.velvotia.serveturelibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class POEditorItem(
    @SerializedName("term") @Expose val term: String,
    @SerializedName("definition") @Expose val definition: String?
)
