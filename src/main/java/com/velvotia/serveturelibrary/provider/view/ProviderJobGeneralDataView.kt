/*
 * A RelativeLayout that inflates a job summary layout, keeps references to its child views and
 * lets callers fill in texts, tint icons and show or hide rows. While it is being built, it reads
 * the marketplace "app_settings" entry from Config to decide whether the manual time entry button
 * shows, and it reads ConfigInfo.shouldShowDate() to decide whether the date range holder shows.
 * After construction, callers drive the view through the setters. setShiftless and
 * setDurationVisibility combine several visibility setters. Most of these calls only hide views,
 * so calling them later can override what an earlier call made visible.
 */
package com.velvotia.serveturelibrary.provider.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.asVisibility

class ProviderJobGeneralDataView : RelativeLayout {

    /**
     * Each child view is looked up once in init(). A reference is null if the layout has no view
     * with that id, and then every setter that uses it does nothing.
     */
    private var jobNameText: TextView? = null
    private var address: TextView? = null
    private var addressName: TextView? = null
    private var dateRangeText: TextView? = null
    private var timeRangeText: TextView? = null
    private var shiftsText: TextView? = null
    private var hoursText: TextView? = null
    private var payRateText: TextView? = null
    private var timeRangeHolder: View? = null
    private var payRateHolder: View? = null
    private var contactButton: Button? = null
    private var manualButton: Button? = null
    private var hoursContainer: RelativeLayout? = null
    private var availablePositions: TextView? = null
    private var addressIcon: ImageView? = null
    private var dateRangeIcon: ImageView? = null
    private var dateRangeIconShift: ImageView? = null
    private var timeRangeIcon: ImageView? = null
    private var payRateIcon: ImageView? = null
    private var rlFirstRow: RelativeLayout?= null
    private var rlSecondRow: RelativeLayout?= null
    private var vCenterFirstView: View?= null
    private var rlDateRangeHolder: RelativeLayout?= null


    /**
     * Every constructor calls init(), so the view builds its content the same way whether it is
     * created in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // The layout is inflated with a null parent, so the root's own layout_ attributes are
        // dropped. addView later attaches it with this RelativeLayout's default layout parameters.
        val view: View = LayoutInflater.from(context).inflate(R.layout.provider_job_general_data, null)
        jobNameText = view.findViewById(R.id.tv_job_name)
        availablePositions = view.findViewById(R.id.tv_job_available_positions)
        addressIcon = view.findViewById(R.id.provider_job_address_icon)
        addressName = view.findViewById(R.id.provider_job_address_name)
        address = view.findViewById(R.id.provider_job_address_address)
        dateRangeIcon = view.findViewById(R.id.iv_date_range)
        dateRangeText = view.findViewById(R.id.tv_date_range)
        timeRangeIcon = view.findViewById(R.id.iv_time_range)
        timeRangeText = view.findViewById(R.id.tv_time_range)
        timeRangeHolder = view.findViewById(R.id.rl_time_range_holder)
        payRateIcon = view.findViewById(R.id.iv_pay_rate)
        payRateText = view.findViewById(R.id.tv_pay_rate)
        payRateHolder = view.findViewById(R.id.rl_pay_rate_container)
        shiftsText = view.findViewById(R.id.tv_shifts)
        hoursContainer = view.findViewById(R.id.rl_hours_holder)
        hoursText = view.findViewById(R.id.tv_hours)
        manualButton = view.findViewById(R.id.btn_menu_time_entry)
        vCenterFirstView = view.findViewById(R.id.v_center_first)
        dateRangeIconShift = view.findViewById(R.id.iv_date_range_shift)
        rlFirstRow = view.findViewById(R.id.rl_first_row)
        rlSecondRow = view.findViewById(R.id.rl_second_row)
        rlDateRangeHolder = view.findViewById(R.id.rl_date_range_holder)

        // If no marketplace is selected, the default initial data response is used instead.
        var selectedMarketplaceInitialDataResponse = Config.getInstance().getSelectedMarketplaceInitialDataResponse()
        if (selectedMarketplaceInitialDataResponse == null) selectedMarketplaceInitialDataResponse =
            Config.getInstance().getDefaultInitialDataResponse()

        try {
            val generalName = selectedMarketplaceInitialDataResponse.getGeneralName("app_settings")
            val data = generalName?.data_content
            val hashMap = Gson().fromJson<HashMap<*, *>>(
                data,
                HashMap::class.java
            )
            // Decides the default before the flag is read. If the settings string is null or
            // empty, the default is true. If the string has any content, the default is false. For
            // example, "{}" gives false and the button follows the key only if it is present,
            // while "" gives true.
            var manualTimeEntryEnabled = data?.isEmpty() ?: true
            // When the key is present, its value overrides the default. A JSON true or false
            // parses to a Boolean. Any other value type makes the cast throw, which is caught
            // below.
            val manualEntryTimeEnabled = hashMap?.get("manual_entry_time_enabled")
            if (manualEntryTimeEnabled != null) {
                manualTimeEntryEnabled = manualEntryTimeEnabled as Boolean
            }
            // The resulting flag is turned into a visibility constant by asVisibility.
            manualButton?.visibility = manualTimeEntryEnabled.asVisibility()
        } catch (ex: Exception) {
            // Malformed JSON or a value that is not a Boolean lands here. The message is logged
            // and the manual button keeps whatever visibility the layout file gave it.
            FirebaseCrashlytics.getInstance().log(ex.localizedMessage)
        }

        contactButton = view.findViewById(R.id.provider_job_address_contact)
        // The contact button label comes from LanguageManager instead of the layout resource, so
        // it follows the app's chosen language.
        contactButton?.text = LanguageManager.getInstance().getString(R.string.contact_button)

        // Hides the date range holder when the configuration says dates should not be shown.
        view.findViewById<RelativeLayout>(R.id.rl_date_range_holder)?.visibility =
            if (ConfigInfo.shouldShowDate()) View.VISIBLE else View.GONE
        setRlDateRangeHolderVisibility(ConfigInfo.shouldShowDate())
        // The inflated tree is attached only after every lookup and the initial visibility setup
        // are done. It becomes this view's only child.
        addView(view)
    }

    fun showContactButton(show: Boolean) {
        contactButton?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showAddress(show: Boolean) {
        address?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setAddressName(name: String?) {
        addressName?.text = name
    }

    fun setAddress(address: String?) {
        this.address?.text = address
    }

    fun setJobNameText(text: String?) {
        jobNameText?.text = text
    }

    /**
     * Only the job name text and the five icons take the color. The job name gets a text color and
     * the icons get a color filter. The address and the other texts keep their layout colors.
     */
    fun setMainColor(color: Int) {
        jobNameText?.setTextColor(color)
        addressIcon?.setColorFilter(color)
        dateRangeIcon?.setColorFilter(color)
        timeRangeIcon?.setColorFilter(color)
        payRateIcon?.setColorFilter(color)
        dateRangeIconShift?.setColorFilter(color)
    }

