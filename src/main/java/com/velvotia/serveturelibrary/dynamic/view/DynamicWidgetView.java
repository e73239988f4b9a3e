/*
 * Abstract FrameLayout base for widgets that edit or show one DynamicField. The constructor stores
 * the field, editable flag and layout id, then inflates the subclass's view through createView and
 * adds it as the only child; refreshView repeats that after removing the old views. Activity
 * launches go through the DynamicFieldFragment set with setDynamicFieldFragment, and setErrorState
 * only acts once a subclass has assigned errorText.
 */
package com.velvotia.serveturelibrary.dynamic.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment;
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField;
import com.velvotia.serveturelibrary.util.LanguageManager;

/**
 * Abstract class for dynamic widget views
 */

public abstract class DynamicWidgetView<T extends DynamicField> extends FrameLayout {
    private boolean editable;
    private T dynamicField;
    /**
     * Set by subclasses; getFilterValue returns whatever they last stored, null by default.
     */
    protected Object filterValue;

    private int layoutId;

    private DynamicFieldFragment dynamicFieldFragment;
    protected TextView errorText;

    public DynamicWidgetView(Context context, T dynamicField, boolean editable, @LayoutRes int layoutId){
        super(context);
        this.dynamicField = dynamicField;
        // Assigned before init so a subclass's createView can already read isEditable and the
        // field.
        this.editable = editable;
        this.layoutId = layoutId;
        init(layoutId);
    }

    /**
     * Protected so subclasses can notify the listener; stays null until
     * setDynamicFieldChangeListener is called.
     */
    protected DynamicFieldChangeListener changeListener;


    public void setDynamicFieldChangeListener(DynamicFieldChangeListener listener) {
        this.changeListener = listener;
    }

    public boolean isEditable() {
        return this.editable;
    }

    // to be called internally as soon as the dynamic field is initialized: the view-hierarchy will be inflated
    private void init(@LayoutRes int layoutId){
        View view = createView(layoutId);
        addView(view);
    }

    // inflates the widget's view hierarchy from the given layout; runs from the super constructor
    protected abstract View createView(@LayoutRes int layoutId);

    public Object getFilterValue(){
        return this.filterValue;
    }

    public void setDynamicFieldFragment(DynamicFieldFragment dynamicFieldFragment) {
        this.dynamicFieldFragment = dynamicFieldFragment;
    }

    public T getDynamicField() {
        return dynamicField;
    }

    public void setDynamicField(T dynamicField) {
        this.dynamicField = dynamicField;
    }

    public void startActivityForResult(Intent intent, int activityCode){
        // Requires setDynamicFieldFragment first; the parent fragment, when present, starts the
        // activity so Android returns the result to it.
        if(dynamicFieldFragment.getParentFragment() != null){
            dynamicFieldFragment.getParentFragment().startActivityForResult(intent, activityCode);
        } else {
            dynamicFieldFragment.startActivityForResult(intent, activityCode);
        }
    }

    public boolean hasChildElements() {
        // True for any non-null child list, including an empty one.
        return this.dynamicField.getChildAttribs() != null;
    }

    @Override
    public void setClickable(boolean clickable) {
        if(clickable){
            // Uses the theme's selectableItemBackground as touch feedback; clearing the background
            // when not clickable removes that feedback.
            int[] attrs = new int[] { android.R.attr.selectableItemBackground };
            TypedArray ta = getContext().obtainStyledAttributes(attrs);
            Drawable selectableItemBackground = ta.getDrawable(0);
            ta.recycle();

            this.setBackgroundDrawable(selectableItemBackground);
        }
        else{
            this.setBackgroundDrawable(null);
        }

        super.setClickable(clickable);
    }

    public boolean isDisplay() {
        return getDynamicField().isDisplay();
    }

    /**
     * Builds the view hierarchy anew from the field, in place of the one shown.
     */
    public void refreshView() {
        // Removing first keeps a single inflated child, and createView rebinds the subclass's view
        // fields to the new views.
        removeAllViews();
        init(layoutId);
    }

    public void setErrorState(boolean showError, String errorString) {
        if (errorText != null) {
            if (showError) {
                if (errorString != null && !errorString.isEmpty()) {
                    errorText.setText(errorString);
                } else {
                    // A null or empty message falls back to the general error text.
                    errorText.setText(LanguageManager.getInstance().getString(R.string.dynamic_widget_general_error));
                }
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
            }
        }
    }
}
