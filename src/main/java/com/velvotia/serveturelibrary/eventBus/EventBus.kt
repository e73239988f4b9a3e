/*
 * Keeps one serialized PublishSubject per event kind inside a single instance, with a put/get pair
 * for each kind. A put calls onNext on that kind's subject only, so subscribers of one kind never
 * see another. get returns the subject typed as Observable, so holders of it cannot push events
 * through it. No subject is ever completed or errored, so a subscription stays open until its
 * subscriber disposes it.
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
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Process-wide hub between the services and the screens. Each kind of event has its own stream:
 * putX hands the event to whoever subscribes to getXEvent() at that moment, on the caller's
 * thread. Nothing is replayed, so an event put before a subscription is never seen by it.
 */
class EventBus private constructor() {

    /**
     * The only stream whose item is a list, so one put can carry several RefreshDataEvent kinds
     * together.
     */
    private val refreshData = stream<ArrayList<RefreshDataEvent>>()
    private val changeTab = stream<ChangeTabEvent>()
    private val requestUpdate = stream<RequestUpdateEvent>()
    private val addReminder = stream<AddReminderEvent>()
    private val cancelRequest = stream<CancelRequestEvent>()
    /**
     * This stream and the next both carry RefreshRequestEvent. A put on one never reaches
     * subscribers of the other.
     */
    private val refreshSingleRequest = stream<RefreshRequestEvent>()
    private val refreshRequest = stream<RefreshRequestEvent>()
    private val removeRequestToCalendar = stream<RemoveRequestToCalendarEvent>()
    private val requestCreated = stream<RequestCreatedEvent>()
    private val sessionUpdated = stream<SessionsUpdatedEvent>()
    private val submitReview = stream<SubmitReviewEvent>()
    private val updateRequestToCalendar = stream<UpdateRequestToCalendarEvent>()
    private val addRequestToCalendar = stream<AddRequestToCalendarEvent>()
    private val deletePreShiftReminder = stream<DeletePreShiftRemindersEvent>()
    private val jobOrderCancelledProvider = stream<JobOrderCancelledProviderEvent>()
    private val removeJob = stream<RemoveJobEvent>()
    private val requestUnavailable = stream<RequestUnavailableEvent>()
    /**
     * Despite the name, this stream carries AllRequestsUpdatedEvent, while requestUpdate above
     * carries RequestUpdateEvent.
     */
    private val updateRequest = stream<AllRequestsUpdatedEvent>()

    /**
     * Services and presenters put from the main thread and from network threads, so each subject
     * is serialized.
     */
    private fun <T : Any> stream(): Subject<T> = PublishSubject.create<T>().toSerialized()

    /**
     * onNext on a PublishSubject with no observers drops the event, so this is lost if no screen
     * or service is subscribed yet.
     */
    fun putRefreshDataEvent(events: ArrayList<RefreshDataEvent>) = refreshData.onNext(events)
    /**
     * The cast to Observable hides onNext from subscribers, and every caller receives this same
     * subject.
     */
    fun getRefreshDataEvent(): Observable<ArrayList<RefreshDataEvent>> = refreshData

    fun putChangeTabEvent(event: ChangeTabEvent) = changeTab.onNext(event)
    fun getChangeTabEvent(): Observable<ChangeTabEvent> = changeTab

    fun putRequestUpdateEvent(event: RequestUpdateEvent) = requestUpdate.onNext(event)
    fun getRequestUpdateEvent(): Observable<RequestUpdateEvent> = requestUpdate

    fun putAddReminderEvent(event: AddReminderEvent) = addReminder.onNext(event)
    fun getAddReminderEvent(): Observable<AddReminderEvent> = addReminder

    /**
     * Subscribers run synchronously inside this call, so a slow handler delays the caller that put
     * the event.
     */
    fun putCancelRequestEvent(event: CancelRequestEvent) = cancelRequest.onNext(event)
    fun getCancelRequestEvent(): Observable<CancelRequestEvent> = cancelRequest

