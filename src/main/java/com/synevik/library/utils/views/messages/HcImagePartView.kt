/*
 * Shows one image inside a message, either from a local URI that may still be uploading or from a
 * link found in the message text. setImage chooses the source; for a URI it hands the path to a
 * lazily built Loading delegate, which drives the progress icon and reports failures to
 * innerListener. The delegate is created only on first use and must find a lifecycle owner then.
 * After that, attach and detach resubscribe to and stop the same upload.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import coil.dispose

import com.synevik.library.databinding.LayoutHcMsgImageBinding
import com.synevik.library.utils.extensions.findLifecycleOwner
import com.synevik.library.utils.extensions.loadImage
import com.synevik.library.utils.extensions.loadUri
import com.synevik.library.utils.image.ImageContainerHolder
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.SUri

internal class HcImagePartView(
    context: Context,
    private val innerListener: HcMessageView.InnerListener
) : FrameLayout(context), ImageContainerHolder, ThemeController.Listener,
    ProgressListener {
    var realUrl: String? = null

    private val binding = LayoutHcMsgImageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The delegate is built on first access, and the !! throws if no lifecycle owner can be found
     * from this view at that moment.
     */
    private val loadingLazy = lazy { Loading(findLifecycleOwner()!!) }

    init {
        // Clicking the progress icon cancels the running upload
        binding.hcIconContainer.binding.container.setOnClickListener {
            loadingDelegate.apply {
                // Cancels using the file name and tag that the delegate last subscribed with, with
                // an empty string standing in for a missing tag; nothing happens while no file
                // name is known.
                fileName?.let { uploadWardenLazy.value.cancelUpload(lifecycleOwner, it,
                    subscriptionTag ?: ""
                ) }
            }
        }
    }

    private val loadingDelegate: Loading
        get() = loadingLazy.value

    fun setImage(uri: SUri?, url: String?, subscriptionTag: String) {
        // Picks the first image link out of the text, falling back to the text itself
        realUrl = url?.let {
            try {
                Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")
                    .find(it)?.groups?.get(1)?.value ?: it
            } catch (e: Exception) {
                // If the pattern search throws, realUrl falls back to the raw text.
                it
            }
        }
        if (uri != null) {
            binding.hcImage.loadUri(uri)
            val path = uri.uri?.toString()
            // A URI with no underlying path cannot be tracked, so the progress icon is hidden
            // instead.
            if (path != null) {
                loadingDelegate.subscribeByPath(path, subscriptionTag)
            } else {
                loadingDelegate.setLoading(false)
            }
        } else if (url != null) {
            // A bare link loads as it is, query included; a link among other words loads alone
            binding.hcImage.loadImage(if (url.any { it.isWhitespace() }) realUrl ?: url else url)
        } else {
            // Clearing the bitmap and cancelling any Coil request keeps an earlier image from
            // appearing when the view is reused with no source.
            binding.hcImage.setImageBitmap(null)
            binding.hcImage.dispose()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isInitialized check keeps attach and detach from creating the delegate, so views
        // that never tracked an upload do no lifecycle lookup.
        if (loadingLazy.isInitialized()) {
            loadingDelegate.apply {
                subscribeByPath(fileName, subscriptionTag)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (loadingLazy.isInitialized()) {
            loadingDelegate.stopLoading()
        }
    }

    override fun setLoading(loading: Boolean) = with(binding) {
        // The icon container is shown only while loading.
        hcIconContainer.isVisible = loading
        hcIconContainer.setLoading(loading)
    }

    private inner class Loading(owner: LifecycleOwner) : LoadingDelegate(owner) {
        override fun setLoading(isLoading: Boolean) {
            this@HcImagePartView.setLoading(isLoading)
        }

        override fun onProgress(progress: Float) = with(binding.hcIconContainer.binding) {
            // A progress of -1 means the size is unknown, so the bar spins instead of filling.
            if (progress == -1f) {
                progressBar.isIndeterminate = true
            } else {
                progressBar.isIndeterminate = false
                progressBar.progress = progress
            }
        }

        override fun onLoadFailed(canceled: Boolean) {
            // Tracking stops before the listener is told, passing on whether the user cancelled.
            stopLoading()
            innerListener.onPartClosed(this@HcImagePartView, canceled)
        }
    }
}
