/*
 * Shows a count field as a five-star rating bar whose whole stars are the count. createView sets
 * the bar from the field's current count. Each rating change is cast to an int and written
 * straight to the field with setCount.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CountDynamicField;
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView;

public class DynamicCountRatingWidget extends DynamicWidgetView<CountDynamicField>
{
    private RatingBar ratingBar;
    private TextView name;

    public DynamicCountRatingWidget(Context context, CountDynamicField dynamicField, boolean editable, int position)
    {
        super(context, dynamicField, editable, position);
    }

    @Override
    protected View createView(int resourceID)
    {
        View view = inflate(getContext(), resourceID, null);
        ratingBar = view.findViewById(R.id.dynamic_rating_view_rating_bar);
        name = view.findViewById(R.id.dynamic_rating_title_text);
        errorText = view.findViewById(R.id.tv_error);

        ratingBar.setMax(5);
        ratingBar.setNumStars(5);
        // The count is used as the float rating, so a count of 3 fills three stars.
        ratingBar.setRating(getDynamicField().getCount());
        ratingBar.setStepSize(1.0f);
        // The (int) cast drops any fraction. With a step of 1.0 the rating is already whole, so
        // 4.0 gives 4.
        ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> getDynamicField().setCount((int)v));

        return view;
    }
}
