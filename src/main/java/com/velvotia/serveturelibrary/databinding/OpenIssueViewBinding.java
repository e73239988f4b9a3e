/*
 * Binds the open_issue_view layout: four check boxes, a CountView, a FrameLayout, an inner
 * LinearLayout container, an indicator image and a text view, all under a LinearLayout root.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks the nine
 * children up one after another and throws, naming the first one it cannot find. The constructor
 * runs only after every lookup succeeds, so all public fields are non-null on any instance.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.CountView;

public final class OpenIssueViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lateCheckbox;

  /**
   * Declared as CountView; if the view under late_count_view is of another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CountView lateCountView;

  @NonNull
  public final CheckBox noShowCheckbox;

  @NonNull
  public final CheckBox notProfessionalCheckbox;

  @NonNull
  public final FrameLayout openIssueButton;

  /**
   * A LinearLayout inside the LinearLayout root, separate from the view getRoot returns.
   */
  @NonNull
  public final LinearLayout openIssueContainer;

  @NonNull
  public final ImageView openIssueIndicator;

  @NonNull
  public final CheckBox poorPerformanceCheckbox;

  @NonNull
  public final TextView textView25;

  private OpenIssueViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox lateCheckbox,
      @NonNull CountView lateCountView, @NonNull CheckBox noShowCheckbox,
      @NonNull CheckBox notProfessionalCheckbox, @NonNull FrameLayout openIssueButton,
      @NonNull LinearLayout openIssueContainer, @NonNull ImageView openIssueIndicator,
      @NonNull CheckBox poorPerformanceCheckbox, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.lateCheckbox = lateCheckbox;
    this.lateCountView = lateCountView;
    this.noShowCheckbox = noShowCheckbox;
    this.notProfessionalCheckbox = notProfessionalCheckbox;
    this.openIssueButton = openIssueButton;
    this.openIssueContainer = openIssueContainer;
    this.openIssueIndicator = openIssueIndicator;
    this.poorPerformanceCheckbox = poorPerformanceCheckbox;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenIssueViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved and it is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenIssueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root that bind expects; the optional
    // attach happens next.
    View root = inflater.inflate(R.layout.open_issue_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenIssueViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.late_checkbox;
      // Lookups run in the order the fields are declared, which decides which id is named when
      // several are absent.
      CheckBox lateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lateCheckbox == null) {
        break missingId;
      }

      id = R.id.late_count_view;
      CountView lateCountView = ViewBindings.findChildViewById(rootView, id);
      if (lateCountView == null) {
        break missingId;
      }

      id = R.id.no_show_checkbox;
      CheckBox noShowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noShowCheckbox == null) {
        break missingId;
      }

      id = R.id.not_professional_checkbox;
      CheckBox notProfessionalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notProfessionalCheckbox == null) {
        break missingId;
      }

      id = R.id.open_issue_button;
      FrameLayout openIssueButton = ViewBindings.findChildViewById(rootView, id);
      if (openIssueButton == null) {
        break missingId;
      }

      id = R.id.open_issue_container;
      LinearLayout openIssueContainer = ViewBindings.findChildViewById(rootView, id);
      if (openIssueContainer == null) {
        break missingId;
      }

      id = R.id.open_issue_indicator;
      ImageView openIssueIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openIssueIndicator == null) {
        break missingId;
      }

      id = R.id.poor_performance_checkbox;
      CheckBox poorPerformanceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (poorPerformanceCheckbox == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // The cast to LinearLayout and the constructor run only when all nine lookups found a view;
      // a root of another type throws ClassCastException here.
      return new OpenIssueViewBinding((LinearLayout) rootView, lateCheckbox, lateCountView,
          noShowCheckbox, notProfessionalCheckbox, openIssueButton, openIssueContainer,
          openIssueIndicator, poorPerformanceCheckbox, textView25);
    }
    // For example, a layout that drops textView25 passes the first eight lookups and fails on the
    // ninth, so the message names the resource entry of textView25.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
