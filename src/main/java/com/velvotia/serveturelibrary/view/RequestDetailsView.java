/*
 * Only inflates its layout and attaches it to itself; the binding isn't kept, so nothing here
 * fills or changes the inflated views.
 */
package com.velvotia.serveturelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velvotia.serveturelibrary.databinding.RequestDetailsViewBinding;

/**
 * The details block of a hired worker's request (request_details_view), named by the
 * interpreter_hired layout.
 */
public class RequestDetailsView extends FrameLayout {

    public RequestDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RequestDetailsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
