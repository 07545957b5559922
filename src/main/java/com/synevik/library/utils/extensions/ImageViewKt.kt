/*
 * Draws avatar placeholder bitmaps and loads images into views with Coil. Each loader first checks
 * that the view's activity is alive. The ImageView loaders then cancel any earlier request, ask
 * for the original size with a transparent placeholder and an error drawable, and route the result
 * through a ResizeTarget bound to the same view. A regex decides whether loadImage passes the
 * string on as-is or as a parsed Uri.
 */
package com.synevik.library.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import coil.dispose
import coil.load
import coil.request.ImageRequest
import coil.size.Size
import com.tornelin.widget.AvatarDrawable
import com.tornelin.widget.AvatarView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCNotificationsTheme
import com.synevik.library.utils.image.coil.target.ResizeTarget
import com.synevik.library.utils.image.coil.transformations.CropTransformation
import com.synevik.library.utils.uri.SUri

/**
 * Draws a 200x200 ARGB_8888 avatar. The theme placeholder colour falls back to color when
 * it is null.
 */
internal fun createPlaceholderBitmap(
    color: Int,
    initials: String,
    theme: HCNotificationsTheme.HcNotificationTheme,
    advancedImage: Drawable?,
    fontTypeface: Typeface?
): Bitmap {
    val bgColor = theme.backgroundPlaceholderColor ?: color
    val textColor = theme.textColor

    val bitmapSize = 200

    val avatarBuilder = AvatarDrawable.Builder()
    avatarBuilder.drawable = advancedImage
    avatarBuilder.size = bitmapSize
    avatarBuilder.backgroundColor = bgColor
    avatarBuilder.volumetricMode = AvatarDrawable.Volumetric.PLACEHOLDER

    val placeholderBuilder = AvatarDrawable.Placeholder.Builder()
    // The initials are a third of the side, about 66.7 px for the 200 px bitmap.
    placeholderBuilder.size = bitmapSize / 3f
    placeholderBuilder.text = initials
    placeholderBuilder.textColor = textColor
    // The typeface reaches the placeholder only through this constructor, not through the builder.
    avatarBuilder.placeholder = AvatarDrawable.Placeholder(
        placeholderBuilder.text,
        textColor,
        placeholderBuilder.size,
        fontTypeface
    )

    val avatarDrawable = AvatarDrawable(avatarBuilder)

    val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
    // Drawing onto a Canvas that wraps the new bitmap renders the avatar into its pixels.
    avatarDrawable.draw(Canvas(bitmap))

    return bitmap
}

internal fun bindDrawable(drawable: Drawable) {
    // No view is ever supplied here, so this always ends in a NullPointerException.
    val view: ImageView? = null
    if (view == null) throw NullPointerException()
    val width = 0
    val height = (drawable.getIntrinsicHeight().toFloat() /
            drawable.getIntrinsicWidth() * width).toInt()
    view.setImageBitmap(drawable.toBitmap(width, height))
}

internal fun ImageView.loadUri(sUri: SUri?) {
    // Returns early while context.isActivityAlive() is false, so no request starts.
    if (!context.isActivityAlive()) return

    // Cancelling before the null check means a null uri still stops an earlier request, so that
    // request cannot land late on this view.
    dispose()

    sUri ?: return

    // The transparent placeholder needs explicit 1x1 bounds, because a ColorDrawable has no
    // intrinsic size.
    val draw = ColorDrawable(Color.TRANSPARENT)
    draw.bounds = Rect(0, 0, 1, 1)

    val builder: ImageRequest.Builder.() -> Unit = {
        size(Size.ORIGINAL)
        placeholder(draw)
        error(R.drawable.placeholder_image)
        target(ResizeTarget(this@loadUri))
    }

    load(sUri.uri, builder = builder)
}

internal fun AvatarView.loadAvatar(imageUrl: String) {
    if (!context.isActivityAlive()) return

    // Unlike the other loaders, this one cancels nothing and sets no placeholder; it only crops
    // the decoded image.
    load(imageUrl) {
        transformations(CropTransformation())
    }
}

internal fun ImageView.loadImage(imgUrl: String?) {
    if (!context.isActivityAlive()) return

    dispose()

    imgUrl ?: return

    val draw = ColorDrawable(Color.TRANSPARENT)
    draw.bounds = Rect(0, 0, 1, 1)

    val builder: ImageRequest.Builder.() -> Unit = {
        size(Size.ORIGINAL)
        placeholder(draw)
        error(R.drawable.placeholder_image)
        target(ResizeTarget(this@loadImage))
    }

    // Matches an optional http(s) prefix, a dotted host ending in 2–5 letters, and an optional
    // port and path. A content scheme uri has no dot before its colon, so it fails here and goes
    // to Uri.parse.
    if (imgUrl.matches(Regex("(http:\\/\\/www\\.|https:\\/\\/www\\.|http:\\/\\/|https:\\/\\/)?[a-zA-Z0-9]+([\\-\\.]{1}[a-zA-Z0-9]+)*\\.[a-zA-Z]{2,5}(:[0-9]{1,5})?(?:\\/?\\S*)?"))) {
        this.load(imgUrl, builder = builder)
    } else {
        this.load(Uri.parse(imgUrl), builder = builder)
    }
}
