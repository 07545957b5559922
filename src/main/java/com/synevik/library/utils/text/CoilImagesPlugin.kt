/*
 * Markwon plugin that sets how markdown images render: Image nodes get spans from
 * ImageSpanFactory, and configureConfiguration hands Markwon one CoilAsyncDrawableLoader plus a
 * density-based size resolver. The loader keeps a map from each AsyncDrawable to a target object,
 * added on load and removed on cancel, so entries exist only between those two calls.
 */
package com.synevik.library.utils.text

import android.graphics.drawable.Drawable
import coil.ImageLoader
import coil.target.Target
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.ImageSpanFactory
import org.commonmark.node.Image

class CoilImagesPlugin(store: CoilStore, imageLoader: ImageLoader) : AbstractMarkwonPlugin() {

    /**
     * Created once per plugin, so every configureConfiguration call installs the same loader and
     * shares its map.
     */
    val drawableLoader = CoilAsyncDrawableLoader(store, imageLoader)

    // registers spans factory for Image node type.
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {

        builder.setFactory(Image::class.java, ImageSpanFactory())
    }

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {

        builder.asyncDrawableLoader(drawableLoader).imageSizeResolver(
                SCharSequence.DensityImageSizeResolver())

    }

    inner class CoilAsyncDrawableLoader(store: CoilStore, private val imageLoader: ImageLoader) : AsyncDrawableLoader() {

        /**
         * Keyed by the AsyncDrawable instance; a second load of the same drawable replaces its
         * earlier target.
         */
        private val drawableTargets = HashMap<Any, Any>(2)

        override fun load(drawable: AsyncDrawable) {
            drawableTargets[drawable] = AsyncDrawableTarget()
        }

        override fun cancel(drawable: AsyncDrawable) {
            drawableTargets.remove(drawable)
        }

        /**
         * Returning null means no placeholder drawable is shown while an image is pending.
         */
        override fun placeholder(drawable: AsyncDrawable): Drawable? = null

        inner class AsyncDrawableTarget : Target {

            override fun onSuccess(result: Drawable) {
                throw NullPointerException()
            }

            override fun onStart(placeholder: Drawable?) {
                throw NullPointerException()
            }

            override fun onError(error: Drawable?) {
                if (error != null) {
                    throw NullPointerException()
                }
            }
        }

    }

    /**
     * Declares no members; it only types the store argument.
     */
    interface CoilStore

    companion object
}
