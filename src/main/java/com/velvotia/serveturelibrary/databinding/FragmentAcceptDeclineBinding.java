/*
 * Binds the fragment_accept_decline layout, a RelativeLayout root with fifteen named children.
 * These are two clickable TextViews, start and end date rows with separators and value texts, a
 * header container with icon and titles, a ProgressBar, a bottom LinearLayout and a
 * FragmentContainerView. inflate creates the tree detached, optionally adds it to a parent, and
 * passes it to bind. bind looks up all fifteen ids in declaration order and builds the binding
 * only if every one is found. Otherwise it throws, naming the first missing id. Callers then drive
 * the screen through the public final fields, with getRoot returning the RelativeLayout.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

public final class FragmentAcceptDeclineBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout at construction, so the layout's top element must be
   * that class or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView although used as a button; any TextView subclass with this id satisfies the
   * cast in bind.
   */
  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelButton;

  /**
   * bind only checks that this container exists; it neither adds nor looks up any fragment inside
   * it.
   */
  @NonNull
  public final FragmentContainerView dynamicFragment;

  @NonNull
  public final LinearLayout endDateLayout;

  /**
   * Typed LinearLayout, so the view with this id must be a LinearLayout. The lookup result is cast
   * to the local type, and a mismatch throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout endDateLayoutSeparator;

  @NonNull
  public final TextView endDateValue;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView manualTitle;

  /**
   * Found by id like the rest; bind does not change its visibility or progress.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * The header RelativeLayout is a separate view from the root, found by its own id.
   */
  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final LinearLayout startDateLayout;

  @NonNull
  public final LinearLayout startDateLayoutSeparator;

  @NonNull
  public final TextView startDateValue;

  @NonNull
  public final TextView title;

  private FragmentAcceptDeclineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptButton, @NonNull LinearLayout bottomLayout,
      @NonNull TextView cancelButton, @NonNull FragmentContainerView dynamicFragment,
      @NonNull LinearLayout endDateLayout, @NonNull LinearLayout endDateLayoutSeparator,
      @NonNull TextView endDateValue, @NonNull ImageView icon, @NonNull TextView manualTitle,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlHeaderContainer,
      @NonNull LinearLayout startDateLayout, @NonNull LinearLayout startDateLayoutSeparator,
      @NonNull TextView startDateValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.dynamicFragment = dynamicFragment;
    this.endDateLayout = endDateLayout;
    this.endDateLayoutSeparator = endDateLayoutSeparator;
    this.endDateValue = endDateValue;
    this.icon = icon;
    this.manualTitle = manualTitle;
    this.progress = progress;
    this.rlHeaderContainer = rlHeaderContainer;
    this.startDateLayout = startDateLayout;
    this.startDateLayoutSeparator = startDateLayoutSeparator;
    this.startDateValue = startDateValue;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptDeclineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptDeclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated RelativeLayout rather than the parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_accept_decline, parent, false);
    if (attachToParent) {
      // Adding by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptDeclineBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The fifteen checks run top to bottom and stop at the first null. For example, with both icon
    // and title absent, the block breaks at icon, id holds R.id.icon, and title is never searched.
    // Fixing icon then surfaces title on the next bind.
    missingId: {
      id = R.id.acceptButton;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case; the same applies to
      // manual_title and rl_header_container.
      id = R.id.dynamic_fragment;
      FragmentContainerView dynamicFragment = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFragment == null) {
        break missingId;
      }

      id = R.id.endDateLayout;
      LinearLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.endDateLayoutSeparator;
      LinearLayout endDateLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.endDateValue;
      TextView endDateValue = ViewBindings.findChildViewById(rootView, id);
      if (endDateValue == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.manual_title;
      TextView manualTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_header_container;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.startDateLayout;
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = R.id.startDateLayoutSeparator;
      LinearLayout startDateLayoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayoutSeparator == null) {
        break missingId;
      }

      id = R.id.startDateValue;
      TextView startDateValue = ViewBindings.findChildViewById(rootView, id);
      if (startDateValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so every constructor argument is non-null.
      return new FragmentAcceptDeclineBinding((RelativeLayout) rootView, acceptButton, bottomLayout,
          cancelButton, dynamicFragment, endDateLayout, endDateLayoutSeparator, endDateValue, icon,
          manualTitle, progress, rlHeaderContainer, startDateLayout, startDateLayoutSeparator,
          startDateValue, title);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
