package com.velvotia.serveturelibrary.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every binding class of the project through its own inflate(), the path the screens take, so that a layout
 * that lacks a bound id, binds it as another view type or names a view class that can't be built fails here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {

    /**
     * Bindings whose layout names a project class that is not built yet, with that class, or whose views read the
     * configuration that the app's start sets up (the README lists them).
     */
    private val waiting = mapOf(
        "ActivityDeclineReasonBinding" to "SipApplication (Config)",
        "ActivityJobAcceptanceBinding" to "SipApplication (Config)",
        "ProviderJobDetailsBinding" to "SipApplication (Config)",
        "ProviderReviewActivityBinding" to "SipApplication (Config)",
        "ActivityJobReportDetailsBinding" to "view.request.RequestStatusView",
        "ActivityJobSearchDeatilsBinding" to "provider.view.ProviderJobAddressView",
        "ActivitySupervisorSignOffBinding" to "dynamic.fragment.DynamicFieldFragment",
        "ActivityLandingBinding" to "provider.model.PhoneValidationType",
        "ActivityLandingOverrideBinding" to "provider.model.PhoneValidationType",
        "DialogOnboardingBinding" to "onboarding.OnBoardingHeaderLayout",
        "DialogWithEtaControllerBinding" to "view.CountView",
        "FragmentSessionsCalendarBinding" to "provider.view.calendar.SessionsCalendarView",
        "MapActivityBinding" to "requester.fragment.MapFragment",
        "ProviderEditProfileBinding" to "dynamic.fragment.DynamicFieldFragment",
        "RegisterProfessionalDynamicBinding" to "dynamic.fragment.DynamicFieldFragment",
        "TebBottomSheetBinding" to "provider.model.PhoneValidationType",
    )

    private val bindingDirs = listOf(
        "src/main/java/com/velvotia/serveturelibrary/databinding",
        "src/main/java/paystub/com/velvotia/paystublibrary/databinding",
    )

    /** Binding sources that don't compile yet (build/exclude.txt names what they wait for). */
    private val excluded = File("build/exclude.txt").readLines().filter { it.endsWith("Binding.java") }
        .map { it.substringAfterLast('/').removeSuffix(".java") }.toSet()

    @Test
    fun everyBindingInflatesItsLayout() {
        val failures = mutableListOf<String>()
        for (name in bindingClassNames()) {
            val simpleName = name.substringAfterLast('.')
            if (simpleName in waiting || simpleName in excluded) continue
            // A fresh activity each time: a <fragment> tag's fragment stays in its activity once added.
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
            try {
                inflate(Class.forName(name), activity.layoutInflater, FrameLayout(activity))
            } catch (e: Throwable) {
                var cause = if (e is InvocationTargetException) e.targetException else e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                failures += "$simpleName: $cause"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private fun inflate(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup) {
        val full = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
        if (full != null) full.invoke(null, inflater, parent, false)
        // A <merge> layout's binding inflates into its parent only.
        else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
    }

    private fun bindingClassNames(): List<String> = bindingDirs.flatMap { dir ->
        File(dir).listFiles { f -> f.name.endsWith("Binding.java") }!!.map { file ->
            val pkg = file.useLines { lines -> lines.first { it.startsWith("package ") } }
                .removePrefix("package ").removeSuffix(";").trim()
            "$pkg.${file.nameWithoutExtension}"
        }
    }.sorted()
}
