/*
 * Lists the marketplaces from the default initial data. Tapping one stores it as Config's
 * selectedMarketplace, loads that marketplace's initial data and stores that too, then finishes
 * with RESULT_CODE and the marketplace_screeners entry. The list is disabled while a request is
 * running. The ISelectMarketPlaceScreen methods give two other ways out: returning city and
 * location settings, or going straight to registration.
 */
package com.velvotia.serveturelibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.common.registration.ISelectMarketPlaceScreen
import com.velvotia.serveturelibrary.databinding.MarketplaceDropdownItemBinding
import com.velvotia.serveturelibrary.databinding.ProviderRegisterSelectMarketplaceBinding
import com.velvotia.serveturelibrary.model.response.GeneralData
import com.velvotia.serveturelibrary.model.response.InitialDataResponse
import com.velvotia.serveturelibrary.model.response.Marketplace
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.toLocalized
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lets a user who applies in a multi-marketplace app pick the marketplace first. The pick becomes
 * the selected marketplace, with its start-up data loaded, and the screen ends with RESULT_CODE
 * and what the landing screen needs to go on: the marketplace's screeners, if it has any.
 */
class SelectMarketplaceActivity : BaseActivity(), ISelectMarketPlaceScreen {

    companion object {
        /**
         * A custom result code rather than RESULT_OK, used by every finishing path here, so
         * callers must compare against it.
         */
        const val RESULT_CODE = 1680
        const val EXTRA_KEY_APPLY_URL = "EXTRA_KEY_APPLY_URL"
        const val EXTRA_KEY_IS_EXTERNAL_BROWSER = "EXTRA_KEY_IS_EXTERNAL_BROWSER"
        const val EXTRA_KEY_SCREENERS = "EXTRA_KEY_SCREENERS"
        private const val EXTRA_BOLD_BRANDED_APP = "extra_bold_branded_app"
    }

    private lateinit var binding: ProviderRegisterSelectMarketplaceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProviderRegisterSelectMarketplaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = R.string.select_marketplace_title.toLocalized()
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.marketplaceRecycler.layoutManager = LinearLayoutManager(this)
        // Without default initial data, the list is empty and nothing can be picked.
        binding.marketplaceRecycler.adapter =
            MarketplaceAdapter(Config.getInstance().defaultInitialDataResponse?.market_place_list.orEmpty())
    }

    private fun onMarketplaceSelected(marketplace: Marketplace) {
        showLoadingBar()
        // Stored before the request, so Config holds this marketplace even if loading its data
        // fails.
        Config.getInstance().selectedMarketplace = marketplace
        Server.getInstance()
            .getInitialData(hashMapOf("market_place_id" to marketplace.market_place_id.toString()))
            .enqueue(object : Callback<InitialDataResponse> {
                override fun onResponse(call: Call<InitialDataResponse>, response: Response<InitialDataResponse>) {
                    hideLoadingBar()
                    val initialData = response.body()
                    // Success needs both a success code and a body. Otherwise the server's message
                    // or the generic error shows, and the screen stays open for another pick.
                    if (response.isSuccessful && initialData != null) {
                        Config.getInstance().selectedMarketplaceInitialDataResponse = initialData
                        // A null entry is passed on as is, and the result then carries no
                        // screeners.
                        finishWithScreeners(initialData.getGeneralName("marketplace_screeners"))
                    } else {
                        showMessage(initialData?.message)
                    }
                }

                override fun onFailure(call: Call<InitialDataResponse>, t: Throwable) {
                    hideLoadingBar()
                    showMessage(null)
                }
            })
    }

    private fun finishWithScreeners(screeners: GeneralData?) {
        // The branded-app flag from the launching intent is passed through unchanged, defaulting
        // to false when absent.
        val data = Intent()
            .putExtra(EXTRA_KEY_SCREENERS, screeners)
            .putExtra(EXTRA_BOLD_BRANDED_APP, intent.getBooleanExtra(EXTRA_BOLD_BRANDED_APP, false))
        setResult(RESULT_CODE, data)
        finish()
    }

    private fun showMessage(message: String?) {
        Toast.makeText(this, message ?: R.string.general_error_message.toLocalized(), Toast.LENGTH_LONG).show()
    }

    override fun finishWithSelectedMarketplaceData(
        city: GeneralData?,
        locationToggleType: String?,
        hasToInsertCityManually: Boolean,
        hasToInsertZipCodeManually: Boolean
    ) {
        // Carries the city and location settings instead of screeners, under plain string keys,
        // with the same result code.
        val data = Intent()
            .putExtra("city", city)
            .putExtra("location_toggle_type", locationToggleType)
            .putExtra("has_to_insert_city_manually", hasToInsertCityManually)
            .putExtra("has_to_insert_zip_code_manually", hasToInsertZipCodeManually)
        setResult(RESULT_CODE, data)
        finish()
    }

    override fun startRegisterActivity() {
        startActivity(activityIntents.getRegisterActivity())
        // Finishes so that back from registration skips this picker.
        finish()
    }

    override fun showLoadingBar() {
        binding.loadProgress.visibility = View.VISIBLE
        binding.marketplaceRecycler.isEnabled = false
    }

    override fun hideLoadingBar() {
        binding.loadProgress.visibility = View.GONE
        binding.marketplaceRecycler.isEnabled = true
    }

    private inner class MarketplaceAdapter(private val marketplaces: List<Marketplace>) :
        RecyclerView.Adapter<MarketplaceAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: MarketplaceDropdownItemBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Not attached to the parent here, because the RecyclerView adds the row itself and only
         * needs the parent's layout params.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(MarketplaceDropdownItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = marketplaces.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val marketplace = marketplaces[position]
            holder.binding.textViewMarketplaceName.text = marketplace.name
            // Each bind replaces the listener, so a recycled row always selects the marketplace
            // now at its position.
            holder.binding.root.setOnClickListener { onMarketplaceSelected(marketplace) }
        }
    }
}
