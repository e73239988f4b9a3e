/*
 * Fills a request status banner from a Request. One status colour tints both the status text and
 * the icon, and the icon shows either completed or pending.
 */
package com.velvotia.serveturelibrary.provider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.databinding.RequestStatusViewBinding;
import com.velvotia.serveturelibrary.model.Request;

/**
 * Banner on top of the worker's job details: the job's position and its status, in the status
 * colour the lists use.
 */
public class ProviderJobStatusView extends LinearLayout {

    private final RequestStatusViewBinding binding;

    public ProviderJobStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = RequestStatusViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The shared status layout carries a button that this banner does not use, so it is hidden
        // once at construction.
        binding.statusViewButton.setVisibility(View.GONE);
    }

    public void setRequest(Request request) {
        // The colour is resolved once, so the text and the icon tint always match.
        int color = request.getStatusColor(getResources());
        binding.statusViewJobType.setText(request.getJobPosition());
        binding.statusViewStatus.setText(request.getStatusTitle());
        binding.statusViewStatus.setTextColor(color);
        // Every status other than COMPLETED gets the pending icon.
        binding.statusViewIcon.setImageResource(request.getStatusType() == Request.COMPLETED
                ? R.drawable.ic_status_completed : R.drawable.ic_status_pending);
        binding.statusViewIcon.setColorFilter(color);
    }
}
