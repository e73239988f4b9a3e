/*
 * Builds the settings screen: it reads the stored switches when created, passes each control's
 * events to a SettingsPresenter, and implements ISettingsScreen so the presenter can push profile
 * data back and read the contact form. The binding and presenter are both set in onCreate before
 * any setup runs, and every listener depends on them. The contact section starts in a loading
 * state while getProfileInfo is requested, and updateUI later fills the fields and swaps the
 * loading view for the content. Coming back from the profile editor with RESULT_OK repeats that
 * load, and onDestroy detaches the presenter.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.preference.PreferenceManager
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ActivitySettingsBinding
import com.velvotia.serveturelibrary.model.ProfileInfoManager
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.model.response.ProfileInfo
import com.velvotia.serveturelibrary.provider.EditProfileHolder
import com.velvotia.serveturelibrary.provider.model.EditProfileController
import com.velvotia.serveturelibrary.provider.presenter.ISettingsScreen
import com.velvotia.serveturelibrary.provider.presenter.SettingsPresenter
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.isHtml
import com.velvotia.serveturelibrary.util.toLocalized

/**
 * The worker's settings: shift reminders, saving jobs to the calendar, the preferred contact,
 * silencing notifications, the terms and the privacy policy, and logging out. Reminder and
 * calendar switches are stored at once; the contact, silence and pre-shift reminder choices when
 * saved.
 */
class SettingsActivity : BaseActivity(), ISettingsScreen {

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var presenter: SettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before the setup calls below, which all hand events to it. The screen passes
        // itself in as the ISettingsScreen.
        presenter = SettingsPresenter(this)

        binding.toolbar.title = R.string.activity_settings_title.toLocalized()
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { presenter.navigateBack() }

        setUpReminders()
        setUpCalendar()
        setUpCommunications()

        // The adapter is set before the stored position is selected, because setSelection picks
        // from the adapter's items.
        binding.silenceSpinner.adapter = presenter.initSilenceSpinnerAdapter(android.R.layout.simple_spinner_dropdown_item)
        binding.silenceSpinner.setSelection(presenter.getDefaultSelection())
        binding.silenceSpinner.onItemSelectedListener = onItemSelected { presenter.silenceSpinnerClicked(it) }

