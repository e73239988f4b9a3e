package com.velvotia.serveturelibrary.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.util.wrapToLocalized
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every binding class of the project through its own inflate(), the path the screens take, so that a layout
 * that lacks a bound id, binds it as another view type or names a view class that can't be built fails here.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    @After
    fun tearDown() = stopKoin()

    /** Bindings whose fragment needs a particular host: MapFragment asks its activity for IMapScreen. */
    private val needsItsHost = setOf("MapActivityBinding")

    private val bindingDirs = listOf(
        "src/main/java/com/velvotia/serveturelibrary/databinding",
        "src/main/java/paystub/com/serveture/paystublibrary/databinding",
    )

    /** Binding sources that don't compile yet (build/exclude.txt names what they wait for). */
    private val excluded = File("build/exclude.txt").readLines().filter { it.endsWith("Binding.java") }
        .map { it.substringAfterLast('/').removeSuffix(".java") }.toSet()

    @Test
    fun everyBindingInflatesItsLayout() {
        val failures = mutableListOf<String>()
        for (name in bindingClassNames()) {
            val simpleName = name.substringAfterLast('.')
            if (simpleName in needsItsHost || simpleName in excluded) continue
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

    /** The localized inflater (the landing and registration screens') keeps a text written out in a layout as it is. */
    @Test
    fun aLiteralTextPassesTheLocalizedInflater() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Apply now").build()
        val view = activity.layoutInflater.wrapToLocalized().factory2.onCreateView(null, "TextView", activity, attrs)
        assertEquals("Apply now", (view as TextView).text.toString())
    }
}
