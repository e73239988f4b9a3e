/*
 * Shows a Google map with a fixed pin at its centre and reports to the hosting screen what lies
 * under that pin. The host comes from the attaching context as IMapScreen. The fused location
 * client, connected through a GoogleApiClient, supplies the user's last known position. Once both
 * the map and that position exist, the camera is centred there and a camera-change listener is
 * installed. Each camera move then either matches the centre to a known StratusLocation by radius
 * or starts a background Geocoder lookup, whose result goes back through onNewAddressResolved.
 * Pinch and pan events from MapGestureListener move the camera by hand around a screen centre
 * captured when the map becomes ready.
 */
package com.velvotia.serveturelibrary.requester.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PorterDuff
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.requester.view.IMapScreen
import com.velvotia.serveturelibrary.util.MapGestureListener
import com.velvotia.serveturelibrary.view.UserLocationIndicator

import java.io.IOException
import java.util.Locale

class MapFragment : SupportMapFragment(), OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MapGestureListener {

    /**
     * Screen point treated as the map's centre for pan gestures; set in onMapReady from
     * centerPointOfMap and read by onPanEvent.
     */
    var center = Point()
    private var mGoogleMap: GoogleMap? = null
    private var iMapScreen: IMapScreen? = null
    private var userLocationIndicator: UserLocationIndicator? = null
    private var googleApiClient: GoogleApiClient? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var currentLocation: Location? = null
    private var locationIcon: BitmapDescriptor? = null
    /**
     * Known places checked against each camera centre in onNavigateToLocation; while null, every
     * move goes straight to geocoding.
     */
    private var locations: List<StratusLocation>? = null

    private var lastTouchPoint: Point? = null
    /**
     * Reused for each pan step so onPanEvent does not allocate a Point per touch move.
     */
    private var newCenterPoint = Point()

    private var geocoder: Geocoder? = null
    private var placeDetailsTask: PlaceDetailsTask? = null
    /**
     * onNavigateToLocation sets at most one of targetLocation and locationTargetAddress: a radius
     * match sets the location and clears the address, and a miss clears both before a lookup may
     * fill the address.
     */
    var targetLocation: StratusLocation? = null
        private set
    var locationTargetAddress: Address? = null
        private set

    /**
     * Scale factor at the last applied zoom step, reset to 1 at each pinch start.
     */
    private var lastScale = 1f
    private var zoomOriginal = 15.5f

    /**
     * Centre of the fragment's view in its parent's coordinates, x plus half the width and y plus
     * half the height; a 1080 by 1920 view at the origin gives 540, 960. requireView throws if no
     * view exists yet.
     */
    private val centerPointOfMap: Point
        get() {
            val center = Point()
            center.set(
                (requireView().x.toInt() + requireView().width / 2),
                (requireView().y.toInt() + requireView().height / 2)
            )
            return center
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context: Context = inflater.context

        val frameLayout = FrameLayout(context)
        // The map's own view is added first, so the indicator and button added after it draw on
        // top.
        frameLayout.addView(super.onCreateView(inflater, container, savedInstanceState) as ViewGroup)

        userLocationIndicator = UserLocationIndicator(context,
            getString(R.string.map_set_location)).apply {
            // Tapping the centred indicator asks the host to submit the place currently under it.
            setOnClickListener { iMapScreen?.onSubmitCalled() }
        }

        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).run {
            gravity = Gravity.CENTER
            frameLayout.addView(userLocationIndicator, this)
        }

        val gpsButton = ImageView(context)
        gpsButton.apply {
            isClickable = true
            setOnClickListener { moveToUserLocation() }
            setBackgroundResource(R.drawable.my_location_button_background)
            val locationIcon = resources.getDrawable(R.drawable.ic_gps_fixed_black_24dp)
            locationIcon.setColorFilter(
                resources.getColor(R.color.request_details_icon_color),
                PorterDuff.Mode.SRC_IN
            )
            setImageDrawable(locationIcon)
            // 5 dp in pixels; at density 2.0 this is 10 px.
            val padding = (5 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).run {
            gravity = Gravity.BOTTOM or Gravity.RIGHT
            val margin = (15 * resources.displayMetrics.density).toInt()
            setMargins(0, 0, margin, margin)
            frameLayout.addView(gpsButton, this)
        }

        // Developer version tag
        getDebugVersionTextView(context)?.let { versionNumberText ->
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).run {
                gravity = Gravity.BOTTOM or Gravity.LEFT
                val margin = (15 * resources.displayMetrics.density).toInt()
                setMargins(margin, 0, 0, margin)
                frameLayout.addView(versionNumberText)
            }
        }

