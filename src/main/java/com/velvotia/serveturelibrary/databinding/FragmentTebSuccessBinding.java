/*
 * Binds the fragment_teb_success layout to typed fields: two ImageViews, a TextView and a Button
 * under a ConstraintLayout root. inflate builds the views and calls bind, which resolves each
 * child by id in turn. A binding object therefore exists only when all four are present, and
 * getRoot returns the view to show.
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

public final class FragmentTebSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final Button loginButton;

  private FragmentTebSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView confirmImage, @NonNull TextView confirmText,
      @NonNull Button loginButton) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.confirmImage = confirmImage;
    this.confirmText = confirmText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTebSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTebSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the root is added with
    // addView afterwards; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_teb_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTebSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // appLogo uses the same id name as in the error screen's layout, but each binding resolves
      // it only inside its own root view.
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.confirmImage;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even after
      // all children were found.
      return new FragmentTebSuccessBinding((ConstraintLayout) rootView, appLogo, confirmImage,
          confirmText, loginButton);
    }
    // Reached only via break; id still holds the id of the view whose lookup gave null, e.g.
    // R.id.confirmText when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
