package app.dispatch

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Trace
import com.app.foodmandu.model.listener.OnViewClickListener
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.PlatformServiceClient
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.io.File
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.HashMap

class CallbackDispatcher(private val owner: Any?, private val extra: Any?, private val kind: Int) : FileDownloadTask.Callback, GoogleMap.OnMarkerClickListener, OnViewClickListener, ViewIndexingTrigger.OnShakeListener, PlatformServiceClient.CompletedListener, SynchronizationGuard.CriticalSection, ComponentFactory {

    // Starts codeless indexing once, when the app settings and the SDK allow it
    override fun a() {
        // The cast runs before the shield check, so a non-String extra throws even when
        // CodelessManager is shielded.
        val value = extra as String
        if (!CrashShieldHandler.b(CodelessManager::class.java)) {
            val settings = owner as FetchedAppSettings?
            try {
                // Null settings count as codeless being disabled.
                val codelessEnabled = settings != null && settings.j
                val sdkEnabled = FacebookSdk.d()
                if (codelessEnabled && sdkEnabled) {
                    val manager = CodelessManager.a
                    if (!CrashShieldHandler.b(manager)) {
                        try {
                            // The flag is set before the task is queued, so later calls skip it.
                            if (!CodelessManager.h) {
                                CodelessManager.h = true
                                FacebookSdk.e().execute(com.facebook.appevents.a_2(value, 1))
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.a(manager, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.a(CodelessManager::class.java, e)
            }
        }
    }

    override fun b(file: File) {
        // Model and file are stored before h runs, so the task can read both.
        val taskHandler = owner as ModelManager.TaskHandler
        taskHandler.g = extra as Model
        taskHandler.f = file
        taskHandler.h?.run()
    }

    // Flips the stored flag on every marker click
    override fun c(marker: Marker): Boolean {
        val flag = owner as Ref.BooleanRef
        val activity = extra as MapActivity
        val newValue: Boolean
        if (!flag.element) {
            activity.trackedMarker?.c()
            newValue = true
        } else {
            activity.trackedMarker?.c()
            newValue = false
        }
        flag.element = newValue
        // Returning true consumes the click, so the map skips its default marker behaviour.
        return true
    }

    override fun d(container: ComponentContainer): Any? {
        val b = owner as String
        val c = extra as Component<*>
        try {
            // The section is ended in finally, so it closes even if the factory throws.
            Trace.beginSection(b)
            return c.f.d(container)
        } finally {
            Trace.endSection()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? = when (kind) {
        6 -> {
            val uploader = owner as Uploader
            uploader.c.k(extra as Iterable<Nothing>)
            null
        }
        else -> {
            val uploader = owner as Uploader
            // Each entry's Int count is widened to Long and logged as dropped with INVALID_PAYLOD;
            // an empty map records nothing.
            for (entry in (extra as HashMap<String, Int>).entries) {
                val value = (entry.value).toLong()
                val reason = LogEventDropped.Reason.INVALID_PAYLOD
                uploader.i.f(value, reason, entry.key)
            }
            null
        }
    }

    override fun onClick(i: Int) = when (kind) {
        2 -> {
            // i must be a valid index into the number list, or the lookup throws
            // IndexOutOfBoundsException.
            val intent = Intent("android.intent.action.DIAL")
                    .setFlags(268435456)
                    .setData(Uri.parse("tel:" + (extra as ArrayList<String>)[i]))
            val context = owner as Context
            context.startActivity(intent)
            Unit
        }
        else -> {
            (owner as OnViewClickListener).onClick(i)
            val b = extra as Dialog
            b.dismiss()
            Unit
        }
    }
}
