/*
 * Stand-in for SimpleSearchView's SimpleSearchView: the library is not served, so this stand-in
 * lets the app build and run. It is not SimpleSearchView: a plain FrameLayout, with no search
 * field of its own.
 */
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Has only constructors; setOnQueryTextListener, showSearch and the library's other methods are
 * absent.
 */
public class SimpleSearchView extends FrameLayout {

    public SimpleSearchView(Context context) {
        super(context);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
