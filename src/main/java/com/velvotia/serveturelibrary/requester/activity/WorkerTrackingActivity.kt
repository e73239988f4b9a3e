/*
 * Configures the map fragment once with the request's place and worker, then switches its polling
 * on in onStart and off in onStop. The fragment reports through workerLocationAvailabilityChanged,
 * which is registered before any polling starts. The activity turns each report into hiding or
 * showing the note.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.os.Bundle
import android.view.View
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.RequestActivityBinding
import com.velvotia.serveturelibrary.model.Interpreter
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.requester.fragment.RequestMapFragment
import com.velvotia.serveturelibrary.util.LanguageManager

/**
 * Follows the worker of a request ("request" extra) on a map: the request's place and the worker's
 * last reported position, polled while the screen is open. A line under the status says when the
 * worker's position is not known.
 */
class WorkerTrackingActivity : BaseActivity(), RequestMapFragment.LiveTrackWorkerAvailabilityChangeListener {

    private lateinit var binding: RequestActivityBinding
    private var mapFragment: RequestMapFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Returning early leaves mapFragment null, which the safe calls in onStart and onStop
        // allow.
        val request: Request = intent.getParcelableExtra("request") ?: run {
            finish()
            return
        }
        binding.toolbar.title = request.jobPosition
        binding.requestActivityStatusView.setRequest(request)
        // This screen offers no action of its own on the status view.
        binding.requestActivityStatusView.hideActionButton()

        val mapFragment = supportFragmentManager.findFragmentById(R.id.request_activity_content_frame) as? RequestMapFragment
            ?: RequestMapFragment().also {
                // commitNow, so the fragment is attached before the calls below configure it.
                supportFragmentManager.beginTransaction().replace(R.id.request_activity_content_frame, it).commitNow()
            }
        // Registered here, before onStart turns polling on, so the first availability report
        // reaches this activity.
        mapFragment.setWorkerTrackAvailabilityChangeListener(this)
        mapFragment.setRequestLocation(request.latLng)
        // With no worker the shared rule gives id 0, and that is the id passed to the map.
        mapFragment.addPossibleInterpreters(listOf(Interpreter().apply { setId(RequesterJobDetailsActivity.workerId(request)) }))
        this.mapFragment = mapFragment
    }

    /**
     * The map polls only while the screen shows; it can poll once its own start has run, which
     * the activity's start includes.
     */
    override fun onStart() {
        super.onStart()
        mapFragment?.setTrackInterpreter(true)
    }

    override fun onStop() {
        mapFragment?.setTrackInterpreter(false)
        super.onStop()
    }

    override fun workerLocationAvailabilityChanged(available: Boolean) {
        if (available) {
            binding.workerLocationStatusLayout.visibility = View.GONE
        } else {
            // The text is set on every report of unavailability, from the current language
            // strings.
            binding.workerLocationStatusLayout.text = LanguageManager.getInstance().getString(R.string.worker_tracking_location_unavailable)
            binding.workerLocationStatusLayout.visibility = View.VISIBLE
        }
    }
}
