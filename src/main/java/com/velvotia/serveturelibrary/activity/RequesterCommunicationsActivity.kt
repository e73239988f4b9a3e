/*
 * Sets up the silence spinner from the presenter's adapter and default selection, and forwards
 * every choice to the presenter. Saving also goes through the presenter, which owns the options
 * and the stored preference. Back navigation goes through the presenter too, and onDestroy
 * detaches the screen from it.
 */
package com.velvotia.serveturelibrary.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ActivityRequesterCommunicationBinding
import com.velvotia.serveturelibrary.requester.presenter.RequesterCommunicationsActivityPresenter
import com.velvotia.serveturelibrary.requester.screen.IRequesterCommunicationsScreen
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.LanguageManager

/**
 * The requester's communications: how long to silence notifications. The spinner opens on the
 * silence still running, and saving stores the chosen one.
 */
class RequesterCommunicationsActivity : BaseActivity(), IRequesterCommunicationsScreen {

    private lateinit var binding: ActivityRequesterCommunicationBinding
    private lateinit var presenter: RequesterCommunicationsActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequesterCommunicationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = RequesterCommunicationsActivityPresenter(this)

        binding.toolbar.title = LanguageManager.getInstance().getString(R.string.communications_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { presenter.navigateBack() }

        // The presenter supplies the adapter, so spinner positions are the presenter's option
        // indices.
        binding.silenceSpinner.adapter = presenter.initSilenceSpinnerAdapter(android.R.layout.simple_spinner_item)
        // The saved choice is selected before the listener is set; the presenter learns it too, so
        // saving without touching the spinner keeps it.
        val selection = presenter.getDefaultSelection()
        binding.silenceSpinner.setSelection(selection)
        presenter.silenceSpinnerClicked(selection)
        // Registered after the initial selection. Any report of that same position only repeats
        // silenceSpinnerClicked with the same value.
        binding.silenceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.silenceSpinnerClicked(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The save button takes the app's primary color at runtime, not from the layout.
        binding.communicationsSave.setBackgroundColor(ColorUtil.getPrimaryColor())
        binding.communicationsSave.setOnClickListener { presenter.saveCommunicationPreference() }
    }

    override fun onDestroy() {
        // Detaches this screen from the presenter before the base class destroys the activity.
        presenter.detachScreen()
        super.onDestroy()
    }
}
