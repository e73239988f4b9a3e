package com.velvotia.serveturelibrary.requester.presenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.eventBus.RequestCreatedEvent
import com.velvotia.serveturelibrary.model.Attribute
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.model.requester.job.JobTemplate
import com.velvotia.serveturelibrary.model.serverRequest.RealmAttributesRequest
import com.velvotia.serveturelibrary.requester.controller.AttributeCollectionController
import com.velvotia.serveturelibrary.requester.screen.IMainScreen
import com.velvotia.serveturelibrary.requester.screen.IRequestInterpreterScreen
import com.velvotia.serveturelibrary.requester.view.IMainRequestScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.getLocation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Presenter of the new-request form. It loads what the form offers (the request attributes of
 * realm 1, the job templates and the requester's places) into one AttributeCollectionController,
 * and gives the form one page per when choice the attributes offer (one page when they offer
 * none). It is also the screen the form's overview pages submit through: the created request goes
 * to the hub, which closes the form and opens the request.
 */
class MainRequestPresenter(screen: IMainRequestScreen) : Presenter<IMainRequestScreen, Void>(screen, null),
    IRequestInterpreterScreen {

    private val context: Context = screen.getActivityContext()
    private val attributeCollectionController = AttributeCollectionController(context)
    private val subscriptions = CompositeDisposable()

    /**
     * The when value of each page; 0 for the single page of a form without when choices.
     */
    var whenTypes: List<Int> = listOf(0)
        private set

    override fun detachScreen() {
        super.detachScreen()
        subscriptions.clear()
    }

    fun getRequestFormData() {
        screen?.showLoadingBar()
        val auth = UserAuth.getAuthToken(context)
        val attributes = Observable.fromCallable {
            Server.getInstance().getRequestAttributes(auth, RealmAttributesRequest(listOf(RealmAttributesRequest.Realm(REQUEST_REALM)))).execute()
        }.map { response ->
            // A server error goes to the error below, as a failed call does.
            if (!response.isSuccessful) throw HttpException(response)
            response.body()?.getAttributeList(REQUEST_REALM) ?: emptyList()
        }
        // A requester without templates or places can still fill in the form.
        val templates = Server.getInstance().getJobs(auth)
            .map { it.jobList ?: emptyList() }
            .onErrorReturnItem(emptyList())
        val places = Server.getInstance().getPlacesRx(auth, JsonObject().apply { addProperty("location_id", 0) })
            .map { it.locationList ?: emptyList() }
            .onErrorReturnItem(emptyList())

        subscriptions.add(Observable.zip(attributes, templates, places) { a: List<Attribute>, t: List<JobTemplate>, p: List<StratusLocation> -> Triple(a, t, p) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (attributeList, templateList, placeList) ->
                showRequestFormData(attributeList, templateList, placeList)
                screen?.hideLoadingBar()
            }, {
                it.printStackTrace()
                screen?.hideLoadingBar()
                ViewUtil.showTempErrorDialog(context, it.localizedMessage)
            }))
    }

    private fun showRequestFormData(attributes: List<Attribute>, templates: List<JobTemplate>, places: List<StratusLocation>) {
        attributeCollectionController.initLocationData(places)
        attributeCollectionController.setJobTemplates(templates)
        attributeCollectionController.buildAttributeData(attributes)

        val whenChoices = (attributeCollectionController.requiredAttributes + attributeCollectionController.optionalAttributes)
            .firstOrNull { it.attributeId == WHEN_ATTRIBUTE_ID || it.type == "when" }?.choiceList.orEmpty()
        whenTypes = if (whenChoices.isEmpty()) listOf(0) else whenChoices.map { it.id }
        val tabTexts = if (whenChoices.isEmpty()) arrayListOf(LanguageManager.getInstance().getString(R.string.main_request_new_request))
            else whenChoices.mapTo(ArrayList()) { it.name }

        // The first page's when choice resets the template to a blank one and notifies the form.
        attributeCollectionController.setDefaultDateRangeDates()
        changeWhenTypeForPosition(0)
        screen?.onAttributeCollectionReady(attributeCollectionController)
        screen?.setTabLayoutTexts(tabTexts)
    }

    /**
     * A request for now starts when it is sent, so its start is the current time; the other kinds
     * start again from the default dates.
     */
    fun changeWhenTypeForPosition(position: Int) {
        val whenType = whenTypes.getOrNull(position) ?: return
        if (whenType == 0) {
            attributeCollectionController.setSelectedJobTemplate(JobTemplate(null, null, null, CUSTOM_TEMPLATE, null, null))
            return
        }
        attributeCollectionController.setWhenAttribute(whenType)
        if (whenType == NOW) {
            attributeCollectionController.setCurrentDateTime()
        } else {
            attributeCollectionController.setDefaultDateRangeDates()
        }
    }

    override fun getAttributeCollectionController(): AttributeCollectionController = attributeCollectionController

    /** IRequestInterpreterScreen **/

    /**
     * Where the work is: the chosen place or address, else the device's last known position (with
     * the location permission), else null.
     */
    override fun getUserLocation(): Location? {
        attributeCollectionController.targetLocation?.let {
            return Location("").apply {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
        attributeCollectionController.targetAddress?.let { return it.getLocation() }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.getProviders(true).mapNotNull {
            try {
                locationManager.getLastKnownLocation(it)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }

    override fun getContext(): Context = context

    override fun postRequestCreatedEvent(request: Request) {
        val mainScreen = context as? IMainScreen
        if (mainScreen != null) {
            mainScreen.postRequestCreatedEvent(request)
        } else {
            EventBus.getInstance().putRequestCreatedEvent(RequestCreatedEvent(request))
        }
    }

    /**
     * The form closes on the refreshed job orders, the shifts show every status again so the new
     * request is among them, and the request opens.
     */
    override fun startRequesterJobDetails(request: Request) {
        val mainScreen = context as? IMainScreen ?: return
        mainScreen.moveToJobsReport()
        mainScreen.moveToSessions(true)
        mainScreen.startRequesterJobDetails(request)
    }

    companion object {
        private const val REQUEST_REALM = 1
        private const val WHEN_ATTRIBUTE_ID = -1
        private const val NOW = 2
        private const val CUSTOM_TEMPLATE = "Custom"
    }
}
