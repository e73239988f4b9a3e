/*
 * Drives a manual run of the whole app under Robolectric. It first prepares the device: an
 * optional login and place, and every requested permission granted. AppStart then follows the
 * screens, and the local draw function writes each one to a numbered PNG. An optional push is
 * delivered at the end, and the screen that follows it is drawn as one step past the last.
 */
package com.velvotia.hospitalityjobsworknow.start

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the default test run: its name matches no test
 * pattern):
 *     mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.user=worker]
 * Starts the backend stand-in, points the app at it, starts the app from its launcher intent and
 * follows the screens it shows, printing each and drawing it to a PNG. System properties:
 * app.user (a seeded user to log in as; logged out when absent), app.screens (the PNG folder,
 * target/screens), app.steps (most screens followed, 10), app.wait (seconds a screen may stay
 * before the run ends, 10), app.location (the device's place, "latitude,longitude"), app.push (a push's data, "key=value;key=value", that Firebase
 * delivers to the screen the run ends on, whose next screen is drawn too).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun : AppTest() {

    @Test
    fun run() {
        val user = System.getProperty("app.user")?.takeIf { it.isNotBlank() }
        val folder = File(System.getProperty("app.screens", "target/screens")).apply { mkdirs() }
        // The screens of an earlier run go; other files in the folder stay.
        folder.listFiles { file -> file.name.matches(Regex("\\d{2}-\\w+\\.png")) }?.forEach { it.delete() }
        user?.let { start.logIn(it) }
        // The value is split on its comma into latitude and then longitude, each trimmed; for
        // example, "51.5, -0.1" places the device at 51.5, -0.1.
        System.getProperty("app.location")?.takeIf { it.isNotBlank() }?.split(",")?.let { start.placeDevice(it[0].trim().toDouble(), it[1].trim().toDouble()) }
        // The user answers Allow to each permission the app asks for.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        println("Backend stand-in at ${start.server.baseUrl()}; " + (user?.let { "logged in as $it" } ?: "logged out") +
            "; screens go to ${folder.absolutePath}")

        fun draw(step: Int, activity: Activity) {
            val view = activity.window.decorView
            // For example, step 3 on SplashActivity gives 03-SplashActivity.png, which is the
            // pattern the cleanup above deletes.
            val png = File(folder, "%02d-%s.png".format(step, activity.javaClass.simpleName))
            // The bitmap takes the decor view's laid-out size, so the whole window is drawn.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("step $step: ${activity.javaClass.name} -> ${png.path}")
        }
        val steps = Integer.getInteger("app.steps", 10)
        var last = start.run(steps, java.lang.Long.getLong("app.wait", 10), ::draw)
        // The push is sent only while a screen is still up; if the app closed, there is nothing to
        // deliver it to.
        System.getProperty("app.push")?.takeIf { it.isNotBlank() && last != null }?.let { push ->
            start.deliverPush("run-push", push.split(";").associate { it.substringBefore("=") to it.substringAfter("=") })
            // A val copy, so the wait compares against the screen the push arrived on and not
            // against the var reassigned below.
            val before = last
            start.waitFor { start.top !== before }
            last = start.top?.also { draw(steps + 1, it) }
        }
        println("On screen at the end: ${last?.javaClass?.name ?: "nothing (the app closed)"}")
    }
}
