/*
 * Lets tests run app code without a device. Recorder builds java.lang.reflect.Proxy fakes of
 * interfaces that log each call, and Loopback serves JSON from an in-process HttpServer. startApp
 * sets up Config, DataManager and Koin. waitUntil idles the Robolectric main looper between
 * checks, which is how answers posted there arrive; logIn uses it to wait for LoginManager to
 * report to a recorded fake screen. startApp calls startKoin, so Koin must be stopped before it is
 * called again.
 */
package com.velvotia.serveturelibrary.testsupport

import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.velvotia.serveturelibrary.accessories.BaseCallbacks
import com.velvotia.serveturelibrary.jobsearch.presenter.LoginManager
import com.velvotia.serveturelibrary.util.AppConfigData
import com.velvotia.serveturelibrary.util.DataManager
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * Records the calls made on fakes of screen interfaces: the method name and its arguments.
 */
class Recorder {
    /**
     * Calls can be added by whatever thread invokes a fake while the test thread reads the list,
     * which CopyOnWriteArrayList allows without locking.
     */
    val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()

    fun names(): List<String> = calls.map { it.first }

    /**
     * Gives the arguments of the latest call with that name, and throws NoSuchElementException
     * when there was none.
     */
    fun args(name: String): List<Any?> = calls.last { it.first == name }.second

    /**
     * A fake of T that records every call and answers from answers by method name, else with the
     * return type's zero value.
     */
    inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "fake ${T::class.java.simpleName}"
                else -> {
                    // Only methods other than equals, hashCode and toString are recorded. A call
                    // with no arguments is stored with an empty list, not null.
                    calls.add(method.name to (args?.toList() ?: emptyList()))
                    // An answer mapped to null also falls through to zeroOf, since ?: cannot tell
                    // a missing key from a null value.
                    answers[method.name] ?: zeroOf(method.returnType)
                }
            }
        } as T

    /**
     * A primitive return must come back as its exact boxed type, so int gets 0 and long gets 0L,
     * not 0.
     */
    fun zeroOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        else -> null
    }
}

/**
 * A server on the loopback address; answer gives the status and JSON body for a path and request
 * body. The paths it was asked for are kept in order.
 */
class Loopback(answer: (path: String, body: String) -> Pair<Int, String>) {
    val requests = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Port 0 lets the system choose a free port, which serverBaseUrl reads back; backlog 0 means
     * the system default.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        // One context on "/" receives every path.
        http.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The request is recorded before answer runs, so it is in requests even if answer
            // throws.
            requests.add(exchange.requestURI.path to body)
            val (status, json) = answer(exchange.requestURI.path, body)
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the byte count, not the character count, so JSON with non-ASCII
            // characters arrives whole.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // With no executor set, HttpServer runs the handler on its own dispatch thread, so
        // requests fills off the test thread.
        http.start()
    }

    /**
     * Built from the bound port, so it only works while the server runs.
     */
    val serverBaseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/"

    /**
     * Delay 0 closes the server at once, without waiting for exchanges in progress.
     */
    fun stop() = http.stop(0)
}

/**
 * Config, DataManager on the test application, and Koin with an AppConfigData whose server is
 * serverBaseUrl; the resource host refuses connections.
 */
fun startApp(context: Context, serverBaseUrl: String = "http://127.0.0.1:1/api/"): AppConfigData {
    // Done first, so the Config singleton already exists before DataManager and Koin are set up.
    presetConfig()
    // The callbacks hand back the test's context and ignore push messages and requests for the
    // login screen.
    DataManager.Initialize(object : BaseCallbacks {
        override fun getContext(): Context = context
        override fun createInAppPushMessage(title: String?, message: String?, extras: Bundle?) = Unit
        override fun startLoginActivity() = Unit
    })
    // Getters not in the map answer with zeroOf: false, 0, 0L or null.
    val appConfigData = Recorder().fake<AppConfigData>(mapOf(
        "getServerBaseUrl" to serverBaseUrl,
        "getResourceBaseUrl" to "http://127.0.0.1:1",
        "getAppToken" to "app-token",
        "getAppId" to 119,
        "getDefaultMarketplaceId" to 303,
        "getContext" to context
    ))
    // Koin holds this one AppConfigData as a single; calling startKoin again without stopKoin
    // fails.
    startKoin { modules(module { single { appConfigData } }) }
    return appConfigData
}

/**
 * Config's constructor logs to Firebase Crashlytics, which can't start in a test (no component
 * registrar, no build id): the singleton is made without running it.
 */
private fun presetConfig() {
    // configInstance is static, hence get(null) and set(null, ...).
    val field = com.velvotia.serveturelibrary.util.Config::class.java.getDeclaredField("configInstance")
    field.isAccessible = true
    // An instance already there is kept, so later calls in the same JVM reuse it.
    if (field.get(null) != null) return
    // allocateInstance makes an object without running any constructor, leaving every field at its
    // default (null, 0 or false).
    val unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
    unsafeField.isAccessible = true
    val unsafe = unsafeField.get(null)
    val config = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
        .invoke(unsafe, com.velvotia.serveturelibrary.util.Config::class.java)
    field.set(null, config)
}

/**
 * Runs the main looper until condition holds, as the answers of background calls arrive there.
 */
fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    // With the default of 10 seconds, the deadline is 10,000 ms from now.
    val end = System.currentTimeMillis() + seconds * 1000
    // The condition is checked before each idle, so one that already holds returns without
    // touching the looper.
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The pause gives background threads time to post their answers before the next idle.
        Thread.sleep(20)
    }
    // Checked once more after the loop, so a condition that became true on the last idle still
    // passes.
    assertTrue("timed out", condition())
}

/**
 * Logs a seeded user of the backend replacement (password "<name>-pass") in through the app's own
 * LoginManager, and waits until it hands the user on to their hub.
 */
fun logIn(context: Context, username: String) {
    val screen = Recorder()
    // The fake screen answers every getter with zeroOf values; only the calls it records matter
    // here.
    LoginManager(context, screen.fake()).login(username, "$username-pass")
    // Done once any method whose name starts with "start" is called, whatever the rest of the
    // name.
    waitUntil { screen.names().any { it.startsWith("start") } }
}
