/*
 * Center-crops a bitmap to a square whose side is its shorter edge, ignoring the requested size.
 */
package com.synevik.library.utils.image.coil.transformations

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * Crops the image to a centred square, for avatars.
 */
class CropTransformation : Transformation {
    override val cacheKey: String = CropTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = minOf(input.width, input.height)
        // For a 300×200 input, side is 200 and the crop starts at x 50, y 0.
        return Bitmap.createBitmap(input, (input.width - side) / 2, (input.height - side) / 2, side, side)
    }
}
