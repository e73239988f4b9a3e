/*
 * Shows one worker's profile. On creation it tints the scroll background and the phone and email
 * buttons with the primary colour, reads a worker id from the launching intent and asks the
 * presenter for that profile. Results come back through the WorkerProfileScreen methods
 * implemented here. loadWorkerDetails fills the name, contact, address, photo, login status,
 * vetting label and rating views. setProfileDynamicFieldManager passes field data to the embedded
 * dynamic field fragment. Login and vetting status are read from the selected choice of two named
 * single-list dynamic fields.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField
import com.velvotia.serveturelibrary.model.UserProfile
import com.velvotia.serveturelibrary.requester.presenter.WorkerProfilePresenter
import com.velvotia.serveturelibrary.requester.screen.WorkerProfileScreen
import com.velvotia.serveturelibrary.util.AppConfig
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.Config
import com.velvotia.serveturelibrary.util.loadUrl

import de.hdodenhof.circleimageview.CircleImageView

import me.zhanghai.android.materialratingbar.MaterialRatingBar

class WorkerProfileActivity : FrameworkBaseActivity(), WorkerProfileScreen {
    /**
     * Looked up once in onCreate and stays null if the layout has no fragment with that id; the
     * safe calls in setProfileDynamicFieldManager then do nothing.
     */
    private var profileDynamicFragment: DynamicFieldFragment? = null
    private var presenter: WorkerProfilePresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        presenter = WorkerProfilePresenter(this, this)

        // Must run after setContentView so the layout's fragment exists; the nullable cast turns a
        // missing fragment into null instead of throwing.
        profileDynamicFragment = supportFragmentManager.findFragmentById(R.id.profile_dynamic_fragment) as DynamicFieldFragment?

        findViewById<NestedScrollView?>(R.id.sv_main)?.setBackgroundColor(ColorUtil.getPrimaryColor())
        findViewById<ImageButton?>(R.id.iv_phone)?.setColorFilter(ColorUtil.getPrimaryColor())
        findViewById<ImageButton?>(R.id.iv_email)?.setColorFilter(ColorUtil.getPrimaryColor())

        intent?.let {
            // A missing extra also yields 0, so both cases skip the request and the views keep
            // their layout contents.
            val workerId = it.getIntExtra("worker_id", 0)
            if (workerId != 0) {
                showLoadingBar()
                presenter?.getWorkerProfile(workerId)
            }
        }
    }


    override fun loadWorkerDetails(userProfile: UserProfile?, dynamicFieldList: ArrayList<DynamicField>) {
        hideLoadingBar()
        findViewById<TextView>(R.id.tv_worker_name).text =
            "${userProfile?.firstName} ${userProfile?.lastName}"
        findViewById<TextView>(R.id.tv_email).text = userProfile?.emailAddress
        findViewById<TextView>(R.id.tv_phone_number).text = userProfile?.phone

        if (AppConfig.getAppName(Config.getInstance().getAppId()) == AppName.shcweconnect) {
            findViewById<TextView>(R.id.tv_location).text =
                    "${userProfile?.addressLine1}," + "${userProfile?.addressLine2}"
        } else {
            findViewById<TextView>(R.id.tv_location).text =
                    "${userProfile?.addressLine1} ${userProfile?.city}, ${userProfile?.state} ${userProfile?.zipCode}"
        }

        findViewById<CircleImageView>(R.id.iv_worker_image).loadUrl(
            userProfile?.profilePhotoUrl,
            R.drawable.ic_missing_photo
        )


        // getStatus gives an empty string when the field is absent or not single-list, and null
        // when it has no selected choice.
        findViewById<TextView>(R.id.tv_status).text =
            getStatus(dynamicFieldList.firstOrNull { it.name == "login_status" })

        // getVettedStatus never actually returns null, so this block always runs. Without the
        // field, the label is emptied and coloured primary green.
        getVettedStatus(dynamicFieldList.firstOrNull { it.name == "provider_vetting_status" })?.let {
            findViewById<TextView>(R.id.tv_vetted).apply {
                text = it.first
                setTextColor(ContextCompat.getColor(this@WorkerProfileActivity.getContext(), it.second))
            }
        }
        userProfile?.let {
            // For example, a ratingCount of 3 shows "(3 reviews)", while 0 falls back to the
            // no-reviews string resource.
            if (it.ratingCount != 0)
                findViewById<TextView>(R.id.tv_no_reviews).text = "(${it.ratingCount} reviews)"
            else
                findViewById<TextView>(R.id.tv_no_reviews).text = getString(R.string.worker_profile_no_reviews_yet)
        }
        userProfile?.let { findViewById<MaterialRatingBar>(R.id.rating_verify).setRating(it.averageRating.toFloat()) }
        // Indicator mode makes the bar display-only, so the user cannot change the shown average.
        findViewById<MaterialRatingBar>(R.id.rating_verify).setIsIndicator(true)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }

        // Taps do nothing when the profile or its phone is null; the email button below follows
        // the same rule.
        findViewById<ImageButton>(R.id.iv_phone).setOnClickListener {
            userProfile?.let {
                it.phone?.apply {
                    call(this)
                }
            }
        }

        findViewById<ImageButton>(R.id.iv_email).setOnClickListener {
            userProfile?.let {
                it.emailAddress?.apply {
                    sendEmail(this, "")
                }
            }
        }
    }

    override fun showLoadingBar() {

    }

    override fun hideLoadingBar() {

    }

    /**
     * Starts from an empty label in primary green and replaces it only for a
     * SingleListDynamicField. In that case the first selected choice's id, which may be null, is
     * mapped by getVettedStatusColor.
     */
    private fun getVettedStatus(dynamicField: DynamicField?): Pair<String, Int>? {
        var pair: Pair<String, Int>? = Pair("", R.color.primary_green)
        dynamicField?.let {
            if (it is SingleListDynamicField) {
                val statusId = it.choiceList?.firstOrNull { choice -> choice.isSelected }?.id
                pair = getVettedStatusColor(statusId)
            }
        }
        return pair
    }

    private fun getStatus(dynamicField: DynamicField?): CharSequence? {
        var status: CharSequence? = ""
        dynamicField?.let {
            if (it is SingleListDynamicField) {
                // Only the first selected choice counts, so with several selected choices the
                // earlier one in the list wins.
                it.choiceList.let { choiceList ->
                    status = choiceList?.firstOrNull { choice -> choice.isSelected }
                            ?.let { choice -> choice.name }
                }
            }
        }
        return status
    }

    /**
     * Ids 100, 101 and 102 map to "Unvetted" in status red. Every other id, including null and 0
     * to 2, maps to "Vetted" in primary green.
     */
    private fun getVettedStatusColor(choiceId: Int?): Pair<String, Int>? {
        val pending = (choiceId in listOf(0, 1)) || (choiceId == 2)
        val unvetted = (choiceId in listOf(100, 101)) || (choiceId == 102)

        return when {
            pending -> Pair("Vetted", R.color.primary_green)
            unvetted -> Pair("Unvetted", R.color.status_red)
            else -> Pair("Vetted", R.color.primary_green)
        }
    }

    /**
     * Applies margins and hands the profile DynamicFieldManager to the fragment.
     */

    override fun setProfileDynamicFieldManager(dynamicFieldManager: DynamicFieldManager) {
        profileDynamicFragment?.setMargins(8, 8)
        profileDynamicFragment?.setDynamicFieldManager(dynamicFieldManager)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

}
