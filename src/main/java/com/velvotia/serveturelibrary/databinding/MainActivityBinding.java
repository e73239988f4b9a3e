/*
 * Gives typed access to the views of main_activity: the toolbar, the tab strip and its pager, the
 * ProfileStatusView and the progress bar. Both inflate overloads inflate the layout and pass its
 * root to bind. bind requires all five views, checking them in a fixed order, and either builds
 * the binding or throws naming the first one absent. The binding holds only these references,
 * fixed at construction.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.view.ProfileStatusView;

/**
 * Binds main_activity, the requester's hub: the toolbar, the tabs with their pager, the
 * notification status banner and the loading indicator.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final ViewPager mainViewPager;

  @NonNull
  public final ProfileStatusView profileStatusView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller and runs it only once every lookup has succeeded.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout mainTabs,
      @NonNull ViewPager mainViewPager, @NonNull ProfileStatusView profileStatusView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainTabs = mainTabs;
    this.mainViewPager = mainViewPager;
    this.profileStatusView = profileStatusView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are dropped, because the inflater has no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params. Any attaching happens once
    // through addView, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves this labelled block while id still holds that view's resource id, so
    // the code after the block can name it.
    missingId: {
      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.profile_status_view;
      // ProfileStatusView is cast on assignment like the other views, so a view of another class
      // under this id throws ClassCastException.
      ProfileStatusView profileStatusView = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a RelativeLayout.
      return new MainActivityBinding((RelativeLayout) rootView, mainTabs, mainViewPager,
          profileStatusView, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Views are checked in the order above, so when several are missing only the first is named:
    // main_tabs wins over toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
