/*
 * Wraps one inflated interpreter_hired layout, whose root is a RelativeLayout, and holds typed
 * references to eight of its descendant views so callers don't have to look them up again. Either
 * inflate overload builds the view tree and hands it to bind. bind finds every required child by
 * ID and only then calls the private constructor; it can also be called directly on a tree
 * inflated elsewhere. All fields are final and set once, so a binding keeps pointing at the tree
 * it was made from. If any required child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.RequestDetailsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class InterpreterHiredBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrow RelativeLayout
   * type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView interpreterHiredArrivesIn;

  @NonNull
  public final Button interpreterHiredContact;

  @NonNull
  public final RequestDetailsView interpreterHiredDetails;

  @NonNull
  public final TextView interpreterHiredEtaCountdown;

  @NonNull
  public final TextView interpreterHiredHasArrivedText;

  @NonNull
  public final FrameLayout interpreterHiredOverlay;

  @NonNull
  public final CircleImageView interpreterHiredProfile;

  @NonNull
  public final Button interpreterHiredReviewButton;

  /**
   * Private, so every instance passes through bind and its null checks; the parameters arrive
   * already found and cast.
   */
  private InterpreterHiredBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView interpreterHiredArrivesIn, @NonNull Button interpreterHiredContact,
      @NonNull RequestDetailsView interpreterHiredDetails,
      @NonNull TextView interpreterHiredEtaCountdown,
      @NonNull TextView interpreterHiredHasArrivedText,
      @NonNull FrameLayout interpreterHiredOverlay,
      @NonNull CircleImageView interpreterHiredProfile,
      @NonNull Button interpreterHiredReviewButton) {
    this.rootView = rootView;
    this.interpreterHiredArrivesIn = interpreterHiredArrivesIn;
    this.interpreterHiredContact = interpreterHiredContact;
    this.interpreterHiredDetails = interpreterHiredDetails;
    this.interpreterHiredEtaCountdown = interpreterHiredEtaCountdown;
    this.interpreterHiredHasArrivedText = interpreterHiredHasArrivedText;
    this.interpreterHiredOverlay = interpreterHiredOverlay;
    this.interpreterHiredProfile = interpreterHiredProfile;
    this.interpreterHiredReviewButton = interpreterHiredReviewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterpreterHiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout params from a parent until
    // it is added to one later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterpreterHiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching here, so the parent only supplies layout params during inflation
    // and the actual add happens in the next step. A caller asking to attach must give a non-null
    // parent, since it is dereferenced there.
    View root = inflater.inflate(R.layout.interpreter_hired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterpreterHiredBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Lookups run in a fixed order and the labelled block is left at the first null, so only the
    // first missing view is reported even if several are absent.
    missingId: {
      id = R.id.interpreter_hired_arrives_in;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself.
      TextView interpreterHiredArrivesIn = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredArrivesIn == null) {
        break missingId;
      }

      id = R.id.interpreter_hired_contact;
      Button interpreterHiredContact = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredContact == null) {
        break missingId;
      }

      id = R.id.interpreter_hired_details;
      RequestDetailsView interpreterHiredDetails = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredDetails == null) {
        break missingId;
      }

      id = R.id.interpreter_hired_eta_countdown;
      TextView interpreterHiredEtaCountdown = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredEtaCountdown == null) {
        break missingId;
      }

      id = R.id.interpreter_hired_has_arrived_text;
      TextView interpreterHiredHasArrivedText = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredHasArrivedText == null) {
        break missingId;
      }

      id = R.id.interpreter_hired_overlay;
      FrameLayout interpreterHiredOverlay = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredOverlay == null) {
        break missingId;
      }

      id = R.id.interpreter_hired_profile;
      CircleImageView interpreterHiredProfile = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredProfile == null) {
        break missingId;
      }

      id = R.id.interpreter_hired_review_button;
      Button interpreterHiredReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (interpreterHiredReviewButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new InterpreterHiredBinding((RelativeLayout) rootView, interpreterHiredArrivesIn,
          interpreterHiredContact, interpreterHiredDetails, interpreterHiredEtaCountdown,
          interpreterHiredHasArrivedText, interpreterHiredOverlay, interpreterHiredProfile,
          interpreterHiredReviewButton);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message. For example, when only the contact button is absent, the message ends in
    // id/interpreter_hired_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
