/*
 * Wraps a map view in a FrameLayout and sets a flag on the first ACTION_DOWN that reaches it.
 * ismMapFirstTouched lets other code poll that flag, which nothing here ever resets.
 */
package com.velvotia.serveturelibrary.util;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around a map that remembers whether the user has touched it, so code that frames the
 * markers stops moving the camera once the user has.
 */
public class TouchableWrapper extends FrameLayout {

    private boolean mMapFirstTouched = false;

    public TouchableWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This is checked in dispatchTouchEvent, which sees each touch before the children do, so
        // the map's own handling of the touch cannot hide it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mMapFirstTouched = true;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean ismMapFirstTouched() {
        return mMapFirstTouched;
    }
}
