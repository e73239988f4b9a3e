/*
 * Holds typed references to the views of the provider_register_professional layout, so callers can
 * read and write them without repeated id lookups. Callers get an instance from inflate, which
 * builds the view tree and hands it to bind, or they call bind directly on a tree already
 * inflated. bind resolves every required child by id in a fixed order and constructs the object
 * only when all of them are present, so every public field is non-null after construction. The
 * first absent id ends binding with a NullPointerException naming that id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.RegistrationErrorView;

/**
 * Immutable after construction: every field is final and is set once by the private constructor,
 * which only bind reaches.
 */
public final class ProviderRegisterProfessionalBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, exposed only through getRoot so callers place the whole
   * tree through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText registerBio;

  @NonNull
  public final LinearLayout registerLanguagesOffered;

  @NonNull
  public final EditText registerMaxTravelDistance;

  @NonNull
  public final LinearLayout registerMedicalVaccinations;

  @NonNull
  public final Button registerNextStep;

  @NonNull
  public final ScrollView registerProfessionalContent;

  @NonNull
  public final TextView registerSelectedLanguages;

  @NonNull
  public final TextView registerSelectedSpecialties;

  @NonNull
  public final TextView registerSelectedStates;

  @NonNull
  public final TextView registerSelectedVaccinations;

  @NonNull
  public final LinearLayout registerSpecialties;

  @NonNull
  public final LinearLayout registerSpecialtiesLinear;

  @NonNull
  public final LinearLayout registerStatsLicense;

  @NonNull
  public final RegistrationErrorView registrationErrorView;

  /**
   * The numbered text views are bound like the named ones, so removing any of them from the layout
   * makes bind fail even if no caller reads it.
   */
  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView69;

  /**
   * Only bind calls this, after checking that each argument is non-null, so no null check is
   * repeated here.
   */
  private ProviderRegisterProfessionalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText registerBio, @NonNull LinearLayout registerLanguagesOffered,
      @NonNull EditText registerMaxTravelDistance,
      @NonNull LinearLayout registerMedicalVaccinations, @NonNull Button registerNextStep,
      @NonNull ScrollView registerProfessionalContent,
      @NonNull TextView registerSelectedLanguages, @NonNull TextView registerSelectedSpecialties,
      @NonNull TextView registerSelectedStates, @NonNull TextView registerSelectedVaccinations,
      @NonNull LinearLayout registerSpecialties,
      @NonNull LinearLayout registerSpecialtiesLinear, @NonNull LinearLayout registerStatsLicense,
      @NonNull RegistrationErrorView registrationErrorView, @NonNull TextView textView56,
      @NonNull TextView textView57, @NonNull TextView textView58, @NonNull TextView textView59,
      @NonNull TextView textView60, @NonNull TextView textView62, @NonNull TextView textView69) {
    this.rootView = rootView;
    this.registerBio = registerBio;
    this.registerLanguagesOffered = registerLanguagesOffered;
    this.registerMaxTravelDistance = registerMaxTravelDistance;
    this.registerMedicalVaccinations = registerMedicalVaccinations;
    this.registerNextStep = registerNextStep;
    this.registerProfessionalContent = registerProfessionalContent;
    this.registerSelectedLanguages = registerSelectedLanguages;
    this.registerSelectedSpecialties = registerSelectedSpecialties;
    this.registerSelectedStates = registerSelectedStates;
    this.registerSelectedVaccinations = registerSelectedVaccinations;
    this.registerSpecialties = registerSpecialties;
    this.registerSpecialtiesLinear = registerSpecialtiesLinear;
    this.registerStatsLicense = registerStatsLicense;
    this.registrationErrorView = registrationErrorView;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView58 = textView58;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView62 = textView62;
    this.textView69 = textView69;
  }

  /**
   * Returns the same LinearLayout passed to the constructor; bind casts the inflated root to that
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere until the caller places it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ProviderRegisterProfessionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ProviderRegisterProfessionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout
    // parameters for the root; an attaching inflate would return the parent instead, so attachment
    // is done separately below and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.provider_register_professional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, including one inflated elsewhere; rootView
   * must be a LinearLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ProviderRegisterProfessionalBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in this fixed order and stop at the first gap: with both register_bio and
    // textView69 absent, only register_bio is reported.
    missingId: {
      id = R.id.register_bio;
      // findChildViewById is generic, so its result is cast to EditText at this assignment; a view
      // of another class under this id raises ClassCastException instead of breaking out.
      EditText registerBio = ViewBindings.findChildViewById(rootView, id);
      if (registerBio == null) {
        break missingId;
      }

      id = R.id.register_languages_offered;
      LinearLayout registerLanguagesOffered = ViewBindings.findChildViewById(rootView, id);
      if (registerLanguagesOffered == null) {
        break missingId;
      }

      id = R.id.register_max_travel_distance;
      EditText registerMaxTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (registerMaxTravelDistance == null) {
        break missingId;
      }

      id = R.id.register_medical_vaccinations;
      LinearLayout registerMedicalVaccinations = ViewBindings.findChildViewById(rootView, id);
      if (registerMedicalVaccinations == null) {
        break missingId;
      }

      id = R.id.register_next_step;
      Button registerNextStep = ViewBindings.findChildViewById(rootView, id);
      if (registerNextStep == null) {
        break missingId;
      }

      id = R.id.register_professional_content;
      ScrollView registerProfessionalContent = ViewBindings.findChildViewById(rootView, id);
      if (registerProfessionalContent == null) {
        break missingId;
      }

      id = R.id.register_selected_languages;
      TextView registerSelectedLanguages = ViewBindings.findChildViewById(rootView, id);
      if (registerSelectedLanguages == null) {
        break missingId;
      }

      id = R.id.register_selected_specialties;
      TextView registerSelectedSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (registerSelectedSpecialties == null) {
        break missingId;
      }

      id = R.id.register_selected_states;
      TextView registerSelectedStates = ViewBindings.findChildViewById(rootView, id);
      if (registerSelectedStates == null) {
        break missingId;
      }

      id = R.id.register_selected_vaccinations;
      TextView registerSelectedVaccinations = ViewBindings.findChildViewById(rootView, id);
      if (registerSelectedVaccinations == null) {
        break missingId;
      }

      id = R.id.register_specialties;
      LinearLayout registerSpecialties = ViewBindings.findChildViewById(rootView, id);
      if (registerSpecialties == null) {
        break missingId;
      }

      id = R.id.register_specialties_linear;
      LinearLayout registerSpecialtiesLinear = ViewBindings.findChildViewById(rootView, id);
      if (registerSpecialtiesLinear == null) {
        break missingId;
      }

      id = R.id.register_stats_license;
      LinearLayout registerStatsLicense = ViewBindings.findChildViewById(rootView, id);
      if (registerStatsLicense == null) {
        break missingId;
      }

      id = R.id.registration_error_view;
      // Looked up by its own class, so the layout must declare a RegistrationErrorView, or a
      // subclass, under this id.
      RegistrationErrorView registrationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (registrationErrorView == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so the binding is never built with a
      // partial set of views.
      return new ProviderRegisterProfessionalBinding((LinearLayout) rootView, registerBio,
          registerLanguagesOffered, registerMaxTravelDistance, registerMedicalVaccinations,
          registerNextStep, registerProfessionalContent, registerSelectedLanguages,
          registerSelectedSpecialties, registerSelectedStates, registerSelectedVaccinations,
          registerSpecialties, registerSpecialtiesLinear, registerStatsLicense,
          registrationErrorView, textView56, textView57, textView58, textView59, textView60,
          textView62, textView69);
    }
    // getResourceName turns the numeric id into its package:type/entry form, giving a readable
    // name in the message, such as one ending in id/register_bio.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with absent views;
    // the exception escapes inflate as well, since inflate ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
