/*
 * Builds models mostly from JSON with Gson, so each check goes through the field names the server
 * sends, then tests the rules the model classes apply on top. These cover how ActionAttributes
 * splits attributes by realm, when an attribute counts as having a default or a value, and what
 * its type flags decide. They also cover how copy and equality behave, how Break adds up break
 * time, the JSON a resolved attribute sends, and how Request and Job update. The tests share only
 * the Gson instance and need no Android runtime.
 */
package com.velvotia.serveturelibrary.model

import com.google.gson.Gson
import com.velvotia.serveturelibrary.eventBus.requester.RequestRefreshEvent
import com.velvotia.serveturelibrary.model.peoplenet.Break
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.DateTimeResolvedAttribute
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.MeetingPlaceResolvedAttribute
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.MultiListResolvedAttribute
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.SingleListResolvedAttribute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the request and attribute models carry: realms, defaults, flags, breaks and the JSON they send. */
class ModelRulesModelTest {

    private val gson = Gson()

    private fun attribute(json: String): Attribute = gson.fromJson(json, Attribute::class.java)

    @Test
    fun actionAttributesHandEachScreenItsRealm() {
        val all = mutableListOf(
            attribute("""{"attrib_id":1,"name":"location","realm":0}"""),
            attribute("""{"attrib_id":2,"name":"eta","realm":1}"""),
            attribute("""{"attrib_id":3,"name":"service_total_time","realm":2}"""),
            attribute("""{"attrib_id":4,"name":"supervisor_signature","realm":2}""")
        )
        // Realm 0 goes to the service request and realm 1 to accepting the job. Realm 2 goes to
        // both the provider review and the supervisor sign-off.
        val actionAttributes = ActionAttributes(all)

        val serviceRequest = actionAttributes.serviceRequestAttributes
        assertEquals(listOf("location"), serviceRequest.map { it.name })
        assertEquals(2, actionAttributes.acceptJobAttributes[0].attributeId)
        assertEquals(listOf(3, 4), actionAttributes.providerReviewAttributes.map { it.attributeId })
        assertEquals(listOf(3, 4), actionAttributes.supervisorSignOffAttributes.map { it.attributeId })
        // The time worked is added to the service request's list without reaching the request's own list.
        serviceRequest.add(actionAttributes.timeWorkedAttribute)
        assertEquals(4, actionAttributes.allAttributes.size)
        assertEquals("eta", actionAttributes.getAttributeById(2).name)
        // An unknown id gives null rather than an exception.
        assertNull(actionAttributes.getAttributeById(9))
    }

    @Test
    fun attributeDefaultsFollowTheType() {
        // The default has to sit in the field that matches the type. A count whose default_count
        // is 0 has a default even at zero, while a count with only default_text has none.
        assertTrue(attribute("""{"type":"count","default_count":0}""").hasDefault())
        assertFalse(attribute("""{"type":"count","default_text":"3"}""").hasDefault())
        // A default_flag of false still counts as a default.
        assertTrue(attribute("""{"type":"flag","default_flag":false}""").hasDefault())
        val list = attribute("""{"type":"multi_list","choice_list":[{"choice_id":1,"name":"A","selected":true},
            {"choice_id":2,"name":"B"},{"choice_id":3,"name":"C","selected":true}]}""")
        assertTrue(list.hasDefault())
        // The default string joins the selected choices in list order with a comma and a space. A
        // and C are selected, and B is not.
        assertEquals("A, C", list.defaultStringValue)
        assertFalse(attribute("""{"type":"place","default_text":"Lobby"}""").hasDefault())
        // An empty text counts as having no value, while a count of 0 counts as a value.
        assertFalse(attribute("""{"type":"text","value_text":""}""").hasValue())
        assertTrue(attribute("""{"type":"count","value_count":0}""").hasValue())
    }

    @Test
    fun attributeFlagsDecideDisplayRequiredAndSorting() {
        // With no type_flags an attribute is displayed, optional and editable.
        val bare = attribute("""{"name":"notes"}""")
        assertTrue(bare.isDisplay)
        assertFalse(bare.isRequired)
        assertFalse(bare.isReadOnly)
        val flagged = attribute("""{"name":"skill","type_flags":{"sort":1,"display":false,"required":true,"read_only":true}}""")
        assertFalse(flagged.isDisplay)
        assertTrue(flagged.isRequired)
        assertTrue(flagged.isReadOnly)
        // A sort of 1 asks for sorting, and a sort of 0 doesn't.
        assertTrue(flagged.shouldBeSorted())
        assertFalse(attribute("""{"type_flags":{"sort":0,"display":true}}""").shouldBeSorted())
    }

