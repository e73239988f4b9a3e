/*
 * Binds the fragment_teb_error layout. inflate creates the view tree and passes its root to bind,
 * which finds an ImageView, a TextView and a Button by id and stores them with the
 * ConstraintLayout root. Any missing child stops the binding with a NullPointerException naming
 * its id.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class FragmentTebErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button returnButton;

  private FragmentTebErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView errorText, @NonNull Button returnButton) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.errorText = errorText;
    this.returnButton = returnButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; it is
    // added by hand only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_teb_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTebErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and search below rootView; the first one that returns null
      // leaves its id in id and jumps to the error path.
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.returnButton;
      Button returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      return new FragmentTebErrorBinding((ConstraintLayout) rootView, appLogo, errorText,
          returnButton);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
