/*
 * Stand-in for the Places SDK's PlaceSelectionListener: the served Places versions lack the API
 * the app calls, so this stand-in lets the app build and run. It is not the Places SDK.
 */
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
