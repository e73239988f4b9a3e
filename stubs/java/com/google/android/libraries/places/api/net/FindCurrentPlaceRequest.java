/*
 * Stand-in for the Places SDK's FindCurrentPlaceRequest: the served Places versions lack the API
 * the app calls, so this stand-in lets the app build and run. It is not the Places SDK. The
 * stand-in's places hold only an address and a location, whatever fields are asked for, so the
 * fields are not kept.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

/**
 * The field list given to newInstance is never read, so null is accepted here.
 */
public final class FindCurrentPlaceRequest {

    private FindCurrentPlaceRequest() {
    }

    public static FindCurrentPlaceRequest newInstance(List<Place.Field> placeFields) {
        return new FindCurrentPlaceRequest();
    }
}
