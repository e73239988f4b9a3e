/*
 * Stand-in for the Places SDK's AutocompleteSupportFragment: the served Places versions lack the
 * API the app calls, so this stand-in lets the app build and run. It is not the Places SDK and
 * asks nothing of the network, so it offers no suggestions.
 *
 * Its view is a search field (id places_autocomplete_search_input) and a clear button (id
 * places_autocomplete_clear_button, shown while the field has text). On the field's IME action it
 * picks a place made of the typed text as address and the device's last known location; with no
 * location known it reports an error instead.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.DeviceLocation;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.velvotia.serveturelibrary.R;

import java.util.List;

/**
 * Text and hint set before the view exists are kept in fields and applied in onCreateView; setText
 * and setHint also reach the live EditText while searchInput is non-null, between onCreateView and
 * onDestroyView.
 */
public class AutocompleteSupportFragment extends Fragment {

    @Nullable
    private EditText searchInput;
    @Nullable
    private CharSequence text;
    @Nullable
    private CharSequence hint;
    @Nullable
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        EditText input = new EditText(context);
        input.setId(R.id.places_autocomplete_search_input);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setText(text);
        input.setHint(hint);
        // Every editor action, not only IME_ACTION_SEARCH, triggers selectPlace and is reported as
        // handled.
        input.setOnEditorActionListener((view, actionId, event) -> {
            selectPlace();
            return true;
        });
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageButton clear = new ImageButton(context);
        clear.setId(R.id.places_autocomplete_clear_button);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBackground(null);
        // Clearing goes through setText, so the stored text is emptied too and the watcher hides
        // the button.
        clear.setOnClickListener(view -> setText(""));
        layout.addView(clear, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Sets the starting visibility, since the watcher was added after setText and never saw
        // that text.
        clear.setVisibility(input.length() > 0 ? View.VISIBLE : View.GONE);

        searchInput = input;
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchInput = null;
    }

    /**
     * The stand-in's places hold only an address and a location whatever fields are asked for.
     */
    public void setPlaceFields(List<Place.Field> placeFields) {
    }

    /**
     * The stand-in offers no suggestions to filter.
     */
    public void setTypeFilter(@Nullable TypeFilter typeFilter) {
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        this.text = text;
        if (searchInput != null) {
            searchInput.setText(text);
        }
    }

    public void setHint(@Nullable CharSequence hint) {
        this.hint = hint;
        if (searchInput != null) {
            searchInput.setHint(hint);
        }
    }

    private void selectPlace() {
        if (listener == null || searchInput == null) {
            return;
        }
        LatLng latLng = DeviceLocation.lastKnown(requireContext());
        if (latLng == null) {
            listener.onError(new Status(CommonStatusCodes.ERROR, "No device location is known"));
            return;
        }
        // Typed text is trimmed; blank input gives a place with a null address but with the device
        // location.
        String typed = searchInput.getText().toString().trim();
        listener.onPlaceSelected(new Place(typed.isEmpty() ? null : typed, latLng));
    }
}
