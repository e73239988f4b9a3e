/*
 * Adapts the shared profile screen for providers by hiding the contact button and adding an edit
 * menu item, whose click goes to the presenter. The presenter calls back startProviderEditProfile,
 * which launches the edit screen with EDIT_PROFILE_REQUEST. A RESULT_OK reply to that request
 * reloads the profile. Each profile update also refreshes the verification-status view and clears
 * the missing-info view.
 */
package com.velvotia.serveturelibrary.provider.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.ProfileActivity
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.provider.EditProfileHolder
import com.velvotia.serveturelibrary.provider.model.EditProfileController
import com.velvotia.serveturelibrary.provider.presenter.IProviderProfileScreen
import com.velvotia.serveturelibrary.provider.presenter.ProviderProfilePresenter

class ProviderProfileActivity : ProfileActivity(), IProviderProfileScreen {

    private lateinit var presenter: ProviderProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ProviderProfilePresenter(this)

        contactButton.visibility = View.GONE
        binding.toolbar.inflateMenu(R.menu.provider_profile_menu)
        binding.toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener {

            when (it.itemId) {
                R.id.provider_profile_menu_edit -> {
                    presenter.editProfileClick()
                }
            }

            // Returning false reports the menu click as not consumed.
            return@OnMenuItemClickListener false
        })
    }

    companion object {
        /**
         * Request code shared by the launch in startProviderEditProfile and the check in
         * onActivityResult.
         */
        const val EDIT_PROFILE_REQUEST = 291
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_PROFILE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Only a confirmed edit triggers a reload, so a cancelled edit leaves the shown
            // profile unchanged.
            super.getProfileInfo()
        }
    }

    override fun updateProfileInfo(userProfile: UserProfile) {
        super.updateProfileInfo(userProfile)
        setAwaitingVerificationView(userProfile.status)
        setMissingInfoView(false)
    }

    override fun startProviderEditProfile() {
        // Nothing is launched until originalProfileResponse has been loaded.
        originalProfileResponse?.let { response ->
            activityIntents.providerEditProfileActivity.apply {
                this.putExtra("user_profile", userProfile)
            }.also {
                (this.application as EditProfileHolder).editProfileController = EditProfileController(response.profileInfo)
                startActivityForResult(it, EDIT_PROFILE_REQUEST)
            }
        }
    }
}
