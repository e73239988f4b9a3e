/*
 * Binds the fragment_apply_questions layout: a LinearLayout root holding a questionContainer
 * LinearLayout and a continue Button. inflate builds the tree detached, optionally adds it to a
 * parent, and calls bind. bind finds both ids in order and either returns the binding or throws,
 * naming the first missing view. The container is exposed so callers can fill it at run time.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class FragmentApplyQuestionsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must have one at the top.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires only that this view exists; children inflated into it or added later are not
   * part of the binding.
   */
  @NonNull
  public final LinearLayout questionContainer;

  /**
   * Typed Button despite its name, so the view with this id must be a Button or subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvContinue;

  private FragmentApplyQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionContainer, @NonNull Button tvContinue) {
    this.rootView = rootView;
    this.questionContainer = questionContainer;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_apply_questions, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent to add the root to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // questionContainer is checked first, so if both views are missing, only it is named in the
    // error.
    missingId: {
      id = R.id.questionContainer;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      Button tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      return new FragmentApplyQuestionsBinding((LinearLayout) rootView, questionContainer,
          tvContinue);
    }
    // The thrown NullPointerException carries the resolved resource name of the id left by the
    // failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
