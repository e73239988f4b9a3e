/*
 * Turns the profile_activity layout into one object that holds typed references to 44 of its views
 * plus its LinearLayout root. Callers either use inflate, which builds the view tree from the
 * layout and can add it to a parent, or call bind on a tree they already have; both paths end in
 * bind. bind looks each id up once, in a fixed order, and then either builds the object through
 * the private constructor or throws, naming the first id it could not find. Once built, the object
 * keeps no other state and its fields never change.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.ProfileStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances can only come from bind, because the constructor is private, so every instance has all
 * 44 views present.
 */
public final class ProfileActivityBinding implements ViewBinding {
  /**
   * The LinearLayout that bind was given; getRoot hands it out so callers can place the whole
   * tree, for example as an activity's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the root with the matching layout id; none is
   * null once bind has returned, and being final, each keeps the same view object for the life of
   * the binding.
   */
  @NonNull
  public final FrameLayout bioContainer;

  @NonNull
  public final ImageView ivMarketplaceLogo;

  @NonNull
  public final TextView profileAccountNumber;

  @NonNull
  public final TextView profileAccountType;

  @NonNull
  public final ScrollView profileActivityContent;

  @NonNull
  public final ProgressBar profileActivityProgress;

  @NonNull
  public final TextView profileAddressLine1;

  @NonNull
  public final TextView profileAddressLine2;

  @NonNull
  public final TextView profileBlurb;

  @NonNull
  public final TextView profileCellPhone;

  @NonNull
  public final Button profileContactButton;

  @NonNull
  public final TextView profileCredentials;

  @NonNull
  public final TextView profileCridentials;

  @NonNull
  public final TextView profileEmail;

  /**
   * Declared as the CircleImageView library type, so the view under profile_image_view must be
   * that class or a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final TextView profileInterpretingName;

  @NonNull
  public final TextView profileLanguages;

  @NonNull
  public final LinearLayout profileMissingInformation;

  @NonNull
  public final Button profileMissingInformationContact;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final LinearLayout profilePaymentInformation;

  @NonNull
  public final FrameLayout profileProfDynamicContainer;

  @NonNull
  public final LinearLayout profileProfInformation;

  @NonNull
  public final TextView profileRoutingNumber;

  @NonNull
  public final TextView profileStatesLicensed;

  /**
   * Declared as the app's own ProfileStatusView, so bind needs the view with this id to be of that
   * class.
   */
  @NonNull
  public final ProfileStatusView profileStatusView;

  @NonNull
  public final TextView profileTravelDistance;

  @NonNull
  public final TextView profileVaccinations;

  @NonNull
  public final RelativeLayout rlMarketplaceData;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textViewPersonalInfoTitle;

  @NonNull
  public final TextView textViewProfessionalInfoTitle;

