/*
 * Stand-in for PhotoView's PhotoView: the library is not served, so this stand-in lets the app
 * build and run. It is not PhotoView: a plain ImageView, without zooming.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Has only constructors; the library's setScale and getAttacher methods are absent.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
