/*
 * Shows a file attachment's name and size with a progress icon that follows the file's transfer
 * state. bindFile fills in the texts and, when the file has a uri, subscribes the Loading delegate
 * by that path and the cid; without a uri it sets loading to false. The delegate is created on
 * first use and needs a lifecycle owner reachable from this view. On attach it is resubscribed and
 * on detach it is stopped, but only if it already exists. Tapping the progress button cancels the
 * upload for the delegate's current file name.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcFileBinding
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.lifecycleOwnerOf
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.icon_progress.HcIconProgress

class HcFilePartView(
    context: Context,
    attrs: AttributeSet?
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs), ThemeController.Listener, ProgressListener {

    var author = false
    var isPrivate = false

    /**
     * The delegate is created on first access, and the !! throws at that point if lifecycleOwnerOf
     * returns null.
     */
    private val loadingDelegate = lazy {
        Loading(lifecycleOwner = lifecycleOwnerOf(this)!!)
    }

    val binding: LayoutHcFileBinding

    var innerListener: HcMessageView.InnerListener? = null

    init {
        // The layout is inflated without attaching it, then added, so view is the layout root in
        // which the required children are looked up.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hc_file, this, false)
        addView(view)

        val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hcFileName)
        if (tvName == null) {
            val missingId = view.resources.getResourceName(R.id.hcFileName)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            val tvSize = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.hcFileSize)
            if (tvSize == null) {
                val missingId = view.resources.getResourceName(R.id.hcFileSize)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            } else {
                val progress = ViewBindings.findChildViewById<HcIconProgress>(view, R.id.hcProgress)
                if (progress == null) {
                    val missingId = view.resources.getResourceName(R.id.hcProgress)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                } else {
                    // The inflated root must be a ConstraintLayout; it becomes the binding's
                    // container, which receives the click and long-click overrides.
                    val viewRoot = view as androidx.constraintlayout.widget.ConstraintLayout

                    // If hcClickMask is missing, construction also fails, just like for the three
                    // views passed to the binding.
                    val maskView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.hcClickMask)
                    if (maskView == null) {
                        val missingId = view.resources.getResourceName(R.id.hcClickMask)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    } else {
                        this.binding = LayoutHcFileBinding(tvName, tvSize, progress, viewRoot)

                        progress.imageResource = R.drawable.ic_hc_file
                        // A tap forces the delegate to be created; with no file name yet it
                        // returns early, and a missing subscriptionTag is sent as an empty string.
                        progress.binding.button.setOnClickListener {
                            val delegate = loadingDelegate.value
                            val fileName = delegate.fileName ?: return@setOnClickListener

                            delegate.uploadWardenLazy.value.cancelUpload(
                                delegate.lifecycleOwner,
                                fileName,
                                delegate.subscriptionTag ?: ""
                            )
                        }
                    }
                }
            }
        }
    }

    fun bindFile(file: MessageModel.File, cid: String) {
        // A missing name falls back to "N/A", and a missing size falls back to "0B".
        binding.fileName.text = file.name ?: "N/A"
        binding.fileSize.text = file.size ?: "0B"

        val loading = loadingDelegate.value
        val filePath = file.uri?.uri?.toString()

        if (filePath != null) loading.subscribeByPath(filePath, cid)
        else loading.setLoading(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The isInitialized check avoids creating the delegate just for attaching; on reattach the
        // delegate resubscribes with the file name and tag it already holds.
        if (loadingDelegate.isInitialized()) {
            val delegate = loadingDelegate.value
            delegate.subscribeByPath(delegate.fileName, delegate.subscriptionTag)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Leaving the window stops the delegate's loading, and a delegate that was never created
        // is left uncreated.
        if (loadingDelegate.isInitialized()) {
            loadingDelegate.value.stopLoading()
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.progress.setLoading(loading)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.container.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        binding.container.setOnLongClickListener(l)
    }

    /**
     * As an inner class, the delegate's callbacks reach this view's binding and innerListener.
     */
    inner class Loading(lifecycleOwner: LifecycleOwner) : LoadingDelegate(lifecycleOwner) {
        override fun setLoading(isLoading: Boolean) {
            this@HcFilePartView.setLoading(isLoading)
        }

        override fun onProgress(progress: Float) {
            val view = binding.progress.binding

            // -1 stands for a progress that is not known yet
            if (progress == -1f) {
                view.progressBar.isIndeterminate = true
            } else {
                // Indeterminate mode is cleared before the value is set, so a bar still spinning
                // from an earlier -1 shows a real value such as 0.5f.
                view.progressBar.apply {
                    isIndeterminate = false
                    this.progress = progress
                }
            }
        }

        /**
         * A failed load first stops loading, then asks innerListener to close this part, passing
         * whether the failed item was an image.
         */
        override fun onLoadFailed(isImage: Boolean) {
            stopLoading()
            innerListener?.onPartClosed(this@HcFilePartView, isImage)
        }
    }

}
