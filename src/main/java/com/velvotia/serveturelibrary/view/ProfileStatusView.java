/*
 * Maps a status code to a localized message on a white text line built in code, and paints the
 * whole view's background in the matching colour. show takes its text through LanguageManager, not
 * through the view's own resources.
 */
package com.velvotia.serveturelibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.util.LanguageManager;

/**
 * Banner under the hub's toolbar telling the user why they may not get work: their profile is
 * still being vetted (status 100), it was declined (101), or notifications are silenced (102).
 */
public class ProfileStatusView extends FrameLayout {

    public static final int STATUS_WAITING = 100;
    public static final int STATUS_DENIED = 101;
    public static final int STATUS_NOTIFICATIONS_DISABLED = 102;

    private final TextView statusText;

    public ProfileStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusText = new TextView(context);
        // 8dp of padding converted to pixels for the current density, truncated to an int.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        statusText.setPadding(padding, padding, padding, padding);
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextColor(Color.WHITE);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Any other status is a worker without restriction and shows nothing; callers decide the
     * banner's visibility.
     */
    public void setStatus(int status) {
        switch (status) {
            case STATUS_WAITING:
                show(R.string.profile_status_view_waiting, R.color.status_yellow);
                break;
            case STATUS_DENIED:
                show(R.string.profile_status_view_denied, R.color.status_red);
                break;
            case STATUS_NOTIFICATIONS_DISABLED:
                show(R.string.profile_status_view_notifications_disabled, R.color.status_blue);
                break;
            default:
                // Only the text is cleared. The background keeps the colour of the last status
                // shown.
                statusText.setText(null);
        }
    }

    private void show(@StringRes int message, @ColorRes int color) {
        // The text is looked up through the LanguageManager singleton on each call, so it follows
        // that manager's current strings.
        statusText.setText(LanguageManager.getInstance().getString(message));
        // Paints this view's background, not the text view's, so the colour covers the full banner
        // width.
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }
}
