/*
 * Shows the provider's end-of-job review screen for one request and drives its checkout through
 * ProviderReviewPresenter, which this activity serves as the IProviderReviewScreen view. The
 * request and any already resolved signature dynamic fields come from the launching intent. The
 * presenter then calls back into the screen to read the open-issue answers, validate dynamic
 * fields, show the countdown and submit. Submission goes through a ProviderJobsBinder obtained by
 * binding to ProviderJobsPushService: it checks in first when the request is still committed, then
 * ends the job. While the screen is paused the countdown state is handed to
 * ProviderCheckoutService and taken back on resume, and supervisor sign-off runs as a child
 * activity whose result completes the checkout.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ProviderReviewActivityBinding
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.parcel.JsonParcel
import com.velvotia.serveturelibrary.provider.presenter.IProviderReviewScreen
import com.velvotia.serveturelibrary.provider.presenter.ProviderReviewPresenter
import com.velvotia.serveturelibrary.server.callback.VelvotiaApiCallback
import com.velvotia.serveturelibrary.service.ProviderCheckoutService
import com.velvotia.serveturelibrary.service.ProviderJobsBinder
import com.velvotia.serveturelibrary.service.ProviderJobsPushService
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LocationUtil
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.toLocalized
import java.io.Serializable

class ProviderReviewActivity : BaseActivity(), IProviderReviewScreen {

    private lateinit var binding: ProviderReviewActivityBinding
    private lateinit var presenter: ProviderReviewPresenter
    private lateinit var serviceConnection: ServiceConnection
    /**
     * Stays null until onServiceConnected delivers the bound service. Every binder call uses ?.,
     * so a submission made before then, or when the service is not a ProviderJobsBinder, sends
     * nothing and shows no error.
     */
    private var binder: ProviderJobsBinder? = null
    private var dynamicFieldFragment:DynamicFieldFragment? = null
    /**
     * True only between an onPause that started ProviderCheckoutService and the next onResume, so
     * onResume stops only a service this screen handed the checkout to.
     */
    private var checkoutHandedOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProviderReviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val request = intent.getParcelableExtra<Request>("request")

        presenter = ProviderReviewPresenter(this, request)
        // Reads resolved_dynamic_fields from the launch intent, so fields resolved before this
        // screen opened reach the presenter before its dynamic field manager is given to the
        // fragment below.
        getResolvedSignatureDynamicFields(this.intent)

        // Only the laborFinders app relabels the end button. In other apps the button keeps its
        // layout text and the toolbar shows the review title.
        if (appIsOneOf(AppName.laborFinders)) {
            binding.providerReviewEndButton.text = toLocalized(R.string.lfconnect_check_out_button)
            binding.toolbar.title = toLocalized(R.string.lfconnect_check_out_button)
            binding.toolbar.contentDescription = toLocalized(R.string.lfconnect_check_out_button)
        } else {
            binding.toolbar.title = toLocalized(R.string.review_title)
            binding.toolbar.contentDescription = toLocalized(R.string.review_title)
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationContentDescription(R.string.back_button_title)
        binding.toolbar.setNavigationOnClickListener {
            // Marked canceled before finish so that the onPause that follows does not hand the
            // checkout to ProviderCheckoutService.
            presenter.setCheckoutCanceled(true)
            finish()
        }

        binding.providerReviewEndButton.setOnClickListener {
            presenter.sendReview()
        }

        binding.cancelCheckout.setOnClickListener {
            presenter.cancelAutoCheckout()
        }


        binding.providerJobGeneralDataView.setContactButtonVisibility(View.GONE)
        binding.providerJobGeneralDataView.setManualTimeVisibility(View.GONE)
        binding.providerJobGeneralDataView.setAddressName(request?.location)
        binding.providerJobGeneralDataView.setAddress(request?.address)
        binding.providerJobGeneralDataView.setJobNameText(request?.jobPosition)
        binding.providerJobGeneralDataView.setDateRangeText(request?.requestDateString)
        binding.providerJobGeneralDataView.setTimeRangeText(request?.requestTime)
        binding.providerJobGeneralDataView.setHoursText(request?.durationString)
        binding.providerJobGeneralDataView.setMainColor(R.color.primary)
        binding.providerJobGeneralDataView.setShiftsText(request?.dayText)
        // The address is shown unless the config's isHideAddress flag is set.
        binding.providerJobGeneralDataView.showAddress(DataManager.configInfo.isHideAddress.not())

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                binder = service as? ProviderJobsBinder
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }

        // Binding completes later: binder is filled in by onServiceConnected, and the
        // unbindService call in onDestroy pairs with this call.
        bindService(Intent(this, ProviderJobsPushService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

        // The layout must contain a DynamicFieldFragment with this id, because the cast is not
        // nullable.
        dynamicFieldFragment = supportFragmentManager.findFragmentById(R.id.provider_review_dynamic_fragment) as DynamicFieldFragment
        dynamicFieldFragment?.setDynamicFieldManager(presenter.dynamicFieldManager)

        presenter.startCheckoutTimer()

        // For requests with supervisor sign-off enabled, the same presenter call as the
        // cancel-checkout button runs right after the timer starts.
        if (request!=null && request.supervisorSignOffEnabled){
            presenter.cancelAutoCheckout()
        }
    }

    override fun onPause() {
        super.onPause()
        // The countdown stops on every pause. If checkout was not canceled and no
        // ProviderCheckoutService is running yet, the request, resolved answers, seconds left and
        // default time worked are passed to a newly started service.
        presenter.stopTimer()
        if (!presenter.checkoutCanceled() && !ProviderCheckoutService.isCheckOutServiceRunning) {
            val intent = Intent(this, ProviderCheckoutService::class.java)
            intent.putExtra("request", presenter.request)
            intent.putExtra("resolved_attribs", presenter.createResolvedAttributes() as Serializable)
            // Each resolved dynamic field is wrapped in a JsonParcel and gathered into an
            // ArrayList. getResolvedSignatureDynamicFields unwraps the same shape.
            intent.putExtra("resolved_dynamic_fields", ArrayList(presenter.createResolvedDynamicFields().map { JsonParcel(it) }))
            intent.putExtra("time_left", presenter.secondsLeft)
            intent.putExtra("time_worked", presenter.defaultTimeWorked)
            startService(intent)
            checkoutHandedOn = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from a pause that handed the checkout to the service (a picker the review opened,
        // another app): the service stops, and the countdown goes on here from the seconds it had
        // left.
        if (checkoutHandedOn && ProviderCheckoutService.isCheckOutServiceRunning) {
            stopService(Intent(this, ProviderCheckoutService::class.java))
            presenter.startCheckoutTimer(presenter.secondsLeft)
        }
        // Cleared on every resume, whether or not a service was stopped, so a stale flag cannot
        // stop a service on a later resume.
        checkoutHandedOn = false
    }

    override fun onBackPressed() {
        // super finishes the activity first, but the canceled flag is still set before the onPause
        // that finishing leads to, so going back hands nothing to the service.
        super.onBackPressed()
        presenter.setCheckoutCanceled(true)
    }

    override fun onDestroy() {
        unbindService(serviceConnection)
        super.onDestroy()
    }

    override fun validReviewData(): Boolean {
        // With no fragment or no manager this counts as no error, so the review is treated as
        // valid.
        val hasDynamicFieldError = dynamicFieldFragment?.dynamicFieldManager?.hasDynamicFieldError() ?: false
        return hasDynamicFieldError.not()
    }

    override fun reviewAndClose(request: Request) {
        // A request still in COMMITTED status is checked in at the current location first, and the
        // job is ended only once that check-in succeeds. Any error shows a dialog and leaves the
        // screen open.
        if (request.statusType == Request.COMMITTED) {
            binder?.checkIn(request.requestId, LocationUtil.getUserLocation(), object : VelvotiaApiCallback {
                override fun onSuccess() {
                    endRequest(request)
                }

                override fun onError(message: String) {
                    ViewUtil.showTempErrorDialog(this@ProviderReviewActivity, message)
                }
            })
        } else {
            endRequest(request)
        }
    }

    private fun endRequest(request: Request) {
        // Sends resolved attributes, dynamic fields, check-in and check-out datetimes, location
        // and the request's breaks in one endJob call. The screen closes only on success.
        binder?.endJob(request.requestId, presenter.createResolvedAttributes(), presenter.createResolvedDynamicFields(), presenter.createCheckinDatetime(), presenter.createCheckoutDatetime(), LocationUtil.getUserLocation(), request.breaks, object : VelvotiaApiCallback {
            override fun onSuccess() {
                close()
            }

            override fun onError(message: String) {
                ViewUtil.showTempErrorDialog(this@ProviderReviewActivity, message)
            }
        })
    }

    override fun scrollToTop() {
        binding.providerReviewActivityScrollView.scrollTo(0, 0)
    }

    override fun openIssueNoShowChecked(): Boolean {
        return binding.providerReviewOpenIssue.isNoShowChecked
    }

    override fun openIssueLateChecked(): Boolean {
        return binding.providerReviewOpenIssue.isLateChecked
    }

    override fun openIssueCount(): Int {
        return binding.providerReviewOpenIssue.count
    }

    override fun hideTimeLeftTextAndButton() {
        binding.timeLeft.visibility=View.GONE
        binding.cancelCheckout.visibility=View.GONE
    }

    override fun displayTimeLeft(secondsLeft: Long) {
        // Above 60 seconds, whole minutes are shown, rounded down: 125 gives 125/60 = 2 minute(s),
        // and 61 gives 1. At 60 or below the raw seconds are shown, so 60 reads "60 Seconds".
        if (secondsLeft>60){
            val minutesLeft = (secondsLeft/60).toInt()
            binding.timeLeft.text="Automatic Check-out in $minutesLeft minute(s)."
        }else{
            binding.timeLeft.text="Automatic Check-out in $secondsLeft Seconds."
        }


    }

    override fun reviewRequest(request: Request) {
        // Makes the same endJob submission as endRequest, but success leaves the screen as it is;
        // only errors are shown.
        binder?.endJob(request.requestId, presenter.createResolvedAttributes(), presenter.createResolvedDynamicFields(), presenter.createCheckinDatetime(), presenter.createCheckoutDatetime(), LocationUtil.getUserLocation(), request.breaks, object : VelvotiaApiCallback {
            override fun onSuccess()=Unit

            override fun onError(message: String) {
                ViewUtil.showTempErrorDialog(this@ProviderReviewActivity, message)
            }
        })
    }

    override fun showLoadingBar() = Unit
    override fun hideLoadingBar() = Unit
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1235 is the request code used by startSuperVisorSignOffActivity. All other results are
        // forwarded to the dynamic field fragment.
        if (requestCode==1235) {
            // Only an OK sign-off result replaces the resolved signature fields with those
            // returned and finishes checkout; any other result changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                getResolvedSignatureDynamicFields(data)
                presenter.finishCheckout()
            }
        }else{
            dynamicFieldFragment?.onActivityResult(requestCode,resultCode,data)
        }


    }

    override fun setOkResultAndClose() {
        // Returns RESULT_OK with an empty intent to the caller before closing.
        this.setResult(Activity.RESULT_OK, Intent())
        close()
    }

    override fun startSuperVisorSignOffActivity() {
        Intent(this, SupervisorSignOffActivity::class.java)
            .putExtra("request", presenter.request)
            .putExtra("TOTAL_TIME_WORKED_IN_MINUTES",presenter.timeWorked)
            .let {
                startActivityForResult(it,1235)
            }

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down)
    }

    private fun getResolvedSignatureDynamicFields(intent:Intent?){
        // The extra is read as a List of JsonParcel and each item is unwrapped to its obj. A null
        // intent, a missing extra or a non-list value gives an empty list, which is still passed
        // to the presenter.
        val resolvedDynamicFields = (intent?.getSerializableExtra("resolved_dynamic_fields") as? List<JsonParcel>)?.let { ArrayList(it.map { it.obj }) } ?: arrayListOf()
        presenter.setResolvedSignatureDynamicFields(resolvedDynamicFields)
    }
}
