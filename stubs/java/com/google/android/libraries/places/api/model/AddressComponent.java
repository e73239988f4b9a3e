/*
 * Stand-in for the Places SDK's AddressComponent: the served Places versions lack the API the app
 * calls, so this stand-in lets the app build and run. It is not the Places SDK. The stand-in's
 * places have no address components, so it makes none.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

/**
 * getTypes is the only accessor; the SDK's getName is absent.
 */
public abstract class AddressComponent {

    public abstract List<String> getTypes();
}
