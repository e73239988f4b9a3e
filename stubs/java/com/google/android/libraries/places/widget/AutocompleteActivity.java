/*
 * Part of the stand-in for the Places SDK (see Autocomplete.java); not the Places SDK. The screen
 * the intent of Autocomplete.IntentBuilder opens: an AutocompleteSupportFragment alone. The place
 * picked there goes back as the RESULT_OK result; when there is none (no device location), the
 * screen closes with RESULT_CANCELED.
 */
package com.google.android.libraries.places.widget;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

/**
 * Reuses the fragment restored under its tag after recreation rather than adding a second, and
 * sets the listener again on each onCreate because a restored fragment has none.
 */
public class AutocompleteActivity extends FragmentActivity {

    private static final String FRAGMENT_TAG = "autocomplete_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutocompleteSupportFragment fragment =
                (AutocompleteSupportFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AutocompleteSupportFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, FRAGMENT_TAG)
                    .commit();
        }
        fragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                setResult(RESULT_OK, Autocomplete.resultIntent(place));
                finish();
            }

            @Override
            public void onError(Status status) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
