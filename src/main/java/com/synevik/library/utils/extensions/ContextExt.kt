/*
 * Context extensions for unit conversion, the keyboard, the status bar, toasts, URLs, the
 * clipboard, media permissions and notifications. Several helpers act only when the Context is an
 * AppCompatActivity and quietly do nothing otherwise. The unread-count path emits an SDK event and
 * then sends an ordered broadcast whose final receiver is given the chat ids. JvmName lets Java
 * callers reach these as static methods of ContextExt.
 */
@file:JvmName("ContextExt")

package com.synevik.library.utils.extensions

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.synevik.library.R
import com.synevik.library.core.HcNotificationResultReceiver
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.utils.views.toast.HcToast

/**
 * Scales by screen density and truncates toward zero: 10 dp at density 2.75 is 27.5, returned as
 * 27.
 */
internal fun Context.dpToPx(dp: Float) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()

internal fun Context.intToPx(dp: Int) =
    dpToPx(dp.toFloat())

internal fun Context.getColor(color: Int) =
    ContextCompat.getColor(this, color)

/**
 * Does nothing unless the Context is an AppCompatActivity with a focused view.
 */
internal fun Context.hideKeyboard() {
    (this as? AppCompatActivity)?.let { activity ->
        val view = activity.currentFocus

        view?.let { nonNullView ->
            nonNullView.clearFocus()

            val inputMethodManager =
                nonNullView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(
                nonNullView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

internal fun Context.sendUnreadCountBroadcast(
    model: HCPushDataModel,
    list: List<Long>? = null
) {
    // The push model travels in the "data" extra.
    val intent = Intent("com.synevik.sdk.ANDROID.customer")
        .putExtra("data", model)

    // The event carries the badge converted to a string, and it is sent before the broadcast.
    sendEvent(
        SyneVik.Event.ON_UNREAD_COUNT_CHANGED,
        data = mapOf(
            Pair("UNREAD_CHATS", "${model.badge}")
        )
    )

    // The ordered broadcast needs no permission. HcNotificationResultReceiver, built with the chat
    // id list, runs last as the result receiver, starting from RESULT_OK with no initial data.
    sendOrderedBroadcast(
        intent,
        null,
        HcNotificationResultReceiver(list),
        null,
        Activity.RESULT_OK,
        null,
        null
    )
}

internal fun Context.cancelNotification(id: Int?) =
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
        // A null id clears every notification this app has posted.
        if (id == null) {
            cancelAll()
        } else {
            cancel(id)
        }
    }

internal fun Context.showToast(
    text: String? = null,
    textRes: Int? = null,
    color: Int? = null
) {
    var msg = text

    // When both are given, the resource string replaces text.
    textRes?.let {
        msg = getString(it)
    }

    // With no color given, the toast background is white.
    val toastColor = color ?: Color.WHITE

    HcToast(this).apply {
        // The text color is chosen for contrast against the background color.
        val textColor = getContrastTextColor(toastColor)
        val textView = binding.toastText
        textView.typeface = ResourcesCompat.getFont(textView.context, R.font.hc_toast_font)
        textView.setTextColor(textColor)
        // SRC_IN tints the background drawable in the toast color; the step is skipped when the
        // view has no background.
        binding.toastBackground.background?.colorFilter =
            PorterDuffColorFilter(toastColor, PorterDuff.Mode.SRC_IN)
        setText(msg)
        duration = Toast.LENGTH_LONG
        show()
    }
}

internal fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url.ensureProtocol("http://") ?: url)
    }
    // If no app handles the intent, startActivity throws, and the event below is not sent.
    startActivity(intent)
    sendEvent(
        SyneVik.Event.ON_ANY_OTHER_URL,
        data = mapOf(
            Pair("HC_URL", url)
        )
    )
}

internal fun Context.setStatusBarColor(color: Int) {
    // Returns early when the Context is not an AppCompatActivity or its window has no decor view.
    val activity = this as? AppCompatActivity ?: return
    activity.window?.decorView ?: return

    activity.window?.statusBarColor = color

    // light status bar colors get dark status bar icons
    if (isLightColor(color)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            val view = activity.findViewById<View>(android.R.id.content)
            view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}

/**
 * The permission set depends on the API level: 34 and up adds the user-selected media permission,
 * 33 uses the split image and video permissions, and older levels use the storage permission.
 */
internal fun getMediaPermissions(): Array<String> =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            )
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            arrayOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO"
            )
        }
        else -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
    }

/**
 * True only if every permission in the set is granted, so on API 34 and up the user-selected
 * permission must be granted too.
 */
internal fun Context.hasStoragePermissions(): Boolean = getMediaPermissions()
    .all {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

/**
 * The callback runs only when the clipboard service is available and the clip has been set.
 */
internal fun copyToClipboard(context: Context, text: String, function: () -> Unit) {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("HCMessageText", text)
    if (clipboard != null) {
        clipboard.setPrimaryClip(clip)
        function()
    }
}

/**
 * A null context counts as not alive and an Application as alive; activities are alive until
 * destroyed, and any other context counts as alive.
 */
internal fun Context?.isActivityAlive() = when (this) {
    null -> false
    is Application -> true
    is FragmentActivity -> !isDestroyed
    is Activity -> !isDestroyed
    else -> true
}

/**
 * Int overload that gives the same result as intToPx.
 */
internal fun Context.dpToPx(dp: Int) = dpToPx(dp.toFloat())

/** Opening a chat clears its notifications. */
internal fun Context.setNotificationCurrentChat(chatId: Int) = cancelNotification(chatId)
