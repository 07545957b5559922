/*
 * Shows a video preview for one message part. It inflates a layout, then asks the listener to
 * resolve the video URL through onCustomAction and fills the image and title from the returned
 * VideoPreviewModel. A result of any other type is ignored. If the title equals the not-found
 * string or the id is null, a black placeholder bitmap with centred "404" text is drawn instead of
 * loading a thumbnail. A non-zero text size given to the constructor is applied in pixels to the
 * title view.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcPartVideoBinding
import com.synevik.library.utils.extensions.dimenPx
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.loadImage
import com.synevik.library.utils.image.ImageContainerHolder
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.theme_controller.ThemeController
import kotlin.math.roundToInt

internal class HcVideoPartView(context: Context, videoUrl: String, textSize: Float, private val listener: HcMessageView.Listener?) :
    FrameLayout(context), ImageContainerHolder, ThemeController.Listener {

    /**
     * Stays null until the callback delivers a VideoPreviewModel, and stays null if there is no
     * listener or the result has another type.
     */
    var videoPreviewModel: VideoPreviewModel? = null

    private val binding: LayoutHcPartVideoBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hc_part_video, this, false)
        addView(view)

        binding = LayoutHcPartVideoBinding.bind(view)

        listener?.onCustomAction(videoUrl) { result: Any? ->
            val videoModel = result as? VideoPreviewModel ?: return@onCustomAction
            videoPreviewModel = videoModel
            val id: String? = videoModel.videoId
            val thumbnail: String? = videoModel.thumbnailUrl
            val name: String? = videoModel.videoTitle

            if (name == view.context.getString(R.string.hc_video_not_founded) || id == null) {
                val textColor = HcColorDelegate.PLACEHOLDER_TEXT_COLOR
                val desiredWidth = context.dimenPx(R.dimen.hc_video_placeholder_size_default)
                val desiredHeight = context.dimenPx(R.dimen.hc_video_placeholder_height)

                // The placeholder font size is a third of its width: a 300 px width gives 100 px
                // text.
                val textSize = desiredWidth / 3f
                val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.textSize = textSize
                    this.color = textColor
                }

                val bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
                val staticLayout = StaticLayout("404", textPaint, textSize.roundToInt() * 2, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                val textStartX = staticLayout.getLineLeft(0)
                val textWidth = staticLayout.getLineWidth(0)
                val textHeight = staticLayout.getLineBottom(0)
                val canvas = Canvas(bitmap).apply {
                    drawColor(ContextCompat.getColor(context, android.R.color.black))
                    // Moves the origin so the measured line sits in the middle: horizontally by
                    // half the spare width minus the line's left offset, and vertically by half
                    // the height left over below the line bottom.
                    translate((desiredWidth - textWidth) / 2f - textStartX, (desiredHeight - textHeight) / 2f)
                }
                staticLayout.draw(canvas)

                binding.hcImage.setImageBitmap(bitmap)
            } else {
                binding.text.apply {
                    text = name
                    // Fades in only when the title isn't already visible, so a repeated result
                    // doesn't replay the animation.
                    if (visibility != View.VISIBLE) fadeIn(animationDuration = 200L)
                }

                binding.hcImage.loadImage(thumbnail)
            }
        }

        // Zero keeps the layout's default title size; any other value is taken as raw pixels.
        if (textSize != 0f) binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}
