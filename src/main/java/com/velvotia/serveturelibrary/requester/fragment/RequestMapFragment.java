/*
 * Shows a map with a marker for the request location and markers for candidate providers, and
 * holds this data until the map is ready. onMapReady replays whatever arrived earlier: one
 * interpreter, a list of interpreters, and the request marker. While tracking is on, a Handler
 * runnable asks the server for provider locations every interval, replaces the interpreter list
 * with the reply, and redraws. The camera is then fitted to the request and the last provider, and
 * a listener is told whether that provider's position is usable. An optional "current location"
 * mode instead fits the camera to the request and the device position.
 */
package com.velvotia.serveturelibrary.requester.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.Interpreter;
import com.velvotia.serveturelibrary.model.ProviderLocationResponse;
import com.velvotia.serveturelibrary.model.serverRequest.ProviderLocationObject;
import com.velvotia.serveturelibrary.model.targetLocation.ProviderLocation;
import com.velvotia.serveturelibrary.server.Server;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.UserAuth;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestMapFragment extends SupportMapFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    private LatLng requestLocation; // used to keep track of the request location
    private GoogleMap mGoogleMap;
    /**
     * lastInterp is the last entry of the most recent list, drawn or fetched, and is the provider
     * the camera frames.
     */
    private Interpreter  lastInterp, interpreterToShow; // used to keep track of the Interpreter's current location
    private List<Interpreter> interpreters;
    private boolean trackInterpreter = false;
    /**
     * Set once the map has finished loading; showRequestLocationAndInterpreter does nothing before
     * that.
     */
    boolean isLoaded = false; // used to track the state of this fragment

    private Handler mHandler;
    private Context mContext;
    /**
     * Poll period in milliseconds between provider location requests.
     */
    private int mInterval = 15000; // 15 seconds
    /**
     * Read only in onMapReady, so it takes effect only when set before the map becomes ready.
     */
    private boolean mShowCurrentLocation = false;

    BitmapDescriptor awaitingResponseBitmap;
    BitmapDescriptor deniedResponseBitmap;

    /**
     * Told whether the framed provider has a usable position each time
     * showRequestLocationAndInterpreter fits the camera.
     */
    LiveTrackWorkerAvailabilityChangeListener listener;

    /**
     * The repost sits in finally so that an exception from the fetch does not end polling; while
     * mHandler is null nothing is fetched or scheduled.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            if(mHandler != null) {
                try {
                    getProviderLocation();
                } finally {
                    mHandler.postDelayed(mStatusChecker, mInterval);
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        buildGoogleApiClient();

        // The handler is created here, so setTrackInterpreter(true) called before this point
        // fetches nothing and schedules nothing.
        getMapAsync(this);
        mHandler = new Handler();

    }

    private synchronized void buildGoogleApiClient() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        try {

            // On failure the exception is printed and the field stays null.
            awaitingResponseBitmap = BitmapDescriptorFactory.fromResource(R.drawable.activepoi);

        } catch (Exception e){
            e.printStackTrace();
        }

        // When tracking is already on and a provider is known, this fetches at once rather than
        // waiting for the next tick.
        mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                isLoaded = true; // let the program know that the map has been loaded now
                if(trackInterpreter && lastInterp != null){
                    getProviderLocation();
                }
            }
        });

        // if interpreter location available, add it to the map
        if (interpreterToShow != null) {
            // Buffered data is replayed in this order; drawing the list clears the map, so the
            // request marker is added after it.
            showSingleInterpreter(interpreterToShow);
        }

        // if interpreters list has been created, add the list to the map
        if (interpreters != null) {
            addPossibleInterpreters(interpreters);
        }

        // if requestLocation is not null, add the request marker to the map
        if (requestLocation != null) {
            setRequestLocationMarker();
        }

        if (mShowCurrentLocation) {
            // Without either location permission this returns early, which also skips the final
            // moveToRequestLocation.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            mGoogleMap.setMyLocationEnabled(true);

            // Every device position update fits the camera again around the request and the
            // device.
            mGoogleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location myLocation) {
                    LatLngBounds.Builder b = new LatLngBounds.Builder();
                    b.include(requestLocation);
                    b.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));

                    LatLngBounds bounds = b.build();

                    float density = getResources().getDisplayMetrics().density;
                    // The 24 dp padding is converted to pixels; for example, a density of 2.0
                    // gives 48 px.
                    int padding = (int) (24 * density);
                    Log.d(getClass().getSimpleName(), "animating camera to bounds");
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });
        }

        // zoom to the request location
        moveToRequestLocation();
    }

    /**
     * When the map is not ready the list is only stored for onMapReady. Otherwise every marker is
     * cleared, including the request marker, and lastInterp ends on the list's last element; an
     * empty list leaves lastInterp unchanged.
     */
    public void addPossibleInterpreters(List<Interpreter> interpreters) {
        if (mGoogleMap != null) {
            mGoogleMap.clear();
            for (Interpreter interpreter: interpreters) {
                addPossibleInterpToMap(interpreter);
                lastInterp = interpreter;
            }
            this.interpreters = interpreters;
        } else {
            this.interpreters = interpreters;
        }
    }

    private void addPossibleInterpToMap(Interpreter interpreter) {
        if (interpreter.getLatLng() != null) {
            // if loaded, add interpreter to the map
            BitmapDescriptor icon;
            // Status 2 picks the denied icon; every other status picks the awaiting icon.
            if (interpreter.getStatus()==2) {
                icon = deniedResponseBitmap;
            } else {
                icon = awaitingResponseBitmap;
            }

            // Both coordinates must be non-zero, so (0.0, 12.5) gets no marker.
            if (interpreter.getLatLng().latitude != 0.0 && interpreter.getLatLng().longitude != 0.0) {
                MarkerOptions options = new MarkerOptions().icon(icon)
                        .draggable(false)
                        .position(interpreter.getLatLng());

                mGoogleMap.addMarker(options);
            }
        }
    }

    /**
     * Adds a new marker on each call; older ones go only when clear() runs in
     * addPossibleInterpreters or showSingleInterpreter.
     */
    private void setRequestLocationMarker() {
        if (mGoogleMap != null) {
            MarkerOptions reqOptions = new MarkerOptions()
                    .position(requestLocation)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.poi));
            mGoogleMap.addMarker(reqOptions);
        }
    }

    /**
     * Before the map is ready only the latest interpreter is kept; afterwards the map shows just
     * the request and this one interpreter.
     */
    public void showSingleInterpreter(Interpreter interpreter) {

        if (mGoogleMap == null) {
            interpreterToShow = interpreter;
        } else {
            mGoogleMap.clear();
            setRequestLocationMarker();
            addPossibleInterpToMap(interpreter);
        }
    }

    /**
     * A null or unchanged location keeps the stored one, but the camera still moves and another
     * marker is still added.
     */
    public void setRequestLocation(LatLng requestLocation) {

        // check the new location against the existing location and update if changed
        if(requestLocation != null && !requestLocation.equals(this.requestLocation)) {
            this.requestLocation = requestLocation;
        }

        // zoom to the new location
        moveToRequestLocation();

        // update the marker
        setRequestLocationMarker();
    }

    public void showRequestLocationAndInterpreter() {
        // if the view isn't fully loaded, exit
        if(!isLoaded) {
            return;
        }
        // Redraws from the stored list, which clears the map, then adds the request marker back.
        addPossibleInterpreters(interpreters);
        setRequestLocationMarker();

        if (lastInterp != null) {
            // The bounds cover the request and, if present, the provider position; a provider at
            // (0,0) is still included but not used, because the branch below zooms to the request
            // instead.
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            // Bounds are built before the 0,0 check below; a null interpreter position is left
            // out of them.
            b.include(requestLocation);
            if (lastInterp.getLatLng() != null) b.include(lastInterp.getLatLng());

            LatLngBounds bounds = b.build();

            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (24 * density);
            Log.d(getClass().getSimpleName(), "animating camera to bounds");
            // A missing or (0,0) provider position counts as unavailable; for example, (0.0, 12.5)
            // is framed by bounds and reported as available, yet it has no marker.
            if(lastInterp.getLatLng() == null || (lastInterp.getLatLng().latitude==0.0 && lastInterp.getLatLng().longitude==0.0)){
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(requestLocation, 15));
                listener.workerLocationAvailabilityChanged(false);
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                listener.workerLocationAvailabilityChanged(true);
            }

        }
        else {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(requestLocation, 15));
        }
    }

    /**
     * Unlike setRequestLocation, the camera moves only when the location actually changes.
     */
    public void setRequestLocationWithoutMovingMap(LatLng requestLocation) {
        // check the new location against the existing location and update if changed
        if(requestLocation != null && !requestLocation.equals(this.requestLocation)) {
            this.requestLocation = requestLocation;
            // center map view
            moveToRequestLocation();
        }

        // update the marker
        setRequestLocationMarker();

    }

    public void moveToRequestLocation() {
        // zoom to the new location
        if (mGoogleMap != null) {
            if (this.requestLocation != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(requestLocation, 15));
            }
        }
    }

    /**
     * Turning tracking on runs the first fetch right away on the calling thread, then every
     * mInterval milliseconds.
     */
    public void setTrackInterpreter(boolean trackInterpreter) {
        this.trackInterpreter = trackInterpreter;
        if (trackInterpreter) {
            startProviderLocationUpdateTask();
        } else {
            stopProviderLocationUpdate();
        }
    }

    public void getProviderLocation() {
        // Each pass of the loop overwrites the provider ID, so the request carries the ID of the
        // list's last interpreter.
        if (interpreters != null) {
            ProviderLocationObject object = new ProviderLocationObject();
            object.setMarketPlace(Config.getInstance().getSelectedMarketplace().getID());
            for (Interpreter interpreter : interpreters) {
                object.setProviderId(interpreter.getInterpreterId());
            }

            Call<ProviderLocationResponse> call = Server.getInstance().getProviderLocations(UserAuth.getAuthToken(mContext), object);
            call.enqueue(new Callback<ProviderLocationResponse>() {
                @Override
                public void onResponse(Call<ProviderLocationResponse> call, Response<ProviderLocationResponse> response) {
                    // mContext is null after onDetach, so replies that arrive once the fragment is
                    // detached are dropped.
                    if (mContext == null) return;

                    if (response.isSuccessful()) {
                        ProviderLocationResponse parsedResponse = response.body();
                        List<Interpreter> newInterpreterList = new ArrayList<>();

                        // A null body or null list changes nothing; an empty list empties
                        // interpreters but leaves lastInterp as it was.
                        if (parsedResponse != null && parsedResponse.getProviderLocationList() != null) {
                            for (ProviderLocation newLocation : parsedResponse.getProviderLocationList()) {
                                // The rebuilt interpreters carry only an ID and a position.
                                Interpreter interpreter = new Interpreter();
                                interpreter.setId(newLocation.getProviderId());
                                interpreter.setLatLng(newLocation.getLatLng());

                                newInterpreterList.add(interpreter);

                                lastInterp = interpreter;
                            }
                            // need to set the new location as the last interpreter, and then
                            // call redraw markers and the camera position changes
                            interpreters = newInterpreterList;
                            showRequestLocationAndInterpreter();
                        }
                    }
                }

                // Failures are ignored; the next scheduled tick tries again.
                @Override
                public void onFailure(Call<ProviderLocationResponse> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the runnable does not keep polling after the fragment is
        // destroyed.
        stopProviderLocationUpdate();
    }

    void startProviderLocationUpdateTask() {
        mStatusChecker.run();
    }

    void stopProviderLocationUpdate() {
        if(mHandler != null) {
            mHandler.removeCallbacks(mStatusChecker);
        }
    }

    /**
     * Polling stops now, and my-location mode applies the next time onMapReady runs.
     */
    public void showCurrentLocationStopCallingVelvotiaLocationAPI() {
        setTrackInterpreter(false);
        mShowCurrentLocation = true;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public interface LiveTrackWorkerAvailabilityChangeListener {
        void workerLocationAvailabilityChanged(boolean available);
    }

    /**
     * Must be set before showRequestLocationAndInterpreter reaches a provider, because it is
     * called there without a null check.
     */
    public void setWorkerTrackAvailabilityChangeListener(LiveTrackWorkerAvailabilityChangeListener listener) {
        this.listener = listener;
    }
}
