/*
 * Shows one set of bottom action controls for a job details view at a time, chosen by the caller.
 * init builds every candidate once: check-in and end buttons, a remove button, and two inflated
 * button pairs. Each set method clears the layout, adds one of these with shared full-size layout
 * params, and wires its clicks to a ButtonsListener. Three setters reuse the accept pair, so each
 * resets its labels and listeners. Labels come from LanguageManager except in the layout editor,
 * and marketplace app settings can hide the remove button once at creation.
 */
package com.velvotia.serveturelibrary.provider.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.response.InitialDataResponse;
import com.velvotia.serveturelibrary.util.AppConfigKt;
import com.velvotia.serveturelibrary.util.AppName;
import com.velvotia.serveturelibrary.util.ColorUtil;
import com.velvotia.serveturelibrary.util.Config;
import com.velvotia.serveturelibrary.util.LanguageManager;

import java.lang.reflect.Type;

public class ProviderJobDetailsBottomButton extends LinearLayout {

    /**
     * Built once in init and kept, so text or enabled state set on them survives later switches
     * between button sets.
     */
    private Button removeInterestButton, checkInButton, endButton;
    private LinearLayout acceptJobButtons, applyInterestButtons;
    /**
     * One MATCH_PARENT params object, reused for whichever child is added.
     */
    private LayoutParams layoutParams;

    /**
     * Callbacks for every button set; each setter wires only the two (or one) it needs.
     */
    public interface ButtonsListener{
        void onCheckInClick();
        void onEndJobClick();
        void onInterestRemoveClicked();
        void onInterestDeclineClicked();

        void onJobAcceptClicked();
        void onJobDeclinedClicked();

        void onApplyClick();
        void onDecline();

        void onExternalJobDeclineClicked();
        void onDeclineCanceled();
    }

    public ProviderJobDetailsBottomButton(Context context) {
        super(context);
        init();
    }

    public ProviderJobDetailsBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProviderJobDetailsBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProviderJobDetailsBottomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All views are created here before any setter can run, so the setters and text methods always
     * find their buttons. Check-in and end labels use alternate string resources when appIsOneOf
     * matches the configured app name.
     */
    private void init(){
        setOrientation(LinearLayout.HORIZONTAL);

        if(AppConfigKt.appIsOneOf(AppName.laborFinders)){
            checkInButton = createCheckinCheckoutButton(getLocalizedString(R.string.lfconnect_check_in_button));
            endButton = createCheckinCheckoutButton(getLocalizedString(R.string.lfconnect_check_out_button));
        }
        else{
            checkInButton = createCheckinCheckoutButton(getLocalizedString(R.string.check_in_button));
            endButton = createCheckinCheckoutButton(getLocalizedString(R.string.check_out_button));
        }

        removeInterestButton = createFlatColorButton(getResources().getColor(R.color.status_red), getLocalizedString(R.string.remove_action));

        // Inflated with attachToRoot false; the setters add them later.
        acceptJobButtons = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.accept_job_buttons, this, false);
        TextView tvAcceptJob = acceptJobButtons.findViewById(R.id.tvAcceptJob);
        TextView tvDeclineJob = acceptJobButtons.findViewById(R.id.tvDeclineJob);
        tvAcceptJob.setText(getLocalizedString(R.string.accept_job_button));
        tvDeclineJob.setText(getLocalizedString(R.string.decline_job_button));