        binding.tvTc.setOnClickListener { showGeneralData(Config.getInstance().termsAndConditions?.data_content, binding.tvTc.text.toString()) }
        binding.tvPrivacyPolicy.setOnClickListener { showGeneralData(Config.getInstance().privacyPolicy?.data_content, binding.tvPrivacyPolicy.text.toString()) }
        binding.settingsLogout.setOnClickListener {
            // Only the confirm button acts. The null cancel action leaves the screen as it is.
            showAlertDialog(null, R.string.logout_warning_message.toLocalized(), R.string.alert_popup_OK.toLocalized(),
                R.string.alert_popup_cancel.toLocalized(), { presenter.logout() }, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The contact details shown here may have been changed there.
        if (requestCode == EDIT_PROFILE_REQUEST && resultCode == Activity.RESULT_OK) {
            // updateUI hides this loading view again when the new profile arrives. A cancelled
            // edit skips the reload.
            binding.communicationsLoading.visibility = View.VISIBLE
            presenter.getProfileInfo()
        }
    }

    private fun setUpReminders() {
        // Only an explicit false hides the reminders. A missing app setting or a null flag gives
        // null == false, which is false, so the section stays VISIBLE.
        binding.reminderContainer.visibility =
            if (ConfigInfo.getAppSetting()?.localRemindersEnabled == false) View.GONE else View.VISIBLE

        // Start and end reminders default to on when nothing is stored. Their click listeners fire
        // only on user taps, and the presenter handles the toggle.
        binding.swStartTimeReminder.isChecked = DataManager.boolValueWithKey("start_time_reminder", true)
        binding.swStartTimeReminder.setOnClickListener { presenter.startTimeReminderClicked() }
        binding.swEndReminder.isChecked = DataManager.boolValueWithKey("end_time_reminder", true)
        binding.swEndReminder.setOnClickListener { presenter.endTimeReminderClicked() }

        // The presenter saves the pre-shift choice with the others, so it starts from the stored one.
        val preShiftReminderEnabled = DataManager.boolValueWithKey("pre_shift_reminder_enabled", true)
        binding.swPreShiftReminder.isChecked = preShiftReminderEnabled
        // The checked-change listener is attached only after isChecked is set, so it never
        // receives the initial value. This direct call gives the presenter that value instead.
        presenter.preShiftReminderClicked(preShiftReminderEnabled)
        binding.preShiftReminderLayout.visibility = if (preShiftReminderEnabled) View.VISIBLE else View.GONE
        binding.swPreShiftReminder.setOnCheckedChangeListener { _, isChecked ->
            presenter.preShiftReminderClicked(isChecked)
            // The pre-shift spinner's layout is shown only while the switch is on.
            binding.preShiftReminderLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        binding.preShiftReminderSpinner.adapter = presenter.initPreShiftReminderSpinnerAdapter(android.R.layout.simple_spinner_dropdown_item)
        binding.preShiftReminderSpinner.setSelection(presenter.getDefaultPreShiftSelection())
        binding.preShiftReminderSpinner.onItemSelectedListener = onItemSelected { presenter.preShiftReminderSpinnerClicked(it) }
    }

    /**
     * The same choice the job details screen asks for once: whether accepted jobs go to the
     * device calendar.
     */
    private fun setUpCalendar() {
        binding.calendarRl.visibility =
            if (ConfigInfo.getAppSetting()?.permissions?.calendar == false) View.GONE else View.VISIBLE
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        binding.swAllowCalendar.isChecked = preferences.getBoolean("save_to_calendar", false)
        // Each change is written straight to the default shared preferences without the presenter.
        // The same edit also writes the fixed save_calendar_id value.
        binding.swAllowCalendar.setOnCheckedChangeListener { _, isChecked ->
            preferences.edit().putBoolean("save_to_calendar", isChecked).putInt("save_calendar_id", 1).apply()
        }
    }

    private fun setUpCommunications() {
        binding.communicationsLayout.visibility =
            if (ConfigInfo.isCommunicationsDisplayEnabled()) View.VISIBLE else View.GONE
        // The content stays hidden behind the loading view until updateUI runs, so half-filled
        // fields are never shown.
        binding.communicationsContent.visibility = View.GONE
        binding.communicationsLoading.visibility = View.VISIBLE

        // "None" excludes the other two.
        binding.communicationsContactNone.setOnClickListener {
            // The exclusion is driven by clicks, not checked-change events, so the programmatic
            // check calls in updateUI never clear boxes by themselves.
            if (binding.communicationsContactNone.isChecked) {
                binding.communicationsContactText.isChecked = false
                binding.communicationsContactEmail.isChecked = false
            }
        }
        // Checking Text or Email clears None. Text and Email may both stay checked, which matches
        // the "both" value that updateUI can show.
        listOf(binding.communicationsContactText, binding.communicationsContactEmail).forEach { box ->
            box.setOnClickListener { if (box.isChecked) binding.communicationsContactNone.isChecked = false }
        }
        binding.communicationsEdit.setOnClickListener { presenter.editCommunicationClick() }
        binding.communicationsSave.setOnClickListener { presenter.saveCommunicationPreference() }

        // Requested last, after all the listeners exist, so a reply finds the section fully wired.
        presenter.getProfileInfo()
    }

    override fun setEditProfileController(profileInfo: List<ProfileInfo>?) {
        (application as? EditProfileHolder)?.editProfileController = EditProfileController(profileInfo)
    }

    /**
     * Shows the e-mail address and phone number, to be edited here when one of them is missing,
     * and checks the preferred contact.
     */
    override fun updateUI(profileInfoManager: ProfileInfoManager) {
        binding.communicationsLoading.visibility = View.GONE
        binding.communicationsContent.visibility = View.VISIBLE

        val email = text(profileInfoManager.getInfo("email_address"))
        val phone = text(profileInfoManager.getInfo("mobile_phone"))
        binding.communicationsEmail.text = email
        binding.communicationsMobile.text = phone
        binding.communicationsEditEmail.setText(email)
        binding.communicationsEditPhone.setText(phone)
        // If either value is empty, the screen switches to editable fields. For example, email ""
        // and phone "123" give missing = true, so the static info is hidden and the edit container
        // is shown.
        val missing = email.isEmpty() || phone.isEmpty()
        binding.communicationsInfoStatic.visibility = if (missing) View.GONE else View.VISIBLE
        binding.communicationsEditContainer.visibility = if (missing) View.VISIBLE else View.GONE

        val contact = profileInfoManager.getInfo("pref_contact")?.choiceList
            ?.firstOrNull { it.isSelected }?.name.orEmpty().filter { it.isLetter() }.lowercase()
        check(binding.communicationsContactText, contact == "text" || contact == "both")
        check(binding.communicationsContactEmail, contact == "email" || contact == "both")
        // None is checked for any other value, including the empty string that results when no
        // choice is selected or pref_contact is absent.
        check(binding.communicationsContactNone, contact != "text" && contact != "email" && contact != "both")
    }

    override fun startProviderEditProfileActivity(userProfile: UserProfile?) {
        // Nothing to edit until the profile has loaded.
        userProfile ?: return
        val intent = activityIntents.providerEditProfileActivity
        // The extra carries the loaded profile. The request code lets onActivityResult recognise
        // this return.
        intent.putExtra("user_profile", userProfile)
        startActivityForResult(intent, EDIT_PROFILE_REQUEST)
    }

    /**
     * True exactly when updateUI found the email or the phone missing.
     */
    override fun editContainerVisible(): Boolean = binding.communicationsEditContainer.visibility == View.VISIBLE

    /**
     * Trimmed, so a field holding only spaces reads as an empty string. getPhoneNumber does the
     * same.
     */
    override fun getEmailAddress(): String = binding.communicationsEditEmail.text.toString().trim()

    override fun getPhoneNumber(): String = binding.communicationsEditPhone.text.toString().trim()

    override fun contactNoneIsChecked(): Boolean = binding.communicationsContactNone.isChecked

    override fun contactTextIsChecked(): Boolean = binding.communicationsContactText.isChecked

    override fun contactEmailIsChecked(): Boolean = binding.communicationsContactEmail.isChecked

    /**
     * After logging out the app starts again from the splash screen, which leads to the landing
     * screen.
     */
    override fun closeAndDestroy() {
        triggerRebirth(this, null)
    }

    private fun check(box: CheckBox, checked: Boolean) {
        // Sets the state directly. Click listeners do not run for this, so the None exclusion is
        // not applied.
        box.isChecked = checked
    }

    private fun text(info: ProfileInfo?): String {
        // Returns an empty string for a missing entry, missing data, or data that is an object, an
        // array or JSON null. updateUI treats that empty string as missing.
        val data = info?.data ?: return ""
        return if (data.isJsonPrimitive) data.asString else ""
    }

    /**
     * General data content is either a page address or the page's HTML.
     */
    private fun showGeneralData(content: String?, title: String) {
        // A missing terms or privacy entry makes the tap do nothing. The title is the tapped
        // label's own text.
        content ?: return
        showFlyoverWebView(content, title, content.isHtml(), false)
    }

    /**
     * Adapts a lambda that takes only the position to the listener. onNothingSelected is ignored,
     * so nothing is sent when the selection clears.
     */
    private fun onItemSelected(action: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    companion object {
        /**
         * Request code for the profile editor. onActivityResult matches it together with
         * RESULT_OK.
         */
        private const val EDIT_PROFILE_REQUEST = 292
    }
}
