/*
 * Gates both touch entry points on one flag. While the flag is off, the pager neither takes
 * touches from its children nor handles its own, so drags reach the page content. Page changes
 * made in code don't go through these two methods.
 */
package com.velvotia.serveturelibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, so that pages with their own pan gestures (the
 * map of available shifts) keep them; the tabs still change the page.
 */
public class CustomViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swiping off, the && stops before the parent call, so the pager's own drag tracking
        // never sees these events.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}
