package com.velvotia.serveturelibrary.provider.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ActivityAvailableSessionsSortFilterBinding
import com.velvotia.serveturelibrary.databinding.HeaderItemBinding
import com.velvotia.serveturelibrary.databinding.ListChoiceRowBinding
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.provider.SessionManager
import com.velvotia.serveturelibrary.provider.presenter.IProviderAvailableSessionsSortFilterScreen
import com.velvotia.serveturelibrary.provider.presenter.IProviderAvailableSessionsSortFilterScreen.SortOption
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.LocationUtil

/**
 * How the available shifts are sorted (by distance from the device's location or from the
 * profile address) and which of the worker's skills they are filtered by. The choices are kept in
 * SessionManager when the screen is left, which returns RESULT_OK.
 */
class AvailableSessionsSortFilterActivity : BaseActivity(), IProviderAvailableSessionsSortFilterScreen {

    private lateinit var binding: ActivityAvailableSessionsSortFilterBinding
    private var sortOption: SortOption = SortOption.SORT_BY_LOCATION
    private var skills: List<ListChoice> = emptyList()
    private val selectedSkillIds = HashSet<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvailableSessionsSortFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = LanguageManager.getInstance().getString(R.string.session_filter_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationContentDescription(R.string.back_button_title)
        binding.toolbar.setNavigationOnClickListener { saveAndClose() }

        val sessionManager = SessionManager.getInstance()
        sortOption = sessionManager.sortOption
        skills = sessionManager.skills.orEmpty()
        sessionManager.selectedSkills.forEach { selectedSkillIds.add(it.id) }

        binding.rvAvailableSessionsSortFilter.layoutManager = LinearLayoutManager(this)
        binding.rvAvailableSessionsSortFilter.adapter = SortFilterAdapter()
    }

    override fun onBackPressed() = saveAndClose()

    private fun saveAndClose() {
        val sessionManager = SessionManager.getInstance()
        sessionManager.setSortOption(sortOption)
        sessionManager.setSelectedSkills(skills.filter { it.id in selectedSkillIds })
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Sorting by the device's location needs the location permission.
     */
    private fun choose(option: SortOption) {
        if (option == SortOption.SORT_BY_LOCATION && !LocationUtil.checkLocationPermission(this)) {
            showAlertDialog(LanguageManager.getInstance().getString(R.string.alert_no_location_service_turn_on))
            return
        }
        sortOption = option
    }

    private fun toggle(skill: ListChoice) {
        if (!selectedSkillIds.remove(skill.id)) {
            selectedSkillIds.add(skill.id)
        }
    }

    /**
     * A "sort by" header with the two sort options, then a "filter by skill" header with the
     * worker's skills, when they have any.
     */
    private inner class SortFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val rows: List<Any> = ArrayList<Any>().apply {
            add(LanguageManager.getInstance().getString(R.string.sort_filter_sort_title))
            add(SortOption.SORT_BY_LOCATION)
            add(SortOption.SORT_BY_ADDRESS)
            if (skills.isNotEmpty()) {
                add(LanguageManager.getInstance().getString(R.string.sort_filter_skill_title))
                addAll(skills)
            }
        }

        override fun getItemViewType(position: Int): Int = if (rows[position] is String) HEADER_ROW else CHOICE_ROW

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == HEADER_ROW) HeaderItemBinding.inflate(inflater, parent, false).root
            else ListChoiceRowBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            if (row is String) {
                HeaderItemBinding.bind(holder.itemView).tvTitle.text = row
                return
            }
            val rowBinding = ListChoiceRowBinding.bind(holder.itemView)
            val checked = when (row) {
                is SortOption -> {
                    rowBinding.listChoiceText.text = LanguageManager.getInstance().getString(
                        if (row == SortOption.SORT_BY_LOCATION) R.string.sort_filter_by_location else R.string.sort_filter_by_address)
                    row == sortOption
                }
                else -> {
                    val skill = row as ListChoice
                    rowBinding.listChoiceText.text = skill.name
                    skill.id in selectedSkillIds
                }
            }
            rowBinding.listChoiceCheckbox.setImageResource(
                if (checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
            holder.itemView.setOnClickListener {
                if (row is SortOption) choose(row) else toggle(row as ListChoice)
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = rows.size
    }

    private companion object {
        const val HEADER_ROW = 0
        const val CHOICE_ROW = 1
    }
}
