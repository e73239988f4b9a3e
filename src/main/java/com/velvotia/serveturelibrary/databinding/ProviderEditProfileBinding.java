/*
 * Gives typed references to the views of the provider_edit_profile layout so callers can reach
 * them as fields instead of looking each one up. Both inflate overloads inflate that layout and
 * then hand its root to bind, and bind can also be called directly on a view tree that already
 * exists. bind resolves every id in a fixed sequence and throws as soon as one is absent, so an
 * instance exists only when every view was found with the expected type. The root must be a
 * RelativeLayout, which getRoot returns, and all fields are final and set once by the private
 * constructor.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.velvotia.serveturelibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the ViewBinding contract, so code written against ViewBinding can call getRoot
 * without knowing the concrete layout. Nothing here holds listeners or state beyond the view
 * references, so one instance stays valid only for as long as its view tree is in use.
 */
public final class ProviderEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, narrowed to
   * RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First view bind resolves. When several ids are absent, the error names app_bar ahead of all
   * the others because the lookups stop at the first failure.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Every field in this class is required. Removing its id from the layout makes bind throw, even
   * if no caller ever reads the field.
   */
  @NonNull
  public final EditText editProfileAccountNumber;

  /**
   * Typed as RadioGroup, so the selection can be read with getCheckedRadioButtonId, which returns
   * -1 when no button is checked.
   */
  @NonNull
  public final RadioGroup editProfileAccountType;

  @NonNull
  public final EditText editProfileBio;

  /**
   * Each RadioButton field is resolved on its own, by id, through the whole tree. Which RadioGroup
   * it belongs to is decided by the layout and is not checked here.
   */
  @NonNull
  public final RadioButton editProfileBoth;

  @NonNull
  public final Button editProfileChangePhoto;

  @NonNull
  public final RadioButton editProfileChecking;

  @NonNull
  public final EditText editProfileCompany;

  @NonNull
  public final RadioButton editProfileEmail;

  @NonNull
  public final EditText editProfileEmailAddress;

  @NonNull
  public final RadioButton editProfileFemale;

  @NonNull
  public final LinearLayout editProfileFieldsContainer;

  @NonNull
  public final EditText editProfileFirstName;

  @NonNull
  public final RadioGroup editProfileGenderGroup;

  /**
   * The lookup requires a CircleImageView or a subclass of it. A plain ImageView under this id
   * makes bind fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleImageView editProfileImageView;

  @NonNull
  public final LinearLayout editProfileLanguagesHolder;

  @NonNull
  public final TextView editProfileLanguagesTv;

  @NonNull
  public final EditText editProfileLastName;

  @NonNull
  public final RadioButton editProfileMale;

  @NonNull
  public final RadioButton editProfileNone;

  @NonNull
  public final EditText editProfilePassword;

  @NonNull
  public final EditText editProfilePhoneNumber;

  /**
   * A third RadioGroup. Because the field types do not tie buttons to groups, the layout alone
   * decides which buttons sit in which of the three groups.
   */
  @NonNull
  public final RadioGroup editProfilePrefContact;

  @NonNull
  public final EditText editProfileRoutingNumber;

  @NonNull
  public final RadioButton editProfileSavings;

  @NonNull
  public final LinearLayout editProfileSpecialtiesHolder;

  @NonNull
  public final TextView editProfileSpecialtiesTv;

  @NonNull
  public final LinearLayout editProfileStatesLicensed;

  @NonNull
  public final TextView editProfileStatesTv;

  @NonNull
  public final RadioButton editProfileText;

  @NonNull
  public final EditText editProfileTravelDistance;

  @NonNull
  public final EditText editProfileUsername;

  @NonNull
  public final LinearLayout editProfileVaccinationsHolder;

  @NonNull
  public final TextView editProfileVaccinationsTv;

  @NonNull
  public final EditText etSelectedAddress;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Declared as FrameLayout, unlike the LinearLayout containers around it. Changing this view's
   * class in the layout means changing this field, the constructor parameter and the lookup
   * together.
   */
  @NonNull
  public final FrameLayout profInformationDynamicHolder;

  @NonNull
  public final LinearLayout profInformationNonDynamic;

  @NonNull
  public final LinearLayout profileAwaitingVerification;

  @NonNull
  public final TextView profileCridentials;

  @NonNull
  public final LinearLayout profileImageContainer;

  @NonNull
  public final TextView profileLanguages;

  @NonNull
  public final LinearLayout profileMissingInformation;

  @NonNull
  public final Button profileMissingInformationContact;

  /**
   * Typed as ExtendedFloatingActionButton from the Material library, so the layout must use that
   * class or a subclass of it under this id.
   */
  @NonNull
  public final ExtendedFloatingActionButton providerEditUpdateButton;

  /**
   * The numbered ids are bound like the descriptive ones. Their names say nothing of their role,
   * and they are exactly as mandatory as the others.
   */
  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView74;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. A platform Toolbar under this id
   * fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvPersonalInformation;

  @NonNull
  public final TextView tvPreferredContact;

  @NonNull
  public final TextView tvProfessionalInformation;

  @NonNull
  public final TextView tvProfileEmailAddress;

  @NonNull
  public final TextView tvProfileFirstName;

  @NonNull
  public final TextView tvProfileLastName;

  @NonNull
  public final TextView tvProfilePassword;

  @NonNull
  public final TextView tvProfilePhoneNumber;

  @NonNull
  public final TextView tvProfileUsername;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type
   * (TextView, EditText, LinearLayout), so swapping two of the same type in the call from bind
   * would still compile but would wire the wrong views to the fields.
   */
  private ProviderEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText editProfileAccountNumber,
      @NonNull RadioGroup editProfileAccountType, @NonNull EditText editProfileBio,
      @NonNull RadioButton editProfileBoth, @NonNull Button editProfileChangePhoto,
      @NonNull RadioButton editProfileChecking, @NonNull EditText editProfileCompany,
      @NonNull RadioButton editProfileEmail, @NonNull EditText editProfileEmailAddress,
      @NonNull RadioButton editProfileFemale, @NonNull LinearLayout editProfileFieldsContainer,
      @NonNull EditText editProfileFirstName, @NonNull RadioGroup editProfileGenderGroup,
      @NonNull CircleImageView editProfileImageView,
      @NonNull LinearLayout editProfileLanguagesHolder, @NonNull TextView editProfileLanguagesTv,
      @NonNull EditText editProfileLastName, @NonNull RadioButton editProfileMale,
      @NonNull RadioButton editProfileNone, @NonNull EditText editProfilePassword,
      @NonNull EditText editProfilePhoneNumber, @NonNull RadioGroup editProfilePrefContact,
      @NonNull EditText editProfileRoutingNumber, @NonNull RadioButton editProfileSavings,
      @NonNull LinearLayout editProfileSpecialtiesHolder,
      @NonNull TextView editProfileSpecialtiesTv,
      @NonNull LinearLayout editProfileStatesLicensed, @NonNull TextView editProfileStatesTv,
      @NonNull RadioButton editProfileText, @NonNull EditText editProfileTravelDistance,
      @NonNull EditText editProfileUsername, @NonNull LinearLayout editProfileVaccinationsHolder,
      @NonNull TextView editProfileVaccinationsTv, @NonNull EditText etSelectedAddress,
      @NonNull ImageView imageView14, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout7, @NonNull FrameLayout profInformationDynamicHolder,
      @NonNull LinearLayout profInformationNonDynamic,
      @NonNull LinearLayout profileAwaitingVerification, @NonNull TextView profileCridentials,
      @NonNull LinearLayout profileImageContainer, @NonNull TextView profileLanguages,
      @NonNull LinearLayout profileMissingInformation,
      @NonNull Button profileMissingInformationContact,
      @NonNull ExtendedFloatingActionButton providerEditUpdateButton, @NonNull TextView textView45,
      @NonNull TextView textView46, @NonNull TextView textView47, @NonNull TextView textView61,
      @NonNull TextView textView65, @NonNull TextView textView66, @NonNull TextView textView68,
      @NonNull TextView textView71, @NonNull TextView textView72, @NonNull TextView textView74,
      @NonNull Toolbar toolbar, @NonNull TextView tvAddressLabel, @NonNull TextView tvGender,
      @NonNull TextView tvPersonalInformation, @NonNull TextView tvPreferredContact,
      @NonNull TextView tvProfessionalInformation, @NonNull TextView tvProfileEmailAddress,
      @NonNull TextView tvProfileFirstName, @NonNull TextView tvProfileLastName,
      @NonNull TextView tvProfilePassword, @NonNull TextView tvProfilePhoneNumber,
      @NonNull TextView tvProfileUsername) {
    // No null checks here. The @NonNull guarantee rests entirely on bind having rejected every
    // null lookup before it calls this constructor.
    this.rootView = rootView;
    this.appBar = appBar;
    this.editProfileAccountNumber = editProfileAccountNumber;
    this.editProfileAccountType = editProfileAccountType;
    this.editProfileBio = editProfileBio;
    this.editProfileBoth = editProfileBoth;
    this.editProfileChangePhoto = editProfileChangePhoto;
    this.editProfileChecking = editProfileChecking;
    this.editProfileCompany = editProfileCompany;
    this.editProfileEmail = editProfileEmail;
    this.editProfileEmailAddress = editProfileEmailAddress;
    this.editProfileFemale = editProfileFemale;
    this.editProfileFieldsContainer = editProfileFieldsContainer;
    this.editProfileFirstName = editProfileFirstName;
    this.editProfileGenderGroup = editProfileGenderGroup;
    this.editProfileImageView = editProfileImageView;
    this.editProfileLanguagesHolder = editProfileLanguagesHolder;
    this.editProfileLanguagesTv = editProfileLanguagesTv;
    this.editProfileLastName = editProfileLastName;
    this.editProfileMale = editProfileMale;
    this.editProfileNone = editProfileNone;
    this.editProfilePassword = editProfilePassword;
    this.editProfilePhoneNumber = editProfilePhoneNumber;
    this.editProfilePrefContact = editProfilePrefContact;
    this.editProfileRoutingNumber = editProfileRoutingNumber;
    this.editProfileSavings = editProfileSavings;
    this.editProfileSpecialtiesHolder = editProfileSpecialtiesHolder;
    this.editProfileSpecialtiesTv = editProfileSpecialtiesTv;
    this.editProfileStatesLicensed = editProfileStatesLicensed;
    this.editProfileStatesTv = editProfileStatesTv;
    this.editProfileText = editProfileText;
    this.editProfileTravelDistance = editProfileTravelDistance;
    this.editProfileUsername = editProfileUsername;
    this.editProfileVaccinationsHolder = editProfileVaccinationsHolder;
    this.editProfileVaccinationsTv = editProfileVaccinationsTv;
    this.etSelectedAddress = etSelectedAddress;
    this.imageView14 = imageView14;
    this.linearLayout10 = linearLayout10;
    this.linearLayout7 = linearLayout7;
    this.profInformationDynamicHolder = profInformationDynamicHolder;
    this.profInformationNonDynamic = profInformationNonDynamic;
    this.profileAwaitingVerification = profileAwaitingVerification;
    this.profileCridentials = profileCridentials;
    this.profileImageContainer = profileImageContainer;
    this.profileLanguages = profileLanguages;
    this.profileMissingInformation = profileMissingInformation;
    this.profileMissingInformationContact = profileMissingInformationContact;
    this.providerEditUpdateButton = providerEditUpdateButton;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView61 = textView61;
    this.textView65 = textView65;
    this.textView66 = textView66;
    this.textView68 = textView68;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView74 = textView74;
    this.toolbar = toolbar;
    this.tvAddressLabel = tvAddressLabel;
    this.tvGender = tvGender;
    this.tvPersonalInformation = tvPersonalInformation;
    this.tvPreferredContact = tvPreferredContact;
    this.tvProfessionalInformation = tvProfessionalInformation;
    this.tvProfileEmailAddress = tvProfileEmailAddress;
    this.tvProfileFirstName = tvProfileFirstName;
    this.tvProfileLastName = tvProfileLastName;
    this.tvProfilePassword = tvProfilePassword;
    this.tvProfilePhoneNumber = tvProfilePhoneNumber;
    this.tvProfileUsername = tvProfileUsername;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to RelativeLayout. Callers get the
   * concrete root type without casting it themselves.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes no parent and no attachment. With a null parent the inflater has
   * no ViewGroup from which to build LayoutParams, so the root's layout_ attributes are not turned
   * into parameters until the caller adds the root somewhere.
   */
  @NonNull
  public static ProviderEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. That combination never reaches addView,
    // so it cannot trip the null-parent case of the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. The returned binding's
   * root is the inflated layout root in both cases, never the parent.
   */
  @NonNull
  public static ProviderEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. That way inflate returns the layout's own root rather than the parent,
    // and bind can cast it to RelativeLayout. A non-null parent is still used to generate
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.provider_edit_profile, parent, false);
    // Attaching is done by hand after inflation to keep the return value of inflate pointing at
    // the layout root. With attachToParent true and parent null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      // Runs before bind. If bind then throws for a missing view, the root has already been added
      // to parent and stays there.
      parent.addView(root);
    }
    // Any failure from bind passes through unchanged. The caller gets either a complete binding or
    // an exception, never a binding with some fields unset.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and which contains every listed id with
   * a compatible view class. Otherwise it throws NullPointerException for an absent id, or
   * ClassCastException for a view of the wrong class or for a root that is not a RelativeLayout.
   */
  @NonNull
  public static ProviderEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // A break out of this labelled block skips the return and continues at the error path after
    // the block. Reaching the end of the block means every lookup succeeded.
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the id that
      // failed. The error path reads nothing else.
      id = R.id.app_bar;
      // The lookup's generic result is cast to AppBarLayout at this assignment. A view of another
      // class under this id raises ClassCastException here rather than returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Only a null result, meaning the id was not found, leaves the block. A found view of the
      // right type goes on to the next id.
      if (appBar == null) {
        // For example, if app_bar is absent, id still equals R.id.app_bar. The break skips all
        // later lookups, and the exception names app_bar even if other views are absent too.
        break missingId;
      }

      // The lookups follow the order in which the fields are declared. Adding a field means adding
      // its lookup here and its argument at the matching position in the constructor call.
      id = R.id.edit_profile_account_number;
      EditText editProfileAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAccountNumber == null) {
        break missingId;
      }

      // Typed lookup for a RadioGroup. A view that is not a RadioGroup or one of its subclasses
      // fails with ClassCastException before the null test.
      id = R.id.edit_profile_account_type;
      RadioGroup editProfileAccountType = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAccountType == null) {
        break missingId;
      }

      id = R.id.edit_profile_bio;
      EditText editProfileBio = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBio == null) {
        break missingId;
      }

      id = R.id.edit_profile_both;
      RadioButton editProfileBoth = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBoth == null) {
        break missingId;
      }

      id = R.id.edit_profile_change_photo;
      Button editProfileChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (editProfileChangePhoto == null) {
        break missingId;
      }

      id = R.id.edit_profile_checking;
      RadioButton editProfileChecking = ViewBindings.findChildViewById(rootView, id);
      if (editProfileChecking == null) {
        break missingId;
      }

      id = R.id.edit_profile_company;
      EditText editProfileCompany = ViewBindings.findChildViewById(rootView, id);
      if (editProfileCompany == null) {
        break missingId;
      }

      id = R.id.edit_profile_email;
      RadioButton editProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmail == null) {
        break missingId;
      }

      id = R.id.edit_profile_email_address;
      EditText editProfileEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmailAddress == null) {
        break missingId;
      }

      id = R.id.edit_profile_female;
      RadioButton editProfileFemale = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFemale == null) {
        break missingId;
      }

      // Resolved on its own like every other id. Being a container does not excuse any child from
      // its own required lookup.
      id = R.id.edit_profile_fields_container;
      LinearLayout editProfileFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFieldsContainer == null) {
        break missingId;
      }

      id = R.id.edit_profile_first_name;
      EditText editProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstName == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_group;
      RadioGroup editProfileGenderGroup = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderGroup == null) {
        break missingId;
      }

      id = R.id.edit_profile_image_view;
      // A CircleImageView is required here. This is the one lookup that depends on the external
      // image library class being the exact type used in the layout.
      CircleImageView editProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.edit_profile_languages_holder;
      LinearLayout editProfileLanguagesHolder = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLanguagesHolder == null) {
        break missingId;
      }

      id = R.id.edit_profile_languages_tv;
      // The TextView lookups also accept any TextView subclass, such as EditText or Button, found
      // under the id. Only views outside the TextView hierarchy fail the cast.
      TextView editProfileLanguagesTv = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLanguagesTv == null) {
        break missingId;
      }

      id = R.id.edit_profile_last_name;
      EditText editProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastName == null) {
        break missingId;
      }

      id = R.id.edit_profile_male;
      RadioButton editProfileMale = ViewBindings.findChildViewById(rootView, id);
      if (editProfileMale == null) {
        break missingId;
      }

      id = R.id.edit_profile_none;
      RadioButton editProfileNone = ViewBindings.findChildViewById(rootView, id);
      if (editProfileNone == null) {
        break missingId;
      }

      id = R.id.edit_profile_password;
      EditText editProfilePassword = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePassword == null) {
        break missingId;
      }

      id = R.id.edit_profile_phone_number;
      EditText editProfilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_profile_pref_contact;
      RadioGroup editProfilePrefContact = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePrefContact == null) {
        break missingId;
      }

      id = R.id.edit_profile_routing_number;
      EditText editProfileRoutingNumber = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRoutingNumber == null) {
        break missingId;
      }

      id = R.id.edit_profile_savings;
      RadioButton editProfileSavings = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSavings == null) {
        break missingId;
      }

      id = R.id.edit_profile_specialties_holder;
      LinearLayout editProfileSpecialtiesHolder = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSpecialtiesHolder == null) {
        break missingId;
      }

      id = R.id.edit_profile_specialties_tv;
      TextView editProfileSpecialtiesTv = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSpecialtiesTv == null) {
        break missingId;
      }

      id = R.id.edit_profile_states_licensed;
      LinearLayout editProfileStatesLicensed = ViewBindings.findChildViewById(rootView, id);
      if (editProfileStatesLicensed == null) {
        break missingId;
      }

      id = R.id.edit_profile_states_tv;
      TextView editProfileStatesTv = ViewBindings.findChildViewById(rootView, id);
      if (editProfileStatesTv == null) {
        break missingId;
      }

      id = R.id.edit_profile_text;
      RadioButton editProfileText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileText == null) {
        break missingId;
      }

      id = R.id.edit_profile_travel_distance;
      EditText editProfileTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTravelDistance == null) {
        break missingId;
      }

      id = R.id.edit_profile_username;
      EditText editProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (editProfileUsername == null) {
        break missingId;
      }

      id = R.id.edit_profile_vaccinations_holder;
      LinearLayout editProfileVaccinationsHolder = ViewBindings.findChildViewById(rootView, id);
      if (editProfileVaccinationsHolder == null) {
        break missingId;
      }

      id = R.id.edit_profile_vaccinations_tv;
      TextView editProfileVaccinationsTv = ViewBindings.findChildViewById(rootView, id);
      if (editProfileVaccinationsTv == null) {
        break missingId;
      }

      id = R.id.et_selected_address;
      EditText etSelectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSelectedAddress == null) {
        break missingId;
      }

      id = R.id.imageView14;
      // Looked up by the id name imageView14 as it stands. Renaming the id in the layout changes
      // R.id.imageView14 and breaks this line at compile time rather than at run time.
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.prof_information_dynamic_holder;
      // The only FrameLayout lookup. A LinearLayout under this id, which other containers here
      // use, fails the cast.
      FrameLayout profInformationDynamicHolder = ViewBindings.findChildViewById(rootView, id);
      if (profInformationDynamicHolder == null) {
        break missingId;
      }

      id = R.id.prof_information_non_dynamic;
      LinearLayout profInformationNonDynamic = ViewBindings.findChildViewById(rootView, id);
      if (profInformationNonDynamic == null) {
        break missingId;
      }

      id = R.id.profile_awaiting_verification;
      LinearLayout profileAwaitingVerification = ViewBindings.findChildViewById(rootView, id);
      if (profileAwaitingVerification == null) {
        break missingId;
      }

      id = R.id.profile_cridentials;
      TextView profileCridentials = ViewBindings.findChildViewById(rootView, id);
      if (profileCridentials == null) {
        break missingId;
      }

      id = R.id.profile_image_container;
      LinearLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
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

      id = R.id.provider_edit_update_button;
      // The ExtendedFloatingActionButton lookup fails with ClassCastException if the layout places
      // a plain Button or MaterialButton under this id, since both are supertypes, not subtypes.
      ExtendedFloatingActionButton providerEditUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (providerEditUpdateButton == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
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

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The target type is androidx.appcompat.widget.Toolbar, imported above. The platform Toolbar
      // with the same simple name is a different class and does not satisfy this cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      // The tv_ ids are looked up last, in the same sequence as their field declarations. So a
      // missing label is reported only if every earlier view was present.
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_personal_information;
      TextView tvPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInformation == null) {
        break missingId;
      }

      id = R.id.tv_preferred_contact;
      TextView tvPreferredContact = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredContact == null) {
        break missingId;
      }

      id = R.id.tv_professional_information;
      TextView tvProfessionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionalInformation == null) {
        break missingId;
      }

      id = R.id.tv_profile_email_address;
      TextView tvProfileEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_profile_first_name;
      TextView tvProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFirstName == null) {
        break missingId;
      }

      id = R.id.tv_profile_last_name;
      TextView tvProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLastName == null) {
        break missingId;
      }

      id = R.id.tv_profile_password;
      TextView tvProfilePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePassword == null) {
        break missingId;
      }

      id = R.id.tv_profile_phone_number;
      TextView tvProfilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_profile_username;
      // This is the last check. Passing it is the only way to reach the constructor call below.
      TextView tvProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUsername == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has succeeded. A non-RelativeLayout
      // root therefore surfaces as ClassCastException here, not as a missing-view error. The
      // arguments must follow the constructor's parameter order exactly.
      return new ProviderEditProfileBinding((RelativeLayout) rootView, appBar,
          editProfileAccountNumber, editProfileAccountType, editProfileBio, editProfileBoth,
          editProfileChangePhoto, editProfileChecking, editProfileCompany, editProfileEmail,
          editProfileEmailAddress, editProfileFemale, editProfileFieldsContainer,
          editProfileFirstName, editProfileGenderGroup, editProfileImageView,
          editProfileLanguagesHolder, editProfileLanguagesTv, editProfileLastName, editProfileMale,
          editProfileNone, editProfilePassword, editProfilePhoneNumber, editProfilePrefContact,
          editProfileRoutingNumber, editProfileSavings, editProfileSpecialtiesHolder,
          editProfileSpecialtiesTv, editProfileStatesLicensed, editProfileStatesTv,
          editProfileText, editProfileTravelDistance, editProfileUsername,
          editProfileVaccinationsHolder, editProfileVaccinationsTv, etSelectedAddress, imageView14,
          linearLayout10, linearLayout7, profInformationDynamicHolder, profInformationNonDynamic,
          profileAwaitingVerification, profileCridentials, profileImageContainer, profileLanguages,
          profileMissingInformation, profileMissingInformationContact, providerEditUpdateButton,
          textView45, textView46, textView47, textView61, textView65, textView66, textView68,
          textView71, textView72, textView74, toolbar, tvAddressLabel, tvGender,
          tvPersonalInformation, tvPreferredContact, tvProfessionalInformation,
          tvProfileEmailAddress, tvProfileFirstName, tvProfileLastName, tvProfilePassword,
          tvProfilePhoneNumber, tvProfileUsername);
    }
    // Reached only through a break, so id is always the R.id value that failed. getResourceName
    // turns it into the package:type/entry form, which gives a readable name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name appended. For a missing toolbar, the
    // message reads "Missing required view with ID: " followed by a name ending in id/toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
