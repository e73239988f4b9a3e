/*
 * Built only in code, with its label text passed to the constructor. It inflates its layout
 * attached to itself, sets the included button's text and the pin image, and keeps no reference to
 * the binding.
 */
package com.velvotia.serveturelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.databinding.UserLocationIndicatorBinding;

/**
 * The pin that sits in the middle of the requester's map with its action label above it; the
 * whole indicator takes the click.
 */
public class UserLocationIndicator extends FrameLayout {

    /**
     * There is no (Context, AttributeSet) constructor, so a layout inflater can't create this view
     * from XML.
     */
    public UserLocationIndicator(Context context, String buttonText) {
        super(context);
        UserLocationIndicatorBinding binding = UserLocationIndicatorBinding.inflate(LayoutInflater.from(context), this, true);
        binding.include.requestButton.setText(buttonText);
        binding.imageView5.setImageResource(R.drawable.poi);
    }
}
