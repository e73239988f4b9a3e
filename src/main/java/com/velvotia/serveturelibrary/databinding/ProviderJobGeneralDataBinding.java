/*
 * Binds the views of the provider_job_general_data layout to typed public fields, so callers reach
 * them without their own lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind can also be called directly on a view inflated elsewhere. It looks up each of 26
 * child ids in a fixed order and passes the found views to the private constructor. Every lookup
 * is required: the first id not found stops the lookups, and bind throws a NullPointerException
 * naming that id, so a binding is never built with a null field.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Holds one reference per required view plus the root. Instances come only from bind, since the
 * constructor is private, and the final fields keep each binding tied to the one view tree it was
 * built from.
 */
public final class ProviderJobGeneralDataBinding implements ViewBinding
{
    /**
     * Root of the inflated layout, exposed only through getRoot.
     */
    private final RelativeLayout rootView;
    public final Button btnMenuTimeEntry;
    public final ImageView ivDateRange;
    public final ImageView ivDateRangeShift;
    public final ImageView ivPayRate;
    public final ImageView ivTimeRange;
    public final TextView providerJobAddressAddress;
    public final Button providerJobAddressContact;
    public final ImageView providerJobAddressIcon;
    public final TextView providerJobAddressName;
    public final RelativeLayout rlDateRangeHolder;
    public final RelativeLayout rlFirstRow;
    public final RelativeLayout rlHoursHolder;
    public final RelativeLayout rlLocationHolder;
    public final RelativeLayout rlPayRateContainer;
    public final RelativeLayout rlSecondRow;
    public final RelativeLayout rlShiftsHolder;
    public final RelativeLayout rlTimeRangeHolder;
    public final TextView tvDateRange;
    public final TextView tvHours;
    public final TextView tvJobAvailablePositions;
    public final TextView tvJobName;
    public final TextView tvPayRate;
    public final TextView tvShifts;
    public final TextView tvTimeRange;
    public final View vCenterFirst;
    public final View vCenterSecond;
    
    /**
     * Views are stored in the order bind passes them. Several parameters share a type (eight
     * RelativeLayouts in a row), so a swap in either list would still compile but bind the wrong
     * views.
     */
    private ProviderJobGeneralDataBinding(final RelativeLayout rootView, final Button btnMenuTimeEntry, final ImageView ivDateRange, final ImageView ivDateRangeShift, final ImageView ivPayRate, final ImageView ivTimeRange, final TextView providerJobAddressAddress, final Button providerJobAddressContact, final ImageView providerJobAddressIcon, final TextView providerJobAddressName, final RelativeLayout rlDateRangeHolder, final RelativeLayout rlFirstRow, final RelativeLayout rlHoursHolder, final RelativeLayout rlLocationHolder, final RelativeLayout rlPayRateContainer, final RelativeLayout rlSecondRow, final RelativeLayout rlShiftsHolder, final RelativeLayout rlTimeRangeHolder, final TextView tvDateRange, final TextView tvHours, final TextView tvJobAvailablePositions, final TextView tvJobName, final TextView tvPayRate, final TextView tvShifts, final TextView tvTimeRange, final View vCenterFirst, final View vCenterSecond) {
        this.rootView = rootView;
        this.btnMenuTimeEntry = btnMenuTimeEntry;
        this.ivDateRange = ivDateRange;
        this.ivDateRangeShift = ivDateRangeShift;
        this.ivPayRate = ivPayRate;
        this.ivTimeRange = ivTimeRange;
        this.providerJobAddressAddress = providerJobAddressAddress;
        this.providerJobAddressContact = providerJobAddressContact;
        this.providerJobAddressIcon = providerJobAddressIcon;
        this.providerJobAddressName = providerJobAddressName;
        this.rlDateRangeHolder = rlDateRangeHolder;
        this.rlFirstRow = rlFirstRow;
        this.rlHoursHolder = rlHoursHolder;
        this.rlLocationHolder = rlLocationHolder;
        this.rlPayRateContainer = rlPayRateContainer;
        this.rlSecondRow = rlSecondRow;
        this.rlShiftsHolder = rlShiftsHolder;
        this.rlTimeRangeHolder = rlTimeRangeHolder;
        this.tvDateRange = tvDateRange;
        this.tvHours = tvHours;
        this.tvJobAvailablePositions = tvJobAvailablePositions;
        this.tvJobName = tvJobName;
        this.tvPayRate = tvPayRate;
        this.tvShifts = tvShifts;
        this.tvTimeRange = tvTimeRange;
        this.vCenterFirst = vCenterFirst;
        this.vCenterSecond = vCenterSecond;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot() to a view hierarchy itself.
     */
    public static ProviderJobGeneralDataBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * LayoutInflater always gets false here, so the parent is used only to build layout params for
     * the root, and any attach is done by addView. With attachToParent true, viewGroup must be
     * non-null or addView throws a NullPointerException; with false, viewGroup may be null.
     */
    public static ProviderJobGeneralDataBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.provider_job_general_data, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The freshly inflated root goes through the same lookups as an externally inflated view,
        // so both paths share one set of checks.
        return bind(inflate);
    }
    
