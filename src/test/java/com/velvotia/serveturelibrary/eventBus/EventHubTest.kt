/*
 * Tests the shared EventBus. Each Stream row pairs a name with the getter for its observable and a
 * lambda that builds one event, puts it on the matching stream and returns it. The first test
 * subscribes two test observers to every stream before any put, puts one event per stream, and
 * checks that each observer got exactly that event, which catches a put wired to the wrong stream.
 * The second test shows that a stream doesn't replay earlier events and stops delivering once an
 * observer is disposed.
 */
package com.velvotia.serveturelibrary.eventBus

import com.velvotia.serveturelibrary.eventBus.provider.AddReminderEvent
import com.velvotia.serveturelibrary.eventBus.provider.AddRequestToCalendarEvent
import com.velvotia.serveturelibrary.eventBus.provider.ChangeTabEvent
import com.velvotia.serveturelibrary.eventBus.provider.DeletePreShiftRemindersEvent
import com.velvotia.serveturelibrary.eventBus.provider.JobOrderCancelledProviderEvent
import com.velvotia.serveturelibrary.eventBus.provider.RemoveRequestToCalendarEvent
import com.velvotia.serveturelibrary.eventBus.provider.RequestUnavailableEvent
import com.velvotia.serveturelibrary.eventBus.provider.SessionsUpdatedEvent
import com.velvotia.serveturelibrary.eventBus.provider.UpdateRequestToCalendarEvent
import com.velvotia.serveturelibrary.eventBus.requester.AllRequestsUpdatedEvent
import com.velvotia.serveturelibrary.eventBus.requester.RequestUpdateEvent
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** Each kind of event reaches the subscribers of its own stream, and only those. */
class EventHubTest {

    /**
     * The bus comes from getInstance. Observers are disposed at the end of each test so that none
     * outlives it.
     */
    private val bus = EventBus.getInstance()

    /** One entry per put/get pair: its name, the get, and a put of a fresh event. */
    private class Stream(val name: String, val get: () -> Observable<*>, val put: () -> Any)

    private val pairs = listOf(
        Stream("RefreshData", bus::getRefreshDataEvent) { arrayListOf(RefreshDataEvent(2)).also(bus::putRefreshDataEvent) },
        Stream("ChangeTab", bus::getChangeTabEvent) { ChangeTabEvent(1).also(bus::putChangeTabEvent) },
        Stream("RequestUpdate", bus::getRequestUpdateEvent) { RequestUpdateEvent(null).also(bus::putRequestUpdateEvent) },
        Stream("AddReminder", bus::getAddReminderEvent) { AddReminderEvent(true).also(bus::putAddReminderEvent) },
        Stream("CancelRequest", bus::getCancelRequestEvent) { CancelRequestEvent(null).also(bus::putCancelRequestEvent) },
        Stream("RefreshSingleRequest", bus::getRefreshSingleRequestEvent) {
            RefreshRequestEvent(1, 0, null, false).also(bus::putRefreshSingleRequestEvent)
        },
        Stream("RefreshRequest", bus::getRefreshRequestEvent) {
            RefreshRequestEvent(1, 0, "REMOVE", false).also(bus::putRefreshRequestEvent)
        },
        Stream("RemoveRequestToCalendar", bus::getRemoveRequestToCalendarEvent) {
            RemoveRequestToCalendarEvent(listOf(1)).also(bus::putRemoveRequestToCalendarEvent)
        },
        Stream("RequestCreated", bus::getRequestCreatedEvent) { RequestCreatedEvent(null).also(bus::putRequestCreatedEvent) },
        Stream("SessionUpdated", bus::getSessionUpdatedEvent) { SessionsUpdatedEvent(emptyList()).also(bus::putSessionUpdatedEvent) },
        Stream("SubmitReview", bus::getSubmitReviewEvent) { SubmitReviewEvent(null).also(bus::putSubmitReviewEvent) },
        Stream("UpdateRequestToCalendar", bus::getUpdateRequestToCalendarEvent) {
            UpdateRequestToCalendarEvent(3, 4).also(bus::putUpdateRequestToCalendarEvent)
        },
        Stream("AddRequestToCalendar", bus::getAddRequestToCalendarEvent) {
            AddRequestToCalendarEvent(null).also(bus::putAddRequestToCalendarEvent)
        },
        Stream("DeletePreShiftReminder", bus::getDeletePreShiftReminderEvent) {
            DeletePreShiftRemindersEvent(emptyList()).also(bus::putDeletePreShiftReminderEvent)
        },
        Stream("JobOrderCancelledProvider", bus::getJobOrderCancelledProviderEvent) {
            JobOrderCancelledProviderEvent(emptyList(), 5).also(bus::putJobOrderCancelledProviderEvent)
        },
        Stream("RemoveJob", bus::getRemoveJobEvent) { RemoveJobEvent(intArrayOf(1)).also(bus::putRemoveJobEvent) },
        Stream("RequestUnavailable", bus::getRequestUnavailableEvent) {
            RequestUnavailableEvent(1, "taken").also(bus::putRequestUnavailableEvent)
        },
        Stream("UpdateRequest", bus::getUpdateRequestEvent) { AllRequestsUpdatedEvent(emptyList()).also(bus::putUpdateRequestEvent) },
    )

    @Test
    fun everyKindOfEventReachesItsOwnSubscribersOnly() {
        // Pins the table at 18 rows, so a row that is removed or duplicated by mistake fails here
        // first.
        assertEquals(18, pairs.size)
        // Both sets of subscriptions exist before any put, because a stream that doesn't replay
        // would give a later observer nothing. Having two observers per stream shows that an event
        // reaches every subscriber, not just one.
        val first = pairs.map { it.get().test() }
        val second = pairs.map { it.get().test() }

        // The puts run in table order, so sent[i] is the event from row i.
        val sent = pairs.map { it.put() }

        pairs.forEachIndexed { i, pair ->
            // Two streams carry RefreshRequestEvent; an event put on one must not show up on the other.
            listOf(first[i], second[i]).forEach { observer ->
                assertEquals(pair.name, listOf(sent[i]), observer.values())
            }
        }
        (first + second).forEach { it.dispose() }
    }

    @Test
    fun aSubscriberSeesOnlyEventsPutAfterItSubscribedAndNoneAfterDisposing() {
        // The first event is put before anyone subscribes and the third after dispose, so only the
        // middle event may arrive.
        val before = ChangeTabEvent(0, 1, 1)
        bus.putChangeTabEvent(before)
        val observer = bus.getChangeTabEvent().test()
        val after = ChangeTabEvent(1)
        bus.putChangeTabEvent(after)
        observer.dispose()
        bus.putChangeTabEvent(ChangeTabEvent(2))

        // assertValues checks the exact sequence, so one event too many or too few fails.
        observer.assertValues(after)
    }
}
