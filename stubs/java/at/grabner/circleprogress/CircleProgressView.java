/*
 * Stand-in for CircleProgressView's CircleProgressView: the library is not served, so this
 * stand-in lets the app build and run. It is not CircleProgressView: a plain View that draws
 * nothing.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Has only constructors; the library's setValue and its other setters are absent.
 */
public class CircleProgressView extends View {

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
