// Stand-in for the AR scene of the renamed AR SDK (com.branetor.core): no camera tracking or 3D
// rendering, only the scene graph the app builds. Tracking counts as initialized as soon as the
// scene is shown in a ViroViewARCore.
package com.branetor.core

class ARScene {

    /** Told about the scene's tracking. */
    interface Listener {
        /** The scene tracks the world: nodes can be placed. */
        fun onTrackingInitialized()
    }

    /** The node every placed node hangs from. */
    val rootNode = Node()

    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    internal fun trackingInitialized() {
        for (listener in listeners.toList()) listener.onTrackingInitialized()
    }
}
