/*
 * Gives typed access to the thirteen child views of the review_interpreter layout under a
 * LinearLayout root. The children include an appcompat Toolbar, a RatingBar, an EditText, two
 * Buttons, a CircleImageView from the hdodenhof library and three of the library's own view
 * classes. Both inflate overloads end in bind. bind resolves the IDs one at a time in a fixed
 * order and stops at the first one that is absent. A binding therefore exists only when all
 * thirteen views were found with the expected types.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.JobDetailsView;
import com.velvotia.serveturelibrary.view.OpenIssueView;
import com.velvotia.serveturelibrary.view.request.RequestStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReviewInterpreterBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; it has no public field of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Typed as the library's own JobDetailsView, so the layout element with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final JobDetailsView jobDetailsView;

  @NonNull
  public final RatingBar reviewClientRating;

  @NonNull
  public final Button reviewContact;

  @NonNull
  public final OpenIssueView reviewOpenIssueView;

  @NonNull
  public final EditText reviewOptionalComments;

  /**
   * A CircleImageView from the de.hdodenhof library, not a framework ImageView, so the layout must
   * declare that class for the lookup's cast to succeed.
   */
  @NonNull
  public final CircleImageView reviewProfileImage;

  @NonNull
  public final TextView reviewProviderName;

  @NonNull
  public final RequestStatusView reviewRequestStatusView;

  @NonNull
  public final Button reviewSubmitButton;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  /**
   * This is androidx.appcompat's Toolbar, not android.widget.Toolbar; a framework Toolbar under
   * this ID would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all thirteen lookups succeeded; the argument order must match the
   * field list exactly, since several parameters share a type (two Buttons, three TextViews).
   */
  private ReviewInterpreterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull JobDetailsView jobDetailsView,
      @NonNull RatingBar reviewClientRating, @NonNull Button reviewContact,
      @NonNull OpenIssueView reviewOpenIssueView, @NonNull EditText reviewOptionalComments,
      @NonNull CircleImageView reviewProfileImage, @NonNull TextView reviewProviderName,
      @NonNull RequestStatusView reviewRequestStatusView, @NonNull Button reviewSubmitButton,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.jobDetailsView = jobDetailsView;
    this.reviewClientRating = reviewClientRating;
    this.reviewContact = reviewContact;
    this.reviewOpenIssueView = reviewOpenIssueView;
    this.reviewOptionalComments = reviewOptionalComments;
    this.reviewProfileImage = reviewProfileImage;
    this.reviewProviderName = reviewProviderName;
    this.reviewRequestStatusView = reviewRequestStatusView;
    this.reviewSubmitButton = reviewSubmitButton;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewInterpreterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewInterpreterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than parent.
    // parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.review_interpreter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewInterpreterBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that exists under this ID but is not a FrameLayout throws ClassCastException instead
      // of taking the missing-view path.
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // A null here means no view with this ID exists under the root; a view of the wrong class
      // fails the cast instead of returning null.
      id = R.id.job_details_view;
      JobDetailsView jobDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsView == null) {
        break missingId;
      }

      id = R.id.review_client_rating;
      RatingBar reviewClientRating = ViewBindings.findChildViewById(rootView, id);
      if (reviewClientRating == null) {
        break missingId;
      }

      id = R.id.review_contact;
      Button reviewContact = ViewBindings.findChildViewById(rootView, id);
      if (reviewContact == null) {
        break missingId;
      }

      id = R.id.review_open_issue_view;
      OpenIssueView reviewOpenIssueView = ViewBindings.findChildViewById(rootView, id);
      if (reviewOpenIssueView == null) {
        break missingId;
      }

      id = R.id.review_optional_comments;
      EditText reviewOptionalComments = ViewBindings.findChildViewById(rootView, id);
      if (reviewOptionalComments == null) {
        break missingId;
      }

      id = R.id.review_profile_image;
      CircleImageView reviewProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewProfileImage == null) {
        break missingId;
      }

      id = R.id.review_provider_name;
      TextView reviewProviderName = ViewBindings.findChildViewById(rootView, id);
      if (reviewProviderName == null) {
        break missingId;
      }

      id = R.id.review_request_status_view;
      RequestStatusView reviewRequestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRequestStatusView == null) {
        break missingId;
      }

      id = R.id.review_submit_button;
      Button reviewSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewSubmitButton == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // This is the last lookup; if only the toolbar is missing, the twelve views found before it
      // are discarded and the error names R.id.toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ReviewInterpreterBinding((LinearLayout) rootView, frameLayout2, jobDetailsView,
          reviewClientRating, reviewContact, reviewOpenIssueView, reviewOptionalComments,
          reviewProfileImage, reviewProviderName, reviewRequestStatusView, reviewSubmitButton,
          textView23, textView24, toolbar);
    }
    // getResourceName turns the numeric ID left in id by the failed step into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
