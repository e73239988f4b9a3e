/*
 * Inflates its details layout once and fills it from a Request in setRequest. Each call sets the
 * visibility of every optional row, so the view can be reused for another request.
 */
package com.velvotia.serveturelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvotia.serveturelibrary.databinding.JobDetailsViewBinding;
import com.velvotia.serveturelibrary.model.Request;

/**
 * The when, what and where of a request, as a requester's request details and review show them.
 */
public class JobDetailsView extends FrameLayout {

    private JobDetailsViewBinding binding;

    public JobDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = JobDetailsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * A request for now has no start time to show, so its time row is hidden and the date reads
     * "Now"; a request without a target location hides the location row.
     */
    public void setRequest(Request request) {
        // request must not be null, because this first line calls into it.
        binding.jobDetailsDate.setText(request.getRequestDateString());
        if (request.isNowRequest()) {
            binding.jobDetailsTimeContainer.setVisibility(View.GONE);
        } else {
            binding.jobDetailsTimeContainer.setVisibility(View.VISIBLE);
            // The time range is the start and end times joined with " - ". The duration comes from
            // a separate string on the request.
            binding.jobDetailsTime.setText(request.getRequestTime() + " - " + request.getRequestEndTime());
            binding.jobDetailsDuration.setText(request.getDurationString());
        }
        // The job position goes into the field bound as jobDetailsLanguage.
        binding.jobDetailsLanguage.setText(request.getJobPosition());
        // Only the presence of a target location decides the visibility. The text shown comes from
        // getAddress, which is a separate value.
        if (request.getTargetLocation() != null) {
            binding.jobDetailsLocationContainer.setVisibility(View.VISIBLE);
            binding.jobDetailsLocation.setText(request.getAddress());
        } else {
            binding.jobDetailsLocationContainer.setVisibility(View.GONE);
        }
    }
}
