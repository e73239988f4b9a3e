package com.velvotia.hospitalityjobsworknow.start

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.velvotia.serveturelibrary.server.PeopleNetServer
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.service.PushMessagingService
import com.velvotia.serveturelibrary.util.UserAuth
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import stubs.server.BackendServer
import stubs.server.LoopbackMarketplace

/**
 * Runs the app as Android would, against the backend stand-in (stubs/server) on a free loopback
 * port: the application the manifest names is already created (Robolectric does that), the app is
 * pointed at the server, then the launcher activity starts and each activity the app starts
 * follows it, with real time passing on the main looper.
 */
class AppStart(private val app: Application) {

    companion object {
        /**
         * Call before the application starts (@BeforeClass): Robolectric then creates a service
         * the app binds, as Android does, instead of connecting it with no binder. Firebase
         * Sessions, which the application starts, binds its own service and sends it messages;
         * without one it fails and Crashlytics ends the JVM.
         */
        fun bindRealServices() {
            System.setProperty("robolectric.bindRealServices", "true")
        }
    }

    val server: BackendServer = BackendServer.start(0)
    private val stack = ArrayList<ActivityController<out Activity>>()

    private val services = HashMap<String, Service>()
    private var starts = 0
    private var locationRequests = 0

    /** What the app handed to the device's other apps (its browser), in order. */
    val handedOn = ArrayList<Intent>()

