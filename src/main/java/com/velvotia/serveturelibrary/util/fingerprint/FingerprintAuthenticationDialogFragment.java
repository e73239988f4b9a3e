/*
 * Builds a dialog out of two inflated bindings stacked in a vertical layout, with the content on
 * top and the button bar below. Each button only dismisses the dialog and reports no result. Stage
 * sits alongside it and turns a stored string back into one of its three values.
 */
package com.velvotia.serveturelibrary.util.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvotia.serveturelibrary.databinding.FingerprintDialogContainerBinding;
import com.velvotia.serveturelibrary.databinding.FingerprintDialogContentBinding;

/**
 * Fingerprint sign-in prompt: the fingerprint message above a cancel and a use-password button,
 * both of which close it. Stage is the user's stored choice about fingerprint sign-in.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    public enum Stage {
        ENABLED,
        DISABLED,
        NOT_DECIDED;

        /**
         * The stage with this name; NOT_DECIDED for any other value.
         */
        public static Stage toStage(String value) {
            // The match is on the constant's name and is case-sensitive, so "enabled" falls
            // through. A null value matches nothing, because equals(null) is false, so null also
            // ends at NOT_DECIDED.
            for (Stage stage : values()) {
                if (stage.toString().equals(value)) {
                    return stage;
                }
            }
            return NOT_DECIDED;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Both bindings are inflated against root without being attached, so their layout params
        // resolve as LinearLayout params. The addView calls below then attach them, content first.
        FingerprintDialogContentBinding content = FingerprintDialogContentBinding.inflate(inflater, root, false);
        FingerprintDialogContainerBinding buttons = FingerprintDialogContainerBinding.inflate(inflater, root, false);
        root.addView(content.getRoot());
        root.addView(buttons.getRoot());
        buttons.cancelButton.setOnClickListener(view -> dismiss());
        buttons.secondDialogButton.setOnClickListener(view -> dismiss());
        return root;
    }
}
