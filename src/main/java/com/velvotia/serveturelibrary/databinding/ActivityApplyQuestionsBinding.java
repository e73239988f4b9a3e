/*
 * Binds the activity_apply_questions layout, whose root is a ConstraintLayout, to its btnNext
 * Button and its questionContainer LinearLayout. Both inflate overloads end in bind. bind finds
 * the two children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class ActivityApplyQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout questionContainer;

  private ActivityApplyQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull LinearLayout questionContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.questionContainer = questionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. The view is attached by addView below,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_apply_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // btnNext is checked first, so if both views are missing the error names btnNext.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      // ViewBindings.findChildViewById searches only the root's children and their descendants, so
      // the root itself is never returned for this id.
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because getRoot returns it typed as one.
      return new ActivityApplyQuestionsBinding((ConstraintLayout) rootView, btnNext,
          questionContainer);
    }
    // id still holds the failed lookup's value, because the labelled block is left straight after
    // it was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
