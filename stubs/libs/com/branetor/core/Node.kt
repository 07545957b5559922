// Stand-in for a scene node of the renamed AR SDK (com.branetor.core): a named point in the scene
// that can be tapped.
package com.branetor.core

class Node {

    /** Told when the node is tapped. */
    fun interface ClickListener {
        fun onClick(node: Node)
    }

    var name: String? = null
    var position: Vector = Vector(0f, 0f, 0f)
    var clickListener: ClickListener? = null

    val childNodes = ArrayList<Node>()

    internal var onChildrenChanged: (() -> Unit)? = null

    fun addChildNode(node: Node) {
        childNodes.add(node)
        onChildrenChanged?.invoke()
    }

    fun removeAllChildNodes() {
        childNodes.clear()
        onChildrenChanged?.invoke()
    }
}

/** A position in the scene, in metres. */
class Vector(val x: Float, val y: Float, val z: Float)
