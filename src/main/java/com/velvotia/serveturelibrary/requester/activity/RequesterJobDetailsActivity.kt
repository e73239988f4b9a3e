/*
 * Draws one request and keeps the screen in step with later copies of it. onCreate draws the
 * intent's copy, subscribes to request updates for the same requestId, then posts a refresh event.
 * Every copy that arrives goes through showRequest, which recomputes the status action, worker
 * block, map and text sections from that one snapshot. The workerId rule in the companion decides
 * whether a worker is known, here and on the review and tracking screens.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.JobDetailsBinding
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.eventBus.RefreshRequestEvent
import com.velvotia.serveturelibrary.model.Interpreter
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.requester.fragment.RequestMapFragment
import com.velvotia.serveturelibrary.util.LanguageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * A requester's request ("request" extra): its status, its worker, when and where, and what it
 * asks for, with its place and worker on a map. A completed request not yet reviewed offers the
 * review; one whose worker is on the way or at work offers to follow the worker. The request is
 * refreshed through RequesterJobsService when the screen opens.
 */
class RequesterJobDetailsActivity : BaseActivity() {

    private lateinit var binding: JobDetailsBinding
    private var request: Request? = null
    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JobDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Without a request there is nothing to show; returning early skips the subscription and
        // the refresh below.
        val request: Request = intent.getParcelableExtra("request") ?: run {
            finish()
            return
        }
        // Drawn from the intent first, so the screen is filled before any update arrives.
        showRequest(request)

        // Subscribed before the refresh is posted, so an update sent in answer to it finds a
        // listener; the hop to the main thread is needed because showRequest touches views.
        subscriptions.add(EventBus.getInstance().getRequestUpdateEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.request.requestId == request.requestId }
            .subscribe({ showRequest(it.request) }, Throwable::printStackTrace))
        EventBus.getInstance().putRefreshRequestEvent(RefreshRequestEvent(request.requestId, request.jobId, null, false))
    }

    override fun onDestroy() {
        // Clearing disposes the update subscription, so no later update redraws views of a
        // destroyed activity.
        subscriptions.clear()
        super.onDestroy()
    }

    private fun showRequest(request: Request) {
        this.request = request
        binding.toolbar.title = request.jobPosition
        binding.jobDetailsRequestStatusView.setRequest(request)
        setStatusAction(request)

        // Computed once per redraw and shared by the worker block and the map.
        val workerId = workerId(request)
        if (workerId > 0) {
            binding.frameLayout2.visibility = View.VISIBLE
            binding.jobDetailsProviderName.visibility = View.VISIBLE
            binding.jobDetailsContact.visibility = View.VISIBLE
            binding.jobDetailsProfileImage.setImageResource(R.drawable.ic_missing_photo)
            // listOfNotNull drops a missing first or last name, so one missing half leaves no
            // stray space; with both missing the name is empty.
            binding.jobDetailsProviderName.text = listOfNotNull(request.serviceProviderFirstName, request.serviceProviderLastName).joinToString(" ")
            // The worker's profile holds the phone and e-mail to reach them by.
            binding.jobDetailsContact.setOnClickListener {
                startActivity(Intent(this, WorkerProfileActivity::class.java).putExtra("worker_id", workerId))
            }
        } else {
            // Hidden rather than cleared: a later copy that names a worker shows them again
            // through the branch above.
            binding.frameLayout2.visibility = View.GONE
            binding.jobDetailsProviderName.visibility = View.GONE
            binding.jobDetailsContact.visibility = View.GONE
        }

        binding.jobDetailsView.setRequest(request)
        showMap(request, workerId)

        // A null list gives null and an empty one gives an empty string; showText hides the
        // section in both cases.
        showText(binding.jobDetailsSpecialitesContainer, binding.jobDetailsSpecialties, request.specialties?.joinToString(", "))
        showText(binding.jobDetailsVaccinationsContainer, binding.jobDetailsVaccinations, request.vaccinations?.joinToString(", "))
        showText(binding.jobDetailsSpecialInstructionsContainer, binding.jobDetailsInstructions, request.specialInstructions)
    }

    private fun setStatusAction(request: Request) {
        val statusView = binding.jobDetailsRequestStatusView
        // One branch applies per redraw; when neither offer fits, hideActionButton removes a
        // button left by an earlier copy of the request.
        when {
            request.statusType == Request.COMPLETED && !request.isRequesterComplete ->
                statusView.showActionButton(LanguageManager.getInstance().getString(R.string.review_title)) {
                    val intent = activityIntents.getReviewInterpreterActivity()
                    // The review screen uses this copy first and searches for a request to review
                    // only when none is passed.
                    intent.putExtra("request", request)
                    startActivity(intent)
                }
            // Following needs a worker id, so an active or committed request with no worker gets
            // no button.
            workerId(request) > 0 && (request.statusType == Request.ACTIVE || request.statusType == Request.COMMITTED) ->
                statusView.showActionButton(LanguageManager.getInstance().getString(R.string.requester_job_details_track_worker)) {
                    startActivity(Intent(this, WorkerTrackingActivity::class.java).putExtra("request", request))
                }
            else -> statusView.hideActionButton()
        }
    }

    /**
     * The map shows the request's place and, once known, where its worker last was; a request
     * without a place has no map.
     */
    private fun showMap(request: Request, workerId: Int) {
        val location = request.latLng
        if (location == null) {
            binding.jobDetailsMapContainer.visibility = View.GONE
            return
        }
        binding.jobDetailsMapContainer.visibility = View.VISIBLE
        // A fragment already in the container, as after an earlier redraw or a recreation, is
        // reused; otherwise a new one is placed there.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.job_details_map_container) as? RequestMapFragment
            ?: RequestMapFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.job_details_map_container, it).commit()
            }
        mapFragment.setRequestLocation(location)
        if (workerId > 0) {
            // The Interpreter carries only the worker's id, the one detail this screen has to give
            // the map.
            mapFragment.addPossibleInterpreters(listOf(Interpreter().apply { setId(workerId) }))
        }
    }

    private fun showText(container: View, text: android.widget.TextView, value: String?) {
        // isNullOrBlank also hides a section whose value is only whitespace.
        if (value.isNullOrBlank()) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            text.text = value
        }
    }

    /**
     * workerId sits in the companion so the review and tracking screens can call it without an
     * instance of this screen.
     */
    companion object {
        /**
         * The worker on the request: its provider, else the accepted or assigned interpreter; 0
         * while it has none.
         */
        fun workerId(request: Request): Int = request.providerId.takeIf { it > 0 }
            ?: request.acceptedInterpreter?.interpreterId
            ?: request.interpreter?.interpreterId
            ?: 0
    }
}
