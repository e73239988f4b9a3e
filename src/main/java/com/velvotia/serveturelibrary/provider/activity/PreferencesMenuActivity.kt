/*
 * Lets a provider pick one part of day for each weekday, in one of two modes. If the intent
 * carries a multi-list dynamic field, that field's selected choices are loaded into
 * selectedAvailabilities and shown, and saving sends the updated field back as the activity
 * result. Otherwise the presenter loads profile info, and saving hands the map to the presenter.
 * The adapter reports each tap through availabilitySelected, which edits the same map that save
 * later reads.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.adapter.PreferenceMenuAdapter
import com.velvotia.serveturelibrary.adapter.PreferenceMenuAdapter.DayAvailabilityClickListener
import com.velvotia.serveturelibrary.adapter.PreferenceMenuAdapter.PartOfDay
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.provider.presenter.PreferencesMenuPresenter
import com.velvotia.serveturelibrary.provider.presenter.PreferencesMenuScreen
import com.velvotia.serveturelibrary.util.ColorUtil

class PreferencesMenuActivity : FrameworkBaseActivity(), DayAvailabilityClickListener, PreferencesMenuScreen {

    private lateinit var presenter: PreferencesMenuPresenter
    private lateinit var preferenceMenuAdapter: PreferenceMenuAdapter
    /**
     * Keys are adapter row positions 1 to 7, Sunday to Saturday, since 0 is the header row. Each
     * day holds at most one part of day.
     */
    private val selectedAvailabilities: MutableMap<Int, PartOfDay> = mutableMapOf()
    private lateinit var profileDynamicFragment: DynamicFieldFragment
    var multiListDynamicField: MultiListDynamicField? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preferences)

        findViewById<Toolbar>(R.id.toolbar).title = "Preferences"
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        presenter = PreferencesMenuPresenter(this)
        preferenceMenuAdapter = PreferenceMenuAdapter(this)
        profileDynamicFragment =
            supportFragmentManager.findFragmentById(R.id.profile_dynamic_fragment) as DynamicFieldFragment

        findViewById<RecyclerView>(R.id.list_availability).adapter = preferenceMenuAdapter
        // The leading "header" entry puts the day labels at positions 1-7, which match the keys
        // written by setSelectedAvailabilities and availabilitySelected.
        preferenceMenuAdapter.setList(listOf("header", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), selectedAvailabilities)

        // Whether this extra is present picks the mode for both the initial load and the save
        // button below.
        multiListDynamicField = intent.getParcelableExtra("field")

        multiListDynamicField?.let {
            setSelectedAvailabilities(it)

            showAvailabilityLayout()
        } ?: presenter.getProfileInfo()

        findViewById<TextView>(R.id.btn_save_preferences).setBackgroundColor(ColorUtil.getPrimaryColor())

        findViewById<TextView>(R.id.btn_save_preferences).setOnClickListener {
            multiListDynamicField?.let {
                // In field mode, the presenter turns the map into an updated field, which is
                // returned as the result. In profile mode, the map is saved through the presenter
                // instead.
                setResultForSelection(presenter.getUpdatedDynamicField(selectedAvailabilities, multiListDynamicField!!))
            } ?: presenter.saveProfileData(selectedAvailabilities)
        }
    }

    override fun setDynamicFragment(dynamicFieldManager: DynamicFieldManager) {
        profileDynamicFragment.setDynamicFieldManager(dynamicFieldManager)
    }

    override fun setSelectedAvailabilities(dynamicField: DynamicField) {

        // The cast throws ClassCastException for any other DynamicField subtype.
        val availabilityList = (dynamicField as MultiListDynamicField).choiceList

        availabilityList.filter { it.isSelected }.forEach {

            // Day positions start at 1 because position 0 is the header row
            val position = when{
                it.name.contains("Sunday") -> 1
                it.name.contains("Monday") -> 2
                it.name.contains("Tuesday") -> 3
                it.name.contains("Wednesday") -> 4
                it.name.contains("Thursday") -> 5
                it.name.contains("Friday") -> 6
                it.name.contains("Saturday") -> 7
                else -> -1
            }

            // Each choice name is matched for both a day and a period. For example, a name
            // containing "Monday" and "Evenings" gives key 2 mapped to NIGHT.
            val period = when {
                it.name.contains("Early Mornings") -> PartOfDay.DAWN
                it.name.contains("Midday") -> PartOfDay.DAY
                it.name.contains("Evenings") -> PartOfDay.NIGHT
                it.name.contains("All Day") -> PartOfDay.ALL_DAY
                else -> null
            }

            // Names with no matching day are skipped, and a matched day with no known period
            // throws. A later selected choice for the same day overwrites an earlier one.
            if (position != -1) selectedAvailabilities[position] = period ?: throw UninitializedPropertyAccessException("period")
        }

        // Rebinds the adapter so its rows show the restored selection.
        preferenceMenuAdapter.setList(listOf("header", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), selectedAvailabilities)
    }

    override fun setResultForSelection(fieldToUpdate: DynamicField) {
        val returnIntent = Intent().apply {
            this.putExtra("field_id", fieldToUpdate.attributeId)
            // Only the ids of selected choices are sent, together with the field's attributeId
            // under "field_id".
            this.putIntegerArrayListExtra("list_choices", getSelectedListChoices((fieldToUpdate as MultiListDynamicField).choiceList))
        }

        setResult(Activity.RESULT_OK, returnIntent)

        // In profile mode the result is set, but the activity stays open.
        if (multiListDynamicField != null) finish()
    }

    override fun showAvailabilityLayout() {

        findViewById<LinearLayout>(R.id.availabilityContainer).visibility = View.VISIBLE
    }

    private fun getSelectedListChoices(list: List<ListChoice>): ArrayList<Int> {
        val selectedChoices = ArrayList<Int>()

        list.forEach {
            if (it.isSelected) selectedChoices.add(it.id)
        }

        return selectedChoices
    }

    override fun availabilitySelected(position: Int, period: PartOfDay) {
        // Tapping a day's current period clears that day, and tapping any other period replaces
        // it. For example, tapping NIGHT on Mon (key 2) while it is already NIGHT removes key 2.
        if (selectedAvailabilities.containsKey(position) && selectedAvailabilities[position] == period) selectedAvailabilities.remove(position)
        else selectedAvailabilities[position] = period
    }

    override fun startLandingActivity() {
        TODO("Not yet implemented")
    }

    override fun startJobDetailsActivity(request: Request) {
        TODO("Not yet implemented")
    }
}
