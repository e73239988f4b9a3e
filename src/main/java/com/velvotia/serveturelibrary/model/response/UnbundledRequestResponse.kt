/*
 * Carries a success flag, request ids and optional outcome messages, and @JvmField exposes each as
 * a plain Java field.
 */
package com.velvotia.serveturelibrary.model.response

data class UnbundledRequestResponse(
  @JvmField val success:Boolean=false,
  @JvmField val request_ids:ArrayList<Int> = ArrayList(),
  @JvmField val message:String?=null,
  @JvmField val successful_decline_message:String?=null,
  @JvmField val already_accepted_message: String?=null,
  @JvmField val cancelled_message:String?=null
)
