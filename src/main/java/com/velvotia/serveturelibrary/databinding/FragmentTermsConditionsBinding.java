/*
 * Binds the fragment_terms_conditions layout: a ProgressBar, a Button and a TextView under a
 * RelativeLayout root. inflate produces the view tree and delegates to bind, which resolves the
 * three children by id in that order before building the immutable binding. Callers use getRoot as
 * the content view and the public fields to drive the screen.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class FragmentTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarTermsConditions;

  @NonNull
  public final Button registerNextStep;

  @NonNull
  public final TextView termsConditions;

  private FragmentTermsConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarTermsConditions, @NonNull Button registerNextStep,
      @NonNull TextView termsConditions) {
    this.rootView = rootView;
    this.progressBarTermsConditions = progressBarTermsConditions;
    this.registerNextStep = registerNextStep;
    this.termsConditions = termsConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsConditionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before the lookup, so a null result, which breaks out of this block,
    // leaves the failing id for the message; when all succeed the block returns and the throw is
    // never reached.
    missingId: {
      id = R.id.progressBar_terms_conditions;
      ProgressBar progressBarTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTermsConditions == null) {
        break missingId;
      }

      id = R.id.register_next_step;
      Button registerNextStep = ViewBindings.findChildViewById(rootView, id);
      if (registerNextStep == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      return new FragmentTermsConditionsBinding((RelativeLayout) rootView,
          progressBarTermsConditions, registerNextStep, termsConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
