/*
 * Builds a settings-style menu by inflating one layout, keeping references to its fixed switches
 * and text rows, and labelling them through LanguageManager. Callers can then insert extra rows
 * from MoreMenuItem lists. Each new row goes in just before the last three children of the
 * navigation holder and records the index it landed at. setMoreMenuClickListener connects the
 * fixed entries and each tracked item to one listener by those indices, so rows must be added
 * before it is called. The remaining setters show or hide single entries, or swap the navigation
 * list for the switch area.
 */
package com.velvotia.serveturelibrary.provider.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.model.MoreMenuItem;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.fingerprint.FingerprintAuthenticationDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ProviderMoreMenu extends FrameLayout {

    private Switch acceptingJobsSwitch;
    private TextView profileText;
    private TextView payHoursText;
    private TextView communicationsText;
    private TextView referralText;
    private TextView signOutText;
    private TextView notificationHistory;
    private Switch fingerprintSwitch;
    private TextView branchText;
    private List<MoreMenuItem> dynamicItems;

    private LinearLayout navigationHolder;
    private View switchHolder;

    public ProviderMoreMenu(Context context) {
        super(context);
        init();
    }

    public ProviderMoreMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProviderMoreMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with no parent drops the layout root's own XML layout params; the root is
        // attached to this FrameLayout only at the end of init, with default params.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.provider_more_menu, null);
        acceptingJobsSwitch = root.findViewById(R.id.provider_more_accepting_switch);
        profileText = root.findViewById(R.id.provider_more_profile);
        payHoursText = root.findViewById(R.id.provider_more_paystub);
        communicationsText = root.findViewById(R.id.provider_more_communication);
        referralText = root.findViewById(R.id.provider_invites);
        branchText = root.findViewById(R.id.provider_branch_search);
        fingerprintSwitch = root.findViewById(R.id.fingerprint_switch);
        signOutText = root.findViewById(R.id.provider_more_sign_out);
        notificationHistory = root.findViewById(R.id.provider_notification_history);
        navigationHolder = root.findViewById(R.id.provider_more_navigation_holder);
        switchHolder = root.findViewById(R.id.provider_more_menu_switch);

        acceptingJobsSwitch.setText(LanguageManager.getInstance().getString(R.string.availability_on));
        profileText.setText(LanguageManager.getInstance().getString(R.string.profile_title));
        communicationsText.setText(LanguageManager.getInstance().getString(R.string.communications_title));
        // The referral row's label depends on the initial data: a non-null, non-empty
        // mobilePartners list selects the staffing wording, while a missing response, a missing
        // list or an empty list selects the refer-a-colleague wording.
        if (Config.getInstance().getDefaultInitialDataResponse() != null && Config.getInstance().getDefaultInitialDataResponse().mobilePartners != null && !Config.getInstance().getDefaultInitialDataResponse().mobilePartners.isEmpty()) {
            referralText.setText(LanguageManager.getInstance().getString(R.string.staffing_referrals_title));
        } else {
            referralText.setText(LanguageManager.getInstance().getString(R.string.refer_colleague_title));
        }

        signOutText.setText(LanguageManager.getInstance().getString(R.string.logout_button));

        initFingerprintSwitch();
        addView(root);
    }

    private void initFingerprintSwitch() {
        // Only the ENABLED stage checks the switch; any other stage, including null, leaves it
        // unchecked. Because the listener is set on click rather than on checked-change, this
        // programmatic state never reaches onFingerprintAuthClicked.
        FingerprintAuthenticationDialogFragment.Stage stage = DataManager.getUserFingerPrintStage();
        if (stage == FingerprintAuthenticationDialogFragment.Stage.ENABLED) {
            fingerprintSwitch.setChecked(true);
        } else {
            fingerprintSwitch.setChecked(false);
        }
    }

    public void initMoreMenuItems(final List<MoreMenuItem> items) {
        if (items == null) {
            return;
        }
        // Stores the caller's list itself rather than a copy, replacing whatever was tracked
        // before, so a later addEmployeePortalMoreMenuItems call appends into that same list
        // object.
        this.dynamicItems = items;
        for (final MoreMenuItem item : items) {
            TextView textView = new TextView(getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 12dp to pixels for the top and bottom padding; at a density of 2.0 this
            // gives 24px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectable-item background to a drawable resource id, so the
            // new row gets the same touch feedback as the fixed rows.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

            textView.setText(item.getTitle());
            textView.setPadding(0, padding, 0, padding);
            textView.setLayoutParams(params);
            // The unit here is sp, the TextView default.
            textView.setTextSize(15);
            textView.setBackgroundResource(typedValue.resourceId);
            textView.setTextColor(getResources().getColor(R.color.text_primary));
            // Inserting at childCount - 3 keeps the last three children of the holder at the
            // bottom and assumes it has at least three. Each new row lands after the rows inserted
            // before it, so their stored indices stay valid. For example, with 5 children the
            // first item goes to index 2 and the next to index 3.
            navigationHolder.addView(textView, navigationHolder.getChildCount() - 3);

            // The recorded index is how setMoreMenuClickListener finds this row again via
            // getChildAt.
            item.setCurrentPosition(navigationHolder.indexOfChild(textView));

            // Any item whose flag equals 1 hides the fixed referral row. Nothing in this class
            // makes that row visible again.
            if (item.isReplaceReferral() == 1) {
                referralText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the items to the tracked list, creating it if no items were tracked yet, and builds
     * rows exactly as initMoreMenuItems does, but without the referral-hiding check.
     */
    public void addEmployeePortalMoreMenuItems(List<MoreMenuItem> items) {
        if(items == null) {
            return;
        }
        if(this.dynamicItems == null) {
            this.dynamicItems = new ArrayList<>();
        }
        dynamicItems.addAll(items);
        for (final MoreMenuItem item : items) {
            TextView textView = new TextView(getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

            textView.setText(item.getTitle());
            textView.setPadding(0, padding, 0, padding);
            textView.setLayoutParams(params);
            textView.setTextSize(15);
            textView.setBackgroundResource(typedValue.resourceId);
            textView.setTextColor(getResources().getColor(R.color.text_primary));
            navigationHolder.addView(textView, navigationHolder.getChildCount() - 3);

            item.setCurrentPosition(navigationHolder.indexOfChild(textView));
        }
    }

    /**
     * If the state actually changes after a listener has been set, the checked-change callback
     * below fires onAcceptingSwitchChanged.
     */
    public void setJobsSwitchChecked(boolean showJobs) {
        acceptingJobsSwitch.setChecked(showJobs);
    }

    public void setMoreMenuClickListener(final MoreMenuClickListener listener) {
        // The accepting switch reports through a checked-change listener, so both user toggles and
        // setJobsSwitchChecked calls reach the callback. Every other entry reports only on click.
        acceptingJobsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onAcceptingSwitchChanged(isChecked));
        profileText.setOnClickListener(view -> listener.onProfileClicked());
        payHoursText.setOnClickListener(view -> listener.onPayHoursClicked());
        communicationsText.setOnClickListener(view -> listener.onCommunicationClicked());
        referralText.setOnClickListener(view -> listener.onReferColleagueClicked());
        branchText.setOnClickListener(view -> listener.onBranchSearchClicked());
        fingerprintSwitch.setOnClickListener(view -> listener.onFingerprintAuthClicked());
        signOutText.setOnClickListener(view -> listener.onSignOutClicked());

        // Only items tracked at the time of this call get a listener; rows added afterwards stay
        // without one until this method is called again.
        if (dynamicItems != null) {
            for (final MoreMenuItem item : dynamicItems) {
                navigationHolder.getChildAt(item.getCurrentPosition()).setOnClickListener(view -> listener.onMoreMenuItemClicked(item));
            }
        }
    }

    /**
     * The navigation list and the switch area are shown one at a time: making one visible hides
     * the other.
     */
    public void setNavigationButtonsVisible(boolean isVisible) {
        if (isVisible) {
            navigationHolder.setVisibility(View.VISIBLE);
            switchHolder.setVisibility(View.GONE);
        } else {
            navigationHolder.setVisibility(View.GONE);
            switchHolder.setVisibility(View.VISIBLE);
        }
    }

    public void setPayHoursMenuItemVisibility(boolean isVisible) {
        if (isVisible) {
            payHoursText.setVisibility(View.VISIBLE);
        } else {
            payHoursText.setVisibility(View.GONE);
        }
    }

    public void setFingerprintSwitchVisibility(boolean isVisible) {
        fingerprintSwitch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBranchSearchVisibility(boolean isVisible) {
        branchText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setProfileMenuVisibility(boolean isVisible) {
        profileText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setAcceptingJobsSwitchText(String acceptingJobsSwitchText) {
        acceptingJobsSwitch.setText(acceptingJobsSwitchText);
        // Forces a redraw after the label changes.
        invalidate();
    }

    /**
     * One callback for each fixed entry, plus onMoreMenuItemClicked, which receives whichever
     * dynamically added item was tapped.
     */
    public interface MoreMenuClickListener {
        void onAcceptingSwitchChanged(boolean isChecked);

        void onProfileClicked();

        void onPayHoursClicked();

        void onCommunicationClicked();

        void onReferColleagueClicked();

        void onBranchSearchClicked();

        void onSignOutClicked();

        void onFingerprintAuthClicked();

        void onMoreMenuItemClicked(final MoreMenuItem item);
    }
}
