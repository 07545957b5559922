/*
 * Builds and posts chat push notifications from an HCPushDataModel. showNotification first
 * requests a downloadable font on a background thread. Its callback picks an avatar bitmap, either
 * loaded through Coil or drawn from the author's color and initials. It then either appends a
 * reply to the chat's notification already on screen or calls postNotification. postNotification
 * builds the tap and reply pending intents and a MessagingStyle or BigTextStyle, posts under an id
 * derived from the chat, and plays a sound through a shared SoundPool, whose load state
 * SoundLoadListener also writes.
 */
package com.synevik.library.utils.notifications

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.synevik.library.R
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.CustomFont
import com.synevik.library.utils.extensions.LoadFontCallback
import com.synevik.library.utils.extensions.createPlaceholderBitmap
import com.synevik.library.utils.extensions.getInitials
import com.synevik.library.utils.extensions.isDark
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.theme_controller.ThemeController
import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * One instance keeps the SoundPool, its load state and the last back stack across posts. The
 * constructor context backs the notification manager and the SoundPool, while each
 * showNotification call's own context builds intents, icons and strings.
 */
internal class HcNotificationsHelper(
    private val context: Context,
    private val themeController: ThemeController,
    soundProvider: SoundProvider,
    private val config: Config
) {

    interface SoundProvider

    /**
     * The lateinit fields must be set before a post. channelId is needed for every post,
     * activityClass when the model has no validDeeplink, and broadcastReceiverClass when a reply
     * action is built. Reading one that is unset throws UninitializedPropertyAccessException.
     */
    class Config {

        lateinit var channelId: String

        /**
         * Used as both request code and notification id for every deeplink notification, so a new
         * deeplink notification replaces the previous one.
         */
        var requestCode: Int = 0

        var broadcastAction: String? = null

        /**
         * Passed to setGroup on every notification that postNotification builds.
         */
        var groupKey: String? = null

        lateinit var activityClass: Class<*>

        lateinit var broadcastReceiverClass: Class<*>
    }

    private val soundLoadListener = SoundLoadListener(this)

    private val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    private val soundPath: String? = "null"

    private var soundId: Int = 0

    private var soundPool: SoundPool? = null

    /**
     * Written by SoundLoadListener too, which is why both are internal.
     */
    internal var lastPlayTime: Long = 0

    internal var soundLoaded: Boolean = false

    /**
     * Replaced on each showNotification call and read by postNotification when it builds the tap
     * intent.
     */
    private var backStackIntents: List<Intent>? = null

    /**
     * Turns a push model into a MessagingStyle message whose sender carries the avatar bitmap or
     * the placeholder icon.
     */
    class NotificationMessageWrapper {

        var message: NotificationCompat.MessagingStyle.Message by Delegates.notNull()

        constructor(context: Context, message: HCPushDataModel, bitmap: Bitmap?) {
            // A null text becomes an empty message body.
            val text = message.text ?: ""

            val messageWithSystemMessages = text

            // The time the wrapper is built, not when the push was sent, becomes the message
            // timestamp.
            val timestamp = System.currentTimeMillis()

            val noticePerson = Person.Builder()
                .setName(message.authorName)
                .setIcon(
                    run {
                        // Without a bitmap the sender icon falls back to the bundled avatar
                        // placeholder.
                        if (bitmap != null) {
                            IconCompat.createWithBitmap(bitmap)
                        } else {
                            IconCompat.createWithResource(context, R.drawable.ic_avatar_placeholder)
                        }
                    }
                )
                .setKey(message.authorName + message.avatar + message.color)
                .build()
            this.message = NotificationCompat.MessagingStyle.Message(
                messageWithSystemMessages,
                timestamp,
                noticePerson
            )
        }
    }

    /**
     * The font is requested first, and everything else starts from its callback: avatar loading,
     * style building and posting. If the font can't be retrieved, the initials use the default font.
     * backStackIntents is kept in a field, so the latest call decides the back stack for later
     * posts.
     */
    fun showNotification(context: Context, model: HCPushDataModel, backStackIntents: List<Intent>?) {
        this.backStackIntents = backStackIntents

        // Runs once the font for the avatar initials has been retrieved
        val onFontLoaded: (Typeface?) -> Unit = { initialsFontTypeface ->
            val placeholderBitmap: Bitmap?
            val theme = themeController.theme.notifications

            val color = try {
                // A malformed or missing color string lands in the catch. It falls back to the
                // main color when the theme uses a custom one, else to the default user color;
                // "#3366FF", for example, parses directly.
                Color.parseColor(model.color)
            } catch (e: Exception) {
                if (themeController.theme.usesCustomMainColor()) {
                    themeController.mainColor
                } else {
                    HcColorDelegate.USER_COLOR_DEFAULT
                }
            }

            if (model.avatar != null) {
                // The loaded avatar drawable is handed to createPlaceholderBitmap together with
                // the initials and font, then posted as a new or updated notification.
                fun onAvatarLoaded(result: Drawable) {
                    val bitmap = createPlaceholderBitmap(
                        color,
                        model.authorName.getInitials(),
                        theme.notificationTheme,
                        result,
                        initialsFontTypeface
                    )

                    postNotification(
                        helper = this,
                        context = context,
                        image = bitmap,
                        model = model,
                        badge = model.badge
                    )
                }

                // On failure null is passed instead of a drawable, and the error drawable is
                // ignored.
                fun onAvatarFailed(drawable: Drawable?) {
                    val bitmap = createPlaceholderBitmap(
                        color,
                        model.authorName.getInitials(),
                        theme.notificationTheme,
                        null,
                        initialsFontTypeface
                    )

                    postNotification(
                        helper = this,
                        context = context,
                        image = bitmap,
                        model = model,
                        badge = model.badge
                    )
                }

                val loader = Coil.imageLoader(context)

                val request = ImageRequest.Builder(context)
                    .data(model.avatar)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            onAvatarLoaded(result)
                        }

                        override fun onError(error: Drawable?) {
                            onAvatarFailed(error)
                        }
                    })
                    .build()
                // The load runs asynchronously and posting happens only in a target callback. On
                // this path model.isReply is never checked, so replies with an avatar go through
                // postNotification.
                loader.enqueue(request)
            } else {
                // "agent" gets an initials bitmap, "customer" gets the tinted placeholder
                // drawable, and any other sender gets null, so no large icon is set.
                placeholderBitmap = when (model.from) {
                    "agent" -> {
                        createPlaceholderBitmap(
                            color = color,
                            initials = model.authorName.getInitials(),
                            theme = theme.notificationTheme,
                            advancedImage = null,
                            fontTypeface = initialsFontTypeface
                        )
                    }
                    "customer" -> {
                        createPlaceholderBitmap(
                            color = color,
                            initials = model.authorName.getInitials(),
                            theme = theme.notificationTheme,
                            advancedImage = ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.ic_avatar_placeholder,
                                null
                            )?.apply {
                                // The tint keeps the placeholder readable: white on a dark author
                                // color, dark grey on a light one.
                                this.colorFilter = if (color.isDark()) {
                                    PorterDuffColorFilter(
                                        HcColorDelegate.WHITE,
                                        PorterDuff.Mode.SRC_IN
                                    )
                                } else {
                                    PorterDuffColorFilter(
                                        HcColorDelegate.DARK_GREY,
                                        PorterDuff.Mode.SRC_IN
                                    )
                                }
                            },
                            fontTypeface = initialsFontTypeface
                        )
                    }
                    else -> null
                }

                // A reply is merged into the chat's notification already showing instead of being
                // posted as a new one.
                if (model.isReply) {
                    val message = NotificationMessageWrapper(
                        context,
                        model,
                        placeholderBitmap
                    )

                    // If no notification with this chat id is active, nothing is posted for the
                    // reply.
                    val notification = findActiveNotification(model.chatId)

                    if (notification != null) {
                        // Reads back the conversation title and messages stored in the active
                        // notification's extras.
                        val messagingStyle = NotificationCompat.MessagingStyle
                            .extractMessagingStyleFromNotification(notification)

                        val notificationBuilder = NotificationCompat
                            .Builder(context, notification)
                            .setStyle(
                                NotificationCompat.MessagingStyle(message.message.person!!).also { style ->
                                    style.conversationTitle = messagingStyle?.conversationTitle

                                    // Earlier messages are copied into the new style so the
                                    // conversation history stays visible after the update.
                                    messagingStyle?.messages?.forEach {
                                        style.addMessage(
                                            NotificationCompat.MessagingStyle.Message(it.text, it.timestamp, it.person)
                                        )
                                    }

                                    // The reply goes last, making it the newest message.
                                    style.addMessage(message.message)
                                }
                            )
                            .build()

                        // Without POST_NOTIFICATIONS granted, the update is skipped without any
                        // error.
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            notificationManager.notify(
                                model.chatId,
                                notificationBuilder
                            )
                        }
                    }
                } else {
                    postNotification(
                        helper = this,
                        context = context,
                        image = placeholderBitmap,
                        model = model,
                        badge = model.badge
                    )
                }
            }
        }

        CustomFont.OPEN_SANS_BOLD.apply {
            // A new thread is started on each call and requestFont delivers its callback there, so
            // onFontLoaded and any notification built from it run off the main thread.
            val handlerThread = HandlerThread("fonts").apply { start() }
            val handler = Handler(handlerThread.looper)

            // The font is asked from the Google Play services font provider by fontName, with an
            // empty certificate list.
            FontsContractCompat
                    .requestFont(
                            context,
                            FontRequest("com.google.android.gms.fonts", "com.google.android.gms", this.fontName, emptyList()),
                            // The thread ends once the font has come, or failed to come.
                            LoadFontCallback { handlerThread.quitSafely(); onFontLoaded(it) },
                            handler
                    )
        }
    }

    /**
     * Looks among this app's currently shown notifications for the first one whose id equals the
     * given id, returning null if there is none.
     */
    private fun findActiveNotification(id: Int): Notification? {
        var notification: Notification? = null

        notificationManager
            .activeNotifications.firstOrNull { it.id == id }
            ?.let { notification = it.notification }

        return notification
    }

    @Suppress("DEPRECATION")
    private fun postNotification(
        helper: HcNotificationsHelper,
        context: Context,
        image: Bitmap?,
        model: HCPushDataModel,
        badge: Int
    ) {
        val theme = helper.themeController.theme.notifications

        // Non-deeplink posts use the chat id, so each chat keeps one notification that later posts
        // replace; chat 42 is posted and cancelled as id 42.
        val notificationRequestId =
            if (model.isDeeplink) helper.config.requestCode
            else model.chatId

        val isBroadcast = model.isBroadcast

        // The title is the first non-null of the theme's string resource, the theme's plain title
        // and the author name.
        val channelTitle = run {
            theme.channelTitleRes?.let {
                context.getString(it)
            } ?: theme.channelTitle ?: model.authorName
        }!!

        val chatId = model.chatId

        // A valid deeplink opens through ACTION_VIEW on its URI instead of the configured
        // activity.
        val mainPendingIntent = if (model.validDeeplink != null) {
            val deeplinkUri = Uri.parse(model.validDeeplink)
            val intentView = Intent(Intent.ACTION_VIEW, deeplinkUri)

            PendingIntent.getActivity(
                context,
                helper.config.requestCode,
                intentView,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            // The opened activity receives the notification id and broadcast flag as extras.
            val intentMain = Intent(context, helper.config.activityClass).apply {
                putExtra("id", notificationRequestId)
                putExtra("isBroadcast", isBroadcast)
                // CLEAR_TOP brings an existing instance of the activity forward, clearing
                // activities above it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                action = Intent.ACTION_VIEW
            }

            // With a back stack, Back from the opened activity walks through these intents in the
            // given order. Each such pending intent uses notificationRequestId as its request
            // code, so FLAG_UPDATE_CURRENT only refreshes the extras of the same chat.
            helper.backStackIntents?.let {
                TaskStackBuilder.create(context).run {
                    it.forEach { backStackIntent -> addNextIntent(backStackIntent) }
                    addNextIntent(intentMain)
                    getPendingIntent(
                        notificationRequestId,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
            } ?: PendingIntent.getActivity(
                context,
                notificationRequestId,
                intentMain,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // A reply action exists only for non-broadcast messages, and its presence also selects
        // MessagingStyle below.
        val pendingIntent = if (model.isMessage && !model.isBroadcast) {
            Intent(context, helper.config.broadcastReceiverClass).run {
                action = helper.config.broadcastAction
                putExtra("HC_EXTRA_ITEM_ID", notificationRequestId)
                putExtra("HC_IS_BROADCAST", isBroadcast)

                // FLAG_MUTABLE lets the system add the RemoteInput text to this intent when the
                // user replies.
                PendingIntent.getBroadcast(
                    context,
                    notificationRequestId,
                    this,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        } else null

        val messageWrapper = NotificationMessageWrapper(
            context,
            model,
            image
        )

        // With a reply action, the message is appended to the conversation already shown for this
        // chat, or a new conversation is started. Otherwise a single BigTextStyle text is shown.
        val style: NotificationCompat.Style = if (pendingIntent != null) {
            val previousStyle = helper.findActiveNotification(chatId)?.let {
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)
            }

            if (previousStyle != null) {
                // addMessage returns the same style, so the extracted style, now with the new
                // message, becomes the result.
                previousStyle.addMessage(messageWrapper.message)
            } else {
                // The hc_you string names the local user of a new conversation.
                NotificationCompat.MessagingStyle(context.getString(R.string.hc_you)).also { style ->
                    style.addMessage(messageWrapper.message)
                }
            }
        } else {
            NotificationCompat.BigTextStyle()
                .setBigContentTitle(channelTitle)
                .setSummaryText(messageWrapper.message.text)
        }

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A custom main color wins; otherwise the theme color, or grey when the theme has
            // none.
            val color = if (themeController.theme.usesCustomMainColor()) {
                themeController.mainColor
            } else {
                theme.color ?: Color.GRAY
            }

            @Suppress("BooleanLiteralArgument")
            val notificationBuilder = NotificationCompat
                .Builder(context, helper.config.channelId)
                .setContentTitle(channelTitle)
                .setContentText(messageWrapper.message.text)
                .setColor(color)
                .setSmallIcon(theme.smallIcon)
                .setLargeIcon(image)
                .setContentIntent(mainPendingIntent)
                .setAutoCancel(true)
                .setStyle(style)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setGroup(helper.config.groupKey)
                .run {
                    // Only positive badge counts are set; zero or negative leaves the number
                    // unset.
                    if (badge > 0) this.setNumber(badge) else this
                }
                .run {
                    if (pendingIntent != null) {
                        // The receiver behind pendingIntent reads the typed text from the
                        // RemoteInput results under this same key.
                        val keyTextReply = "HC_EXTRA_TEXT_REPLY"

                        val input = RemoteInput
                            .Builder(keyTextReply)
                            .setLabel(context.getString(R.string.hc_reply_label))
                            .build()

                        val replyAction = NotificationCompat
                            .Action
                            .Builder(
                                R.drawable.ic_reply,
                                context.getString(R.string.hc_reply_action_label),
                                pendingIntent
                            )
                            .addRemoteInput(input)
                            .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
                            .setAllowGeneratedReplies(true)
                            .extend(
                                NotificationCompat.Action.WearableExtender()
                                    .setHintLaunchesActivity(true)
                            )
                            .setShowsUserInterface(false)
                            .build()

                        this.addAction(replyAction)
                    } else this
                }
                .build()

            // The notify call posts under notificationRequestId, replacing any notification
            // already shown with that id.
            notificationManager.notify(notificationRequestId, notificationBuilder)
        }

        // Sound is throttled to one play per 500 ms from this method; abs keeps a backwards clock
        // change from blocking it. For example, a last play at 1000 and now 1400 gives 400, so
        // nothing plays.
        if (helper.soundPath != null && abs(
                System.currentTimeMillis() - helper.lastPlayTime
            ) > 500
        ) {
            // A pool is created when none exists or no sample id is held, releasing any previous
            // pool first.
            if (helper.soundPool == null || helper.soundId == 0) {
                helper.soundPool?.release()
                helper.soundPool = SoundPool.Builder().run {
                    // Up to three sounds may overlap.
                    setMaxStreams(3)

                    setAudioAttributes(Notification.AUDIO_ATTRIBUTES_DEFAULT)

                    // setContext on the builder exists only from API 34.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        setContext(helper.context)
                    }

                    this.build()
                }
            }

            helper.soundPool?.let { soundPool ->
                soundPool.setOnLoadCompleteListener(helper.soundLoadListener)

                // Loading repeats on each post until SoundLoadListener marks the sound as loaded.
                if ((helper.soundId == 0 && helper.soundPath != null) || !helper.soundLoaded) {
                    android.util.Log.d("NOTIFICATION_SOUND", "soundPath: ${helper.soundPath}")

                    helper.soundId = soundPool.load(
                        helper.soundPath,
                        1
                    )
                }

                // load returns a non-zero id immediately, before loading finishes, and
                // SoundLoadListener also plays each sample once it is ready.
                if (helper.soundId != 0) {
                    try {
                        soundPool.play(helper.soundId, 1f, 1f, 1, 0, 1f)
                        helper.lastPlayTime = System.currentTimeMillis()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    android.util.Log.d("NOTIFICATION_SOUND", "failed to notification load sound")
                }
            }
        }
    }
}
