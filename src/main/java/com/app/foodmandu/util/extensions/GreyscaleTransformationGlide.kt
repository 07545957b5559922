package com.app.foodmandu.util.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * Glide caches transformed images by the digest key, so the key string must change whenever the
 * output of transform changes.
 */
class GreyscaleTransformationGlide : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("greyscale").toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {

        // The bitmap comes from Glide's pool at the source size, ignoring outWidth and outHeight,
        // in ARGB_8888 so transparency is kept.
        val bitmap = pool[toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val colorMatrix = ColorMatrix()

        colorMatrix.setSaturation(0f) //0 removes all the colors

        // Drawing through this filter writes only the grey copy into the pooled bitmap;
        // toTransform is not modified.
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return bitmap
    }
}
