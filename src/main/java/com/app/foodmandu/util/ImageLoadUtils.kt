package com.app.foodmandu.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.app.foodmandu.model.listener.OnProductNameClickListener
import java.util.WeakHashMap

/**
 * Image helpers for the newer screens. A null view is ignored.
 */
object ImageLoadUtils {

    private val iconTargets = WeakHashMap<TextView, CustomTarget<Drawable>>()

    /**
     * Loads url into imageView; an empty or null url leaves the view as it is.
     */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView?) {
        imageView ?: return
        if (url.isNullOrEmpty()) return
        Glide.with(imageView.context).load(url).into(imageView)
    }

    /**
     * Shows name in textView followed by the icon at iconUrl, once it has loaded, at the text's
     * line height. A tap on the name reports onNameClicked, a tap on the icon onIconClicked.
     */
    @JvmStatic
    fun load(context: Context?, name: String?, textView: TextView?, iconUrl: String?, listener: OnProductNameClickListener?) {
        textView ?: return
        iconTargets.remove(textView)?.let { Glide.with(textView).clear(it) }
        show(textView, name, null, listener)
        if (context == null || iconUrl.isNullOrEmpty()) return
        val size = textView.lineHeight.coerceAtLeast(1)
        val target = object : CustomTarget<Drawable>(size, size) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (iconTargets[textView] !== this) return
                iconTargets.remove(textView)
                resource.setBounds(0, 0, size, size)
                show(textView, name, resource, listener)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (iconTargets[textView] === this) iconTargets.remove(textView)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                if (iconTargets[textView] === this) iconTargets.remove(textView)
            }
        }
        iconTargets[textView] = target
        Glide.with(context).load(iconUrl).into(target)
    }

    private fun show(textView: TextView, name: String?, icon: Drawable?, listener: OnProductNameClickListener?) {
        val text = SpannableStringBuilder(name ?: "")
        text.setSpan(clickable { listener?.onNameClicked() }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (icon != null) {
            text.append("  ")
            val at = text.length - 1
            text.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(clickable { listener?.onIconClicked() }, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun clickable(action: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = action()

        override fun updateDrawState(ds: TextPaint) {
            // Keeps the name's own colour instead of the link colour.
            ds.isUnderlineText = false
        }
    }
}
