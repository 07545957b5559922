// Stand-in for the AR camera view of the renamed AR SDK (com.branetor.core): instead of the camera
// picture it shows each node of its scene's root as a plain tappable square, placed by the node's
// x and z; a tap goes to the node's click listener. Startup always succeeds.
package com.branetor.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ViroViewARCore(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Told whether the AR session could start. */
    interface StartupListener {
        fun onSuccess()

        fun onFailure(error: StartupError, errorMessage: String)
    }

    enum class StartupError { ARCORE_UNKNOWN }

    private val nodeViews = ArrayList<View>()

    /** The scene shown; its tracking is initialized once it is set. */
    var arScene: ARScene? = null
        set(value) {
            field?.rootNode?.onChildrenChanged = null
            field = value
            value?.rootNode?.onChildrenChanged = { showNodes() }
            showNodes()
            if (value != null) post { value.trackingInitialized() }
        }

    /** Starts the AR session for [activity]; the stand-in's session starts at once. */
    fun start(activity: Activity, listener: StartupListener) {
        listener.onSuccess()
    }

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {
        arScene = null
    }

    private fun showNodes() {
        for (view in nodeViews) removeView(view)
        nodeViews.clear()
        val nodes = arScene?.rootNode?.childNodes ?: return
        val size = (48 * resources.displayMetrics.density).toInt()
        for (node in nodes) {
            val view = View(context)
            view.setBackgroundColor(Color.rgb(255, 193, 7))
            view.contentDescription = node.name
            view.translationX = node.position.x * size
            view.translationY = node.position.z * size
            view.setOnClickListener { node.clickListener?.onClick(node) }
            addView(view, 0, LayoutParams(size, size))
            nodeViews.add(view)
        }
    }
}
