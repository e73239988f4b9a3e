/*
 * Runs a JDK HttpServer on a loopback port that records each call's path and three headers and
 * always answers success. setUp initializes DataManager with callbacks giving the test's context
 * and starts Koin with an AppConfigDataImpl as AppConfigData. The test stores two marketplaces in
 * Realm, selects each in turn, calls logout through Server, and compares the recorded calls in
 * order. tearDown stops Koin and the server.
 */
package com.velvotia.serveturelibrary.server

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.velvotia.hospitalityjobsworknow.AppConfigDataImpl
import com.velvotia.serveturelibrary.accessories.BaseCallbacks
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.marketplaceselector.AvailableMarketplace
import io.realm.Realm
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The server client goes to the server of the marketplace the user selected (as UserAuth and the
 * app's AppConfigData find it) and sends the stored user token, the marketplace's app token and
 * the app id, on a loopback server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerClientTest {

    /**
     * One recorded call: its path and the Authorization, app token and app id headers, each null
     * when absent.
     */
    private data class Seen(val path: String, val authorization: String?, val appToken: String?, val appId: String?)

    /**
     * The handler runs on the server's threads while the test thread reads the list, so a
     * concurrent list is used.
     */
    private val seen = CopyOnWriteArrayList<Seen>()
    private lateinit var loopback: HttpServer
    private lateinit var context: Context

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back later from loopback.address.
        loopback = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        loopback.createContext("/") { exchange ->
            // The request is read whole, so that the connection can be reused for the next call.
            exchange.requestBody.use { it.readBytes() }
            val headers = exchange.requestHeaders
            seen.add(Seen(exchange.requestURI.path, headers.getFirst("Authorization"),
                headers.getFirst(Server.APP_TOKEN_HEADER), headers.getFirst(Server.APP_ID_HEADER)))
            val body = """{"success":true}""".toByteArray()
            // The exact body length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        loopback.start()

        context = RuntimeEnvironment.getApplication()
        // DataManager gets the test's context; the push and login callbacks do nothing.
        DataManager.Initialize(object : BaseCallbacks {
            override fun getContext(): Context = this@ServerClientTest.context
            override fun createInAppPushMessage(title: String?, message: String?, extras: Bundle?) = Unit
            override fun startLoginActivity() = Unit
        })
        // Koin provides one AppConfigDataImpl for the AppConfigData type.
        startKoin { modules(module { single<AppConfigData> { AppConfigDataImpl(context) } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        // stop(0) closes the server without waiting for open exchanges.
        loopback.stop(0)
    }

    private fun marketplace(id: Int, name: String, appToken: String?, serverBaseUrl: String): AvailableMarketplace {
        val fields = mapOf("id" to id, "name" to name, "appToken" to appToken, "serverBaseUrl" to serverBaseUrl)
        // A Gson round trip builds the marketplace from its named fields without calling its
        // constructor or setters.
        return Gson().fromJson(Gson().toJson(fields), AvailableMarketplace::class.java)
    }

    @Test
    fun callsGoToTheSelectedMarketplaceWithTheStoredTokenAndAppId() {
        val base = "http://127.0.0.1:${loopback.address.port}"
        val first = marketplace(901, "First", "first-app-token", "$base/first/api/")
        // The second marketplace has no app token of its own.
        val second = marketplace(902, "Second", null, "$base/second/api/")
        // copyToRealmOrUpdate replaces a row with the same id rather than adding a second one.
        Realm.getDefaultInstance().executeTransaction {
            it.copyToRealmOrUpdate(first)
            it.copyToRealmOrUpdate(second)
        }
        UserAuth.setAuthToken(context, "user-token")

        UserAuth.setSelectedMarketplaceName(context, first)
        // execute runs the call on this thread; isSuccess is true from the {"success":true} body.
        assertEquals(true, Server.getInstance().logout(UserAuth.getAuthToken(context), "").execute().body()?.isSuccess)
        // Switching marketplace moves the next call; one without a token of its own uses the app's.
        UserAuth.setSelectedMarketplaceName(context, second)
        Server.getInstance().logout(UserAuth.getAuthToken(context), "").execute()

        // Both calls must carry the same app id; the second one, made without a marketplace token,
        // must carry defaultAppToken.
        val appId = AppConfigDataImpl(context).appId.toString()
        // The list is compared in order, so the first call must have gone to the first
        // marketplace.
        assertEquals(
            listOf(
                Seen("/first/api/logout/", "Token user-token", "first-app-token", appId),
                Seen("/second/api/logout/", "Token user-token", AppConfigDataImpl(context).defaultAppToken, appId)
            ),
            seen
        )
    }
}
