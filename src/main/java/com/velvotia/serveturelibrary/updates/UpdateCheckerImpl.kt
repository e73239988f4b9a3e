/*
 * Offers a flexible in-app update from Google Play at most once per available version code, and
 * prompts the user to restart once the download finishes. The constructor registers this object as
 * the install-state listener, so download and install events reach onStateUpdate.
 * checkForFlexibleUpdate must run first because it stores the activity that the restart dialog
 * later uses. The last offered version code is persisted through DataManager. With
 * FakeAppUpdateManager, the accept, download and install steps are driven by hand.
 */
package com.velvotia.serveturelibrary.updates

import android.app.Activity
import android.content.DialogInterface
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.ViewUtil
import com.velvotia.serveturelibrary.util.debugPrint

class UpdateCheckerImpl constructor(
        private val manager: AppUpdateManager
) : InstallStateUpdatedListener, UpdateChecker {
    /**
     * Must be set by checkForFlexibleUpdate before a DOWNLOADED event arrives, since
     * launchRestartDialog reads it and an unset lateinit property throws.
     */
    private lateinit var owner: Activity
    private lateinit var task: Task<AppUpdateInfo>

    init {
        manager.registerListener(this)
    }

    private fun getLastSuggestionVersionCode(): Int {
        return DataManager.integerValueWithKey("app_update_suggestion_for_version_code")
    }

    override fun checkForFlexibleUpdate(activity: Activity, requestCode: Int) {
        owner = activity

        task = manager.appUpdateInfo.apply {
            addOnSuccessListener { info ->
                debugPrint(message = "appUpdateInfo >> availableVersionCode: ${info.availableVersionCode()}", tag = "IN-APP-UPDATE")
                debugPrint(message = "lastSuggestionVersionCode: ${getLastSuggestionVersionCode()}", tag = "IN-APP-UPDATE")
                // Offers only when Play reports an update, flexible mode is allowed and this
                // version differs from the last one offered. For example, with 41 stored and 42
                // available the user is prompted and 42 is saved, so a later check that still sees
                // 42 stays silent.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && info.availableVersionCode() != getLastSuggestionVersionCode()) {
                    manager.startUpdateFlowForResult(
                            info,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            requestCode)

                    // Only the testing fake is affected: if its confirmation dialog is showing,
                    // the user's acceptance and a full download are simulated.
                    val testManager = (manager as? FakeAppUpdateManager)
                    testManager?.takeIf(FakeAppUpdateManager::isConfirmationDialogVisible)?.apply {
                        userAcceptsUpdate()
                        downloadStarts()
                        downloadCompletes()
                    }

                    // Saved right after the flow is started, whether or not the user accepts, so a
                    // declined offer is not repeated for the same version.
                    DataManager.putIntegerValueWithKey("app_update_suggestion_for_version_code", info.availableVersionCode())
                }
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                debugPrint(message = "App update is downloading...", tag = "IN-APP-UPDATE")
            }
            InstallStatus.DOWNLOADED -> {
                debugPrint(message = "App update downloaded", tag = "IN-APP-UPDATE")
                launchRestartDialog()
            }
            InstallStatus.INSTALLING -> {
                debugPrint(message = "App update installing", tag = "IN-APP-UPDATE")
            }
            // Unregistering here ends all further callbacks for this instance; any status not
            // listed is ignored.
            InstallStatus.INSTALLED -> {
                manager.unregisterListener(this)
                debugPrint(message = "App update installed. Listener removed.", tag = "IN-APP-UPDATE")
            }
        }
    }

    private fun launchRestartDialog() {
        ViewUtil.showMessageDialog(owner,
                R.string.in_app_update_confirm_message_title,
                R.string.in_app_update_confirm_message,
                { dialogInterface: DialogInterface? ->
                    manager.completeUpdate()
                    val testManager = (manager as? FakeAppUpdateManager)
                    testManager?.installCompletes()
                }
        )
    }
}
