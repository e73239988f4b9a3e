/*
 * Stand-in for the Places SDK's FindCurrentPlaceResponse: the served Places versions lack the API
 * the app calls, so this stand-in lets the app build and run. It is not the Places SDK.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.List;

/**
 * The list is stored as given, not copied.
 */
public final class FindCurrentPlaceResponse {

    private final List<PlaceLikelihood> placeLikelihoods;

    public FindCurrentPlaceResponse(List<PlaceLikelihood> placeLikelihoods) {
        this.placeLikelihoods = placeLikelihoods;
    }

    public List<PlaceLikelihood> getPlaceLikelihoods() {
        return placeLikelihoods;
    }
}
