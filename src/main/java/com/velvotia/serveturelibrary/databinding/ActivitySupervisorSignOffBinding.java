/*
 * Gathers the supervisor sign-off screen's eleven views into final, typed fields in one pass over
 * the tree. The static inflate overloads create the layout and pass it to bind. bind walks the ids
 * in alphabetical order, stops at the first absent one and reports it by resource name, so only a
 * complete set reaches the constructor. Callers read the fields directly and reach the tree
 * through getRoot.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Binds the supervisor sign-off layout, whose root is a LinearLayout: the title bar with its back
 * button, the worker's and the shift's details, the time worked and the sign-off button. The
 * signature fragment (signatureDynamicFragment) is found through the fragment manager instead.
 */
public final class ActivitySupervisorSignOffBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which is why bind casts the root before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field types follow the view classes in the layout; a view whose class does not fit its
   * field causes a ClassCastException in bind.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final Button signOffButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeWorkedLabelText;

  @NonNull
  public final TextView timeWorkedValueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView workText;

  /**
   * Private; bind is the only caller, so no field can hold null.
   */
  private ActivitySupervisorSignOffBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull TextView placeText, @NonNull Button signOffButton, @NonNull TextView timeText,
      @NonNull TextView timeWorkedLabelText, @NonNull TextView timeWorkedValueText,
      @NonNull TextView titleText, @NonNull TextView totalTimeText, @NonNull TextView workText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dateText = dateText;
    this.nameText = nameText;
    this.placeText = placeText;
    this.signOffButton = signOffButton;
    this.timeText = timeText;
    this.timeWorkedLabelText = timeWorkedLabelText;
    this.timeWorkedValueText = timeWorkedValueText;
    this.titleText = titleText;
    this.totalTimeText = totalTimeText;
    this.workText = workText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupervisorSignOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the inflater builds no LayoutParams from the root's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupervisorSignOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens at most once, through addView. That
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_supervisor_sign_off, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupervisorSignOffBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept, so the exception names the first absent one.
    int id;
    missingId: {
      // Example: a layout lacking both dateText and workText fails naming dateText, because the
      // ids are checked in alphabetical order.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.placeText;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.signOffButton;
      Button signOffButton = ViewBindings.findChildViewById(rootView, id);
      if (signOffButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The label and the value of the time worked are separate views with their own ids, and both
      // must be present.
      id = R.id.timeWorkedLabelText;
      TextView timeWorkedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (timeWorkedLabelText == null) {
        break missingId;
      }

      id = R.id.timeWorkedValueText;
      TextView timeWorkedValueText = ViewBindings.findChildViewById(rootView, id);
      if (timeWorkedValueText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.workText;
      // This is the last lookup; once it passes, all eleven views were found and only the root
      // cast below can still throw.
      TextView workText = ViewBindings.findChildViewById(rootView, id);
      if (workText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new ActivitySupervisorSignOffBinding((LinearLayout) rootView, backButton, dateText,
          nameText, placeText, signOffButton, timeText, timeWorkedLabelText, timeWorkedValueText,
          titleText, totalTimeText, workText);
    }
    // Reached only through break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name in the message, so nothing is returned
    // for a partial tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