    fun setDateRangeText(text: String?) {
        dateRangeText?.text = text
    }

    fun setTimeRangeText(text: String?) {
        timeRangeText?.text = text
    }

    fun setShiftsText(text: String?) {
        shiftsText?.text = text
    }

    fun setHoursText(text: String?) {
        hoursText?.text = text
    }

    fun setHoursVisibility(visible: Boolean) {
        hoursContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPayRateText(text: String) {
        payRateText?.text = text
    }

    fun setPayRateVisibility(visible: Boolean) {
        payRateHolder?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides or shows both the holder and the icon, so the icon's state always matches its row.
     */
    fun setTimeRangeVisibility(visible: Boolean) {
        timeRangeHolder?.visibility = if (visible) View.VISIBLE else View.GONE
        timeRangeIcon?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setContactButtonClickListener(onClickListener: OnClickListener) {
        contactButton?.setOnClickListener(onClickListener)
    }

    /**
     * Unlike the Boolean setters, this takes a raw View visibility constant, so INVISIBLE can be
     * passed as well as VISIBLE or GONE.
     */
    fun setContactButtonVisibility(visibility: Int) {
        contactButton?.visibility = visibility
    }

    fun setManualTimeVisibility(visibility: Int) {
        manualButton?.visibility = visibility

    }

    fun setOnManualTimeEntryClicked(onClickListener: OnClickListener) {
        manualButton?.setOnClickListener(onClickListener)
    }

    fun setIconOnLongClickListener(onLongClickListener: OnLongClickListener) {
        addressIcon?.setOnLongClickListener(onLongClickListener)
    }

    fun setAvailablePositionsVisibility(visibility: Int) {
        availablePositions?.visibility = visibility
    }

    fun setAvailablePositionsText(text: String?) {
        availablePositions?.text = text
    }

    fun setRlFirstRowVisibility(visible: Boolean) {
        rlFirstRow?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRlSecondRowVisibility(visible: Boolean) {
        rlSecondRow?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Private helper. In the code shown here, only setDurationVisibility calls it.
     */
    private fun setVCenterFirstViewVisibility(visible: Boolean) {
        vCenterFirstView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setDateRangeIconShiftVisibility(visible: Boolean) {
        dateRangeIconShift?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setRlDateRangeHolderVisibility(visible: Boolean) {
        rlDateRangeHolder?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Changes the layout for a request with no shifts. It clears the shifts text and hides the
     * time range and hours rows. If dates are shown, it puts the request's date string in the date
     * range text. If dates are not shown, it hides the whole first row and does not read the
     * request.
     */
    fun setShiftless(request: Request) {
        setShiftsText("")
        setTimeRangeVisibility(false)
        setHoursVisibility(false)
        if (!ConfigInfo.shouldShowDate()) {
            setRlFirstRowVisibility(false)
        } else {
            setDateRangeText(request.requestDateString)
        }
    }

    /**
     * Handles three cases. With (false, false), it hides the second row, the date range holder and
     * the center view, and shows the shifted date icon in their place. With (false, true), it
     * hides only the hours container. With isDisplayDuration true, it changes nothing. This method
     * never re-shows the views it hides, so the visibility set by earlier calls stays in place.
     */
    fun setDurationVisibility(isDisplayDuration: Boolean, isShiftLess: Boolean) {
        if (!isDisplayDuration && !isShiftLess) {
            setRlSecondRowVisibility(false)
            setRlDateRangeHolderVisibility(false)
            setVCenterFirstViewVisibility(false)
            setDateRangeIconShiftVisibility(true)
        } else if (!isDisplayDuration) {
            setHoursVisibility(false)
        }
    }
}
