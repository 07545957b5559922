package com.app.foodmandu.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import kotlin.system.exitProcess

/**
 * The start command's host: starts the backend stand-in, launches the manifest's launcher
 * activity under Robolectric, lets the app run and prints the screen after each step. Steps come
 * from -Dsteps, separated by ';': `tap <text or id>`, `type <id or hint> <text>`, `back`, `wait`.
 */
object StartDriver {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartRun {
    private val server = StandInServer()
    private var current: Activity? = null

    @Test
    fun run() {
        System.setProperty("api.base.url", server.start())
        StartChat.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The platform creates the manifest's content providers before the app runs.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val name = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
            show(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launch).setup().get(), "start")
            for (step in (System.getProperty("steps") ?: "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
                val words = step.split(" ", limit = 3)
                when (words[0]) {
                    "tap" -> clickable(find(words.drop(1).joinToString(" ")) { true })?.performClick()
                        ?: println("no view '${words.drop(1).joinToString(" ")}'")
                    "type" -> (find(words[1]) { it is EditText } as EditText?)?.setText(words.getOrElse(2) { "" })
                        ?: println("no field '${words[1]}'")
                    "back" -> current?.onBackPressed()
                    "agent" -> StartChat.agent(step.substringAfter(" "))
                }
                show(current, step)
            }
        } finally {
            server.stop()
            StartChat.stop()
        }
    }

    /** Lets the app run until it is quiet, following the activities it starts, then prints. */
    private fun show(first: Activity?, step: String) {
        current = first
        var quiet = 0
        while (quiet < 25) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = current?.let { shadowOf(it).nextStartedActivity }
            val target = next?.let { it.component?.className ?: current!!.packageManager.resolveActivity(it, 0)?.activityInfo?.name }
            if (next != null && target == null) println("== started outside the app: $next")
            if (target != null) {
                current = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, next).setup().get()
                quiet = 0
            } else {
                quiet++
                Thread.sleep(40)
            }
        }
        println("== after '$step': ${current?.javaClass?.name}")
        current?.window?.decorView?.let { print(it, "  ") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            println("  [dialog]")
            print(it, "    ")
        }
    }

    private fun print(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(indent + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }

    /** [view] or the nearest ancestor that takes clicks. */
    private fun clickable(view: View?): View? {
        var v = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    /** The first shown view whose text, hint or id name is [key]. */
    private fun find(key: String, accept: (View) -> Boolean): View? {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, current?.window?.decorView)
        for (root in roots) search(root, key, accept)?.let { return it }
        return null
    }

    private fun search(view: View, key: String, accept: (View) -> Boolean): View? {
        if (!view.isShown) return null
        val idName = if (view.id > 0) try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null } else null
        val text = (view as? TextView)?.text?.toString()
        val hint = (view as? TextView)?.hint?.toString()
        if ((key == idName || key == text || key == hint) && accept(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) search(view.getChildAt(i), key, accept)?.let { return it }
        return null
    }
}
