/*
 * Binds the request_interpreter_overview_recycler layout, whose root is a RelativeLayout, to a
 * RecyclerView, a Button, a Spinner and a plain View. inflate builds the tree and calls bind. bind
 * looks up the four ids in field order under the root and either returns the complete holder or
 * throws an error naming the first id it could not find.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class RequestInterpreterOverviewRecyclerBinding implements ViewBinding {
   @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView requestInterpreterOverviewRecycler;

  @NonNull
  public final Button riOverviewSubmit;

  @NonNull
  public final Spinner spinnerJobTemplates;

  /**
   * Held as a plain View, so a view of any class with the v_separator id satisfies the lookup.
   */
  @NonNull
  public final View vSeparator;

  private RequestInterpreterOverviewRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView requestInterpreterOverviewRecycler, @NonNull Button riOverviewSubmit,
      @NonNull Spinner spinnerJobTemplates, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.requestInterpreterOverviewRecycler = requestInterpreterOverviewRecycler;
    this.riOverviewSubmit = riOverviewSubmit;
    this.spinnerJobTemplates = spinnerJobTemplates;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestInterpreterOverviewRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestInterpreterOverviewRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.request_interpreter_overview_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestInterpreterOverviewRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recycler, submit button, spinner, separator; if the spinner and separator are
    // both absent, only spinner_job_templates is named in the error.
    missingId: {
      id = R.id.request_interpreter_overview_recycler;
      RecyclerView requestInterpreterOverviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (requestInterpreterOverviewRecycler == null) {
        break missingId;
      }

      id = R.id.ri_overview_submit;
      Button riOverviewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (riOverviewSubmit == null) {
        break missingId;
      }

      id = R.id.spinner_job_templates;
      Spinner spinnerJobTemplates = ViewBindings.findChildViewById(rootView, id);
      if (spinnerJobTemplates == null) {
        break missingId;
      }

      id = R.id.v_separator;
      // Because the target type is View, this lookup can fail only when the id is absent, never
      // because of a class mismatch.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new RequestInterpreterOverviewRecyclerBinding((RelativeLayout) rootView,
          requestInterpreterOverviewRecycler, riOverviewSubmit, spinnerJobTemplates, vSeparator);
    }
    // id still holds the lookup that returned null, and its resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
