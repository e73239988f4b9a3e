/*
 * Wires the inflated layout's header and late checkbox in the constructor and exposes the choices
 * through getters. The late count view is enabled only while the late box is checked. getCount
 * hides the count as 0 while late is unchecked, so a count entered before unchecking is kept, not
 * cleared.
 */
package com.velvotia.serveturelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvotia.serveturelibrary.databinding.OpenIssueViewBinding;

/**
 * The review's "report an issue" section: a header that folds the choices open, the no-show and
 * late checkboxes (late with a count of minutes) and two more issues. The count only counts while
 * late is checked.
 */
public class OpenIssueView extends FrameLayout {

    private final OpenIssueViewBinding binding;

    public OpenIssueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = OpenIssueViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.openIssueButton.setOnClickListener(view -> {
            // Reads the current visibility, so anything other than VISIBLE, whether GONE or
            // INVISIBLE, counts as closed and opens.
            boolean open = binding.openIssueContainer.getVisibility() != View.VISIBLE;
            binding.openIssueContainer.setVisibility(open ? View.VISIBLE : View.GONE);
            // Turned 180 degrees while open and back to 0 when closed.
            binding.openIssueIndicator.setRotation(open ? 180 : 0);
        });
        // Set before the listener exists, since the listener reacts only to later changes of the
        // checkbox.
        binding.lateCountView.setEnabled(false);
        binding.lateCheckbox.setOnCheckedChangeListener((button, checked) -> binding.lateCountView.setEnabled(checked));
    }

    public boolean isNoShowChecked() {
        return binding.noShowCheckbox.isChecked();
    }

    public boolean isLateChecked() {
        return binding.lateCheckbox.isChecked();
    }

    /**
     * The late minutes; 0 while late is not checked.
     */
    public int getCount() {
        return isLateChecked() ? binding.lateCountView.getCount() : 0;
    }
}
