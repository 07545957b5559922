package com.app.foodmandu.testing

import android.accounts.Account
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.branch.referral.Branch
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import stubs.server.LinkService
import stubs.server.RiderSocket
import java.time.Duration
import java.util.Locale
import kotlin.system.exitProcess

/**
 * The start command's host: starts the backend stand-in, launches the manifest's launcher
 * activity under Robolectric, lets the app run and prints the screen after each step. Steps come
 * from -Dsteps, separated by ';': `tap <text or id>`, `type <id or hint> <text>`, `enter <id or hint>`
 * (the keyboard's action key), `scroll [id or text]`, `shake`, `back`, `wait [seconds]`,
 * `agent <text>` (the chat stand-in's agent answers the latest chat, see [StartChat]), `agent-rating` (it asks
 * for a rating there), `rider <order number>`
 * (the rider socket stand-in's rider of that order rides to the customer and delivers it), `push <key>=<value> …`
 * (a push message with that data), `notification` (a tap on the latest notification) and `link <address>`
 * (the system opens the app's activity whose filter takes the address; the SDK's link service is [LinkService]),
 * `maintenance <message>` / `maintenance off` (the backend stand-in answers every request 503 with the message, or
 * no longer) and `resume` (the user leaves the app and comes back to it). A web view prints its page: the text of
 * the HTML it was given, or the address it loaded.
 * The device is online, has Play services, maps, AR and an accelerometer, binds the app its services
 * (the start command sets robolectric.bindRealServices), allows what the app asks
 * and has a location fix (`device.location`, "lat,lng"; by default in Thamel) that its geocoder names.
 * Its gallery, document picker and camera hand back its picture ([MediaHost]; `device.photo`).
 * Its user signs in to Facebook and Google with one account (`device.account`, an email; by default
 * the email of the stand-in's first user) and consents on their sign-in screens.
 */
object StartDriver {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@Config(shadows = [MapsHost::class, GeocoderHost::class, LocationHost::class, PlayServicesHost::class, PushTokenHost::class, FacebookHost::class, GoogleAuthHost::class, ArCoreHost::class])
class StartRun : StandInTestBase() {
    /** An activity of the task and who started it for which request (null: not for a result). */
    private class Started(val controller: ActivityController<Activity>, val caller: Activity?, val request: Intent?)

    /** The task's activities, the front one last. */
    private val task = ArrayList<Started>()
    private val current get() = task.lastOrNull()?.controller?.get()
    private val app get() = RuntimeEnvironment.getApplication()
    private var toasts = 0
    /** The notifications posted, in the order the host saw them. */
    private val notifications = ArrayList<Notification>()
    private val loadedPages = HashMap<WebView, Any?>()
    private val riders by lazy { RiderSocket(server) }
    private val links by lazy { LinkService(server) }

    @Test
    fun run() {
        deviceSetup()
        StartChat.start()
        System.setProperty("rider.socket.url", riders.start())
        Branch.setAPIUrl(links.start())
        try {
            startApp()
        } finally {
            links.stop()
            riders.stop()
            StartChat.stop()
        }
    }

    private fun startApp() {
        createProviders()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launch(launch, null, null)
        show("start")
        for (step in (System.getProperty("steps") ?: "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            val words = step.split(" ", limit = 3)
            val rest = words.drop(1).joinToString(" ")
            when (words[0]) {
                "tap" -> find(rest) { true }?.let { clickable(it)?.performClick() ?: touch(it) } ?: println("no view '$rest'")
                "type" -> field(rest)?.let { (field, text) -> field.setText(text) } ?: println("no field in '$rest'")
                "enter" -> (find(rest) { it is EditText } as EditText?)?.let {
                    it.onEditorAction((it.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { a -> a != 0 } ?: EditorInfo.IME_ACTION_DONE)
                } ?: println("no field '$rest'")
                "scroll" -> scrollable(if (rest.isEmpty()) current?.window?.decorView else find(rest) { true })
                    ?.let { it.scrollBy(0, it.height) } ?: println("nothing to scroll")
                "shake" -> shake()
                // The back key goes to the window in front: a dialog there takes it.
                "back" -> dialog?.onBackPressed() ?: current?.onBackPressed()
                "agent" -> StartChat.agent(rest)
                "agent-rating" -> StartChat.agentRating()
                "push" -> push(rest)
                "notification" -> notifications.lastOrNull()?.contentIntent?.send() ?: println("no notification")
                // The link is tapped outside the app: the app leaves the front, and the system hands the address
                // to the activity whose filter takes it, on top of the task (alone when none is left).
                "link" -> { leave(); launch(Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addCategory(Intent.CATEGORY_BROWSABLE), null, null, false) }
                "maintenance" -> if (rest == "off") server.maintenance = false else {
                    server.maintenanceMessage = rest
                    server.maintenance = true
                }
                "resume" -> { leave(); task.lastOrNull()?.controller?.restart()?.resume() }
                "rider" -> server.data.getAsJsonArray("orders").map { it.asJsonObject }.firstOrNull { it.get("orderNumber").asString == rest.removePrefix("#") }
                    ?.let { runCatching { riders.deliver(it.get("orderId").asString) }.onFailure { e -> println(e.message) } } ?: println("no order '$rest'")
            }
            show(step, if (words[0] == "wait") (words.getOrNull(1)?.toIntOrNull() ?: 5) * 25 else 50)
        }
    }

    /** The device's part: online, an accelerometer, and a location fix its geocoder names. */
    private fun deviceSetup() {
        connectToInternet()
        // The display's frames come as the clock moves on, not ahead of it.
        ShadowChoreographer.setPaused(true)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        server.data.getAsJsonArray("places").map { it.asJsonObject }.forEach {
            GeocoderHost.places[it.get("name").asString] = Address(Locale.US).apply {
                latitude = it.get("lat").asDouble; longitude = it.get("lng").asDouble; setAddressLine(0, it.get("name").asString)
            }
        }
        MediaHost.install()
        val (lat, lng) = System.getProperty("device.location", "27.7152,85.3123").split(",").map { it.trim().toDouble() }
        setLocationFix(lat, lng)
    }

    /** Starts the activity [intent] names on top of the task, as the platform does for [caller] (pausing the front one unless it has left). */
    private fun launch(intent: Intent, caller: Activity?, request: Intent?, pauseFront: Boolean = true) {
        val name = intent.component?.takeIf { it.packageName == app.packageName }?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return println("== started outside the app: $intent")
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) task.forEach { it.controller.get().finish() }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val at = task.indexOfFirst { it.controller.get().javaClass.name == name }
            if (at >= 0) task.drop(at).forEach { it.controller.get().finish() }
        }
        if (pauseFront) task.lastOrNull()?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        task.add(Started(controller, caller, request))
    }

