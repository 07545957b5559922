/*
 * Shows one image from a PreviewerModel passed in the launching Intent, with toolbars for closing
 * it and for downloading or sharing it. onCreate loads the image with Coil from the first of path,
 * uri or sUri that is set, and fills the title and date-and-time labels. A vertical swipe fades
 * the screen and system bars, and a finished swipe goes back. Taps on the image, back button and
 * download control all go through PreviewerClickListener, told apart by an action index.
 * DownloaderDelegate reports download results through its listener, and its completion receiver is
 * registered in onResume and unregistered in onPause.
 */
package com.synevik.library.ui.screens.previewer_image

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import coil.Coil
import coil.request.ImageRequest
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.databinding.ActivityHcImageViewerBinding
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.fadeOut
import com.synevik.library.utils.extensions.formatDateCapitalized
import com.synevik.library.utils.extensions.formatTime
import com.synevik.library.utils.extensions.isYesterday
import com.synevik.library.utils.extensions.setStatusBarColor
import com.synevik.library.utils.extensions.shareContent
import com.synevik.library.utils.extensions.showToast
import com.synevik.library.utils.extensions.sendEvent
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout
import java.util.Locale

internal class HCImagePreviewerActivity : AppCompatActivity() {

    /**
     * Created lazily on first use, which is onResume or a download tap, so binding is already
     * inflated when any callback runs. Each callback first clears the loading state of the
     * download control.
     */
    private val downloaderDelegate: DownloaderDelegate by lazy {
        DownloaderDelegate(this).apply {
            listener = object : DownloaderDelegate.Listener {
                override fun onDownloadStarted() {
                    binding.downloadProgress.setLoading(true)
                }

                override fun onError() {
                    binding.downloadProgress.setLoading(false)
                    showToast(textRes = R.string.hc_error)
                }

                override fun onFileReady(uri: Uri, mimeType: String?) {
                    binding.downloadProgress.setLoading(false)
                    shareContent(uri, mimeType = mimeType ?: "file/*")
                }

                override fun onNotFound() {
                    binding.downloadProgress.setLoading(false)
                    showToast(textRes = R.string.hc_downloader_file_unavailable)
                }

                override fun onSaved() {
                    binding.downloadProgress.setLoading(false)
                    showToast(textRes = R.string.hc_image_saved_to_download_folder)
                }
            }
        }
    }

    private lateinit var binding: ActivityHcImageViewerBinding

    /**
     * Flipped on every image tap. It starts true, so the first tap fades the toolbars out.
     */
    private var controlsVisible = true

    companion object {

        /**
         * The model is stored under the key "model", and both onCreate and the download click read
         * it back with that same key.
         */
        fun start(context: Context, model: PreviewerModel) {
            val intent = Intent(context, HCImagePreviewerActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.hc_anim_up_in,
                    R.anim.hc_anim_down_out,
                ).toBundle()
            )
        }

        private const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHcImageViewerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        sendEvent(
            event = SyneVik.Event.SCREEN_OPENED,
            screen = SyneVik.Screen.IMAGE_PREVIEW,
        )

        window.navigationBarColor = HcColorDelegate.navigationBarColor

