/*
 * Binds the views of the provider_main_activity layout to typed public fields, including three
 * included sub-layouts that are wrapped in their own binding classes. inflate creates the view
 * tree and passes its root to bind. bind looks up each required id in a fixed order, binds each
 * included sub-layout as soon as its container is found, and hands everything to the private
 * constructor. The first id that cannot be found ends the lookups, and bind throws a
 * NullPointerException with that id's resource name, so no field is ever null. The root view
 * serves both as the binding's root and as rlMainContainer.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.onboarding.OnBoardingHeaderLayout;
import com.velvotia.serveturelibrary.onboarding.OnBoardingLayout;
import com.velvotia.serveturelibrary.view.CustomViewPager;
import com.velvotia.serveturelibrary.view.ProfileStatusView;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so each
 * binding stays tied to the one view tree it was built from.
 */
public final class ProviderMainActivityBinding implements ViewBinding
{
    /**
     * Same object as rlMainContainer; getRoot returns it.
     */
    private final RelativeLayout rootView;
    public final AppBarLayout appBarMain;
    public final Button btnCompleteForms;
    public final Button btnEmployeeForm;
    public final FrameLayout containerJs;
    /**
     * Binding built by CustomSearchBarBinding.bind from the child view with id container_search,
     * not from a separate inflate.
     */
    public final CustomSearchBarBinding containerSearch;
    public final FrameLayout containerViewPager;
    public final FrameLayout flFlyoverPage;
    public final FrameLayout flProfileStatusBanner;
    public final ImageView intercomBtn;
    public final LinearLayout llOnboardingContainer;
    public final VideoView loadingVideoView;
    public final TabLayout mainTabs;
    public final CustomViewPager mainViewPager;
    public final Spinner marketplaceSpinner;
    public final OnBoardingLayout onboarding;
    public final OnBoardingHeaderLayout onboardingHeader;
    public final ProfileStatusView profileStatusView;
    /**
     * Not looked up by id: bind passes the root view here, so this field and getRoot() return the
     * same RelativeLayout.
     */
    public final RelativeLayout rlMainContainer;
    /**
     * Binding built by TebBottomSheetBinding.bind from the child view with id tebBottomSheet.
     */
    public final TebBottomSheetBinding tebBottomSheet;
    public final Toolbar toolbar;
    public final LinearLayout toolbarHolderLinearLayout;
    public final View vBackground;
    public final FrameLayout videoContainer;
    public final FrameLayout viewWelcomeScreen;
    /**
     * Binding built by ViewWelcomeScreenBinding.bind from the child with id welcomeLayout.
     * viewWelcomeScreen is a separate FrameLayout looked up under its own id.
     */
    public final ViewWelcomeScreenBinding welcomeLayout;
    