    /**
     * Precondition: view is the root of this layout and is a RelativeLayout. Otherwise the cast
     * when the binding is built throws ClassCastException, but only after all 26 lookups have
     * succeeded.
     */
    public static ProviderJobGeneralDataBinding bind(final View view) {
        // id holds the last looked-up view id, reported when that view is missing
        int id;
        // Each step records the id before looking it up, so breaking out of this labeled block
        // leaves id set to the view that failed. The code after the block runs only on failure,
        // because success returns from inside it.
        missingId: {
            // Lookups run in field order, so when several views are missing the error names the
            // first one. For example, if both tv_hours and tv_shifts are absent, the message names
            // tv_hours.
            id = R.id.btn_menu_time_entry;
            final Button button = (Button)ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.iv_date_range;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.iv_date_range_shift;
            final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.iv_pay_rate;
            final ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = R.id.iv_time_range;
            final ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = R.id.provider_job_address_address;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.provider_job_address_contact;
            final Button button2 = (Button)ViewBindings.findChildViewById(view, id);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.provider_job_address_icon;
            final ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.provider_job_address_name;
            final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.rl_date_range_holder;
            final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = R.id.rl_first_row;
            final RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout2 == null) {
                break missingId;
            }
            id = R.id.rl_hours_holder;
            final RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout3 == null) {
                break missingId;
            }
            id = R.id.rl_location_holder;
            final RelativeLayout relativeLayout4 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout4 == null) {
                break missingId;
            }
            id = R.id.rl_pay_rate_container;
            final RelativeLayout relativeLayout5 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout5 == null) {
                break missingId;
            }
            id = R.id.rl_second_row;
            final RelativeLayout relativeLayout6 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout6 == null) {
                break missingId;
            }
            id = R.id.rl_shifts_holder;
            final RelativeLayout relativeLayout7 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout7 == null) {
                break missingId;
            }
            id = R.id.rl_time_range_holder;
            final RelativeLayout relativeLayout8 = (RelativeLayout)ViewBindings.findChildViewById(view, id);
            if (relativeLayout8 == null) {
                break missingId;
            }
            id = R.id.tv_date_range;
            final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.tv_hours;
            final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.tv_job_available_positions;
            final TextView textView5 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.tv_job_name;
            final TextView textView6 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView6 == null) {
                break missingId;
            }
            id = R.id.tv_pay_rate;
            final TextView textView7 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView7 == null) {
                break missingId;
            }
            id = R.id.tv_shifts;
            final TextView textView8 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView8 == null) {
                break missingId;
            }
            id = R.id.tv_time_range;
            final TextView textView9 = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView9 == null) {
                break missingId;
            }
            id = R.id.v_center_first;
            // The two center views are bound as plain View with no cast, so any view type carrying
            // these ids is accepted.
            final View child = ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missingId;
            }
            id = R.id.v_center_second;
            final View child2 = ViewBindings.findChildViewById(view, id);
            if (child2 == null) {
                break missingId;
            }
            // The root is cast here rather than looked up, because it is the view passed in, not
            // one of its children.
            return new ProviderJobGeneralDataBinding((RelativeLayout)view, button, imageView, imageView2, imageView3, imageView4, textView, button2, imageView5, textView2, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, textView3, textView4, textView5, textView6, textView7, textView8, textView9, child, child2);
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry), so the message is readable where the raw integer would not be.
        final String s = view.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
}
