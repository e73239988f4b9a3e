/*
 * Gives typed access to the twenty child views of the job details layout, rooted in a
 * LinearLayout. The children include a toolbar, a progress bar, a contact button, a map container,
 * a round profile image and the custom JobDetailsView and RequestStatusView. Callers either use
 * one of the two inflate overloads, which both end in bind, or call bind on a root they already
 * have. bind checks each id in a fixed order and constructs the holder only when all twenty are
 * found, so no public field is null afterward. The first missing id ends the search with an
 * exception naming it.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.JobDetailsView;
import com.velvotia.serveturelibrary.view.request.RequestStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class JobDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout jobDetailsAttributesLinear;

  @NonNull
  public final Button jobDetailsContact;

  @NonNull
  public final TextView jobDetailsInstructions;

  @NonNull
  public final FrameLayout jobDetailsMapContainer;

  @NonNull
  public final CircleImageView jobDetailsProfileImage;

  @NonNull
  public final ProgressBar jobDetailsProgress;

  @NonNull
  public final TextView jobDetailsProviderName;

  @NonNull
  public final RequestStatusView jobDetailsRequestStatusView;

  @NonNull
  public final LinearLayout jobDetailsSpecialInstructionsContainer;

  @NonNull
  public final LinearLayout jobDetailsSpecialitesContainer;

  @NonNull
  public final TextView jobDetailsSpecialties;

  @NonNull
  public final TextView jobDetailsVaccinations;

  @NonNull
  public final LinearLayout jobDetailsVaccinationsContainer;

  @NonNull
  public final JobDetailsView jobDetailsView;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView8;

  /**
   * This is the AndroidX Toolbar type, not the platform android.widget.Toolbar, so the view at
   * this id must be the AndroidX widget or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor just stores them and checks nothing itself.
   */
  private JobDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout2,
      @NonNull LinearLayout jobDetailsAttributesLinear, @NonNull Button jobDetailsContact,
      @NonNull TextView jobDetailsInstructions, @NonNull FrameLayout jobDetailsMapContainer,
      @NonNull CircleImageView jobDetailsProfileImage, @NonNull ProgressBar jobDetailsProgress,
      @NonNull TextView jobDetailsProviderName,
      @NonNull RequestStatusView jobDetailsRequestStatusView,
      @NonNull LinearLayout jobDetailsSpecialInstructionsContainer,
      @NonNull LinearLayout jobDetailsSpecialitesContainer, @NonNull TextView jobDetailsSpecialties,
      @NonNull TextView jobDetailsVaccinations,
      @NonNull LinearLayout jobDetailsVaccinationsContainer,
      @NonNull JobDetailsView jobDetailsView, @NonNull LinearLayout lyContent,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView8,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.jobDetailsAttributesLinear = jobDetailsAttributesLinear;
    this.jobDetailsContact = jobDetailsContact;
    this.jobDetailsInstructions = jobDetailsInstructions;
    this.jobDetailsMapContainer = jobDetailsMapContainer;
    this.jobDetailsProfileImage = jobDetailsProfileImage;
    this.jobDetailsProgress = jobDetailsProgress;
    this.jobDetailsProviderName = jobDetailsProviderName;
    this.jobDetailsRequestStatusView = jobDetailsRequestStatusView;
    this.jobDetailsSpecialInstructionsContainer = jobDetailsSpecialInstructionsContainer;
    this.jobDetailsSpecialitesContainer = jobDetailsSpecialitesContainer;
    this.jobDetailsSpecialties = jobDetailsSpecialties;
    this.jobDetailsVaccinations = jobDetailsVaccinations;
    this.jobDetailsVaccinationsContainer = jobDetailsVaccinationsContainer;
    this.jobDetailsView = jobDetailsView;
    this.lyContent = lyContent;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView8 = textView8;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no container yet: no parent means no parent-derived layout params, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater would
    // return the parent instead of the layout's root, and bind must receive that root.
    View root = inflater.inflate(R.layout.job_details, parent, false);
    if (attachToParent) {
      // Added with the layout params the inflater created from this same parent; parent must be
      // non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // A break from this labeled block skips the constructor call and lands on the error path
    // below, so the holder is built only when every lookup in the block succeeded.
    missingId: {
      id = R.id.frameLayout2;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the local's type on assignment, so a view with the right id but the
      // wrong class throws ClassCastException instead of breaking out.
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.job_details_attributes_linear;
      LinearLayout jobDetailsAttributesLinear = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsAttributesLinear == null) {
        break missingId;
      }

      id = R.id.job_details_contact;
      Button jobDetailsContact = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsContact == null) {
        break missingId;
      }

      id = R.id.job_details_instructions;
      TextView jobDetailsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsInstructions == null) {
        break missingId;
      }

      id = R.id.job_details_map_container;
      FrameLayout jobDetailsMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsMapContainer == null) {
        break missingId;
      }

      id = R.id.job_details_profile_image;
      CircleImageView jobDetailsProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsProfileImage == null) {
        break missingId;
      }

      id = R.id.job_details_progress;
      ProgressBar jobDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsProgress == null) {
        break missingId;
      }

      id = R.id.job_details_provider_name;
      TextView jobDetailsProviderName = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsProviderName == null) {
        break missingId;
      }

      id = R.id.job_details_request_status_view;
      RequestStatusView jobDetailsRequestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsRequestStatusView == null) {
        break missingId;
      }

      id = R.id.job_details_special_instructions_container;
      LinearLayout jobDetailsSpecialInstructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsSpecialInstructionsContainer == null) {
        break missingId;
      }

      id = R.id.job_details_specialites_container;
      LinearLayout jobDetailsSpecialitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsSpecialitesContainer == null) {
        break missingId;
      }

      id = R.id.job_details_specialties;
      TextView jobDetailsSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsSpecialties == null) {
        break missingId;
      }

      id = R.id.job_details_vaccinations;
      TextView jobDetailsVaccinations = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsVaccinations == null) {
        break missingId;
      }

      id = R.id.job_details_vaccinations_container;
      LinearLayout jobDetailsVaccinationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsVaccinationsContainer == null) {
        break missingId;
      }

      id = R.id.job_details_view;
      JobDetailsView jobDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsView == null) {
        break missingId;
      }

      id = R.id.lyContent;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all twenty lookups. A root of the wrong
      // type is therefore reported as ClassCastException only when every child exists; otherwise
      // the missing-id exception comes first.
      return new JobDetailsBinding((LinearLayout) rootView, frameLayout2,
          jobDetailsAttributesLinear, jobDetailsContact, jobDetailsInstructions,
          jobDetailsMapContainer, jobDetailsProfileImage, jobDetailsProgress, jobDetailsProviderName,
          jobDetailsRequestStatusView, jobDetailsSpecialInstructionsContainer,
          jobDetailsSpecialitesContainer, jobDetailsSpecialties, jobDetailsVaccinations,
          jobDetailsVaccinationsContainer, jobDetailsView, lyContent, textView19, textView20,
          textView8, toolbar);
    }
    // id holds the last value set before the break, which is the first missing view in lookup
    // order: if lyContent and toolbar are both absent, lyContent is named because it is checked
    // earlier. getResourceName turns the integer into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
