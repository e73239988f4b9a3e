/*
 * Extends BaseResponse with the login_url value, which Gson reads into loginUrl.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

data class LoginUrlResponse(
  @SerializedName(value = "login_url")
  val loginUrl: String
): BaseResponse()
