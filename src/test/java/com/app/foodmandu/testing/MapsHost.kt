package com.app.foodmandu.testing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.internal.zzn
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * The host's part: the device's maps module, the Play services module the maps SDK loads at run
 * time (`zzca` hands it to MapsInitializer and the map fragments). It draws no tiles: a map's view
 * lists its markers' titles; its camera goes where a camera update says and then reports the
 * change and idle, as the module does after a move; CameraUpdateFactory and BitmapDescriptorFactory work.
 */
@Implements(className = "com.google.android.gms.maps.internal.zzca")
class MapsHost {
    companion object {
        @JvmStatic
        @Implementation
        fun zza(context: Context, renderer: MapsInitializer.Renderer?): zzf = module(zzf::class.java) { method, _ ->
            when (method) {
                "zze" -> cameraUpdates
                "zzj" -> bitmaps
                "zzf" -> MapModule().fragment
                else -> null
            }
        }

        /** A camera update is the move it makes from the current position. */
        private val cameraUpdates = module(ICameraUpdateFactoryDelegate::class.java) { method, args ->
            val move: (CameraPosition) -> CameraPosition = when (method) {
                "newLatLngZoom" -> { c -> CameraPosition(args[0] as LatLng, args[1] as Float, c.tilt, c.bearing) }
                "newLatLng" -> { c -> CameraPosition(args[0] as LatLng, c.zoom, c.tilt, c.bearing) }
                "zoomTo" -> { c -> CameraPosition(c.target, args[0] as Float, c.tilt, c.bearing) }
                "newCameraPosition" -> { _ -> args[0] as CameraPosition }
                else -> return@module null
            }
            ObjectWrapper.wrap(move)
        }

        /** A marker image is what it was made from. */
        private val bitmaps = module(zzi::class.java) { _, args -> ObjectWrapper.wrap(args.toList()) }

        private val uiSettings = module(IUiSettingsDelegate::class.java) { _, _ -> null }

        /** [type] answered by [answer] (method name, arguments); what it leaves out gives the type's default. */
        fun <T> module(type: Class<T>, answer: (String, Array<out Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "equals" -> proxy === args!![0]
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> type.simpleName
                    else -> answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Float.TYPE -> 0f
                        else -> null
                    }
                }
            })
    }

    /** One map: its camera, its camera listeners and its view. */
    private class MapModule {
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        var onCameraChange: zzn? = null
        var onCameraIdle: zzp? = null
        var view: LinearLayout? = null
        val main = Handler(Looper.getMainLooper())

        val map: IGoogleMapDelegate = module(IGoogleMapDelegate::class.java) { method, args ->
            when (method) {
                "getCameraPosition" -> camera
                "moveCamera", "animateCamera" -> move(args[0] as IObjectWrapper)
                "setOnCameraChangeListener" -> { onCameraChange = args[0] as zzn? }
                "setOnCameraIdleListener" -> { onCameraIdle = args[0] as zzp? }
                "getUiSettings" -> uiSettings
                "clear" -> view?.removeAllViews()
                "addMarker" -> (args[0] as MarkerOptions).let { options ->
                    view?.let { it.addView(TextView(it.context).apply { text = options.title }) }
                    module(zzx::class.java) { _, _ -> null }
                }
                else -> null
            }
        }

        val fragment: IMapFragmentDelegate = module(IMapFragmentDelegate::class.java) { method, args ->
            when (method) {
                "onCreateView" -> ObjectWrapper.wrap(LinearLayout((ObjectWrapper.unwrap(args[0] as IObjectWrapper) as LayoutInflater).context)
                    .apply { orientation = LinearLayout.VERTICAL }.also { view = it })
                "getMap" -> map
                "getMapAsync" -> main.post { (args[0] as zzar).zzb(map) }
                "isReady" -> true
                else -> null
            }
        }

        /** The camera moves at once; its listeners hear of it after the move, as from the renderer. */
        @Suppress("UNCHECKED_CAST")
        fun move(update: IObjectWrapper) {
            camera = (ObjectWrapper.unwrap(update) as (CameraPosition) -> CameraPosition)(camera)
            main.post {
                onCameraChange?.zzb(camera)
                onCameraIdle?.zzb()
            }
        }
    }
}
