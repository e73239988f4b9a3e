/*
 * Describes app settings that Gson reads from snake_case JSON keys, with a nested Permission
 * object. Every parameter has a default, so Kotlin generates a no-argument constructor, and Gson
 * uses it: any key missing from the JSON keeps the default shown here.
 */
package com.velvotia.serveturelibrary.model.appsetting

import com.google.gson.annotations.SerializedName

data class AppSetting(
    @SerializedName("remove_submission")
    val removeSubmission: Boolean = true,

    @SerializedName("display_start_date")
    val displayStartDate: Boolean = true,

    @SerializedName("is_job_search_enabled")
    val isJobSearchEnabled: Boolean = false,

    @SerializedName("contact_button_method")
    val contactButtonMethod: String? = null,

    @SerializedName("international_address")
    val interNationalAddress: Boolean = false,

    @SerializedName("apply_button")
    val applyButton: Boolean = true,

    @SerializedName("permissions")
    val permissions: Permission? = null,

    @SerializedName("local_reminders_enabled")
    val localRemindersEnabled: Boolean = true,

    @SerializedName("decline_reason_page_title")
    val poEditorKeyDeclineReasonTitle: String? = null,

    @SerializedName("is_change_mfa_enabled")
    val isChangeMfaEnabled: Boolean = true,

    @SerializedName("is_branded_mfa_enabled")
    val isBrandedMfaEnabled: Boolean = false,
)
