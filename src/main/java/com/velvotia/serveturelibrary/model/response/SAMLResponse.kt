/*
 * Extends BaseResponse with an HTML string that Gson reads from the html_data key.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

data class SAMLResponse(
    @SerializedName("html_data")
    val htmlData: String
) : BaseResponse()
