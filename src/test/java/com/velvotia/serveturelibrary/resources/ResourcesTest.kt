/*
 * Scans the source trees for R references of five resource types, turns each into its id by
 * reflection on the matching R class, and loads it through Resources. Every failure is collected,
 * so a single assertion lists them all. The second test asks the package manager for the launcher
 * activity and reads the application class from the compiled manifest.
 */
package com.velvotia.serveturelibrary.resources

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import java.io.File

/** The resources the code names exist and load, and the manifest starts the app where it should. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    /**
     * Source directories, relative to the working directory, each with the R class its references
     * resolve against.
     */
    private val packages = mapOf(
        "src/main/java/com" to "com.velvotia.serveturelibrary.R",
        "src/main/java/paystub" to "paystub.com.serveture.paystublibrary.R",
    )
    /**
     * The lookbehind skips android.R references. "R.string.app_name" gives ("string", "app_name"),
     * while "android.R.string.ok" gives nothing.
     */
    private val reference = Regex("""(?<!android\.)\bR\.(string|color|drawable|menu|anim)\.(\w+)""")

    @Test
    fun everyNamedResourceLoads() {
        val resources = RuntimeEnvironment.getApplication().resources
        val failures = mutableListOf<String>()
        for ((dir, rClass) in packages) {
            val names = File(dir).walk().filter { it.extension == "kt" || it.extension == "java" }
                .flatMap { reference.findAll(it.readText()).map { m -> m.groupValues[1] to m.groupValues[2] } }
                .toSortedSet(compareBy({ it.first }, { it.second }))
            for ((type, name) in names) {
                try {
                    // "R$string" is the nested class of the R class; getField throws for a missing
                    // name, and getInt(null) reads the static id.
                    load(resources, type, Class.forName("$rClass\$$type").getField(name).getInt(null))
                } catch (e: Throwable) {
                    failures += "$rClass.$type.$name: $e"
                }
            }
        }
        // Comparing with an empty list makes a failure print every broken reference.
        assertEquals(emptyList<String>(), failures)
    }

    private fun load(resources: Resources, type: String, id: Int) {
        // Menus and animations are XML resources, so opening and closing their parser is enough to
        // load them.
        when (type) {
            "string" -> resources.getString(id)
            "color" -> resources.getColor(id, null)
            "drawable" -> resources.getDrawable(id, null)
            else -> resources.getXml(id).close()
        }
    }

    @Test
    fun launcherStartsSplashInTheBrandedApplication() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val activities = context.packageManager.queryIntentActivities(launcher, 0)

        assertEquals(listOf("com.velvotia.serveturelibrary.activity.SplashActivity"), activities.map { it.activityInfo.name })
        assertEquals("com.velvotia.hospitalityjobsworknow.BrandedApplication", manifestApplicationName(context))
    }

    /** The application class the compiled manifest names (this test runs in a plain Application). */
    private fun manifestApplicationName(context: Context): String? {
        val parser = context.assets.openXmlResourceParser("AndroidManifest.xml")
        // The parser stops at the first application start tag and returns null if there is none.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "application") {
                // The name is read in the android namespace, where the manifest keeps its
                // attributes.
                return parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
            }
        }
        return null
    }
}
