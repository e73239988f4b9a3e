/*
 * Wraps one HTML string, keyed by its own property name html_data.
 */
package com.velvotia.serveturelibrary.model.response

data class BullhornTimeAndExpenseResponse(val html_data:String)
