/*
 * Shows a supervisor sign-off screen for the request passed in the intent, filling its labels from
 * that request and hosting its dynamic fields in an embedded fragment. Listeners on the checkbox
 * widget and the supervisor signature widget update two flags, and updateSignOffButton enables the
 * sign-off button only when both are set. Signing off (when no field reports an error) finishes
 * with RESULT_OK, and going back finishes with RESULT_CANCELED. Both results go through
 * finishWithResult, which returns the resolved values of the filled fields under
 * "resolved_dynamic_fields".
 */
package com.velvotia.serveturelibrary.provider.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.ActivitySupervisorSignOffBinding
import com.velvotia.serveturelibrary.dynamic.DynamicFieldsFactory
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CheckBoxDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField
import com.velvotia.serveturelibrary.dynamic.view.DynamicFieldChangeListener
import com.velvotia.serveturelibrary.dynamic.view.DynamicSupervisorSignatureWidget
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView
import com.velvotia.serveturelibrary.dynamic.view.editable.DynamicCheckBoxWidget
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.parcel.JsonParcel
import com.velvotia.serveturelibrary.provider.SessionManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.ViewUtil
import java.io.Serializable

class SupervisorSignOffActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySupervisorSignOffBinding
    /**
     * Assigned in initViews only when both the request extra and the signature fragment are
     * present, which is why getResolvedDynamicFields checks isInitialized before reading it.
     */
    private lateinit var dynamicFieldManager: DynamicFieldManager
    /**
     * Mirrors the checkbox field's checked state from its change listener and starts false, so the
     * box must be ticked before sign-off is enabled.
     */
    private var checkBoxChecked = false
    /**
     * Set from the signature image field's isFilled on every change the signature widget reports.
     */
    private var hasSignature = false

    /**
     * Intent extra key for the worked time, given in minutes and formatted by
     * ViewUtil.getDurationValue.
     */
    companion object {
        const val TOTAL_TIME_WORKED_IN_MINUTES = "TOTAL_TIME_WORKED_IN_MINUTES"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupervisorSignOffBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.apply {
            titleText.text = LanguageManager.getInstance().getString(R.string.supervisor_signature_sign_off_screen_title)
            nameText.text = SessionManager.getInstance().currentUser.fullName
            timeWorkedLabelText.text = LanguageManager.getInstance().getString(R.string.time_worked_label)

            // Populate request data
            val request = intent?.getParcelableExtra<Request>("request")
            // The request labels, the dynamic fields and the sign-off click handler are all set up
            // inside this block, so none of them is configured when the "request" extra is
            // missing.
            request?.let { req ->
                workText.text = req.jobPosition
                // Format the address using string resource with arguments; status types 4 and 3 use the short address
                placeText.text = getString(
                    R.string.supervisor_sign_off_address_placeholder,
                    if (listOf(4, 3).contains(req.statusType)) req.shortAddress else req.location,
                    req.address
                )
                dateText.text = req.requestDateString
                timeText.text = req.requestTime
                totalTimeText.text = req.durationString

                // Get the fragment using the fragment manager
                val fragment = supportFragmentManager.findFragmentById(R.id.signatureDynamicFragment) as? DynamicFieldFragment
                fragment?.let { frag ->
                    dynamicFieldManager = DynamicFieldManager(applicationContext, DynamicFieldsFactory.createFromActionAttributesForSupervisorSignOff(req.actionAttributes.supervisorSignOffAttributes))
                    frag.setDynamicFieldManager(dynamicFieldManager)
                    // Listen for changes to checkbox and signature
                    dynamicFieldManager.dynamicWidgets.firstOrNull { it is DynamicCheckBoxWidget }?.setDynamicFieldChangeListener(object : DynamicFieldChangeListener {
                        override fun dynamicFieldChanged(dynamicField: DynamicField) {
                            // The cast expects the checkbox widget to report a
                            // CheckBoxDynamicField; after each change the button state is
                            // recomputed.
                            checkBoxChecked = (dynamicField as CheckBoxDynamicField).checked
                            updateSignOffButton()
                        }
                    })
                    dynamicFieldManager.dynamicWidgets.firstOrNull { it is DynamicSupervisorSignatureWidget }?.setDynamicFieldChangeListener(object : DynamicFieldChangeListener {
                        override fun dynamicFieldChanged(dynamicField: DynamicField) {
                            hasSignature = (dynamicField as ImageDynamicField).isFilled
                            updateSignOffButton()
                        }
                    })
                }

                // Sign Off button
                signOffButton.apply {
                    text = LanguageManager.getInstance().getString(R.string.supervisor_signature_sign_off_button)
                    setOnClickListener {
                        // While any field reports an error the click does nothing and the screen
                        // stays open.
                        if (!dynamicFieldManager.hasDynamicFieldError()) {
                            finishWithResult(RESULT_OK)
                        }
                    }
                }
            }
            // A missing extra defaults to 0, which is still formatted; the empty string is used
            // only when the intent itself is null.
            val totalTimeWorkedInMinutes = intent?.getIntExtra(TOTAL_TIME_WORKED_IN_MINUTES, 0)?.let { ViewUtil.getDurationValue(it) } ?: ""
            timeWorkedValueText.text = totalTimeWorkedInMinutes

            backButton.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Called after each listener update, so the button follows the latest checkbox and signature
     * state.
     */
    private fun updateSignOffButton() {
        binding.signOffButton.isEnabled = checkBoxChecked && hasSignature
    }

    /**
     * Keeps only filled fields, each wrapped as a JsonParcel of its resolved value. Before the
     * manager exists it returns an empty list. Either way it yields an ArrayList, which putExtra
     * accepts as a Serializable.
     */
    private fun getResolvedDynamicFields()
      = if (!::dynamicFieldManager.isInitialized) ArrayList<JsonParcel>()
        else ArrayList(dynamicFieldManager.dynamicFields.filter { it.isFilled }.map { JsonParcel(it.resolvedValue) })

    /**
     * Back is treated as cancel, but the result still carries whatever fields were filled.
     */
    override fun onBackPressed() { finishWithResult(RESULT_CANCELED) }

    /**
     * Passing 0, 0 to overridePendingTransition after finish removes the exit animation for both
     * outcomes.
     */
    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode, Intent().putExtra("resolved_dynamic_fields", getResolvedDynamicFields() as Serializable))
        finish()
        overridePendingTransition(0, 0)
    }
}