    /**
     * Refetches one request directly, while the refresh request stream below first looks at the
     * push action.
     */
    fun putRefreshSingleRequestEvent(event: RefreshRequestEvent) = refreshSingleRequest.onNext(event)
    fun getRefreshSingleRequestEvent(): Observable<RefreshRequestEvent> = refreshSingleRequest

    fun putRefreshRequestEvent(event: RefreshRequestEvent) = refreshRequest.onNext(event)
    fun getRefreshRequestEvent(): Observable<RefreshRequestEvent> = refreshRequest

    fun putRemoveRequestToCalendarEvent(event: RemoveRequestToCalendarEvent) = removeRequestToCalendar.onNext(event)
    fun getRemoveRequestToCalendarEvent(): Observable<RemoveRequestToCalendarEvent> = removeRequestToCalendar

    /**
     * No stream in this class carries RequestRefreshEvent; request changes travel as
     * RequestUpdateEvent or RequestCreatedEvent.
     */
    fun putRequestCreatedEvent(event: RequestCreatedEvent) = requestCreated.onNext(event)
    fun getRequestCreatedEvent(): Observable<RequestCreatedEvent> = requestCreated

    fun putSessionUpdatedEvent(event: SessionsUpdatedEvent) = sessionUpdated.onNext(event)
    fun getSessionUpdatedEvent(): Observable<SessionsUpdatedEvent> = sessionUpdated

    fun putSubmitReviewEvent(event: SubmitReviewEvent) = submitReview.onNext(event)
    fun getSubmitReviewEvent(): Observable<SubmitReviewEvent> = submitReview

    fun putUpdateRequestToCalendarEvent(event: UpdateRequestToCalendarEvent) = updateRequestToCalendar.onNext(event)
    fun getUpdateRequestToCalendarEvent(): Observable<UpdateRequestToCalendarEvent> = updateRequestToCalendar

    fun putAddRequestToCalendarEvent(event: AddRequestToCalendarEvent) = addRequestToCalendar.onNext(event)
    fun getAddRequestToCalendarEvent(): Observable<AddRequestToCalendarEvent> = addRequestToCalendar

    fun putDeletePreShiftReminderEvent(event: DeletePreShiftRemindersEvent) = deletePreShiftReminder.onNext(event)
    fun getDeletePreShiftReminderEvent(): Observable<DeletePreShiftRemindersEvent> = deletePreShiftReminder

    fun putJobOrderCancelledProviderEvent(event: JobOrderCancelledProviderEvent) = jobOrderCancelledProvider.onNext(event)
    fun getJobOrderCancelledProviderEvent(): Observable<JobOrderCancelledProviderEvent> = jobOrderCancelledProvider

    fun putRemoveJobEvent(event: RemoveJobEvent) = removeJob.onNext(event)
    fun getRemoveJobEvent(): Observable<RemoveJobEvent> = removeJob

    /**
     * Because subscribers run on the caller's thread, a subscriber that touches views must move to
     * the main thread when this is put from a network thread.
     */
    fun putRequestUnavailableEvent(event: RequestUnavailableEvent) = requestUnavailable.onNext(event)
    fun getRequestUnavailableEvent(): Observable<RequestUnavailableEvent> = requestUnavailable

    /**
     * Carries the requester's whole list; the single-request form is putRequestUpdateEvent.
     */
    fun putUpdateRequestEvent(event: AllRequestsUpdatedEvent) = updateRequest.onNext(event)
    fun getUpdateRequestEvent(): Observable<AllRequestsUpdatedEvent> = updateRequest

    /**
     * Companion fields are initialized with the EventBus class itself, so the single instance is
     * created once by JVM class initialization, without locking.
     */
    companion object {
        private val instance = EventBus()

        /**
         * Every caller gets this same bus, so an event from any service reaches every screen
         * subscribed to that kind.
         */
        fun getInstance(): EventBus = instance
    }
}
