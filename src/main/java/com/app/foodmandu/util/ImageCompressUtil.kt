/*
 * Shrinks a picked image to at most 3472 by 4640 pixels, applies its EXIF rotation, and writes it
 * as JPEG over the file it came from, returning that File. It first reads the bounds without
 * decoding pixels, then picks a sample size so the decode stays near the target, then draws the
 * sampled bitmap scaled onto a target-sized canvas. An unreadable size or an out-of-memory decode
 * returns null. With no Context, the Uri's own path is wrapped in a File unchanged.
 */
package com.app.foodmandu.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ImageCompressUtil {

    fun compressImage(context: Context?, imageUri: Uri?): File? {
        var scaledBitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        var b: Bitmap
        var filePath: String? = null
        if (context != null) {
            // A path that cannot be resolved skips compression and falls through to wrapping the
            // Uri's own path at the end.
            filePath = imageUri?.let { RealPathUtil.getPath(context, it) }
            if (filePath != null) {
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are allocated; a zero dimension means the file did not decode.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, options)
                val actualHeight = options.outHeight
                val actualWidth = options.outWidth
                if (actualHeight == 0 || actualWidth == 0) {
                    return null
                }
                val imgRatio = actualWidth.toFloat() / actualHeight
                val maxWidth = 3472.0f
                val maxHeight = 4640.0f
                var maxRatio = maxWidth / maxHeight
                var outHeight: Int
                var outWidth: Int
                // Example: a 4000x6000 portrait has a ratio of 0.667, below maxRatio 0.748, so
                // height is capped at 4640 and width becomes 4640/6000*4000 = 3093. A wider image
                // caps width instead, and an image within both limits keeps its size.
                if (actualHeight.toFloat() > maxHeight || actualWidth.toFloat() > maxWidth) {
                    when {
                        imgRatio < maxRatio -> {
                            outHeight = maxHeight.toInt()
                            outWidth = (maxHeight / actualHeight * actualWidth).toInt()
                        }
                        imgRatio > maxRatio -> {
                            outHeight = (maxWidth / actualWidth * actualHeight).toInt()
                            outWidth = maxWidth.toInt()
                        }
                        else -> {
                            outHeight = maxHeight.toInt()
                            outWidth = maxWidth.toInt()
                        }
                    }
                } else {
                    outHeight = actualHeight
                    outWidth = actualWidth
                }

                var desiredHeight = outHeight
                var desiredWidth = outWidth
                var inSampleSize = 1
                // Continuing the example, 6000/4640 and 4000/3093 both round to 1, so inSampleSize
                // stays 1. The smaller ratio is taken so the decode is not shrunk below the
                // target.
                if (actualHeight > desiredHeight || actualWidth > desiredWidth) {

                    val heightRatio = Math.round(actualHeight.toFloat() / outHeight.toFloat())
                    val widthRatio = Math.round(actualWidth.toFloat() / outWidth.toFloat())
                    inSampleSize =
                        if (heightRatio < widthRatio) heightRatio else widthRatio
                }

                val totalPixels = (actualWidth * actualHeight).toFloat()
                val totalReqPixelsCap = (outWidth * outHeight * 2).toFloat()

                // Raises the sample size until the decoded pixel count is at most twice the
                // target's. In the example, 24,000,000 pixels against a cap of 2*3093*4640 =
                // 28,703,040 needs no change.
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize++
                }

                options.inSampleSize = inSampleSize
                options.inJustDecodeBounds = false
                options.inPurgeable = true
                options.inInputShareable = true
                options.inTempStorage = ByteArray(16 * 1024)

                // On OutOfMemoryError, no file is returned.
                try {
                    b = BitmapFactory.decodeFile(filePath, options)
                } catch (exception: OutOfMemoryError) {
                    exception.printStackTrace()
                    return null
                }

                desiredHeight = outHeight
                desiredWidth = outWidth

                if (desiredWidth > 0 && desiredHeight > 0) {
                    try {
                        scaledBitmap = Bitmap.createBitmap(
                            desiredWidth,
                            outHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }

                    // After the sampled decode, options.outWidth and outHeight hold the decoded
                    // size, so these ratios stretch it to the target. Scaling about the canvas
                    // centre while drawing the bitmap centred makes it fill the canvas.
                    val ratioX = desiredWidth / options.outWidth.toFloat()
                    val ratioY = desiredHeight / options.outHeight.toFloat()
                    val middleX = desiredWidth / 2.0f
                    val middleY = desiredHeight / 2.0f

                    val scaleMatrix = Matrix()
                    scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

                    val canvas = Canvas(scaledBitmap!!)
                    canvas.setMatrix(scaleMatrix)
                    canvas.drawBitmap(
                        b,
                        middleX - b.width / 2,
                        middleY - b.height / 2,
                        Paint(Paint.FILTER_BITMAP_FLAG)
                    )

                    try {
                        val exif = ExifInterface(filePath)
                        // EXIF orientation values 6, 3 and 8 become 90, 180 and 270 degree
                        // rotations. Any other value leaves an identity matrix, and a failed EXIF
                        // read keeps the unrotated bitmap.
                        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                        val matrix = Matrix()
                        when (orientation) {
                            6 -> matrix.postRotate(90f)
                            3 -> matrix.postRotate(180f)
                            8 -> matrix.postRotate(270f)
                        }
                        scaledBitmap = Bitmap.createBitmap(
                            scaledBitmap!!,
                            0,
                            0,
                            scaledBitmap!!.width,
                            scaledBitmap!!.height,
                            matrix,
                            true
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    var out: FileOutputStream?
                    val file = File(filePath!!)
                    try {
                        out = FileOutputStream(file)
                        // Quality 100 keeps JPEG loss low, so the size saving comes from the
                        // downscale; the output replaces the original file's contents.
                        scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.close()

                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }

                    return file
                }
                return null
            }
        }
        if (imageUri != null) {
            filePath = imageUri.path
        }
        return File(filePath!!)
    }
}
