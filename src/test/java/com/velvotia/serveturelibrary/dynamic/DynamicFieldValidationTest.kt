/*
 * Sets up a bare Application with DataManager bound to it, then drives the dynamic form through
 * the views its manager builds, as a user would. Each test sets up fields with shownAs and hands
 * them to show, which adds a DynamicFieldFragment to the activity and then gives it a
 * DynamicFieldManager. type finds the field's widget by reference and writes into the EditText
 * that field kind uses. The checks then read the manager's error state, each field's resolved
 * value and filled state, and what the widget displays.
 */
package com.velvotia.serveturelibrary.dynamic

import android.app.Application
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseCallbacks
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CheckBoxDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.CurrencyDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DecimalDynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField
import com.velvotia.serveturelibrary.util.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The dynamic form's checks, on fields shown in a DynamicFieldFragment and typed into as a user
 * would: required fields, the decimal range, the numbers the decimal and currency boxes keep, the
 * locations picked for a list, and a check box kept through its parcel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicFieldValidationTest {

    /**
     * One activity per test, built in setUp; every fragment that show adds goes into its content
     * view.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Only the context matters to these tests: the push message and login callbacks do
        // nothing.
        DataManager.Initialize(object : BaseCallbacks {
            override fun getContext(): Context = context
            override fun createInAppPushMessage(title: String?, message: String?, extras: Bundle?) = Unit
            override fun startLoginActivity() = Unit
        })
        // setup() takes the activity through create, start and resume before any fragment is
        // added.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Makes the field visible and names it after its type, so a "check_box" field is named
     * field_check_box, the name the parcel test expects back.
     */
    private fun <T : DynamicField> T.shownAs(type: String, required: Boolean = false): T = apply {
        this.type = type
        name = "field_$type"
        displayName = type
        isDisplay = true
        isRequired = required
    }

    /** The fields in a DynamicFieldFragment, handed its manager the way the screens do. */
    private fun show(vararg fields: DynamicField): DynamicFieldManager {
        val fragment = DynamicFieldFragment()
        // commitNow attaches the fragment at once, before its manager is handed to it on the next
        // lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val manager = DynamicFieldManager(activity, fields.toMutableList(), true)
        fragment.dynamicFieldManager = manager
        return manager
    }

    /**
     * Matches by identity, not equality; single fails when no widget, or more than one, holds this
     * field.
     */
    private fun DynamicFieldManager.widget(field: DynamicField): View = dynamicWidgets.single { it.dynamicField === field }

    private fun DynamicFieldManager.type(field: DynamicField, text: String) {
        // Decimal and currency widgets keep their number in their own EditText; every other field
        // kind is typed into dynamic_edit_text.
        val id = when (field) {
            is DecimalDynamicField -> R.id.dynamic_decimal_count_value
            is CurrencyDynamicField -> R.id.dynamic_currency_value
            else -> R.id.dynamic_edit_text
        }
        widget(field).findViewById<EditText>(id).setText(text)
    }

    @Test
    fun requiredFieldsFailUntilTheyHoldAValue() {
        val text = TextDynamicField().shownAs("text", required = true)
        val decimal = DecimalDynamicField().shownAs("decimal", required = true).apply { maxAmount = 100.0 }
        val currency = CurrencyDynamicField().shownAs("currency", required = true)
        // Without the rename, both text fields would carry the name field_text.
        val optional = TextDynamicField().shownAs("text").apply { name = "optional_text" }
        val manager = show(text, decimal, currency, optional)
        val textError = manager.widget(text).findViewById<View>(R.id.tv_error)

        // Nothing is typed yet, so each required field is empty and the text field's error view is
        // expected to show.
        assertTrue(manager.hasDynamicFieldError())
        assertEquals(View.VISIBLE, textError.visibility)

        manager.type(text, "Jane")
        manager.type(decimal, "4")
        assertTrue("the currency is still empty", manager.hasDynamicFieldError())

        manager.type(currency, "12.50")
        assertFalse(manager.hasDynamicFieldError())
        assertEquals(View.GONE, textError.visibility)
    }

    @Test
    fun aDecimalOutsideItsRangeIsAnErrorAndTheBoundsAreAllowed() {
        val decimal = DecimalDynamicField().shownAs("decimal").apply { minAmount = 1.0; maxAmount = 100.0 }
        val manager = show(decimal)

        // Each pair is typed text and expected error, with the range 1 to 100: 150 and 0.5 fall
        // outside, while the bounds 1 and 100 pass. The typed text doubles as the assertion
        // message.
        for ((typed, isError) in listOf("150" to true, "0.5" to true, "100" to false, "1" to false, "42.5" to false)) {
            manager.type(decimal, typed)
            assertEquals(typed, isError, manager.hasDynamicFieldError())
        }
    }

    @Test
    fun decimalAndCurrencyBoxesKeepTheTypedNumber() {
        val decimal = DecimalDynamicField().shownAs("decimal").apply { data = 12.0; maxAmount = 100.0 }
        val currency = CurrencyDynamicField().shownAs("currency").apply { data = 5.0 }
        val manager = show(decimal, currency)
        // Stored values are shown: a decimal as its number, money with cents.
        assertEquals("12", manager.widget(decimal).findViewById<EditText>(R.id.dynamic_decimal_count_value).text.toString())
        assertEquals("5.00", manager.widget(currency).findViewById<EditText>(R.id.dynamic_currency_value).text.toString())

        manager.type(currency, "19.99")
        manager.type(decimal, "7.25")
        // A delta of 0.0 means the parsed number must match exactly.
        assertEquals(19.99, currency.resolvedValue["value_currency"].asDouble, 0.0)
        assertEquals(7.25, decimal.resolvedValue["value_decimal"].asDouble, 0.0)

        // An empty box, or one with no number in it, holds no value.
        manager.type(currency, "")
        manager.type(decimal, ".")
        assertFalse(currency.isFilled)
        assertFalse(decimal.isFilled)
    }

    @Test
    fun theLocationsPickedForAListAreShownAndReported() {
        // The stored text uses the same comma-separated form as each pick in list_choices below.
        val locations = TextDynamicField().shownAs("text").apply { widgetType = 32; attributeId = 44; text = "Austin,TX,10" }
        val manager = show(locations)
        val changed = ArrayList<DynamicField>()
        manager.setFragmentDynamicChangeValueListener(object : DynamicFieldFragment.DynamicValueChangeListener {
            override fun dynamicFieldChanged(field: DynamicField) { changed.add(field) }
            override fun dynamicFieldChanged(field: DynamicField, dynamicFields: List<DynamicField>) = Unit
        })

        // field_id 44 matches the field's attributeId, and list_choices separates picks with a
        // bar. Only the first two parts of each pick are expected on screen: Dallas,TX,25 shows as
        // "Dallas, TX".
        val picked = Intent().putExtra("field_id", 44).putExtra("list_choices", "Dallas,TX,25|Houston,TX,5")
        // The result comes in under request code 1001, and the trailing callback ignores both of
        // its arguments.
        manager.onActivityResult(1001, Activity.RESULT_OK, picked) { _, _ -> }
        assertEquals("Dallas, TX | Houston, TX", manager.widget(locations).findViewById<TextView>(R.id.dynamic_field_value).text.toString())
        // The listener hears this one change, once, for exactly this field.
        assertEquals(listOf(locations), changed)
    }

    @Test
    fun aCheckBoxKeepsItsFieldAndAnswerThroughItsParcel() {
        val box = CheckBoxDynamicField().shownAs("check_box").apply { attributeId = 51; checked = true }
        val parcel = Parcel.obtain()
        box.writeToParcel(parcel, 0)
        // Rewinds the parcel so the creator reads from where writeToParcel began.
        parcel.setDataPosition(0)
        // The parcel is recycled once read, and the restored box is compared by name, attributeId
        // and checked.
        val restored = CheckBoxDynamicField.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
        assertEquals(listOf("field_check_box", 51, true), listOf(restored.name, restored.attributeId, restored.checked))
    }
}
