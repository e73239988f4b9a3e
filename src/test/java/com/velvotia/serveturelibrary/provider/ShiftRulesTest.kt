/*
 * Checks the pure rules behind the worker's shift screens on Robolectric with a plain Application:
 * bottomButtonsFor turns a Request's status and flags into a BottomButtons value, timeWorkedMillis
 * takes breaks off the check-in to check-out span, sortAndFilterAvailable filters and orders
 * available items, and a Request is written to a Parcel and read back through CREATOR. The request
 * helper builds a Request with a status, and the shift helper builds one with an id, an optional
 * place and an optional skill. The tests share no state.
 */
package com.velvotia.serveturelibrary.provider

import android.app.Application
import android.os.Parcel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.velvotia.serveturelibrary.model.Attribute
import com.velvotia.serveturelibrary.model.AvailableListItem
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.Status
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.model.targetLocation.StratusTargetLocation
import com.velvotia.serveturelibrary.provider.activity.BottomButtons
import com.velvotia.serveturelibrary.provider.activity.bottomButtonsFor
import com.velvotia.serveturelibrary.provider.activity.timeWorkedMillis
import com.velvotia.serveturelibrary.provider.fragment.sortAndFilterAvailable
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The worker's side of a shift: the bottom button each status shows, the time worked, the
 * available list's sort and filter, and a job's dates kept through a shift's parcel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShiftRulesTest {

    /**
     * The setUp lambda runs after the status is set, so a test's extra flags sit on top of a
     * Request that already has its status.
     */
    private fun request(status: Int, setUp: Request.() -> Unit = {}) = Request().apply {
        setStatus(Status("", status, ""))
        setUp()
    }

    @Test
    fun eachStatusShowsItsBottomButton() {
        assertEquals(BottomButtons.ACCEPT_DECLINE, bottomButtonsFor(request(Request.OPEN)))
        assertEquals(BottomButtons.ACCEPT_DECLINE, bottomButtonsFor(request(Request.PENDING)))
        // On an OPEN shift, interest alone gives APPLY_INTEREST, while interest together with
        // applied gives REMOVE_INTEREST.
        assertEquals(BottomButtons.APPLY_INTEREST, bottomButtonsFor(request(Request.OPEN) { setInterest(true) }))
        assertEquals(BottomButtons.REMOVE_INTEREST, bottomButtonsFor(request(Request.OPEN) { setInterest(true); setApplied(true) }))
        assertEquals(BottomButtons.APPLY_INTEREST, bottomButtonsFor(request(Request.INTEREST)))
        assertEquals(BottomButtons.REMOVE_INTEREST, bottomButtonsFor(request(Request.WAITING_DECISION)))
        // A committed shift is checked in only where the app checks it in.
        assertEquals(BottomButtons.CHECK_IN, bottomButtonsFor(request(Request.COMMITTED) { setWorknCheckIn(true) }))
        // Without setWorknCheckIn, a committed shift shows no button at all.
        assertEquals(BottomButtons.NONE, bottomButtonsFor(request(Request.COMMITTED)))
        assertEquals(BottomButtons.END_JOB, bottomButtonsFor(request(Request.ACTIVE)))
        // Completed on the server but not yet ended by the worker still checks out.
        assertEquals(BottomButtons.END_JOB, bottomButtonsFor(request(Request.COMPLETED)))
        // Once isServiceComplete is set, a completed shift's END_JOB becomes NONE.
        assertEquals(BottomButtons.NONE, bottomButtonsFor(request(Request.COMPLETED) { isServiceComplete = true }))
        assertEquals(BottomButtons.NONE, bottomButtonsFor(request(Request.CANCELED)))
        assertEquals(BottomButtons.NONE, bottomButtonsFor(request(Request.DENIED)))
    }

    @Test
    fun timeWorkedIsCheckInToCheckOutLessBreaks() {
        val checkIn = DateTime(2024, 3, 5, 9, 0)
        val halfHour = 30 * 60 * 1000L
        // 9:00 to 17:30 is 8.5 hours; less a 30 minute break that leaves 8 hours, and with no
        // break the whole 8.5 hours counts.
        assertEquals(8 * 60 * 60 * 1000L, timeWorkedMillis(checkIn, DateTime(2024, 3, 5, 17, 30), halfHour))
        assertEquals(8 * 60 * 60 * 1000L + halfHour, timeWorkedMillis(checkIn, DateTime(2024, 3, 5, 17, 30), 0))
        // Breaks longer than the time since check-in leave nothing worked, not a negative time.
        assertEquals(0L, timeWorkedMillis(checkIn, DateTime(2024, 3, 5, 9, 20), halfHour))
    }

    @Test
    fun availableShiftsAreFilteredBySkillAndSortedByDistance() {
        val cook = ListChoice(1, "Cook", true)
        // All shifts sit at longitude -75, the origin's longitude, so distance follows latitude
        // alone: from 40.02, near is 0.01 off, noSkill 0.015, waiter 0.019 and far 0.02.
        val far = shift(1, 40.0, skill = 1)
        val near = shift(2, 40.01, skill = 1)
        // Skill 2 is not the selected choice, so waiter is dropped, which is why id 3 never
        // appears below.
        val waiter = shift(3, 40.001, skill = 2)
        val noSkill = shift(4, 40.005, skill = null)
        val unplaced = shift(5, null, skill = null)
        val items: List<AvailableListItem> = listOf(unplaced, far, waiter, noSkill, near)
        val origin = LatLng(40.02, -75.0)

        // Only the selected skill and shifts without a skill stay, nearest first, unplaced last.
        assertEquals(listOf(2, 4, 1, 5), sortAndFilterAvailable(items, listOf(cook), origin).map { it.request.requestId })
        // Skills match by id, whatever the choice's instance.
        assertEquals(listOf(2, 4, 1, 5), sortAndFilterAvailable(items, listOf(ListChoice(1, "Cook", false)), origin).map { it.request.requestId })
        // Without a point to sort from, the server's order stays.
        assertEquals(listOf(5, 1, 4, 2), sortAndFilterAvailable(items, listOf(cook), null).map { it.request.requestId })
        // With no skill chosen and no origin, only the two shifts without a skill remain, in input
        // order: 5 and then 4.
        assertEquals(listOf(5, 4), sortAndFilterAvailable(items, emptyList(), null).map { it.request.requestId })
    }

    @Test
    fun aJobsDatesAndAdHocSessionComeBackOutOfTheParcel() {
        val start = DateTime(2026, 12, 21, 8, 0)
        val shift = request(Request.PENDING) {
            jobStartDate = start
            jobEndDate = start.plusDays(4)
            isAdhoc = true
            adhocStartDate = start.plusHours(1)
            adhocLocation = "Dock 4"
        }
        // setDataPosition(0) rewinds the parcel after writing, so createFromParcel reads from the
        // first field written; the parcel is recycled only after it has been read.
        val parcel = Parcel.obtain()
        shift.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val handedOn = Request.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        assertEquals(listOf(shift.jobStartDateString, shift.jobEndDateString, true, start.plusHours(1), "Dock 4"),
            listOf(handedOn.jobStartDateString, handedOn.jobEndDateString, handedOn.isAdhoc, handedOn.adhocStartDate, handedOn.adhocLocation))
    }

    /**
     * A location is set only when a latitude is given, so a null latitude makes an unplaced shift
     * that sorts last.
     */
    private fun shift(id: Int, latitude: Double?, skill: Int?) = Request().apply {
        requestId = id
        if (latitude != null) {
            targetLocation = StratusTargetLocation(StratusLocation().apply {
                this.latitude = latitude
                longitude = -75.0
            }, null)
        }
        // For a skill, the JSON gains a value_list with one choice whose choice_id is the skill
        // id; without one, the attribute with id 7 has no choices.
        val values = if (skill == null) "" else ""","value_list":[{"choice_id":$skill,"name":"s$skill"}]"""
        // Gson builds the Attribute from that JSON, and it becomes the shift's only action
        // attribute, which the skill filter reads.
        setActionAttributeList(mutableListOf(Gson().fromJson("""{"attrib_id":7,"name":"skill"$values}""", Attribute::class.java)))
    }
}
