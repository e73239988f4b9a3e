/*
 * MultiplyShiftsRequest is a request body that holds a list of shift ids.
 */
package com.velvotia.serveturelibrary.model

data class MultiplyShiftsRequest(val shifts: List<Int>)
