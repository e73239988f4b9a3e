/*
 * Builds the more-menu view from a view binding inflated into itself, sets its two label texts
 * through LanguageManager and seeds the fingerprint switch from the stored stage. The host then
 * wires one MoreMenuClickListener, which receives every item's action, and toggles the three
 * optional rows with the visibility setters. Hidden rows use GONE, so they take no space in the
 * popup.
 */
package com.velvotia.serveturelibrary.requester.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.databinding.RequesterMoreMenuBinding;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.fingerprint.FingerprintAuthenticationDialogFragment;

/**
 * The requester hub's more menu, shown in a popup: communications, the verify tab's two filters,
 * the fingerprint switch and sign out. The filters and the fingerprint switch start hidden; the
 * hub shows them when they apply.
 */
public class RequesterMoreMenu extends FrameLayout {

    private final RequesterMoreMenuBinding binding;

    public RequesterMoreMenu(Context context) {
        super(context);
        // Inflating with attachToParent true adds the layout as this FrameLayout's child, so the
        // binding's views are the menu's own content.
        binding = RequesterMoreMenuBinding.inflate(LayoutInflater.from(context), this, true);

        binding.tvCommunications.setText(LanguageManager.getInstance().getString(R.string.communications_title));
        binding.tvSignOut.setText(LanguageManager.getInstance().getString(R.string.logout_button));

        // Only the ENABLED stage checks the switch, as in the provider's more menu.
        binding.fingerprintSwitch.setChecked(DataManager.getUserFingerPrintStage() == FingerprintAuthenticationDialogFragment.Stage.ENABLED);

        // Because of these calls, a host that never calls the setters shows only communications
        // and sign out.
        setShowVerifiedJobOrdersSwitchVisibility(false);
        setShowCancelledShifts(false);
        setFingerprintSwitchVisibility(false);
    }

    /**
     * The two filter switches report checked changes; the fingerprint switch reports clicks, so
     * checking it in code does not notify.
     */
    public void setMoreMenuClickListener(final MoreMenuClickListener listener) {
        // Each call replaces the earlier listeners, so only the last listener set gets events; the
        // two checked-change listeners also fire when a filter switch is checked from code.
        binding.switchShowVerifiedJobOrders.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onShowVerifiedJobOrders(isChecked));
        binding.switchShowCancelled.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onShowCancelledShifts(isChecked));
        binding.tvCommunications.setOnClickListener(view -> listener.onCommunicationClicked());
        // The switch has already toggled itself when onFingerprintAuthClicked runs, and the
        // listener is not told the new state.
        binding.fingerprintSwitch.setOnClickListener(view -> listener.onFingerprintAuthClicked());
        binding.tvSignOut.setOnClickListener(view -> listener.onSignOutClicked());
    }

    public void setShowVerifiedJobOrdersSwitchVisibility(boolean isVisible) {
        binding.switchShowVerifiedJobOrders.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the show-cancelled-shifts switch (the verify tab's filter).
     */
    public void setShowCancelledShifts(boolean isVisible) {
        binding.switchShowCancelled.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setFingerprintSwitchVisibility(boolean isVisible) {
        binding.fingerprintSwitch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * One receiver for all five items; the two filter methods get the switch's new checked state,
     * the others get no argument.
     */
    public interface MoreMenuClickListener {
        void onShowVerifiedJobOrders(boolean isChecked);

        void onShowCancelledShifts(boolean isChecked);

        void onCommunicationClicked();

        void onSignOutClicked();

        void onFingerprintAuthClicked();
    }
}