    @Test
    fun attributeCopyEqualsItsOriginalButChangesApart() {
        val original = attribute("""{"attrib_id":5,"order":3,"choice_list":[{"choice_id":1,"name":"A"}]}""")
        // copy makes new choice objects, so selecting a choice in the copy leaves the original's
        // choice unselected.
        val copy = original.copy()
        copy.choiceList[0].setSelected(true)
        copy.order = 1

        // Equality ignores both order and selection, so the copy still equals its original after
        // both changes.
        assertEquals(original, copy)
        assertNotSame(original.choiceList[0], copy.choiceList[0])
        assertFalse(original.choiceList[0].isSelected)
        // Sorting follows order, so the copy with order 1 comes before the original with order 3.
        assertEquals(listOf(1, 3), listOf(original, copy).sorted().map { it.order })
        // Images of one attribute differ by record id.
        assertFalse(attribute("""{"attrib_id":5,"record_id":8}""") == original)
    }

    @Test
    fun breakSumsOnlyEndedBreaks() {
        val breakObj = Break()
        // Ending a break that never began adds nothing.
        breakObj.endBreak()
        assertEquals(0L, breakObj.sumBreakTime)

        breakObj.goOnBreak()
        Thread.sleep(30)
        // A second goOnBreak while already on a break keeps the first start time, so the sum
        // covers the whole 30 ms sleep.
        breakObj.goOnBreak()
        assertTrue(breakObj.isOnBreak)
        // Time on an open break is left out of the sum until endBreak.
        assertEquals(0L, breakObj.sumBreakTime)
        breakObj.endBreak()
        val first = breakObj.sumBreakTime
        assertTrue(first >= 30)
        // A second endBreak adds nothing, and copy carries the sum over.
        breakObj.endBreak()
        assertFalse(breakObj.isOnBreak)
        assertEquals(first, breakObj.sumBreakTime)
        assertEquals(first, breakObj.copy().sumBreakTime)
    }

    @Test
    fun resolvedAttributesSendOneValueKeyOrNothing() {
        val attribute = attribute("""{"attrib_id":12,"name":"skill"}""")
        // With no choice there is no JSON at all.
        assertNull(SingleListResolvedAttribute(attribute, null).attributeJsonValue)
        val single = SingleListResolvedAttribute(attribute, ListChoice(4, "Cook", true)).attributeJsonValue
        assertEquals(12, single["attrib_id"].asInt)
        // The JSON holds attrib_id and one value key named after the kind, here value_single_list
        // holding the choice id 4.
        assertEquals(4, single["value_single_list"].asInt)

        val multi = MultiListResolvedAttribute(attribute, arrayListOf(ListChoice(3), ListChoice(7))).attributeJsonValue
        assertEquals(listOf(3, 7), multi.getAsJsonArray("value_multi_list").map { it.asJsonObject["choice_id"].asInt })

        // A date and time in this fixed digit shape is sent unchanged as value_text. Text that
        // doesn't parse gives no resolved data.
        val dateTime = DateTimeResolvedAttribute(attribute, "03052024 1430").attributeJsonValue
        assertEquals("03052024 1430", dateTime["value_text"].asString)
        assertNull(DateTimeResolvedAttribute(attribute, "soon").resolvedData)

        // A meeting place named Choose sends no JSON.
        assertNull(MeetingPlaceResolvedAttribute(attribute, MeetingPlace().apply { name = "Choose" }).attributeJsonValue)
    }

    @Test
    fun requestStatusFollowsTheServerRefresh() {
        val request = Request()
        request.update(RequestRefreshEvent(gson.fromJson("""{"status":{"type":5},"service_complete":false}""", RequestRefresh::class.java)))
        // Completed but not yet reviewed counts as active.
        assertEquals(Request.ACTIVE, request.statusType)
        // The same status type with service_complete true becomes COMPLETED, so that flag alone
        // decides between the two states.
        request.update(RequestRefreshEvent(gson.fromJson("""{"status":{"type":5},"service_complete":true}""", RequestRefresh::class.java)))
        assertEquals(Request.COMPLETED, request.statusType)
    }

    @Test
    fun jobKeepsTheRequestsOfOneInstance() {
        val first = Request().apply { requestId = 1; jobId = 9 }
        val job = Job(first)
        job.appendRequest(Request().apply { requestId = 2 })
        // removeItem matches by requestId: it is given a different Request object with id 1, and
        // the first request is still removed.
        job.removeItem(Request().apply { requestId = 1 })

        assertTrue(job.isJob)
        assertEquals(listOf(2), job.allRequest.map { it.requestId })
        // The job id comes from the first request, and the appended request has none set.
        assertEquals(9, job.jobId)
    }
}