    /**
     * Parameters are taken in the order bind passes them. Many share a type (FrameLayout appears
     * six times), so a swap in either list would compile yet bind the wrong views.
     */
    private ProviderMainActivityBinding(final RelativeLayout rootView, final AppBarLayout appBarMain, final Button btnCompleteForms, final Button btnEmployeeForm, final FrameLayout containerJs, final CustomSearchBarBinding containerSearch, final FrameLayout containerViewPager, final FrameLayout flFlyoverPage, final FrameLayout flProfileStatusBanner, final ImageView intercomBtn, final LinearLayout llOnboardingContainer, final VideoView loadingVideoView, final TabLayout mainTabs, final CustomViewPager mainViewPager, final Spinner marketplaceSpinner, final OnBoardingLayout onboarding, final OnBoardingHeaderLayout onboardingHeader, final ProfileStatusView profileStatusView, final RelativeLayout rlMainContainer, final TebBottomSheetBinding tebBottomSheet, final Toolbar toolbar, final LinearLayout toolbarHolderLinearLayout, final View vBackground, final FrameLayout videoContainer, final FrameLayout viewWelcomeScreen, final ViewWelcomeScreenBinding welcomeLayout) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.btnCompleteForms = btnCompleteForms;
        this.btnEmployeeForm = btnEmployeeForm;
        this.containerJs = containerJs;
        this.containerSearch = containerSearch;
        this.containerViewPager = containerViewPager;
        this.flFlyoverPage = flFlyoverPage;
        this.flProfileStatusBanner = flProfileStatusBanner;
        this.intercomBtn = intercomBtn;
        this.llOnboardingContainer = llOnboardingContainer;
        this.loadingVideoView = loadingVideoView;
        this.mainTabs = mainTabs;
        this.mainViewPager = mainViewPager;
        this.marketplaceSpinner = marketplaceSpinner;
        this.onboarding = onboarding;
        this.onboardingHeader = onboardingHeader;
        this.profileStatusView = profileStatusView;
        this.rlMainContainer = rlMainContainer;
        this.tebBottomSheet = tebBottomSheet;
        this.toolbar = toolbar;
        this.toolbarHolderLinearLayout = toolbarHolderLinearLayout;
        this.vBackground = vBackground;
        this.videoContainer = videoContainer;
        this.viewWelcomeScreen = viewWelcomeScreen;
        this.welcomeLayout = welcomeLayout;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Inflates with no parent, so the root is neither given container layout params nor attached;
     * the caller must add getRoot() to a hierarchy.
     */
    public static ProviderMainActivityBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * LayoutInflater always gets attachToRoot false, so viewGroup only supplies layout params for
     * the root, and the attach happens through addView. Passing attachToParent true with a null
     * viewGroup throws a NullPointerException at addView.
     */
    public static ProviderMainActivityBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.provider_main_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Precondition: view is this layout's root and is a RelativeLayout. Otherwise the cast after
     * the profile_status_view lookup throws ClassCastException, before the remaining ids are
     * checked.
     */
    public static ProviderMainActivityBinding bind(final View view) {
        // id holds the last looked-up view id, reported when that view is missing
        int id;
        // Success returns from inside this labeled block. Every break leaves id set to the view
        // that was not found, and only then does the code after the block run.
        missingId: {
            // Ids are looked up in field order, so the message names the first missing one. For
            // example, if both toolbar and videoContainer are absent, toolbar is reported.
            id = R.id.app_bar_main;
            final AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.btn_complete_forms;
            final Button button = (Button)ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.btn_employee_form;
            final Button button2 = (Button)ViewBindings.findChildViewById(view, id);
            if (button2 == null) {
                break missingId;
            }
            id = R.id.container_js;
            final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.container_search;
            final View child = ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missingId;
            }
            // The child view is handed to the included layout's binding class as soon as it is
            // found, before the remaining ids are checked.
            final CustomSearchBarBinding bind = CustomSearchBarBinding.bind(child);
            id = R.id.container_view_pager;
            final FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frameLayout2 == null) {
                break missingId;
            }
            id = R.id.fl_flyover_page;
            final FrameLayout frameLayout3 = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frameLayout3 == null) {
                break missingId;
            }
            id = R.id.fl_profile_status_banner;
            final FrameLayout frameLayout4 = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frameLayout4 == null) {
                break missingId;
            }
            id = R.id.intercomBtn;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.ll_onboarding_container;
            final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.loadingVideoView;
            final VideoView videoView = (VideoView)ViewBindings.findChildViewById(view, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.main_tabs;
            final TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.main_view_pager;
            final CustomViewPager customViewPager = (CustomViewPager)ViewBindings.findChildViewById(view, id);
            if (customViewPager == null) {
                break missingId;
            }
            id = R.id.marketplace_spinner;
            final Spinner spinner = (Spinner)ViewBindings.findChildViewById(view, id);
            if (spinner == null) {
                break missingId;
            }
            id = R.id.onboarding;
            final OnBoardingLayout onBoardingLayout = (OnBoardingLayout)ViewBindings.findChildViewById(view, id);
            if (onBoardingLayout == null) {
                break missingId;
            }
            id = R.id.onboarding_header;
            final OnBoardingHeaderLayout onBoardingHeaderLayout = (OnBoardingHeaderLayout)ViewBindings.findChildViewById(view, id);
            if (onBoardingHeaderLayout == null) {
                break missingId;
            }
            id = R.id.profile_status_view;
            final ProfileStatusView profileStatusView = (ProfileStatusView)ViewBindings.findChildViewById(view, id);
            if (profileStatusView == null) {
                break missingId;
            }
            // The root is cast here instead of being looked up, and this same reference later
            // fills both rootView and rlMainContainer. The cast runs after seventeen lookups
            // succeed but before tebBottomSheet is searched.
            final RelativeLayout relativeLayout = (RelativeLayout)view;
            id = R.id.tebBottomSheet;
            final View child2 = ViewBindings.findChildViewById(view, id);
            if (child2 == null) {
                break missingId;
            }
            // Same pattern as container_search: the found child is wrapped by its binding class
            // right away.
            final TebBottomSheetBinding bind2 = TebBottomSheetBinding.bind(child2);
            id = R.id.toolbar;
            final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarHolderLinearLayout;
            final LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (linearLayout2 == null) {
                break missingId;
            }
            id = R.id.v_background;
            // v_background is kept as a plain View with no cast, so any view type with that id is
            // accepted.
            final View child3 = ViewBindings.findChildViewById(view, id);
            if (child3 == null) {
                break missingId;
            }
            id = R.id.videoContainer;
            final FrameLayout frameLayout5 = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frameLayout5 == null) {
                break missingId;
            }
            id = R.id.view_welcome_screen;
            final FrameLayout frameLayout6 = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (frameLayout6 == null) {
                break missingId;
            }
            id = R.id.welcomeLayout;
            final View child4 = ViewBindings.findChildViewById(view, id);
            if (child4 == null) {
                break missingId;
            }
            // Third included layout. Once its binding is built, every required view has been
            // found, so the constructor never receives a null.
            final ViewWelcomeScreenBinding bind3 = ViewWelcomeScreenBinding.bind(child4);
            // relativeLayout appears twice: first as rootView and again in the rlMainContainer
            // position.
            return new ProviderMainActivityBinding(relativeLayout, appBarLayout, button, button2, frameLayout, bind, frameLayout2, frameLayout3, frameLayout4, imageView, linearLayout, videoView, tabLayout, customViewPager, spinner, onBoardingLayout, onBoardingHeaderLayout, profileStatusView, relativeLayout, bind2, toolbar, linearLayout2, child3, frameLayout5, frameLayout6, bind3);
        }
        // getResourceName converts the numeric id of the missing view into its full resource name
        // for the message.
        final String resourceName = view.getResources().getResourceName(id);
        // Thrown as a NullPointerException so a caller never receives a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
