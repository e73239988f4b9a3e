/*
 * Checks how the home screen presenter builds its menu from the `app_ordered_links` general data
 * of the selected marketplace. The test starts the app's services, stores a crafted initial-data
 * response in a repository registered with `Config`, and runs the presenter against a recorded
 * fake view. It then reads what the view was given: the groups and link titles passed to
 * `showMenu`, and whether `hideProfileIcon` was called. Koin is stopped after each test so that
 * the next one can start it again.
 */
package com.velvotia.serveturelibrary.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.velvotia.serveturelibrary.model.response.InitialDataResponse
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem
import com.velvotia.serveturelibrary.provider.presenter.HomeScreenPresenter
import com.velvotia.serveturelibrary.provider.presenter.IHomeScreen
import com.velvotia.serveturelibrary.repository.InitialDataRepository
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.util.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The home menu shows the links the marketplace configures, less the ones flagged off.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class HomeMenuRulesTest {

    /**
     * Records each call made on the fake view, by method name and arguments, for the assertions.
     */
    private val recorder = Recorder()

    @After
    fun tearDown() {
        // Koin holds one global context, and another test's `startApp` could not start it while
        // this one is still running.
        stopKoin()
    }

    @Test
    fun theHomeMenuShowsTheConfiguredLinksLessTheOnesFlaggedOff() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Starts the app's services and returns the config data that the presenter takes.
        val appConfigData = startApp(context)
        // Alerts keeps its one link; Pay's only link is disabled, so the group goes; Forms is
        // nested and keeps I-9 but loses W-4; Docs is left with nothing; the Profile link is
        // disabled.
        val links = """[
            {"title":"Alerts","url_data":[{"type":"notifications","title":"Notifications"}]},
            {"title":"Pay","url_data":[{"type":"pay_hours","title":"Pay","enabled":false}]},
            {"title":"Forms","is_nested":true,"url_data":[{"type":"external","title":"W-4","link":"https://w4","enabled":false},{"type":"external","title":"I-9","link":"https://i9"}]},
            {"title":"Docs","is_nested":true,"url_data":[{"type":"external","title":"Old","enabled":false}]},
            {"title":"Profile","url_data":[{"type":"profile","enabled":false}]}]"""
        // Built as a map and sent through Gson, so the links go in `data_content` as a string of
        // JSON, not as an array.
        val initialData = Gson().fromJson(
            Gson().toJson(mapOf("general_data" to listOf(mapOf("data_name" to "app_ordered_links", "data_content" to links)))),
            InitialDataResponse::class.java)
        val repository = InitialDataRepository()
        // Registers the repository with `Config`, which is how the presenter finds the marketplace
        // data.
        Config.getInstance().initConfig("token", 119, "app", "1", "1", context.packageName, null, repository)
        // Stores the crafted data as the selected marketplace's initial data.
        repository.setSelectedMarketplaceInitialDataResponse(initialData)

        // A plain Activity, only created, serves as the presenter's context.
        val presenter = HomeScreenPresenter(Robolectric.buildActivity(Activity::class.java).get(), appConfigData)
        presenter.addView(recorder.fake<IHomeScreen>())
        presenter.getHomeMenuItems()

        @Suppress("UNCHECKED_CAST")
        val menu = recorder.args("showMenu").single() as List<HomeMenuItem>
        // Only Alerts with Notifications and Forms with I-9 remain, in the configured order.
        assertEquals(listOf("Alerts" to listOf("Notifications"), "Forms" to listOf("I-9")), menu.map { it.title to it.urlData.map { link -> link.title } })
        // The disabled profile link shows up as a call to hide the profile icon, not as a menu
        // row.
        assertTrue("hideProfileIcon" in recorder.names())
    }
}