        applyInterestButtons = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.apply_interest_buttons, this, false);
        TextView tvApply = applyInterestButtons.findViewById(R.id.tvApply);
        TextView tvDeclineInterest = applyInterestButtons.findViewById(R.id.tvDeclineInterest);
        tvApply.setText(getLocalizedString(R.string.apply_button));
        // The apply text starts in the primary color; setApplyInterestButtons later turns it
        // white.
        tvApply.setTextColor(ColorUtil.getPrimaryColor());
        tvDeclineInterest.setText(getLocalizedString(R.string.decline_job_button));

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        checkForRemoveButtonVisibility();
    }

    /**
     * In edit mode, such as a layout preview, LanguageManager is skipped and plain resources are
     * used.
     */
    private String getLocalizedString(int resId){
        if(isInEditMode()){
            return getResources().getString(resId);
        }
        else{
            return LanguageManager.getInstance().getString(resId);
        }
    }

    /**
     * Runs once from init, so a later change of the selected marketplace does not re-evaluate it.
     */
    private void checkForRemoveButtonVisibility(){
        InitialDataResponse initialDataResponse = null;

        if(Config.getInstance().isMultiMarketplace()){
            initialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse();
        }
        else{
            initialDataResponse = Config.getInstance().getDefaultInitialDataResponse();
        }

        // With no initial data or no app_settings entry, the remove button stays visible.
        if(initialDataResponse == null || initialDataResponse.getGeneralName("app_settings") == null){
            return;
        }

        String dataContent = initialDataResponse.getGeneralName("app_settings").getData_content();
        Type type = new TypeToken<LinkedTreeMap<String, Object>>(){}.getType();
        LinkedTreeMap<String, Object> map = new Gson().fromJson(dataContent, type);
        // data_content is parsed as JSON into a map. Only an explicit false for remove_submission
        // hides the button; a missing key or true leaves it visible. The value is cast to boolean,
        // so it must be a JSON boolean.
        if (map.get("remove_submission") != null && !(boolean) map.get("remove_submission")) {
            removeInterestButton.setVisibility(GONE);
        }
    }

    /**
     * Labels are set again here because setApplyDeclineExternalJobButtons and
     * setDeclineCancelButtons write their own text into the same two views.
     */
    public void setAcceptDeclineJobButtons(ButtonsListener buttonsListener){
        removeAllViews();
        addView(acceptJobButtons, layoutParams);
        acceptJobButtons.findViewById(R.id.accept_job_buttons_accept).setOnClickListener(view -> buttonsListener.onJobAcceptClicked());
        acceptJobButtons.findViewById(R.id.accept_job_buttons_decline).setOnClickListener(view -> buttonsListener.onJobDeclinedClicked());
        TextView tvAcceptJob = acceptJobButtons.findViewById(R.id.tvAcceptJob);
        TextView tvDeclineJob = acceptJobButtons.findViewById(R.id.tvDeclineJob);
        tvAcceptJob.setText(getLocalizedString(R.string.accept_job_button));
        tvDeclineJob.setText(getLocalizedString(R.string.decline_job_button));
    }

    /**
     * Re-labels the pair and turns the apply text and its icon white, replacing the primary color
     * set in init.
     */
    public void setApplyInterestButtons(ButtonsListener buttonsListener){
        removeAllViews();
        addView(applyInterestButtons, layoutParams);
        applyInterestButtons.findViewById(R.id.apply_interest_buttons_apply).setOnClickListener(view -> buttonsListener.onApplyClick());
        applyInterestButtons.findViewById(R.id.apply_interest_buttons_decline).setOnClickListener(view -> buttonsListener.onInterestDeclineClicked());
        TextView tvAcceptJob = applyInterestButtons.findViewById(R.id.tvApply);
        tvAcceptJob.setText(getLocalizedString(R.string.apply_job_button));
        tvAcceptJob.setTextColor(Color.WHITE);
        ((ImageView) applyInterestButtons.findViewById(R.id.imageView12)).setImageTintList(ColorStateList.valueOf(Color.WHITE));
        TextView tvDeclineJob = applyInterestButtons.findViewById(R.id.tvDeclineInterest);
        tvDeclineJob.setText(getLocalizedString(R.string.decline_apply_button));
    }

    /**
     * Shares the accept pair, routing accept to onApplyClick and decline to
     * onExternalJobDeclineClicked. The caller's labels stay until another setter replaces them.
     */
    public void setApplyDeclineExternalJobButtons(ButtonsListener buttonsListener, String applyString, String declineString) {
        removeAllViews();
        addView(acceptJobButtons, layoutParams);
        acceptJobButtons.findViewById(R.id.accept_job_buttons_accept).setOnClickListener(view -> buttonsListener.onApplyClick());
        acceptJobButtons.findViewById(R.id.accept_job_buttons_decline).setOnClickListener(view -> buttonsListener.onExternalJobDeclineClicked());
        TextView tvAcceptJob = acceptJobButtons.findViewById(R.id.tvAcceptJob);
        TextView tvDeclineJob = acceptJobButtons.findViewById(R.id.tvDeclineJob);
        tvAcceptJob.setText(applyString);
        tvDeclineJob.setText(declineString);
    }

    /**
     * Uses the same shared pair; the caller's two strings replace both labels.
     */
    public void setDeclineCancelButtons(ButtonsListener buttonsListener, String declineString, String cancelString) {
        removeAllViews();
        addView(acceptJobButtons, layoutParams);
        acceptJobButtons.findViewById(R.id.accept_job_buttons_accept).setOnClickListener(view -> buttonsListener.onDeclineCanceled());
        acceptJobButtons.findViewById(R.id.accept_job_buttons_decline).setOnClickListener(view -> buttonsListener.onDecline());
        TextView tvAcceptJob = acceptJobButtons.findViewById(R.id.tvAcceptJob);
        TextView tvDeclineJob = acceptJobButtons.findViewById(R.id.tvDeclineJob);
        tvAcceptJob.setText(declineString);
        tvDeclineJob.setText(cancelString);
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling this again with a new listener
     * drops the old one.
     */
    public void setCheckInButton(ButtonsListener buttonsListener){
        removeAllViews();
        addView(checkInButton, layoutParams);
        checkInButton.setOnClickListener(view -> buttonsListener.onCheckInClick());
    }

    public void setEndJobButton(ButtonsListener buttonsListener){
        removeAllViews();
        addView(endButton, layoutParams);
        endButton.setOnClickListener(view -> buttonsListener.onEndJobClick());
    }

    public void setRemoveInterestButton(ButtonsListener buttonsListener) {
        removeAllViews();
        addView(removeInterestButton, layoutParams);
        removeInterestButton.setOnClickListener(view -> buttonsListener.onInterestRemoveClicked());
    }

    /**
     * Changes only the end button's state and tint, which the kept button retains, so this can be
     * called before or after setEndJobButton.
     */
    public void setEndJobButtonEnabled(boolean isEnabled){
        endButton.setEnabled(isEnabled);
        if(isEnabled){
            endButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.manual_time_blue)));
        }
        else{
            endButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.manual_time_blue_transparent)));
        }
    }

    /**
     * Used only for the remove button. setTextSize runs after setTextAppearance so the 16sp size
     * is not overridden by the style.
     */
    private Button createFlatColorButton(int buttonColor, String buttonLabel){
        Button flatButton = new Button(getContext());
        flatButton.setBackgroundDrawable(new ColorDrawable(buttonColor));
        flatButton.setTextColor(Color.WHITE);
        flatButton.setText(buttonLabel);
        flatButton.setTextAppearance(getContext(), R.style.statusJobType);
        flatButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return flatButton;
    }

    /**
     * The blue tint matches the enabled tint in setEndJobButtonEnabled. setAllCaps and the text
     * size follow setTextAppearance so the style cannot override them.
     */
    private Button createCheckinCheckoutButton(String buttonLabel){
        Button checkinCheckoutButton = new Button(getContext());
        checkinCheckoutButton.setBackgroundResource(R.drawable.rounded_button);
        checkinCheckoutButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.manual_time_blue)));
        checkinCheckoutButton.setTextColor(Color.WHITE);
        checkinCheckoutButton.setText(buttonLabel);
        checkinCheckoutButton.setTextAppearance(getContext(), R.style.statusJobType);
        checkinCheckoutButton.setAllCaps(false);
        checkinCheckoutButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return checkinCheckoutButton;
    }

    /**
     * Replaces the label chosen in init, and it persists because init never runs again.
     */
    public void setCheckInButtonText(String text) {
        checkInButton.setText(text);
    }

    public void setCheckOutButtonText(String text) {
        endButton.setText(text);
    }
}
