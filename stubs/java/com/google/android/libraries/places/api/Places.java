/*
 * Stand-in for the Places SDK's Places entry point: the served Places versions lack the API the
 * app calls, so this stand-in lets the app build and run. It is not the Places SDK and asks
 * nothing of the network.
 *
 * Its client's current place is the device's last known location (no address), when there is
 * one; otherwise the response holds no place.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

/**
 * No initialize call is needed before createClient; the client ignores the request, rereads the
 * device location on every findCurrentPlace and returns an already completed Task.
 */
public final class Places {

    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        final Context appContext = context.getApplicationContext();
        return request -> {
            List<PlaceLikelihood> likelihoods = new ArrayList<>();
            LatLng latLng = DeviceLocation.lastKnown(appContext);
            if (latLng != null) {
                likelihoods.add(new PlaceLikelihood(new Place(null, latLng)));
            }
            return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
        };
    }
}
