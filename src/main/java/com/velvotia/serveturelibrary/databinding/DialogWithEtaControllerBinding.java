/*
 * Inflates or binds the dialog_with_eta_controller layout and keeps its LinearLayout root, one
 * CountView and three TextViews as final fields. Both inflate overloads end in bind, which looks
 * up each child by id and either builds the holder or throws. An instance therefore exists only
 * when every view was found, and the private constructor sets each field exactly once.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.CountView;

public final class DialogWithEtaControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountView dialogWithEtaCountView;

  @NonNull
  public final TextView etaDialotMessage;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  private DialogWithEtaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull CountView dialogWithEtaCountView, @NonNull TextView etaDialotMessage,
      @NonNull TextView textView37, @NonNull TextView textView38) {
    this.rootView = rootView;
    this.dialogWithEtaCountView = dialogWithEtaCountView;
    this.etaDialotMessage = etaDialotMessage;
    this.textView37 = textView37;
    this.textView38 = textView38;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithEtaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back detached and without any parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithEtaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and attaching
    // happens below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_with_eta_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithEtaControllerBinding bind(@NonNull View rootView) {
    // id keeps the id most recently tried, so after a break it names the first missing view;
    // lookups run in field order.
    int id;
    missingId: {
      id = R.id.dialog_with_eta_count_view;
      CountView dialogWithEtaCountView = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithEtaCountView == null) {
        break missingId;
      }

      id = R.id.eta_dialot_message;
      TextView etaDialotMessage = ViewBindings.findChildViewById(rootView, id);
      if (etaDialotMessage == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogWithEtaControllerBinding((LinearLayout) rootView, dialogWithEtaCountView,
          etaDialotMessage, textView37, textView38);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