        newCenterPoint = Point()

        return frameLayout
    }

    /**
     * Animates the camera to the last known position; does nothing until both a location and the
     * map exist.
     */
    private fun moveToUserLocation() {
        var location: LatLng?
        if (currentLocation != null && mGoogleMap != null) {

            location = LatLng(
                currentLocation!!.latitude,
                currentLocation!!.longitude
            )
            val camUpdate = CameraUpdateFactory.newLatLng(location)
            mGoogleMap?.let {
                mGoogleMap!!.animateCamera(camUpdate)
            }
        }
    }

    /**
     * The client is built here, before onStart, so the non-null assertions in onStart and onStop
     * hold; connect is called again in onStart.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        context?.let { context ->
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }

        buildGoogleApiClient()
        googleApiClient!!.connect()
        getMapAsync(this)

        geocoder = Geocoder(requireContext(), Locale.getDefault())
    }

    /**
     * Stores the map, builds the marker icon, turns off the built-in location button, toolbar,
     * compass and rotation, then tries to centre on the user. This and onConnected can finish in
     * either order, and whichever finds both map and location present does the centring.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap

        val hospitalBounty = BitmapFactory.decodeResource(resources, R.drawable.hospital_icon)
        val displayMetrics = this.resources.displayMetrics
        // 24 dp square; at density 3.0 the bitmap is scaled to 72 by 72 pixels.
        val size = (24 * displayMetrics.density).toInt()
        locationIcon = BitmapDescriptorFactory.fromBitmap(
            Bitmap.createScaledBitmap(
                hospitalBounty,
                size,
                size,
                false
            )
        )

        context?.let {
            if (ContextCompat.checkSelfPermission(it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mGoogleMap?.isMyLocationEnabled = false
            }
        }

        mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
        mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        mGoogleMap?.uiSettings?.isCompassEnabled = false
        mGoogleMap?.uiSettings?.isRotateGesturesEnabled = false

        goToCurrentLocation()

        // Captured here and kept as the fixed pan anchor; later changes to the view's size or
        // position do not update it.
        center = centerPointOfMap

        hospitalBounty.recycle()
    }

    @Synchronized
    private fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(requireActivity())
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
    }

    override fun onStart() {
        super.onStart()
        googleApiClient!!.connect()
    }

    override fun onStop() {
        googleApiClient!!.disconnect()
        super.onStop()
    }

    /**
     * Fetches the last known location only with fine-location permission and only if none is
     * stored yet. A null result leaves currentLocation null and the camera unmoved.
     */
    override fun onConnected(bundle: Bundle?) {

        Log.d(TAG, "connection")
        context?.let {
            if (ContextCompat
                    .checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (currentLocation == null) {
                    fusedLocationClient.lastLocation
                        .addOnSuccessListener { location ->
                            if (location != null) {
                                currentLocation = location

                                goToCurrentLocation()
                            }
                        }
                }
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {
        Log.d(TAG, "connection suspended ")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.d(TAG, "connection failed ")
    }

    /**
     * Classifies a camera centre. The first StratusLocation whose radius covers the point becomes
     * the target; for example, a point 80 m away with radius 100 matches. Otherwise any running
     * lookup is cancelled, so AsyncTask skips its onPostExecute and a stale address never reaches
     * the host, and a new lookup starts.
     */
    private fun onNavigateToLocation(position: LatLng) {
        locations?.let {
            // distanceBetween writes the distance in metres into index 0 and bearings into the
            // later slots, so the array needs room for three.
            val results = FloatArray(3)

            for (location in it) {
                Location.distanceBetween(
                    location.latitude,
                    location.longitude,
                    position.latitude,
                    position.longitude,
                    results
                )
                if (results[0] <= location.radius) {
                    locationTargetAddress = null
                    targetLocation = location
                    return
                }
            }
        }

        targetLocation = null
        locationTargetAddress = null
        placeDetailsTask?.cancel(true)
        placeDetailsTask = PlaceDetailsTask()
        placeDetailsTask!!.execute(position.latitude, position.longitude)
    }

    private fun goToCurrentLocation() {
        if (mGoogleMap != null && currentLocation != null) {
            val currentLatLng = LatLng(
                currentLocation!!.latitude,
                currentLocation!!.longitude
            )
            mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f))

            // Installed only after the first centring, so address resolution starts from the
            // user's position and then follows every later camera move.
            mGoogleMap!!.setOnCameraChangeListener {
                val location: LatLng = it.target
                onNavigateToLocation(location)
            }
        }
    }

    /**
     * Returning false keeps ScaleGestureDetector's factor measured from the pinch start, so it is
     * compared with the factor at the last applied step. Changes within 0.02 are ignored. Going
     * from 1.0 to 1.1 gives a step of -0.1, and the camera zooms in by 0.4 levels; shrinking zooms
     * out.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scaleInc = lastScale - detector.scaleFactor
        if (scaleInc > 0.02f || scaleInc < -0.02f) {
            lastScale = detector.scaleFactor
            mGoogleMap?.moveCamera(CameraUpdateFactory.zoomBy(scaleInc * -4))
        }
        return false
    }

    /**
     * Scrolling is turned off while pinching so the two-finger gesture does not also pan the map;
     * onScaleEnd turns it back on.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        lastScale = 1f
        zoomOriginal = mGoogleMap!!.cameraPosition.zoom
        mGoogleMap!!.uiSettings.setScrollGesturesEnabled(false)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        mGoogleMap!!.uiSettings.setScrollGesturesEnabled(true)
    }

    /**
     * Pans by moving the anchor centre opposite to the finger, scaled by 1.25. A 40 px drag to the
     * right gives xAdj -50, so the point 50 px left of centre becomes the new centre and the map
     * content follows the finger. The first move event only records the point, and up or cancel
     * clears it so the next gesture starts fresh.
     */
    override fun onPanEvent(motionEvent: MotionEvent) {
        if (motionEvent.action == MotionEvent.ACTION_CANCEL || motionEvent.action == MotionEvent.ACTION_UP) {
            lastTouchPoint = null
        } else {
            if (lastTouchPoint == null) {
                lastTouchPoint = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
            } else {
                val xAdj = ((lastTouchPoint!!.x - motionEvent.x) * 1.25).toInt()

                val yAdj = ((lastTouchPoint!!.y - motionEvent.y) * 1.25).toInt()
                newCenterPoint.set(center.x + xAdj, center.y + yAdj)
                val newPos = mGoogleMap!!.projection.fromScreenLocation(newCenterPoint)
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLng(newPos))
                lastTouchPoint!!.set(motionEvent.x.toInt(), motionEvent.y.toInt())
            }
        }
    }

    fun goToNewLatLng(latLng: LatLng) {
        mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /**
     * Fails fast when the host context does not implement IMapScreen, since indicator taps and
     * address results go to it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        iMapScreen = context as? IMapScreen
            ?: throw RuntimeException(context.toString() + "must implement IMapScreen")
    }

    override fun onDetach() {
        // Cleared so callbacks after detach, such as a late geocode result, go nowhere instead of
        // to the old host.
        iMapScreen = null
        super.onDetach()
    }

    private fun getDebugVersionTextView(context: Context): TextView? {
        return null
    }

    /**
     * Reverse-geocodes one latitude and longitude pair off the main thread; as an inner class it
     * reads the fragment's geocoder and writes its address field.
     */
    inner class PlaceDetailsTask : AsyncTask<Double, Int, Address?>() {
        /**
         * Each new task takes the next value of the counter shared by all tasks in the companion
         * object.
         */
        private val requestNumber: Int = ++addressRequestNumber

        override fun doInBackground(vararg params: Double?): Address? {

            var address: Address? = null
            try {
                // Parameters arrive in the order passed to execute, latitude then longitude, and
                // at most one result is asked for. An IOException, as when the network is
                // unavailable, leaves the result null.
                val addressArray = geocoder!!.getFromLocation(params[0]!!, params[1]!!, 1)

                if (addressArray?.size == 1) {
                    address = addressArray.firstOrNull()
                    if (address != null) {
                        locationTargetAddress = address
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return address
        }

        /**
         * Runs on the main thread; a null address is not reported, so the host hears only of
         * resolved addresses.
         */
        override fun onPostExecute(address: Address?) {
            super.onPostExecute(address)

            if (address != null) {
                iMapScreen?.onNewAddressResolved(address)
            }
        }

    }

    companion object {

        private const val TAG = "MapFragment"

        private var addressRequestNumber = 0
    }
}