    /** The user leaves the app: its front activity is paused, and it and those it covers are stopped, as the system does. */
    private fun leave() {
        task.lastOrNull()?.controller?.pause()
        task.forEach { it.controller.stop() }
    }

    /**
     * Lets the app run, following its activities, until it is quiet for [quietTurns] turns of 40 ms
     * of its clock (a minute at most), then prints.
     */
    private fun show(step: String, quietTurns: Int = 50) {
        var quiet = 0
        var requests = -1
        val end = System.currentTimeMillis() + 60_000
        while (quiet < quietTurns && System.currentTimeMillis() < end) {
            // The app is busy while its requests go on.
            if (server.received.get() != requests) quiet = 0.also { requests = server.received.get() }
            // The app's clock moves on with the wall clock, so its delayed steps run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            val front = current
            // The window manager shows the front window, so what it holds counts as visible (animations play).
            front?.window?.decorView?.takeIf { it.windowVisibility != View.VISIBLE }?.viewRootImpl?.dispatchAppVisibility(true)
            front?.window?.decorView?.let { finishPageLoads(it) }
            val next = front?.let { shadowOf(it).nextStartedActivityForResult }
            when {
                next == null -> if (!closeFinished()) { quiet++; Thread.sleep(20) } else quiet = 0
                next.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> answerPermissions(front, next.intent)
                MediaHost.answers(next.intent) -> MediaHost.answer(front, next.intent)
                next.intent.component?.className == FacebookActivity::class.java.name -> FacebookHost.consent(front, next.intent, facebookProfile())
                next.intent.component?.className == SignInHubActivity::class.java.name -> shadowOf(front).receiveResult(next.intent, Activity.RESULT_OK,
                    Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(account, "com.google"))))
                else -> { launch(next.intent, front, next.intent.takeIf { next.requestCode >= 0 }); quiet = 0 }
            }
        }
        println("== after '$step': ${current?.javaClass?.name}")
        if (ShadowToast.shownToastCount() > toasts) println("  [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        for (posted in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.filter { it !in notifications }) {
            notifications.add(posted)
            println("  [notification] ${posted.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${posted.extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}")
        }
        current?.window?.decorView?.let { print(it, "  ") }
        dialog?.window?.decorView?.let {
            println("  [dialog]")
            print(it, "    ")
        }
    }

    /** The front activity's dialog in front: its latest shown that still shows (one closed over another uncovers it). */
    private val dialog get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it.ownerActivity ?: current) === current }

    /** The device's account, an email (`device.account`; by default the stand-in's first user's). */
    private val account: String get() = System.getProperty("device.account").orEmpty()
        .ifEmpty { server.data.getAsJsonArray("users")[0].asJsonObject.get("email").asString }

    /** The account's Facebook profile, as Facebook's "me" answers it, named as the stand-in's user with that email. */
    private fun facebookProfile(): JSONObject {
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it.get("email").asString == account }
        return JSONObject().put("id", (account.hashCode() and Int.MAX_VALUE).toString()).put("email", account)
            .put("name", user?.get("fullName")?.asString ?: account.substringBefore("@"))
    }

    /**
     * Closes the finished activities; when the front one goes, the one below comes back and gets
     * its result if it asked for one. Whether any closed.
     */
    private fun closeFinished(): Boolean {
        val finished = task.filter { it.controller.get().isFinishing }
        for (gone in finished) {
            val front = gone === task.last()
            task.remove(gone)
            val below = task.lastOrNull()?.takeIf { front }?.controller
            gone.controller.pause()
            if (below != null && gone.request != null && gone.caller === below.get()) {
                val shadow = shadowOf(gone.controller.get())
                shadowOf(below.get()).receiveResult(gone.request, shadow.resultCode, shadow.resultIntent)
            }
            below?.resume()
            gone.controller.stop().destroy()
        }
        return finished.isNotEmpty()
    }

    /** The web engine's part: a web view given a page (or content) finishes loading it. */
    private fun finishPageLoads(view: View) {
        if (view is WebView) {
            val page = page(view)
            if (!loadedPages.containsKey(view) || loadedPages[view] != page) {
                loadedPages[view] = page
                shadowOf(view).performSuccessfulPageLoadClientCallbacks()
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) finishPageLoads(view.getChildAt(i))
    }

    /**
     * Firebase Cloud Messaging's part: a message with the data [words] gives (`key=value`, a value
     * running on to the next key) reaches the messaging service the manifest declares.
     */
    private fun push(words: String) {
        val data = Bundle()
        var key: String? = null
        for (word in words.split(" ").filter { it.isNotEmpty() }) {
            if ('=' in word) data.putString(word.substringBefore('=').also { key = it }, word.substringAfter('='))
            else key?.let { data.putString(it, data.getString(it) + " " + word) }
        }
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(declared.first().serviceInfo.name) as Class<FirebaseMessagingService>
        Robolectric.buildService(service).create().get().onMessageReceived(RemoteMessage(data))
    }

    /** Three strong accelerometer readings within a moment, as a shaking hand gives. */
    private fun shake() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        for (i in 0 until 3) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(20f, 5f, 9.8f))
                .setTimestamp(SystemClock.elapsedRealtimeNanos() + i * 100_000_000L).build())
        }
    }

    private fun print(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(indent + view.text)
        else if (view is EditText && !view.hint.isNullOrEmpty()) println("$indent[${view.hint}]")
        else if (view !is TextView && view.isClickable && !view.contentDescription.isNullOrEmpty()) println("$indent(${view.contentDescription})")
        else if (view is WebView) page(view)?.let { println(indent + it) }
        if (view is TextView && !view.error.isNullOrEmpty()) println("$indent  [error] ${view.error}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }

    /** A web view's page: the text of the HTML it was given, else the address it loaded. */
    private fun page(view: WebView): String? = shadowOf(view).let { web ->
        (web.lastLoadDataWithBaseURL?.data ?: web.lastLoadData?.data)?.let { Html.fromHtml(it, 0).toString().trim() } ?: web.lastLoadedUrl
    }

    /** A finger's tap at the middle of [view], through its window (for views that follow touches, such as a rating's faces). */
    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(MotionEvent.obtain(
            SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    /** [view] or the nearest ancestor that takes clicks, else null. */
    private fun clickable(view: View?): View? {
        var v = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v
    }

    /** [view] or the nearest ancestor that scrolls further down, else the first shown view under it that does. */
    private fun scrollable(view: View?): View? {
        var v = view
        while (v != null) {
            if (v.isShown && v.canScrollVertically(1)) return v
            v = v.parent as? View
        }
        return view?.let { scrollableUnder(it) }
    }

    private fun scrollableUnder(view: View): View? {
        if (!view.isShown) return null
        if (view.canScrollVertically(1)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollableUnder(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The field named by the longest start of [words] (its id or hint) and the text after it. */
    private fun field(words: String): Pair<EditText, String>? {
        val parts = words.split(" ")
        for (n in parts.size - 1 downTo 1) {
            val field = find(parts.take(n).joinToString(" ")) { it is EditText } as EditText?
            if (field != null) return field to parts.drop(n).joinToString(" ")
        }
        return null
    }

    /** The shown view whose text, hint, id name or description is [key], topmost first. */
    private fun find(key: String, accept: (View) -> Boolean): View? {
        val roots = listOfNotNull(dialog?.window?.decorView, current?.window?.decorView)
        for (root in roots) search(root, key, accept)?.let { return it }
        return null
    }

    private fun search(view: View, key: String, accept: (View) -> Boolean): View? {
        if (!view.isShown) return null
        // Ids made at run time (View.generateViewId) name no resource.
        val idName = if (view.id > 0xffffff) try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null } else null
        val text = (view as? TextView)?.text?.toString()
        val hint = (view as? TextView)?.hint?.toString()
        if ((key == idName || key == text || key == hint || key == view.contentDescription) && accept(view)) return view
        // The topmost of overlapping views takes the touch.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) search(view.getChildAt(i), key, accept)?.let { return it }
        return null
    }
}
