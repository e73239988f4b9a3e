/*
 * Shows nearby branches on a BranchScreen, fetching them from the server either by coordinates or
 * by a five-digit postal code, then keeping only those whose brand code belongs to the
 * application. addView must run first, because it creates the CompositeDisposable and Geocoder
 * that later requests and geocoding rely on. removeView detaches the screen and disposes pending
 * requests. getBranchesByCoordinates uses an explicit location first, then the stored current
 * location, then the stored postal code, and otherwise asks the screen for a zip code. Both
 * request paths end in loadBranches, which stores the latest mapped list in currentLocationList.
 */
package com.velvotia.serveturelibrary.jobsearch.presenter

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.jobsearch.base.BasePresenter
import com.velvotia.serveturelibrary.jobsearch.model.BranchLocation
import com.velvotia.serveturelibrary.jobsearch.model.rgs.RGSBranch
import com.velvotia.serveturelibrary.jobsearch.screen.BranchScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.getLocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class BranchPresenter(var context: Context) : BasePresenter<BranchScreen> {

    private var screen: BranchScreen? = null
    /**
     * Created anew by addView and cleared by removeView, so responses arriving after detach are
     * never delivered.
     */
    private var subscription: CompositeDisposable? = null
    private var geocoder: Geocoder? = null
    private var currentLocation: Location? = null
    /**
     * Zero means no postal code has been set, and getBranchesByCoordinates checks for that value.
     */
    private var postalCode: Int = 0
    var currentLocationList: ArrayList<BranchLocation>? = null

    override fun addView(view: BranchScreen) {
        this.screen = view
        this.subscription = CompositeDisposable()
        geocoder = Geocoder(context, Locale.getDefault())
    }

    override fun removeView() {
        this.screen = null
        this.subscription?.clear()
    }

    fun getBranchesByCoordinates(radius: Int, location: Location? = null) {
        // A location passed in overrides the one stored through setCurrentLocation, but it is not
        // saved.
        val loc = location ?: currentLocation

        if (loc != null) {
            screen?.showLoading()

            val body = hashMapOf(
                Pair("method", "GET"),
                Pair("destination","Api/WorkN/Department/WithinProximity/$radius/Coordinates/${loc.latitude}/${loc.longitude}"),
                Pair("marketplace_id", Config.getInstance().getSelectedMarketplace().market_place_id)
            ) as HashMap<String, Any>

            val disposable = Server.getInstance().getBranchByCoordinate(UserAuth.getAuthToken(context), body)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    // A non-successful HTTP response shows its message. A successful one with a
                    // null body shows nothing. Loading is hidden in every outcome, and the error
                    // callback only logs the exception.
                    if (it.isSuccessful) it.body()?.let { it2 ->
                        loadBranches(it2.branches as ArrayList<RGSBranch>)
                    } else (
                            screen?.showMessage(it.message())
                            )
                    screen?.hideLoading()
                }, {
                    screen?.hideLoading()
                    it.printStackTrace()
                })
            disposable?.let { subscription?.add(it) }
        } else {
            // With no location available, a postal code other than 0 is searched instead.
            // Otherwise the user is prompted for one.
            if(postalCode != 0){
                getBranchesByPostalCode(radius)
            }else{
                screen?.showZipCodeDialog()
            }
        }
    }

    fun getBranchesByPostalCode(radius: Int) {
        screen?.showLoading()

        val body = hashMapOf(
            Pair("method", "GET"),
            // The zip code is kept as a number: its five digits are written back with their leading zeros.
            Pair("destination","Api/WorkN/Department/WithinProximity/$radius/PostalCode/${String.format(Locale.US, "%05d", postalCode)}"),
            Pair("marketplace_id", Config.getInstance().getSelectedMarketplace().market_place_id)
        ) as HashMap<String, Any>

        // This uses the same server call as the coordinate search, and only the destination path
        // differs.
        val disposable = Server.getInstance().getBranchByCoordinate(UserAuth.getAuthToken(context), body)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                if (it.isSuccessful) it.body()?.let { it2 ->
                    loadBranches(it2.branches as ArrayList<RGSBranch>)
                } else (
                        screen?.showMessage(it.message())
                        )
                screen?.hideLoading()
            }, {
                screen?.hideLoading()
                it.printStackTrace()
            })
        disposable?.let { subscription?.add(it) }
    }

    /**
     * Branches with a missing latitude or longitude are left out of the mapped list. The screen
     * still receives the complete, unfiltered branchList together with that list.
     */
    private fun loadBranches(branchList: ArrayList<RGSBranch>){
        val brandCodeList = Config.getInstance().getApplicationBrandCode(context)
        // Keep only branches whose brand code belongs to this application
        val branches = branchList.filter {
            brandCodeList.indexOf(it.brandCode) != -1
        }
        val list = ArrayList<BranchLocation>()
        branches.forEach {
            val lat = it.location?.lat
            val lng = it.location?.long

            if(lat != null && lng != null) {
                val latLng = LatLng(lat, lng)
                list.add(BranchLocation(latLng, it))
            }
        }
        currentLocationList = list
        screen?.loadBranchList(branchList, list)
    }

    fun setCurrentLocation(location: Location?){
        currentLocation = location
    }

    fun setPostalCode(postalCode: Int){
        this.postalCode = postalCode
    }

    fun geocodeCurrentLocation(postalCode: Int) {
        // Runs the Geocoder synchronously on the calling thread. It does nothing if addView has
        // not created the geocoder, and it uses only the first match. For example, 2138 is looked
        // up as "02138", and when no address matches, currentLocation keeps its previous value.
        val address = geocoder?.getFromLocationName(String.format(Locale.US, "%05d", postalCode), 1)?.getOrNull(0)
        address?.let {
            setCurrentLocation(it.getLocation())
        }
    }

}