        // DEFAULT_INDEX (0) means toggle the toolbars. The back button uses 1 and the download
        // control uses 2, which falls to the else branch.
        binding.photoView.setOnClickListener(PreviewerClickListener(this, DEFAULT_INDEX))
        binding.swipeBackLayout.apply {
            setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL)
            setOnSwipeBackListener(object : SwipeBackLayout.SwipeBackListener {
                override fun onViewPositionChanged(fractionScreen: Float, depth: Float) {
                    // fractionScreen grows as the view is dragged away, so the backdrop fades out.
                    // For example, 0.4 gives an alpha of 0.6, and the colour alpha becomes (255 *
                    // 0.6).toInt() = 153.
                    val backgroundAlpha = 1 - fractionScreen

                    binding.rootLayout.alpha = backgroundAlpha

                    // The status and navigation bars get the same fixed colour with this alpha, so
                    // they fade in step with the root layout.
                    val color = ColorUtils.setAlphaComponent(
                        Color.parseColor("#FF1D1D26"),
                        (255 * backgroundAlpha).toInt()
                    )

                    setStatusBarColor(color)
                    window.navigationBarColor = color
                }

                override fun onSwipeBackFinished(edge: SwipeBackLayout.DragEdge) {
                    onBackPressedDispatcher.onBackPressed()
                }
            })
        }
        binding.backButton.setOnClickListener(PreviewerClickListener(this, 1))
        binding.downloadProgress.setOnClickListener(PreviewerClickListener(this, 2))

        // With no extras at all, nothing is loaded and the activity stays open. A missing model
        // instead shows a toast and finishes.
        val extras = intent.extras
        if (extras != null) {
            val model = extras.getParcelable<PreviewerModel>("model")
            if (model == null) {
                showToast(textRes = R.string.hc_error_while_uploading_image)
                finish()
            } else {
                val photoView = binding.photoView
                val path = model.path
                val uri = model.uri
                val sUri = model.sUri
                // Only the first non-null source is used, in the order path, uri, sUri. Its string
                // form is kept for the analytics event. If all three are null, no image loads and
                // no event is sent, but the date label is still filled.
                val urlStr: String? = if (path != null) {
                    val loader = Coil.imageLoader(photoView.context)
                    val request = ImageRequest.Builder(photoView.context)
                        .data(path)
                        .target(photoView)
                        .build()
                    loader.enqueue(request)
                    path
                } else if (uri != null) {
                    val loader = Coil.imageLoader(photoView.context)
                    val request = ImageRequest.Builder(photoView.context)
                        .data(uri)
                        .target(photoView)
                        .build()
                    loader.enqueue(request)
                    uri.toString()
                } else if (sUri != null) {
                    val loader = Coil.imageLoader(photoView.context)
                    val request = ImageRequest.Builder(photoView.context)
                        .data(sUri.uri)
                        .target(photoView)
                        .build()
                    loader.enqueue(request)
                    sUri.uri.toString()
                } else {
                    null
                }
                if (urlStr != null) {
                    sendEvent(
                        event = SyneVik.Event.ON_IMAGE_URL,
                        data = mapOf("HC_URL" to urlStr)
                    )
                }

                val textTitleVideo = findViewById<TextView>(R.id.title_video)
                // The title label only shows for video models. For anything else it is removed
                // from the layout.
                if (model.isVideo) {
                    textTitleVideo.text = model.title
                } else {
                    textTitleVideo.visibility = View.GONE
                }

                // The size field is used here as a timestamp in milliseconds, as DateUtils.isToday
                // expects.
                val imageDate = model.size

                val dateStr = if (DateUtils.isToday(imageDate)) {
                    getString(R.string.hc_today)
                } else if (imageDate.isYesterday()) {
                    getString(R.string.hc_yesterday)
                } else {
                    // The first locale of the current configuration is used, so the date follows
                    // the user's preferred language.
                    val locale = resources.configuration.locales.get(0)
                    imageDate.formatDateCapitalized(locale)
                }

                val atStr = getString(R.string.hc_at_time)
                val time = imageDate.formatTime()

                // The words come from string resources. The pattern only joins the three parts
                // with single spaces, giving the form "<date> <at> <time>".
                val resultStr = String.format(Locale.ENGLISH, "%s %s %s", dateStr, atStr, time)

                val textImageTime = findViewById<TextView>(R.id.image_time)
                textImageTime.text = resultStr
            }
        }
    }

    /**
     * The exit animation is set to a fade-out before finish. Android 14 and later use
     * overrideActivityTransition, and older versions use the deprecated overridePendingTransition.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                android.R.anim.fade_out,
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                0,
                android.R.anim.fade_out
            )
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        sendEvent(
            event = SyneVik.Event.SCREEN_CLOSED,
            screen = SyneVik.Screen.IMAGE_PREVIEW
        )
        // This unregisters the receiver that onResume registered. Both are guarded by the same
        // context check, so they stay paired.
        val delegate = downloaderDelegate
        val context = delegate.context
        if (context != null) {
            context.unregisterReceiver(delegate.onDownloadComplete)
        }
    }

    override fun onResume() {
        super.onResume()
        val delegate = downloaderDelegate
        val context = delegate.context
        if (context != null) {
            // The broadcast from the system download manager that tells the delegate a queued
            // download has finished.
            val filter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
            ContextCompat.registerReceiver(context, delegate.onDownloadComplete, filter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    /**
     * One listener class serves three views. It holds the activity so it can reach its private
     * views, state and delegate.
     */
    private class PreviewerClickListener(
        private val activity: HCImagePreviewerActivity,
        private val action: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // DEFAULT_INDEX toggles the toolbars, 1 closes the screen, any other downloads or shares the image
            when (action) {
                DEFAULT_INDEX -> {
                    // Both toolbars fade over 250 ms in the same direction, so they always appear
                    // or disappear together.
                    val toolbarTop = activity.findViewById<View>(R.id.toolbar_top)
                    val toolbarBottom = activity.findViewById<View>(R.id.toolbar_bottom)
                    if (activity.controlsVisible) {
                        toolbarBottom.fadeOut(250L)
                        toolbarTop.fadeOut(250L)
                    } else {
                        toolbarBottom.fadeIn(250L)
                        toolbarTop.fadeIn(250L)
                    }
                    activity.controlsVisible = !activity.controlsVisible
                }
                1 -> activity.onBackPressedDispatcher.onBackPressed()
                else -> {
                    // The model is read again from the launching Intent rather than kept from
                    // onCreate.
                    val model = activity.intent.getParcelableExtra<PreviewerModel>("model")
                    if (model == null) {
                        activity.showToast(textRes = R.string.hc_image_saved_to_download_folder)
                    } else if (model.path != null) {
                        // The file name is the last path segment, for example "images/cat.png"
                        // gives "cat.png". A path ending in "/" leaves it blank, so the current
                        // time in milliseconds plus ".jpeg" is used instead.
                        var fileName = model.path.substringAfterLast("/")
                        if (fileName.isBlank()) {
                            fileName = "${System.currentTimeMillis()}" + ".jpeg"
                        }
                        activity.downloaderDelegate.download(model.path, fileName, true)
                    } else {
                        if (model.uri != null) {
                            activity.shareContent(SUri(model.uri).uri, mimeType = "file/*")
                        } else if (model.sUri != null) {
                            activity.shareContent(model.sUri.uri, mimeType = model.sUri.mimeType)
                        }
                    }
                }
            }
        }
    }
}
