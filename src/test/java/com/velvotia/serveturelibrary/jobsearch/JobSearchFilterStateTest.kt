/*
 * Starts the app, builds a DynamicFieldManager over a single keyword text field and types into its
 * widget. It then uses the manager as a FilterStateBuilder to build two filter states for
 * marketplace 303. Each state's queryParameters, otherLocalFilters and closest flag are compared
 * with exact values, so an extra or renamed key fails the test.
 */
package com.velvotia.serveturelibrary.jobsearch

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.velvotia.serveturelibrary.dynamic.fragment.DynamicFieldFragment
import com.velvotia.serveturelibrary.dynamic.model.DynamicFieldManager
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.TextDynamicField
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.testsupport.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Bold search's filter state, built from the filters the user chose: the place searched, the
 * keyword typed into the search attribute, and the radius kept for when the address is unchanged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JobSearchFilterStateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A depth-first search of the view tree that returns the first EditText it meets, or null when
     * there is none.
     */
    private fun View.editText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).editText() }
        else -> null
    }

    @Test
    fun filterStateHoldsTheChosenPlaceKeywordAndRadius() {
        val context = RuntimeEnvironment.getApplication()
        startApp(context)
        val keyword = TextDynamicField("").apply { type = "text"; attributeId = 1128; name = "keywords"; displayName = "Keyword" }
        val manager = DynamicFieldManager(context, mutableListOf<DynamicField>(keyword))
        // A fragment is set on the manager before dynamicWidgets is read. The fragment is never
        // added to an activity.
        manager.setDynamicFieldFragment(DynamicFieldFragment())
        (manager.dynamicWidgets.single() as View).editText()!!.setText(" cook ")
        // Assigning the manager to the interface type makes the calls below go through
        // FilterStateBuilder.
        val builder: FilterStateBuilder = manager

        // The address unchanged: the default radius is kept for the search around the point.
        val around = builder.createBoldFilterState(303, City("Austin", "TX", "78701"), null, 30, false, true)
        assertEquals(mapOf("market_place_id" to 303, "keywords" to "cook"), around.queryParameters)
        assertEquals(mapOf("defaultRadius" to 30), around.otherLocalFilters)
        assertTrue(around.closest)

        // A picked address: its city, state and postal code are searched, with no radius.
        val picked = builder.createBoldFilterState(303, null, City("Dallas", "TX", "75201"), 30, true, false)
        assertEquals(mapOf("market_place_id" to 303, "city" to "Dallas", "state" to "TX", "postalCode" to "75201",
            "keywords" to "cook"), picked.queryParameters)
        assertNull(picked.otherLocalFilters)
        assertFalse(picked.closest)
    }
}
