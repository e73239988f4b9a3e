/*
 * Checks that RequestListParser.createRequestList turns the Gson-parsed request_list into Requests
 * in the same order, skips null entries, and gives an empty list for null input.
 */
package com.velvotia.serveturelibrary.util

import com.google.gson.Gson
import com.velvotia.serveturelibrary.model.response.RequestsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server's request list becomes the app's requests, in the server's order. */
class CoreRulesRequestListTest {

    @Test
    fun keepsTheServersOrderAndSkipsMissingEntries() {
        // The null in the JSON array becomes a null element of the parsed list, which the parser
        // has to skip.
        val response = Gson().fromJson(
            """{"success":true,"request_list":[
                 {"request_id":5,"job_position":"Cook"}, null, {"request_id":3,"job_position":"Server"}]}""",
            RequestsResponse::class.java
        )

        val requests = RequestListParser().createRequestList(response.requestList)

        assertEquals(listOf(5, 3), requests.map { it.requestId })
        assertEquals(listOf("Cook", "Server"), requests.map { it.jobPosition })
        // A missing list gives an empty result, not an exception.
        assertTrue(RequestListParser().createRequestList(null).isEmpty())
    }
}
