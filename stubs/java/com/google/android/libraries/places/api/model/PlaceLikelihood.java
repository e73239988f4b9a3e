/*
 * Stand-in for the Places SDK's PlaceLikelihood: the served Places versions lack the API the app
 * calls, so this stand-in lets the app build and run. It is not the Places SDK.
 */
package com.google.android.libraries.places.api.model;

/**
 * Holds only the place; the SDK's getLikelihood is absent.
 */
public final class PlaceLikelihood {

    private final Place place;

    public PlaceLikelihood(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