  /**
   * This is the androidx appcompat Toolbar, not the platform android.widget.Toolbar, so the layout
   * has to declare the appcompat class under this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMarketplaceName;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTc;

  /**
   * The arguments are positional and most of them are TextView, so the call in bind must list them
   * in exactly this order; swapping two of the same type would still compile but would bind the
   * wrong views.
   */
  private ProfileActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bioContainer,
      @NonNull ImageView ivMarketplaceLogo, @NonNull TextView profileAccountNumber,
      @NonNull TextView profileAccountType, @NonNull ScrollView profileActivityContent,
      @NonNull ProgressBar profileActivityProgress, @NonNull TextView profileAddressLine1,
      @NonNull TextView profileAddressLine2, @NonNull TextView profileBlurb,
      @NonNull TextView profileCellPhone, @NonNull Button profileContactButton,
      @NonNull TextView profileCredentials, @NonNull TextView profileCridentials,
      @NonNull TextView profileEmail, @NonNull CircleImageView profileImageView,
      @NonNull TextView profileInterpretingName, @NonNull TextView profileLanguages,
      @NonNull LinearLayout profileMissingInformation,
      @NonNull Button profileMissingInformationContact, @NonNull TextView profileName,
      @NonNull LinearLayout profilePaymentInformation,
      @NonNull FrameLayout profileProfDynamicContainer,
      @NonNull LinearLayout profileProfInformation, @NonNull TextView profileRoutingNumber,
      @NonNull TextView profileStatesLicensed, @NonNull ProfileStatusView profileStatusView,
      @NonNull TextView profileTravelDistance, @NonNull TextView profileVaccinations,
      @NonNull RelativeLayout rlMarketplaceData, @NonNull TextView textView14,
      @NonNull TextView textView18, @NonNull TextView textView22, @NonNull TextView textView36,
      @NonNull TextView textView46, @NonNull TextView textView47, @NonNull TextView textView64,
      @NonNull TextView textView67, @NonNull TextView textView70,
      @NonNull TextView textViewPersonalInfoTitle,
      @NonNull TextView textViewProfessionalInfoTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvMarketplaceName, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTc) {
    this.rootView = rootView;
    this.bioContainer = bioContainer;
    this.ivMarketplaceLogo = ivMarketplaceLogo;
    this.profileAccountNumber = profileAccountNumber;
    this.profileAccountType = profileAccountType;
    this.profileActivityContent = profileActivityContent;
    this.profileActivityProgress = profileActivityProgress;
    this.profileAddressLine1 = profileAddressLine1;
    this.profileAddressLine2 = profileAddressLine2;
    this.profileBlurb = profileBlurb;
    this.profileCellPhone = profileCellPhone;
    this.profileContactButton = profileContactButton;
    this.profileCredentials = profileCredentials;
    this.profileCridentials = profileCridentials;
    this.profileEmail = profileEmail;
    this.profileImageView = profileImageView;
    this.profileInterpretingName = profileInterpretingName;
    this.profileLanguages = profileLanguages;
    this.profileMissingInformation = profileMissingInformation;
    this.profileMissingInformationContact = profileMissingInformationContact;
    this.profileName = profileName;
    this.profilePaymentInformation = profilePaymentInformation;
    this.profileProfDynamicContainer = profileProfDynamicContainer;
    this.profileProfInformation = profileProfInformation;
    this.profileRoutingNumber = profileRoutingNumber;
    this.profileStatesLicensed = profileStatesLicensed;
    this.profileStatusView = profileStatusView;
    this.profileTravelDistance = profileTravelDistance;
    this.profileVaccinations = profileVaccinations;
    this.rlMarketplaceData = rlMarketplaceData;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.textView22 = textView22;
    this.textView36 = textView36;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView64 = textView64;
    this.textView67 = textView67;
    this.textView70 = textView70;
    this.textViewPersonalInfoTitle = textViewPersonalInfoTitle;
    this.textViewProfessionalInfoTitle = textViewProfessionalInfoTitle;
    this.toolbar = toolbar;
    this.tvMarketplaceName = tvMarketplaceName;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTc = tvTc;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the tree is created detached, and the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable, but it is used whenever attachToParent is true.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the layout's own root rather than the
    // parent; the parent is still passed so the root's layout parameters are worked out for that
    // container.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    // The root is added by hand after inflation, so the tree that bind receives is the same object
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from profile_activity, including one that was not created by
   * inflate here; rootView must be a LinearLayout, or the cast at the end fails.
   */
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so when a lookup returns null and breaks out of
    // this block, id still holds the id of the view that was missing.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView; its generic return type
      // lets each result be assigned to a typed local, and a view of the wrong class causes a cast
      // error here rather than a null.
      id = R.id.bio_container;
      FrameLayout bioContainer = ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      // Example: if bio_container is found but iv_marketplace_logo is not, the break leaves id
      // equal to R.id.iv_marketplace_logo, and none of the later ids are looked up at all.
      id = R.id.iv_marketplace_logo;
      ImageView ivMarketplaceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketplaceLogo == null) {
        break missingId;
      }

      id = R.id.profile_account_number;
      TextView profileAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountNumber == null) {
        break missingId;
      }

      id = R.id.profile_account_type;
      TextView profileAccountType = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountType == null) {
        break missingId;
      }

      id = R.id.profile_activity_content;
      ScrollView profileActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (profileActivityContent == null) {
        break missingId;
      }

      id = R.id.profile_activity_progress;
      ProgressBar profileActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileActivityProgress == null) {
        break missingId;
      }

      id = R.id.profile_address_line1;
      TextView profileAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (profileAddressLine1 == null) {
        break missingId;
      }

      id = R.id.profile_address_line2;
      TextView profileAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (profileAddressLine2 == null) {
        break missingId;
      }

      id = R.id.profile_blurb;
      TextView profileBlurb = ViewBindings.findChildViewById(rootView, id);
      if (profileBlurb == null) {
        break missingId;
      }

      id = R.id.profile_cell_phone;
      TextView profileCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (profileCellPhone == null) {
        break missingId;
      }

      id = R.id.profile_contact_button;
      Button profileContactButton = ViewBindings.findChildViewById(rootView, id);
      if (profileContactButton == null) {
        break missingId;
      }

      id = R.id.profile_credentials;
      TextView profileCredentials = ViewBindings.findChildViewById(rootView, id);
      if (profileCredentials == null) {
        break missingId;
      }

      id = R.id.profile_cridentials;
      TextView profileCridentials = ViewBindings.findChildViewById(rootView, id);
      if (profileCridentials == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profile_interpreting_name;
      TextView profileInterpretingName = ViewBindings.findChildViewById(rootView, id);
      if (profileInterpretingName == null) {
        break missingId;
      }

      id = R.id.profile_languages;
      TextView profileLanguages = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguages == null) {
        break missingId;
      }

      id = R.id.profile_missing_information;
      LinearLayout profileMissingInformation = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInformation == null) {
        break missingId;
      }

      id = R.id.profile_missing_information_contact;
      Button profileMissingInformationContact = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInformationContact == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_payment_information;
      LinearLayout profilePaymentInformation = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentInformation == null) {
        break missingId;
      }

      id = R.id.profile_prof_dynamic_container;
      FrameLayout profileProfDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileProfDynamicContainer == null) {
        break missingId;
      }

      id = R.id.profile_prof_information;
      LinearLayout profileProfInformation = ViewBindings.findChildViewById(rootView, id);
      if (profileProfInformation == null) {
        break missingId;
      }

      id = R.id.profile_routing_number;
      TextView profileRoutingNumber = ViewBindings.findChildViewById(rootView, id);
      if (profileRoutingNumber == null) {
        break missingId;
      }

      id = R.id.profile_states_licensed;
      TextView profileStatesLicensed = ViewBindings.findChildViewById(rootView, id);
      if (profileStatesLicensed == null) {
        break missingId;
      }

      // A view with this id that is not a ProfileStatusView fails at this assignment, not with the
      // missing-view exception.
      id = R.id.profile_status_view;
      ProfileStatusView profileStatusView = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusView == null) {
        break missingId;
      }

      id = R.id.profile_travel_distance;
      TextView profileTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (profileTravelDistance == null) {
        break missingId;
      }

      id = R.id.profile_vaccinations;
      TextView profileVaccinations = ViewBindings.findChildViewById(rootView, id);
      if (profileVaccinations == null) {
        break missingId;
      }

      id = R.id.rl_marketplace_data;
      RelativeLayout rlMarketplaceData = ViewBindings.findChildViewById(rootView, id);
      if (rlMarketplaceData == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView_personal_info_title;
      TextView textViewPersonalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfoTitle == null) {
        break missingId;
      }

      id = R.id.textView_professional_info_title;
      TextView textViewProfessionalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfessionalInfoTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same lookup works for the appcompat Toolbar as for plain widgets, because the result
      // type comes from the local variable.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_marketplace_name;
      TextView tvMarketplaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketplaceName == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // This is the last required view; once it is found, every local above is non-null and
      // control reaches the constructor call.
      id = R.id.tv_tc;
      TextView tvTc = ViewBindings.findChildViewById(rootView, id);
      if (tvTc == null) {
        break missingId;
      }

      // The cast is only reached after all 44 lookups have succeeded; a non-LinearLayout root
      // therefore fails with ClassCastException, not with the missing-view message.
      return new ProfileActivityBinding((LinearLayout) rootView, bioContainer, ivMarketplaceLogo,
          profileAccountNumber, profileAccountType, profileActivityContent,
          profileActivityProgress, profileAddressLine1, profileAddressLine2, profileBlurb,
          profileCellPhone, profileContactButton, profileCredentials, profileCridentials,
          profileEmail, profileImageView, profileInterpretingName, profileLanguages,
          profileMissingInformation, profileMissingInformationContact, profileName,
          profilePaymentInformation, profileProfDynamicContainer, profileProfInformation,
          profileRoutingNumber, profileStatesLicensed, profileStatusView, profileTravelDistance,
          profileVaccinations, rlMarketplaceData, textView14, textView18, textView22, textView36,
          textView46, textView47, textView64, textView67, textView70, textViewPersonalInfoTitle,
          textViewProfessionalInfoTitle, toolbar, tvMarketplaceName, tvPrivacyPolicy, tvTc);
    }
    // Only reached through a break, so id is the first missing id; getResourceName returns the
    // full name in package:type/entry form, so the message shows the id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException, with the resolved resource name in the
    // message, instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
