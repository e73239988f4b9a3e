/*
 * Binds the register_professional_dynamic layout, whose root is a LinearLayout, to six typed child
 * views so callers can reach them without repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind resolves every child by id in a fixed order and only then
 * constructs the holder, whose fields are all final. A caller that already has an inflated tree
 * can call bind directly and skip inflation.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RegisterProfessionalDynamicBinding implements ViewBinding {
   /**
    * Root of the bound tree; it is kept private and exposed only through getRoot, so the binding
    * always reports the view it was built from.
    */
   @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registerNextStep;

  @NonNull
  public final ScrollView registerProfessionalContent;

  @NonNull
  public final LinearLayout registerProfessionalDynamicFragmentParent;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvProfessionalHeader;

  @NonNull
  public final TextView tvTc;

  /**
   * Private, so instances come only from bind, which passes every argument after a successful
   * lookup; none of the fields is reassigned afterwards.
   */
  private RegisterProfessionalDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull Button registerNextStep, @NonNull ScrollView registerProfessionalContent,
      @NonNull LinearLayout registerProfessionalDynamicFragmentParent,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvProfessionalHeader,
      @NonNull TextView tvTc) {
    this.rootView = rootView;
    this.registerNextStep = registerNextStep;
    this.registerProfessionalContent = registerProfessionalContent;
    this.registerProfessionalDynamicFragmentParent = registerProfessionalDynamicFragmentParent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProfessionalHeader = tvProfessionalHeader;
    this.tvTc = tvTc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterProfessionalDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the layout params of the layout's
    // root element are not resolved against a container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterProfessionalDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching happens explicitly below; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.register_professional_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterProfessionalDynamicBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break the error names exactly the view
    // that was not found.
    int id;
    // Each lookup leaves this labeled block on its first miss; lookups run in field order, so if
    // register_next_step and tv_tc are both absent, only register_next_step is reported.
    missingId: {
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

      id = R.id.register_professional_dynamic_fragment_parent;
      LinearLayout registerProfessionalDynamicFragmentParent = ViewBindings.findChildViewById(rootView, id);
      if (registerProfessionalDynamicFragmentParent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_professional_header;
      TextView tvProfessionalHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionalHeader == null) {
        break missingId;
      }

      id = R.id.tv_tc;
      TextView tvTc = ViewBindings.findChildViewById(rootView, id);
      if (tvTc == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the bound root itself to be
      // a LinearLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new RegisterProfessionalDynamicBinding((LinearLayout) rootView, registerNextStep,
          registerProfessionalContent, registerProfessionalDynamicFragmentParent, tvPrivacyPolicy,
          tvProfessionalHeader, tvTc);
    }
    // getResourceName turns the numeric id back into its package:type/entry form; a missing tv_tc,
    // for example, yields a message ending in id/tv_tc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
