/*
 * Holds typed references to the 37 child views of the settings layout plus its ScrollView root, so
 * callers reach each widget through a field instead of repeated id lookups. Instances come only
 * from bind, either on a view that is already inflated or through the two inflate overloads, which
 * inflate R.layout.activity_settings and then call bind. bind checks every id in a fixed order and
 * stops at the first one absent from the tree, throwing a NullPointerException that names it;
 * otherwise it passes all views to the private constructor, which stores them in final fields that
 * never change afterwards.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView calendarLabel;

  @NonNull
  public final RelativeLayout calendarRl;

  /**
   * Each of the three contact checkboxes is bound on its own; this class holds no grouping or
   * exclusivity between them.
   */
  @NonNull
  public final CheckBox communicationsContactEmail;

  @NonNull
  public final CheckBox communicationsContactNone;

  @NonNull
  public final CheckBox communicationsContactText;

  @NonNull
  public final LinearLayout communicationsContent;

  @NonNull
  public final Button communicationsEdit;

  @NonNull
  public final LinearLayout communicationsEditContainer;

  /**
   * Typed as EditText, so the view under communications_edit_email must be an EditText or a
   * subclass; any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText communicationsEditEmail;

  @NonNull
  public final EditText communicationsEditPhone;

  @NonNull
  public final TextView communicationsEmail;

  @NonNull
  public final LinearLayout communicationsInfoStatic;

  @NonNull
  public final LinearLayout communicationsLayout;

  @NonNull
  public final FrameLayout communicationsLoading;

  @NonNull
  public final TextView communicationsMobile;

  @NonNull
  public final Button communicationsSave;

  /**
   * Bound from pre_shift_reminder, an id distinct from tv_pre_shift_reminder behind
   * tvPreShiftReminder, so the two fields point at separate views.
   */
  @NonNull
  public final TextView preShiftReminder;

  @NonNull
  public final RelativeLayout preShiftReminderLayout;

  @NonNull
  public final Spinner preShiftReminderSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout reminderContainer;

  @NonNull
  public final Button settingsLogout;

  @NonNull
  public final TextView silenceNotificationsTitle;

  @NonNull
  public final Spinner silenceSpinner;

  /**
   * The four switches are the AppCompat SwitchCompat class. The layout must declare SwitchCompat
   * or a subclass at these ids, because the platform Switch does not extend it and would make bind
   * throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat swAllowCalendar;

  @NonNull
  public final SwitchCompat swEndReminder;

  @NonNull
  public final SwitchCompat swPreShiftReminder;

  @NonNull
  public final SwitchCompat swStartTimeReminder;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the same type rule applies
   * at R.id.toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAllowCalendar;

  @NonNull
  public final TextView tvCommunicationsDescription;

  @NonNull
  public final TextView tvEndReminder;

  @NonNull
  public final TextView tvPreShiftReminder;

  @NonNull
  public final TextView tvPreferredContact;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvStartTimeReminder;

  @NonNull
  public final TextView tvTc;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument without
   * checking it and relies on bind to pass non-null views in parameter order.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull TextView calendarLabel,
      @NonNull RelativeLayout calendarRl, @NonNull CheckBox communicationsContactEmail,
      @NonNull CheckBox communicationsContactNone, @NonNull CheckBox communicationsContactText,
      @NonNull LinearLayout communicationsContent, @NonNull Button communicationsEdit,
      @NonNull LinearLayout communicationsEditContainer, @NonNull EditText communicationsEditEmail,
      @NonNull EditText communicationsEditPhone, @NonNull TextView communicationsEmail,
      @NonNull LinearLayout communicationsInfoStatic, @NonNull LinearLayout communicationsLayout,
      @NonNull FrameLayout communicationsLoading, @NonNull TextView communicationsMobile,
      @NonNull Button communicationsSave, @NonNull TextView preShiftReminder,
      @NonNull RelativeLayout preShiftReminderLayout, @NonNull Spinner preShiftReminderSpinner,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout reminderContainer,
      @NonNull Button settingsLogout, @NonNull TextView silenceNotificationsTitle,
      @NonNull Spinner silenceSpinner, @NonNull SwitchCompat swAllowCalendar,
      @NonNull SwitchCompat swEndReminder, @NonNull SwitchCompat swPreShiftReminder,
      @NonNull SwitchCompat swStartTimeReminder, @NonNull Toolbar toolbar,
      @NonNull TextView tvAllowCalendar, @NonNull TextView tvCommunicationsDescription,
      @NonNull TextView tvEndReminder, @NonNull TextView tvPreShiftReminder,
      @NonNull TextView tvPreferredContact, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvStartTimeReminder, @NonNull TextView tvTc) {
    // Each field is assigned exactly once. Because all fields are final, a binding keeps pointing
    // at the same view objects for its whole life.
    this.rootView = rootView;
    this.calendarLabel = calendarLabel;
    this.calendarRl = calendarRl;
    this.communicationsContactEmail = communicationsContactEmail;
    this.communicationsContactNone = communicationsContactNone;
    this.communicationsContactText = communicationsContactText;
    this.communicationsContent = communicationsContent;
    this.communicationsEdit = communicationsEdit;
    this.communicationsEditContainer = communicationsEditContainer;
    this.communicationsEditEmail = communicationsEditEmail;
    this.communicationsEditPhone = communicationsEditPhone;
    this.communicationsEmail = communicationsEmail;
    this.communicationsInfoStatic = communicationsInfoStatic;
    this.communicationsLayout = communicationsLayout;
    this.communicationsLoading = communicationsLoading;
    this.communicationsMobile = communicationsMobile;
    this.communicationsSave = communicationsSave;
    this.preShiftReminder = preShiftReminder;
    this.preShiftReminderLayout = preShiftReminderLayout;
    this.preShiftReminderSpinner = preShiftReminderSpinner;
    this.progressBar = progressBar;
    this.reminderContainer = reminderContainer;
    this.settingsLogout = settingsLogout;
    this.silenceNotificationsTitle = silenceNotificationsTitle;
    this.silenceSpinner = silenceSpinner;
    this.swAllowCalendar = swAllowCalendar;
    this.swEndReminder = swEndReminder;
    this.swPreShiftReminder = swPreShiftReminder;
    this.swStartTimeReminder = swStartTimeReminder;
    this.toolbar = toolbar;
    this.tvAllowCalendar = tvAllowCalendar;
    this.tvCommunicationsDescription = tvCommunicationsDescription;
    this.tvEndReminder = tvEndReminder;
    this.tvPreShiftReminder = tvPreShiftReminder;
    this.tvPreferredContact = tvPreferredContact;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvStartTimeReminder = tvStartTimeReminder;
    this.tvTc = tvTc;
  }

  /**
   * Returns the ScrollView passed to bind; the narrower return type than the interface's View
   * spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is not
   * attached; the caller must place binding.getRoot() itself, for example as an activity's content
   * view.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted. With true, the inflater
    // would return parent instead of the layout's own root, and bind would then search the wrong
    // tree. Passing parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child and uses the layout params created during
      // inflation.
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches activity_settings. The lookups search below rootView, and
   * the final cast requires rootView itself to be a ScrollView; otherwise ClassCastException is
   * thrown even after every lookup succeeds.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // id is declared outside the labelled block so it stays in scope after a break. Every failed
    // lookup takes the same single exit to the error code below the block.
    missingId: {
      // Lookups follow a fixed order, and only the first absent id is reported. For example, if
      // both communications_edit and toolbar were missing, the break at communications_edit fires
      // with id still holding that value, and toolbar is never checked.
      id = R.id.calendar_label;
      // findChildViewById is generic, so the cast to TextView happens on assignment. A view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      TextView calendarLabel = ViewBindings.findChildViewById(rootView, id);
      if (calendarLabel == null) {
        break missingId;
      }

      id = R.id.calendar_rl;
      RelativeLayout calendarRl = ViewBindings.findChildViewById(rootView, id);
      if (calendarRl == null) {
        break missingId;
      }

      id = R.id.communications_contact_email;
      CheckBox communicationsContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (communicationsContactEmail == null) {
        break missingId;
      }

      id = R.id.communications_contact_none;
      CheckBox communicationsContactNone = ViewBindings.findChildViewById(rootView, id);
      if (communicationsContactNone == null) {
        break missingId;
      }

      id = R.id.communications_contact_text;
      CheckBox communicationsContactText = ViewBindings.findChildViewById(rootView, id);
      if (communicationsContactText == null) {
        break missingId;
      }

      id = R.id.communications_content;
      LinearLayout communicationsContent = ViewBindings.findChildViewById(rootView, id);
      if (communicationsContent == null) {
        break missingId;
      }

      id = R.id.communications_edit;
      Button communicationsEdit = ViewBindings.findChildViewById(rootView, id);
      if (communicationsEdit == null) {
        break missingId;
      }

      id = R.id.communications_edit_container;
      LinearLayout communicationsEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (communicationsEditContainer == null) {
        break missingId;
      }

      id = R.id.communications_edit_email;
      EditText communicationsEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (communicationsEditEmail == null) {
        break missingId;
      }

      id = R.id.communications_edit_phone;
      EditText communicationsEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (communicationsEditPhone == null) {
        break missingId;
      }

      id = R.id.communications_email;
      TextView communicationsEmail = ViewBindings.findChildViewById(rootView, id);
      if (communicationsEmail == null) {
        break missingId;
      }

      id = R.id.communications_info_static;
      LinearLayout communicationsInfoStatic = ViewBindings.findChildViewById(rootView, id);
      if (communicationsInfoStatic == null) {
        break missingId;
      }

      id = R.id.communications_layout;
      LinearLayout communicationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (communicationsLayout == null) {
        break missingId;
      }

      id = R.id.communications_loading;
      FrameLayout communicationsLoading = ViewBindings.findChildViewById(rootView, id);
      if (communicationsLoading == null) {
        break missingId;
      }

      id = R.id.communications_mobile;
      TextView communicationsMobile = ViewBindings.findChildViewById(rootView, id);
      if (communicationsMobile == null) {
        break missingId;
      }

      id = R.id.communications_save;
      Button communicationsSave = ViewBindings.findChildViewById(rootView, id);
      if (communicationsSave == null) {
        break missingId;
      }

      id = R.id.pre_shift_reminder;
      TextView preShiftReminder = ViewBindings.findChildViewById(rootView, id);
      if (preShiftReminder == null) {
        break missingId;
      }

      id = R.id.pre_shift_reminder_layout;
      RelativeLayout preShiftReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (preShiftReminderLayout == null) {
        break missingId;
      }

      id = R.id.pre_shift_reminder_spinner;
      Spinner preShiftReminderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (preShiftReminderSpinner == null) {
        break missingId;
      }

      // Ids mix snake case (calendar_label, tv_tc) and camel case (progressBar, swAllowCalendar).
      // Each lookup uses the exact id written on its line, so renaming an id in the layout
      // requires renaming the matching R.id reference here.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reminder_container;
      LinearLayout reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      Button settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.silence_notifications_title;
      TextView silenceNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (silenceNotificationsTitle == null) {
        break missingId;
      }

      id = R.id.silence_spinner;
      Spinner silenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (silenceSpinner == null) {
        break missingId;
      }

      id = R.id.swAllowCalendar;
      SwitchCompat swAllowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (swAllowCalendar == null) {
        break missingId;
      }

      id = R.id.swEndReminder;
      SwitchCompat swEndReminder = ViewBindings.findChildViewById(rootView, id);
      if (swEndReminder == null) {
        break missingId;
      }

      id = R.id.swPreShiftReminder;
      SwitchCompat swPreShiftReminder = ViewBindings.findChildViewById(rootView, id);
      if (swPreShiftReminder == null) {
        break missingId;
      }

      id = R.id.swStartTimeReminder;
      SwitchCompat swStartTimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (swStartTimeReminder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAllowCalendar;
      TextView tvAllowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowCalendar == null) {
        break missingId;
      }

      id = R.id.tvCommunicationsDescription;
      TextView tvCommunicationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunicationsDescription == null) {
        break missingId;
      }

      id = R.id.tvEndReminder;
      TextView tvEndReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvEndReminder == null) {
        break missingId;
      }

      id = R.id.tv_pre_shift_reminder;
      TextView tvPreShiftReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvPreShiftReminder == null) {
        break missingId;
      }

      id = R.id.tvPreferredContact;
      TextView tvPreferredContact = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferredContact == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvStartTimeReminder;
      TextView tvStartTimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeReminder == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 37 ids resolved to views of
      // their declared types.
      id = R.id.tv_tc;
      TextView tvTc = ViewBindings.findChildViewById(rootView, id);
      if (tvTc == null) {
        break missingId;
      }

      // The root cast is the only check left here. Arguments must follow the constructor's
      // parameter order; many share a type, such as TextView or LinearLayout, so a swap would
      // compile and bind the wrong views.
      return new ActivitySettingsBinding((ScrollView) rootView, calendarLabel, calendarRl,
          communicationsContactEmail, communicationsContactNone, communicationsContactText,
          communicationsContent, communicationsEdit, communicationsEditContainer,
          communicationsEditEmail, communicationsEditPhone, communicationsEmail,
          communicationsInfoStatic, communicationsLayout, communicationsLoading,
          communicationsMobile, communicationsSave, preShiftReminder, preShiftReminderLayout,
          preShiftReminderSpinner, progressBar, reminderContainer, settingsLogout,
          silenceNotificationsTitle, silenceSpinner, swAllowCalendar, swEndReminder,
          swPreShiftReminder, swStartTimeReminder, toolbar, tvAllowCalendar,
          tvCommunicationsDescription, tvEndReminder, tvPreShiftReminder, tvPreferredContact,
          tvPrivacyPolicy, tvStartTimeReminder, tvTc);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message, and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
