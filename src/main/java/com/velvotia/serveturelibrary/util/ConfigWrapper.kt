package com.velvotia.serveturelibrary.util

import com.google.gson.Gson
import com.velvotia.serveturelibrary.model.response.GeneralData

/** Wrapper for configuration data retrieval */
class ConfigWrapper(val config: Config) {
  // Lazily parsed property that holds all app settings configuration data
  private val appSettings by lazy {
    // Retrieve general data content and parse it as JSON into a Hashmap
    config.defaultInitialDataResponse.getGeneralName("app_settings")
      ?.data_content?.run { Gson().fromJson(this, HashMap::class.java) }
  }

  // Functions to check if various app settings are enabled or not
  fun isBoldBrandedApp() = appSettings?.get("bold_branded_app") as? Boolean ?: false
  /**
   * A missing settings block, a missing key or a non-Boolean value all yield false here.
   */
  fun isJobSearchEnabled() = appSettings?.get("is_job_search_enabled") as? Boolean ?: false
  /**
   * Unlike the other flags, this one defaults to true when the setting is absent or not a Boolean.
   */
  fun isApplyButtonEnabled() = appSettings?.get("apply_button") as? Boolean ?: true

  // Function to get the job search partner ID if it exists
  fun getJsMobilePartnerId(): Double? = appSettings?.get("job_search_mobile_partner_id") as? Double
}