    init {
        // Android creates the manifest's content providers (Picasso's among them) as the app
        // starts; Robolectric leaves that to its caller.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        // The device has a browser, which opens the web pages the app hands on (with no Custom Tabs service).
        val browser = ComponentName("device.browser", "device.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        LoopbackMarketplace.select(app, server)
        // The app's process starts anew: no PeopleNet client is kept from an earlier start's backend.
        PeopleNetServer.clearServerInstance()
    }

    /**
     * Logs in as a user of the seed (stubs/server/seed.json) with the seed's password: the
     * backend's login answer, stored as the app's login stores it.
     */
    fun logIn(username: String) {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val account = seed.getAsJsonArray("accounts").map { it.asJsonObject }.firstOrNull { it["username"].asString == username }
            ?: error("no user $username in stubs/server/seed.json")
        val login = hashMapOf<String, Any>("username" to username, "password" to account["password"].asString)
        val user = Server.getInstance().rxLogin(login).blockingFirst().body()
        check(user != null && user.isSuccess) { "login of $username refused: ${user?.message}" }
        UserAuth.login(app, user)
        UserAuth.saveUserResponse(app, user)
    }

    /**
     * Starts the launcher activity, lets each screen run until it starts another or waits
     * quietSeconds, and hands each screen to onScreen before it leaves (at most steps screens).
     * Returns the activity on screen at the end, or null when the app closed.
     */
    fun run(steps: Int, quietSeconds: Long, onScreen: (step: Int, activity: Activity) -> Unit = { _, _ -> }): Activity? {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var activity: Activity? = show(launcher)
        for (step in 1..steps) {
            val current = activity ?: return null
            val next = awaitStart(quietSeconds)
            onScreen(step, current)
            activity = when {
                next != null -> show(next)
                current.isFinishing -> closeFinished()
                else -> return current
            }
        }
        return activity
    }

    /** The app's process ends: its services are destroyed (their event subscriptions with them), and the backend stops. */
    fun stop() {
        (services.values + boundServices().values).distinct().forEach { it.onDestroy() }
        server.stop()
    }

    /** The activity on screen. */
    val top: Activity? get() = stack.lastOrNull()?.get()

    /**
     * The user waits: time passes on the main looper, each activity the app starts is shown and
     * each that finishes goes (its result reaching the one beneath), until condition holds; it
     * fails when seconds pass first.
     */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out on ${top?.javaClass?.simpleName}" }
            tick()
            // A screen that started another as it finished goes under the new one, as on a device.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) show(next) else if (top?.isFinishing == true) closeFinished()
            Thread.sleep(20)
        }
    }

    /** Waits until an activity of type T is on screen, and gives it. */
    inline fun <reified T : Activity> screen(seconds: Long = 10): T {
        waitFor(seconds) { top is T }
        return top as T
    }

    /** Time passes on the main looper, and each alarm whose time has come goes off, as on a device. */
    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // A service the app starts runs as Android runs it: created once, then each start handed on;
        // one the app has bound is that same instance (Robolectric lists a bind among the starts).
        generateSequence { shadowOf(app).nextStartedService }.forEach { intent ->
            val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
            val service = (boundServices()[name] ?: services[name]
                ?: Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), intent).create().get()).also { services[name] = it }
            service.onStartCommand(intent, 0, ++starts)
        }
        // A service the app stops goes, unless the app still binds it.
        generateSequence { shadowOf(app).nextStoppedService }.forEach { intent ->
            val name = intent.component?.className
            if (name !in boundServices()) services.remove(name)?.onDestroy()
        }
        // The device's GPS answers a location request the app makes with a fix: the device's place.
        val gps = app.getSystemService(LocationManager::class.java)
        val requests = shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size
        if (requests > locationRequests) gps.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?.let { shadowOf(gps).simulateLocation(Location(it).apply { time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }) }
        locationRequests = requests
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.filter { it.triggerAtTime <= System.currentTimeMillis() }.forEach { alarms.fireAlarm(it) }
    }

    /** The user leaves the app (the device's home button): the screen on top pauses and stops. */
    fun leave() {
        stack.last().pause().stop()
    }

    /** The user comes back to the app: the screen left on top restarts and resumes. */
    fun comeBack() {
        stack.last().restart().resume()
    }

    /** Firebase delivers a push with this data to the app's messaging service, as on a device. */
    fun deliverPush(messageId: String, data: Map<String, String>) =
        Robolectric.buildService(PushMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId(messageId).setData(data).build())

    /** Puts the device at a place: its last known location, which DeviceLocation answers with. */
    fun placeDevice(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis(); accuracy = 5f
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }

    /** Idles the main looper as time passes, until an activity is started or the top one finishes. */
    private fun awaitStart(quietSeconds: Long): Intent? {
        val end = System.currentTimeMillis() + quietSeconds * 1000
        while (System.currentTimeMillis() < end && stack.lastOrNull()?.get()?.isFinishing != true) {
            tick()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Creates and shows the activity the intent names (explicitly, or as the package manager
     * resolves it); the one it covers stops, and those finishing or cleared by the intent go. An
     * intent for another app is handed on to it, and the app's screen stays.
     */
    private fun show(intent: Intent): Activity {
        val info = if (intent.component == null) app.packageManager.resolveActivity(intent, 0)?.activityInfo else null
        if (info != null && info.packageName != app.packageName) return stack.last().get().also { handedOn.add(intent) }
        val name = intent.component?.className ?: info?.name ?: error("no activity for $intent")
        stack.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        stack.lastOrNull()?.stop()
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        // A screen that finished hands its result to the one beneath before it goes.
        if (!clearTask) stack.zipWithNext().forEach { (below, above) -> if (above.get().isFinishing) handResult(above, below) }
        stack.removeAll { (clearTask || it.get().isFinishing).also { gone -> if (gone) it.destroy() } }
        stack.add(controller)
        return controller.get()
    }

    /**
     * The top activity finished without starting another, and goes in Android's order: it pauses,
     * the one beneath restarts, takes its result and resumes, then the finished one stops and is
     * destroyed.
     */
    private fun closeFinished(): Activity? {
        val finished = stack.removeAt(stack.lastIndex)
        finished.pause()
        val below = stack.lastOrNull()?.restart()
        below?.let { handResult(finished, it).resume() }
        finished.stop().destroy()
        return below?.get()
    }

    private fun handResult(finished: ActivityController<out Activity>, below: ActivityController<out Activity>) = below.also {
        val result = shadowOf(finished.get())
        runCatching { shadowOf(below.get()).receiveResult(finished.get().intent, result.resultCode, result.resultIntent) }
    }

    /** The services the app has bound, by class name, as Robolectric created them (robolectric.bindRealServices). */
    private fun boundServices(): Map<String, Service> {
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        val records = instrumentation.field("realBoundServices")!!.field("records") as Map<*, *>
        return records.entries.mapNotNull { (component, record) -> (record?.field("service") as Service?)?.let { (component as ComponentName).className to it } }.toMap()
    }
}
