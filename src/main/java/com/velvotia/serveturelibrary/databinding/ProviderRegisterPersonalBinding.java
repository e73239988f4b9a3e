/*
 * Holds typed references to every widget of the provider_register_personal layout, so callers can
 * reach the form views without looking each one up. Callers get an instance from one of the
 * inflate methods or from bind; the inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child view by id in a fixed order and hands the results to the private
 * constructor, which stores them in final fields. The references are fixed at creation, and
 * getRoot returns the layout's outer view for use as an activity's or fragment's content.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.RegistrationErrorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so getRoot is its only interface method. Its instances are made only
 * through the static inflate and bind methods, because the constructor is private. No field is
 * ever reassigned after construction.
 */
public final class ProviderRegisterPersonalBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout. bind casts the view it receives to LinearLayout, so the
   * layout's top element has to be a LinearLayout, or a ClassCastException is thrown after all the
   * lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLinkedIn;

  @NonNull
  public final ImageView fillLocationDataByPosition;

  @NonNull
  public final FrameLayout flPersonalHeader;

  @NonNull
  public final CheckBox middleNameCheckbox;

  @NonNull
  public final LinearLayout newAddressContainer;

  @NonNull
  public final LinearLayout oldAddressContainer;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout providerRegisterFormContainer;

  @NonNull
  public final ScrollView providerRegisterPersonalContent;

  @NonNull
  public final Button registerAddPhoto;

  @NonNull
  public final EditText registerAddress1;

  @NonNull
  public final EditText registerAddress2;

  @NonNull
  public final TextView registerAddressLabel;

  @NonNull
  public final TextView registerAddressValue;

  @NonNull
  public final RadioButton registerBothContact;

  @NonNull
  public final EditText registerCity;

  @NonNull
  public final RadioGroup registerContactRadioGroup;

  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final RadioButton registerEmailContact;

  @NonNull
  public final EditText registerFirstName;

  @NonNull
  public final EditText registerLastName;

  @NonNull
  public final EditText registerMiddleName;

  @NonNull
  public final Button registerNextStep;

  @NonNull
  public final RadioButton registerNoneContact;

  @NonNull
  public final EditText registerPassword;

  /**
   * Custom view type from this library's provider package; the lookup in bind fails unless the
   * element with this id is an instance of it.
   */
  @NonNull
  public final RegistrationErrorView registerPersonalErrorView;

  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final TextView registerPrefContactText;

  /**
   * Round image view from the de.hdodenhof circleimageview library, paired in the layout with the
   * add-photo button and the photo description text.
   */
  @NonNull
  public final CircleImageView registerProfileImage;

  /**
   * AutoCompleteTextView rather than a plain EditText, so state entry can offer suggestions from
   * an adapter set by the caller.
   */
  @NonNull
  public final AutoCompleteTextView registerState;

  @NonNull
  public final RadioButton registerTextContact;

  @NonNull
  public final EditText registerUsername;

  @NonNull
  public final EditText registerZipCode;

  @NonNull
  public final TextView tvPersonalHeader;

  @NonNull
  public final TextView tvPhotoDescription;

  @NonNull
  public final TextView tvRegisterEmail;

  @NonNull
  public final TextView tvRegisterFirstName;

  @NonNull
  public final TextView tvRegisterLastName;

  @NonNull
  public final TextView tvRegisterMiddleName;

  @NonNull
  public final TextView tvRegisterPassword;

  @NonNull
  public final TextView tvRegisterPhone;

  @NonNull
  public final TextView tvRegisterUsername;

  private ProviderRegisterPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLinkedIn, @NonNull ImageView fillLocationDataByPosition,
      @NonNull FrameLayout flPersonalHeader, @NonNull CheckBox middleNameCheckbox,
      @NonNull LinearLayout newAddressContainer, @NonNull LinearLayout oldAddressContainer,
      @NonNull LinearLayout profileContainer,
      @NonNull LinearLayout providerRegisterFormContainer,
      @NonNull ScrollView providerRegisterPersonalContent, @NonNull Button registerAddPhoto,
      @NonNull EditText registerAddress1, @NonNull EditText registerAddress2,
      @NonNull TextView registerAddressLabel, @NonNull TextView registerAddressValue,
      @NonNull RadioButton registerBothContact, @NonNull EditText registerCity,
      @NonNull RadioGroup registerContactRadioGroup, @NonNull EditText registerEmail,
      @NonNull RadioButton registerEmailContact, @NonNull EditText registerFirstName,
      @NonNull EditText registerLastName, @NonNull EditText registerMiddleName,
      @NonNull Button registerNextStep, @NonNull RadioButton registerNoneContact,
      @NonNull EditText registerPassword, @NonNull RegistrationErrorView registerPersonalErrorView,
      @NonNull EditText registerPhone, @NonNull TextView registerPrefContactText,
      @NonNull CircleImageView registerProfileImage, @NonNull AutoCompleteTextView registerState,
      @NonNull RadioButton registerTextContact, @NonNull EditText registerUsername,
      @NonNull EditText registerZipCode, @NonNull TextView tvPersonalHeader,
      @NonNull TextView tvPhotoDescription, @NonNull TextView tvRegisterEmail,
      @NonNull TextView tvRegisterFirstName, @NonNull TextView tvRegisterLastName,
      @NonNull TextView tvRegisterMiddleName, @NonNull TextView tvRegisterPassword,
      @NonNull TextView tvRegisterPhone, @NonNull TextView tvRegisterUsername) {
    // The 42 child references and the root are stored without further checks, and all of them are
    // final.
    this.rootView = rootView;
    this.btnLinkedIn = btnLinkedIn;
    this.fillLocationDataByPosition = fillLocationDataByPosition;
    this.flPersonalHeader = flPersonalHeader;
    this.middleNameCheckbox = middleNameCheckbox;
    this.newAddressContainer = newAddressContainer;
    this.oldAddressContainer = oldAddressContainer;
    this.profileContainer = profileContainer;
    this.providerRegisterFormContainer = providerRegisterFormContainer;
    this.providerRegisterPersonalContent = providerRegisterPersonalContent;
    this.registerAddPhoto = registerAddPhoto;
    this.registerAddress1 = registerAddress1;
    this.registerAddress2 = registerAddress2;
    this.registerAddressLabel = registerAddressLabel;
    this.registerAddressValue = registerAddressValue;
    this.registerBothContact = registerBothContact;
    this.registerCity = registerCity;
    this.registerContactRadioGroup = registerContactRadioGroup;
    this.registerEmail = registerEmail;
    this.registerEmailContact = registerEmailContact;
    this.registerFirstName = registerFirstName;
    this.registerLastName = registerLastName;
    this.registerMiddleName = registerMiddleName;
    this.registerNextStep = registerNextStep;
    this.registerNoneContact = registerNoneContact;
    this.registerPassword = registerPassword;
    this.registerPersonalErrorView = registerPersonalErrorView;
    this.registerPhone = registerPhone;
    this.registerPrefContactText = registerPrefContactText;
    this.registerProfileImage = registerProfileImage;
    this.registerState = registerState;
    this.registerTextContact = registerTextContact;
    this.registerUsername = registerUsername;
    this.registerZipCode = registerZipCode;
    this.tvPersonalHeader = tvPersonalHeader;
    this.tvPhotoDescription = tvPhotoDescription;
    this.tvRegisterEmail = tvRegisterEmail;
    this.tvRegisterFirstName = tvRegisterFirstName;
    this.tvRegisterLastName = tvRegisterLastName;
    this.tvRegisterMiddleName = tvRegisterMiddleName;
    this.tvRegisterPassword = tvRegisterPassword;
    this.tvRegisterPhone = tvRegisterPhone;
    this.tvRegisterUsername = tvRegisterUsername;
  }

  /**
   * Returns the same LinearLayout that bind was given, so adding it to a parent or setting it as
   * content shows the whole form.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view: no parent is supplied, so the root's layout params are not
   * resolved against a container, and the caller has to attach getRoot itself.
   */
  @NonNull
  public static ProviderRegisterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it
   * directly. With a parent and false, the parent only supplies layout params and the view stays
   * detached.
   */
  @NonNull
  public static ProviderRegisterPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that the returned View is the layout's own root, not the
    // parent. bind needs that root to cast it and search beneath it.
    View root = inflater.inflate(R.layout.provider_register_personal, parent, false);
    // Attachment is done here instead of through the inflater. It happens before bind, so a view
    // missing from the layout throws only after the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the freshly inflated root to bind, so both inflate paths share the same lookup and
    // failure handling.
    return bind(root);
  }

  /**
   * Works on any view whose children use these ids, for example a layout inflated elsewhere or
   * through an include. It returns a binding only if every lookup succeeds and otherwise throws.
   * Each call makes a new binding object and repeats every lookup.
   */
  @NonNull
  public static ProviderRegisterPersonalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Labelled block: a break skips the return at its end and lands on the error code after it. A
    // successful pass never reaches that code because it returns from inside the block.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the id that failed.
      // The error message can therefore name the view without tracking which step was reached.
      id = R.id.btnLinkedIn;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is typed from the local variable, so a view of a different class under the
      // same id fails with a ClassCastException instead of null.
      Button btnLinkedIn = ViewBindings.findChildViewById(rootView, id);
      // The first null stops the search. If, say, both register_city and register_email were
      // absent, only register_city is reported, because its check runs earlier in this sequence.
      if (btnLinkedIn == null) {
        break missingId;
      }

      id = R.id.fill_location_data_by_position;
      ImageView fillLocationDataByPosition = ViewBindings.findChildViewById(rootView, id);
      if (fillLocationDataByPosition == null) {
        break missingId;
      }

      id = R.id.fl_personal_header;
      FrameLayout flPersonalHeader = ViewBindings.findChildViewById(rootView, id);
      if (flPersonalHeader == null) {
        break missingId;
      }

      id = R.id.middleNameCheckbox;
      CheckBox middleNameCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (middleNameCheckbox == null) {
        break missingId;
      }

      id = R.id.new_address_container;
      LinearLayout newAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (newAddressContainer == null) {
        break missingId;
      }

      id = R.id.old_address_container;
      LinearLayout oldAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldAddressContainer == null) {
        break missingId;
      }

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.provider_register_form_container;
      LinearLayout providerRegisterFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerRegisterFormContainer == null) {
        break missingId;
      }

      id = R.id.provider_register_personal_content;
      ScrollView providerRegisterPersonalContent = ViewBindings.findChildViewById(rootView, id);
      if (providerRegisterPersonalContent == null) {
        break missingId;
      }

      id = R.id.register_add_photo;
      Button registerAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (registerAddPhoto == null) {
        break missingId;
      }

      id = R.id.register_address_1;
      EditText registerAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (registerAddress1 == null) {
        break missingId;
      }

      id = R.id.register_address_2;
      EditText registerAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (registerAddress2 == null) {
        break missingId;
      }

      id = R.id.register_address_label;
      TextView registerAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerAddressLabel == null) {
        break missingId;
      }

      id = R.id.register_address_value;
      TextView registerAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (registerAddressValue == null) {
        break missingId;
      }

      id = R.id.register_both_contact;
      RadioButton registerBothContact = ViewBindings.findChildViewById(rootView, id);
      if (registerBothContact == null) {
        break missingId;
      }

      id = R.id.register_city;
      EditText registerCity = ViewBindings.findChildViewById(rootView, id);
      if (registerCity == null) {
        break missingId;
      }

      id = R.id.register_contact_radio_group;
      RadioGroup registerContactRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (registerContactRadioGroup == null) {
        break missingId;
      }

      id = R.id.register_email;
      EditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_email_contact;
      RadioButton registerEmailContact = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailContact == null) {
        break missingId;
      }

      id = R.id.register_first_name;
      EditText registerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstName == null) {
        break missingId;
      }

      id = R.id.register_last_name;
      EditText registerLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerLastName == null) {
        break missingId;
      }

      id = R.id.register_middle_name;
      EditText registerMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (registerMiddleName == null) {
        break missingId;
      }

      id = R.id.register_next_step;
      Button registerNextStep = ViewBindings.findChildViewById(rootView, id);
      if (registerNextStep == null) {
        break missingId;
      }

      id = R.id.register_none_contact;
      RadioButton registerNoneContact = ViewBindings.findChildViewById(rootView, id);
      if (registerNoneContact == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the field names, not the order of the views
      // in the layout, so that is the order in which missing views are reported.
      id = R.id.register_personal_error_view;
      RegistrationErrorView registerPersonalErrorView = ViewBindings.findChildViewById(rootView, id);
      if (registerPersonalErrorView == null) {
        break missingId;
      }

      id = R.id.register_phone;
      EditText registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_pref_contact_text;
      TextView registerPrefContactText = ViewBindings.findChildViewById(rootView, id);
      if (registerPrefContactText == null) {
        break missingId;
      }

      id = R.id.register_profile_image;
      CircleImageView registerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (registerProfileImage == null) {
        break missingId;
      }

      id = R.id.register_state;
      AutoCompleteTextView registerState = ViewBindings.findChildViewById(rootView, id);
      if (registerState == null) {
        break missingId;
      }

      id = R.id.register_text_contact;
      RadioButton registerTextContact = ViewBindings.findChildViewById(rootView, id);
      if (registerTextContact == null) {
        break missingId;
      }

      id = R.id.register_username;
      EditText registerUsername = ViewBindings.findChildViewById(rootView, id);
      if (registerUsername == null) {
        break missingId;
      }

      id = R.id.register_zip_code;
      EditText registerZipCode = ViewBindings.findChildViewById(rootView, id);
      if (registerZipCode == null) {
        break missingId;
      }

      id = R.id.tv_personal_header;
      TextView tvPersonalHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalHeader == null) {
        break missingId;
      }

      id = R.id.tv_photo_description;
      TextView tvPhotoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDescription == null) {
        break missingId;
      }

      id = R.id.tv_register_email;
      TextView tvRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterEmail == null) {
        break missingId;
      }

      id = R.id.tv_register_first_name;
      TextView tvRegisterFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterFirstName == null) {
        break missingId;
      }

      id = R.id.tv_register_last_name;
      TextView tvRegisterLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLastName == null) {
        break missingId;
      }

      id = R.id.tv_register_middle_name;
      TextView tvRegisterMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterMiddleName == null) {
        break missingId;
      }

      id = R.id.tv_register_password;
      TextView tvRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_phone;
      TextView tvRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPhone == null) {
        break missingId;
      }

      // Last lookup: once this passes, all 42 locals are non-null and the constructor call below
      // cannot receive a null.
      id = R.id.tv_register_username;
      TextView tvRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterUsername == null) {
        break missingId;
      }

      // Casts the root, so a non-LinearLayout root fails here rather than in any lookup. The
      // argument order must match the constructor's parameter order exactly, because several
      // neighbouring parameters share a type, such as the EditText and TextView runs, and a swap
      // would still compile.
      return new ProviderRegisterPersonalBinding((LinearLayout) rootView, btnLinkedIn,
          fillLocationDataByPosition, flPersonalHeader, middleNameCheckbox, newAddressContainer,
          oldAddressContainer, profileContainer, providerRegisterFormContainer,
          providerRegisterPersonalContent, registerAddPhoto, registerAddress1, registerAddress2,
          registerAddressLabel, registerAddressValue, registerBothContact, registerCity,
          registerContactRadioGroup, registerEmail, registerEmailContact, registerFirstName,
          registerLastName, registerMiddleName, registerNextStep, registerNoneContact,
          registerPassword, registerPersonalErrorView, registerPhone, registerPrefContactText,
          registerProfileImage, registerState, registerTextContact, registerUsername,
          registerZipCode, tvPersonalHeader, tvPhotoDescription, tvRegisterEmail,
          tvRegisterFirstName, tvRegisterLastName, tvRegisterMiddleName, tvRegisterPassword,
          tvRegisterPhone, tvRegisterUsername);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // names the view, for example the entry register_city when that view is absent. An id unknown
    // to these resources would make getResourceName throw its own not-found exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a layout that lacks any required
    // view fails at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
