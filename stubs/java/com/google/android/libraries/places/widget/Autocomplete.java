/*
 * Stand-in for the Places SDK's Autocomplete: the served Places versions lack the API the app
 * calls, so this stand-in lets the app build and run. It is not the Places SDK and asks nothing
 * of the network.
 *
 * The intent it builds opens the stand-in's AutocompleteActivity (the app's manifest must declare
 * it), which returns the place picked there in its result intent.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * resultIntent and getPlaceFromIntent form a pair over three private extras: the address is always
 * written, latitude and longitude only when the place has a location, so a place without one reads
 * back with a null LatLng.
 */
public final class Autocomplete {

    private static final String EXTRA_ADDRESS = "places_stand_in_address";
    private static final String EXTRA_LATITUDE = "places_stand_in_latitude";
    private static final String EXTRA_LONGITUDE = "places_stand_in_longitude";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        }
        return new Place(intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    static Intent resultIntent(Place place) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, place.getAddress());
        LatLng latLng = place.getLatLng();
        if (latLng != null) {
            intent.putExtra(EXTRA_LATITUDE, latLng.latitude);
            intent.putExtra(EXTRA_LONGITUDE, latLng.longitude);
        }
        return intent;
    }

    /**
     * The stand-in's places hold only an address and a location whatever fields are asked for, and
     * its screen has one look, so the mode and the fields are not kept.
     */
    public static class IntentBuilder {

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> placeFields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
