package com.velvotia.serveturelibrary.changecard

import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.activity.NotificationHistoryActivity
import com.velvotia.serveturelibrary.adapter.NotificationHistoryAdapter
import com.velvotia.serveturelibrary.model.VelvotiaNotification
import com.velvotia.serveturelibrary.provider.presenter.ListCardsPresenter
import com.velvotia.serveturelibrary.testsupport.Recorder
import com.velvotia.serveturelibrary.testsupport.startApp
import com.velvotia.serveturelibrary.testsupport.waitUntil
import com.velvotia.serveturelibrary.util.NotificationHistoryManager
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Stored notifications of today are listed as new, earlier ones as earlier; later ones not.
     */
    @Test
    fun notificationHistoryListsTheStoredNotificationsByDay() {
        startApp(RuntimeEnvironment.getApplication())
        val today = LocalDate.now()
        listOf("n1" to today, "n2" to today.minusDays(3), "n3" to today.plusDays(1)).forEach { (id, day) ->
            NotificationHistoryManager().insertNotification(Gson().fromJson("""{"id":"$id","title":"T $id","message":"M","date":"$day"}""", VelvotiaNotification::class.java))
        }

        val activity = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup().get()

        fun ids(list: Int) = activity.findViewById<RecyclerView>(list).adapter!!.let { adapter ->
            (adapter as NotificationHistoryAdapter).itemList.map { it.id }
        }
        assertEquals(listOf("n1"), ids(R.id.listNew))
        assertEquals(listOf("n2"), ids(R.id.listEarlier))
    }
}
