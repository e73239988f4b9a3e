/*
 * Drives one banner from a Request. setRequest takes a title from the when type and a status from
 * the status type. Every status method goes through setStatus, which tints the text and the icon
 * with one colour and makes the banner visible. The action button is separate state that none of
 * the status methods touch.
 */
package com.velvotia.serveturelibrary.view.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.databinding.RequestStatusViewBinding;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.util.LanguageManager;

/**
 * Banner on top of a request's screens: the kind of request (its when type) and its status, in
 * the status colour, with an optional action button.
 */
public class RequestStatusView extends LinearLayout {

    private RequestStatusViewBinding binding;

    public RequestStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = RequestStatusViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 1 is a scheduled request and 2 a request for now; every other type is a job (the same
     * titles AttributeCollectionController gives the when choices).
     */
    public void setRequestType(int type) {
        // Example: type 2 picks the now title, while 0, 3 or any other value picks jobs.
        int title;
        switch (type) {
            case 1:
                title = R.string.request_status_type_scheduled;
                break;
            case 2:
                title = R.string.request_status_type_now;
                break;
            default:
                title = R.string.request_status_type_jobs;
        }
        binding.statusViewJobType.setText(LanguageManager.getInstance().getString(title));
    }

    /**
     * Shows the request's kind and status. Requests still waiting for a worker (pending or open)
     * show as awaiting a response, denied ones as cancelled; a committed request names its worker.
     */
    public void setRequest(Request request) {
        setRequestType(request.getWhenType());
        // Any status without a case here reaches default and shows as awaiting a response.
        switch (request.getStatusType()) {
            case Request.ACTIVE:
                setStatusActive();
                break;
            case Request.COMPLETED:
                setStatusComplete();
                break;
            case Request.COMMITTED:
                setStatusInterpreterHired(workerName(request));
                break;
            case Request.CANCELED:
            case Request.DENIED:
                setCanceledStatus();
                break;
            default:
                setStatusAwaitingResponse();
        }
    }

    public void setStatusActive() {
        // Active shares the pending icon with the other states; only completed has its own icon.
        setStatus(LanguageManager.getInstance().getString(R.string.active_jobs_title), R.color.status_green, R.drawable.ic_status_pending);
    }

    public void setStatusComplete() {
        setStatus(LanguageManager.getInstance().getString(R.string.completed_jobs_title), R.color.status_black, R.drawable.ic_status_completed);
    }

    /**
     * Names the hired worker when a name is known; without one only the committed title shows.
     */
    public void setStatusInterpreterHired(String workerName) {
        String text = LanguageManager.getInstance().getString(R.string.committed_jobs_title);
        // The trim stops a bare ": " from being added when the joined name is only a space. With
        // only a last name, the leading space is trimmed off before it is appended.
        if (workerName != null && !workerName.trim().isEmpty()) {
            text = text + ": " + workerName.trim();
        }
        setStatus(text, R.color.status_purple, R.drawable.ic_status_pending);
    }

    public void setCanceledStatus() {
        setStatus(LanguageManager.getInstance().getString(R.string.canceled_job_title), R.color.status_red, R.drawable.ic_status_pending);
    }

    public void setStatusAwaitingResponse() {
        setStatus(LanguageManager.getInstance().getString(R.string.request_status_awaiting_response), R.color.status_blue, R.drawable.ic_status_pending);
    }

    public void showActionButton(String text, View.OnClickListener listener) {
        binding.statusViewButton.setText(text);
        binding.statusViewButton.setOnClickListener(listener);
        // The new listener replaces any earlier one.
        binding.statusViewButton.setVisibility(View.VISIBLE);
    }

    public void hideActionButton() {
        // Hiding leaves the text and listener as they were.
        binding.statusViewButton.setVisibility(View.GONE);
    }

    private static String workerName(Request request) {
        StringBuilder name = new StringBuilder();
        // Example: with both names null this returns "", so the hired banner shows its bare title.
        // A first name alone gets no trailing space.
        if (request.getServiceProviderFirstName() != null) name.append(request.getServiceProviderFirstName());
        // The separating space is added only when a last name exists.
        if (request.getServiceProviderLastName() != null) name.append(' ').append(request.getServiceProviderLastName());
        return name.toString();
    }

    private void setStatus(String text, @ColorRes int color, @DrawableRes int icon) {
        int statusColor = ContextCompat.getColor(getContext(), color);
        binding.statusViewStatus.setText(text);
        binding.statusViewStatus.setTextColor(statusColor);
        binding.statusViewIcon.setImageResource(icon);
        // The same colour tints the icon through a colour filter, so one drawable serves several
        // states.
        binding.statusViewIcon.setColorFilter(statusColor);
        // Every status call makes the banner visible, and no method here hides it again.
        setVisibility(View.VISIBLE);
    }
}
