/*
 * Stand-in for kizitonwose CalendarView 1.x's CalendarView: the library is not served, so this
 * stand-in lets the app build and run. It is not CalendarView: a plain RecyclerView, with no
 * calendar of its own.
 */
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CalendarView extends RecyclerView {

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
