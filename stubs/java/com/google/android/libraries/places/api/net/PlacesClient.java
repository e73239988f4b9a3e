/*
 * Stand-in for the Places SDK's PlacesClient: the served Places versions lack the API the app
 * calls, so this stand-in lets the app build and run. It is not the Places SDK. Places.createClient
 * makes the client.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * findCurrentPlace is the only method; fetchPlace and findAutocompletePredictions are absent.
 */
public interface PlacesClient {

    Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);
}
