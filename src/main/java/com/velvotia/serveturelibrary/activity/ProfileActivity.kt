/*
 * Inflates the profile layout, wires the toolbar, the contact button and the terms and privacy
 * links, and shows the marketplace from the stored user response. It then requests
 * get_profile_info. A usable answer is kept in originalProfileResponse and turned into userProfile
 * before updateProfileInfo, which subclasses may override to show more. A failure shows an alert
 * instead. The content stays hidden until updateProfileInfo makes it visible.
 */
package com.velvotia.serveturelibrary.activity

import android.os.Bundle
import android.view.View
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ProfileActivityBinding
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.model.response.ProfileInfoResponse
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.isHtml
import com.velvotia.serveturelibrary.util.loadUrl
import com.velvotia.serveturelibrary.util.toLocalized
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base of the profile screens: loads the user's profile (get_profile_info) and shows it, with the
 * marketplace, the verification status and the way to contact the marketplace. Subclasses add
 * what their kind of user may do with it.
 */
open class ProfileActivity : BaseActivity() {

    protected lateinit var binding: ProfileActivityBinding

    /**
     * Calls the marketplace's support phone.
     */
    protected val contactButton: View
        get() = binding.profileContactButton

    /**
     * The last answer of get_profile_info, null until it has loaded.
     */
    protected var originalProfileResponse: ProfileInfoResponse? = null

    /**
     * Set only from a successful answer, so reading it before the first load completes throws.
     */
    protected lateinit var userProfile: UserProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = R.string.profile_title.toLocalized()
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Read once at creation. With no stored user, marketplace or phone, both contact taps do
        // nothing.
        val supportPhone = UserAuth.getUserResponse(this)?.market_place_info?.support_phone
        binding.profileContactButton.setOnClickListener { supportPhone?.let { call(it) } }
        binding.profileMissingInformationContact.setOnClickListener { supportPhone?.let { call(it) } }
        // The content is read from Config at tap time, and the link's own text becomes the
        // viewer's title.
        binding.tvTc.setOnClickListener { showGeneralData(Config.getInstance().termsAndConditions?.data_content, binding.tvTc.text.toString()) }
        binding.tvPrivacyPolicy.setOnClickListener { showGeneralData(Config.getInstance().privacyPolicy?.data_content, binding.tvPrivacyPolicy.text.toString()) }

        showMarketplace()
        // The marketplace shows at once from stored data, while the profile then loads over the
        // network.
        getProfileInfo()
    }

    /**
     * Public, so subclasses can call it again to refresh. Each successful answer overwrites both
     * originalProfileResponse and userProfile.
     */
    fun getProfileInfo() {
        binding.profileActivityProgress.visibility = View.VISIBLE
        Server.getInstance().getProfileInfo(UserAuth.getAuthToken(this), HashMap())
            .enqueue(object : Callback<ProfileInfoResponse> {
                override fun onResponse(call: Call<ProfileInfoResponse>, response: Response<ProfileInfoResponse>) {
                    // The answer can arrive after the screen is destroyed, so view updates are
                    // skipped then.
                    if (isDestroyed) return
                    binding.profileActivityProgress.visibility = View.GONE
                    val body = response.body()
                    // A success code with no body counts as failure. The server's message shows
                    // when a body exists, and the generic error otherwise.
                    if (response.isSuccessful && body != null) {
                        originalProfileResponse = body
                        userProfile = UserProfile.createFromProfileInfoResponse(body)
                        updateProfileInfo(userProfile)
                    } else {
                        showAlertDialog(body?.message ?: R.string.general_error_message.toLocalized())
                    }
                }

                override fun onFailure(call: Call<ProfileInfoResponse>, t: Throwable) {
                    if (isDestroyed) return
                    binding.profileActivityProgress.visibility = View.GONE
                    showAlertDialog(R.string.general_network_error_message.toLocalized())
                }
            })
    }

    /**
     * Shows the personal and payment details of userProfile.
     */
    open fun updateProfileInfo(userProfile: UserProfile) {
        // Null name parts are dropped, so a lone first name shows without a trailing space.
        binding.profileName.text = listOfNotNull(userProfile.firstName, userProfile.lastName).joinToString(" ")
        binding.profileEmail.text = userProfile.emailAddress
        binding.profileCellPhone.text = userProfile.phone
        binding.profileAddressLine1.text = userProfile.addressLine1
        binding.profileImageView.loadUrl(userProfile.profilePhotoUrl)
        binding.profileAccountType.text = userProfile.accountType
        binding.profileAccountNumber.text = userProfile.accountNumber
        binding.profileRoutingNumber.text = userProfile.routingNumber
        binding.profileActivityContent.visibility = View.VISIBLE
    }

    /**
     * The status banner shows while the marketplace has not approved the worker yet (vetting
     * status 100 or 101).
     */
    fun setAwaitingVerificationView(status: Int) {
        binding.profileStatusView.setStatus(status)
        binding.profileStatusView.visibility = if (status == 100 || status == 101) View.VISIBLE else View.GONE
    }

    fun setMissingInfoView(isInfoMissing: Boolean) {
        binding.profileMissingInformation.visibility = if (isInfoMissing) View.VISIBLE else View.GONE
    }

    private fun showMarketplace() {
        val marketplace = UserAuth.getUserResponse(this)?.market_place_info
        binding.tvMarketplaceName.text = marketplace?.name
        // AppConfig may return nothing for this id, which hides the logo; otherwise the pair's
        // second value is used as the drawable resource.
        val logo = AppConfig.getMarketPlaceLogo(marketplace?.market_place_id)
        if (logo != null) binding.ivMarketplaceLogo.setImageResource(logo.second)
        binding.ivMarketplaceLogo.visibility = if (logo != null) View.VISIBLE else View.GONE
    }

    /**
     * General data content is either a page address or the page's HTML.
     */
    private fun showGeneralData(content: String?, title: String) {
        content ?: return
        // isHtml decides whether the viewer gets the text as HTML or as a page address.
        showFlyoverWebView(content, title, content.isHtml(), false)
    }
}
