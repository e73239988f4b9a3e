/*
 * Stand-in for the Places SDK's AutocompleteActivityMode: the served Places versions lack the API
 * the app calls, so this stand-in lets the app build and run. It is not the Places SDK.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    /**
     * The Places SDK's enum also has FULLSCREEN; this stub offers OVERLAY alone.
     */
    OVERLAY
}
