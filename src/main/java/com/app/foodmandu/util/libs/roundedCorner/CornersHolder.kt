/*
 * Holds four mutable corner radii, zero by default, read by both the clip path and the outline.
 */
package com.app.foodmandu.util.libs.roundedCorner

data class CornersHolder(
    var topLeftCornerRadius: Float= 0f,
    var topRightCornerRadius: Float= 0f,
    var bottomRightCornerRadius: Float= 0f,
    var bottomLeftCornerRadius: Float= 0f
)
