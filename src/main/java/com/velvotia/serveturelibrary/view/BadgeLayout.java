/*
 * Moves its XML children into an inflated badge layout once inflation finishes, so the badge wraps
 * whatever the XML placed here. The badge binding is inflated without a parent in the constructor.
 * It is attached only in onFinishInflate, which runs after the XML children are added.
 */
package com.velvotia.serveturelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvotia.serveturelibrary.databinding.LayoutBadgeBinding;

/**
 * Wraps its children (a tab's title) in the badge layout: they go into its content frame, with
 * the badge in the top corner, hidden while there is no count to show.
 */
public class BadgeLayout extends FrameLayout {

    private final LayoutBadgeBinding badge;

    public BadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge = LayoutBadgeBinding.inflate(LayoutInflater.from(context));
        badge.layoutBadge.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children declared in XML are moved into the content frame, then the badge layout
        // takes their place.
        while (getChildCount() > 0) {
            // Index 0 is always taken, because removal shifts the rest down. This keeps the
            // children's order and ends the loop once none are left.
            View child = getChildAt(0);
            removeViewAt(0);
            badge.content.addView(child);
        }
        // The badge root is added only after the loop, so the loop never moves it into its own
        // content frame.
        addView(badge.getRoot());
    }
}
