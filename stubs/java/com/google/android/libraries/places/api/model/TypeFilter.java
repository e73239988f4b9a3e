/*
 * Stand-in for the Places SDK's TypeFilter: the served Places versions lack the API the app calls,
 * so this stand-in lets the app build and run. It is not the Places SDK.
 */
package com.google.android.libraries.places.api.model;

/**
 * ADDRESS is the only constant; the SDK's other filters are absent.
 */
public enum TypeFilter {
    ADDRESS
}
