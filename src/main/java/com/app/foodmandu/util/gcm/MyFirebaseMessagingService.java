/*
 * Turns Firebase push messages into system notifications that open a screen when tapped.
 * onMessageReceived copies the title, the body and the targetView, targetId and subTargetId data
 * keys into fields. When the message is flagged for chat, it also sets a Prefs flag and posts a
 * HelpcrunchNotificationEvent. It then calls showNotification, which builds an intent through
 * createTargetIntent, wraps it in a one-shot PendingIntent and posts it on a high-importance
 * channel. The vendor and order callbacks use the targetView, title and body left by the latest
 * message. Every message ends with a local "MyData" broadcast.
 */
package com.app.foodmandu.util.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.foodmandu.R;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.feature.bottomNav.MainActivity;
import com.app.foodmandu.model.OrderHistory;
import com.app.foodmandu.model.Restaurant;
import com.app.foodmandu.model.event.HelpcrunchNotificationEvent;
import com.app.foodmandu.model.listener.OrderHistoryHttpServiceListener;
import com.app.foodmandu.model.listener.VendorDetailsHttpServiceListener;
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity;
import com.app.foodmandu.util.LocationPreference;
import com.app.foodmandu.util.prefs.Prefs;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.synevik.library.core.SyneVikExt;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements VendorDetailsHttpServiceListener, OrderHistoryHttpServiceListener {
        /**
         * messageBody, messageTitle and targetView hold the latest message's values, and
         * showNotification reads them instead of taking parameters, so each new message overwrites
         * what a later vendor or order callback will show.
         */
        public String messageBody;
        public String messageTitle;
        public String targetView;
        /**
         * showNotification compares targetView with this value when it gets no target object, and
         * only "App" is ever assigned to it.
         */
        public String fallbackTargetView = "App";

        /**
         * Set to this service in onMessageReceived, and used by showNotification for the
         * notification builder and the color lookup.
         */
        public MyFirebaseMessagingService context;

        public LocalBroadcastManager localBroadcastManager;

        @Override
        public final void onMessageReceived(RemoteMessage message) {
                localBroadcastManager = LocalBroadcastManager.getInstance(this);

                message.getFrom();
                message.getNotification();

                Map<String, String> data = message.getData();

                // A data-only message has no notification payload, so its body is empty and its
                // title falls back to "Foodmandu".
                messageBody = (message.getNotification() != null) ? message.getNotification().getBody() : "";
                messageTitle = (message.getNotification() != null) ? message.getNotification().getTitle() : "Foodmandu";

                // A missing key and a null value both give "App", so targetView is never null and
                // the switch below cannot throw. For example, data
                // {"targetView":"Menu","targetId":"42"} gives targetView "Menu", targetId "42" and
                // subTargetId null.
                targetView = data.getOrDefault("targetView", null) == null ? "App" : data.getOrDefault("targetView", null);
                String targetId = data.getOrDefault("targetId", null);
                String subTargetId = data.getOrDefault("subTargetId", null);

                // This check and the SyneVikExt check are independent, so a message that meets
                // both sets the flag twice and posts the event twice.
                if (data.containsKey("organization")) {
                        Prefs.putBoolean("PREF_HELP_CRUNCH_NOTIFICATION", true);
                        EventBus.getDefault().post(new HelpcrunchNotificationEvent());
                }

                if (SyneVikExt.isSyneVikMessage(message)) {
                        Prefs.putBoolean("PREF_HELP_CRUNCH_NOTIFICATION", true);
                        EventBus.getDefault().post(new HelpcrunchNotificationEvent());
                }

                context = this;

                // These cases match exactly, while showNotification compares ignoring case.
                // Any other value is shown as a plain "App" notification.
                switch (targetView) {
                        case "Vendor":
                        case "Menu":
                        case "Vendor-Search":
                        case "FoodCategory":
                        case "App":
                        case "URL":
                        case "App-Content":
                        case "Order":
                        case "Category":
                        case "VendorCategory":

                                // For example, "Order" without a targetId posts nothing, while
                                // "App" without a targetId still posts a notification that opens
                                // the app.
                                showNotification(targetId, subTargetId);

                                break;

                        default:
                                fallbackTargetView = "App";
                                targetView = "App";
                                showNotification(null, null);
                                break;
                }

                // Sent after every message, including those for which showNotification posted
                // nothing.
                Intent intent = new Intent("MyData");
                localBroadcastManager.sendBroadcast(intent);
        }



        @Override
        public final void setVendor(Restaurant restaurant, int status, String token) {
                // Only status 200 shows anything. The restaurant becomes the target object and is
                // dispatched on whatever targetView the last message left.
                if (status == 200) {
                        showNotification(restaurant, null);
                }
        }

        @Override
        public final void setOrderView(OrderHistory order, int status) {
                // As in setVendor, any other status is dropped without a notification.
                if (status == 200)
                        showNotification(order, null);
        }

        @Override
        public final void onServiceUnavailable(String error) {

        }

        @Override
        public final void onNewToken(String s) {
                FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken();
        }



        /**
         * With no saved user address, the tap opens PreferredLocationActivity and the three target
         * values are not passed on. Otherwise it sets the static BaseMvpActivity.sessionExpired
         * flag and opens MainActivity with fromNotification and the three values as extras.
         */
        public final Intent createTargetIntent(String targetView, String targetId, String subTargetId) {
                Intent intent;
                if (LocationPreference.userAddress == null) {
                        intent = new Intent(this, PreferredLocationActivity.class);
                        intent.putExtra("intent_source", "Notification");
                } else {
                        BaseMvpActivity.sessionExpired = true;
                        intent = new Intent(this, MainActivity.class);
                        intent.putExtra("fromNotification", true);
                        intent.putExtra("targetView", targetView);
                        intent.putExtra("targetId", targetId);
                        intent.putExtra("subTargetId", subTargetId);
                }

                return intent;
        }


        /**
         * object is used as the targetId string and extra as subTargetId. A non-null object whose
         * targetView matches none of the listed names leaves intent null.
         */
        public final void showNotification(Serializable object, String extra) {
                Intent intent = null;

                if (object != null) {

                        if (targetView.equalsIgnoreCase("App-Content")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("URL")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("Vendor")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("VendorCategory")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("Category")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("FoodCategory")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("Menu")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("Vendor-Search")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("Order")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        } else if (targetView.equalsIgnoreCase("App")) {
                                intent = createTargetIntent(targetView, (String) object, extra);
                        }
                } else {
                        // Reached for an unknown targetView and for a known one without a
                        // targetId. A notification is built only when targetView equals
                        // fallbackTargetView ignoring case. fallbackTargetView starts as "App" and
                        // the switch's default branch sets it again. An unknown targetView is
                        // replaced by "App" before this point, so it always matches.
                        if (this.targetView.equalsIgnoreCase(fallbackTargetView)) {
                                intent = createTargetIntent(targetView, "", "");
                        }
                }

                // Without an intent, no PendingIntent, channel or notification is created.
                if (intent == null)
                        return;

                // The clock is cut to an int, which may be negative. The same number is both the
                // PendingIntent request code and the notification id, so notifications made in
                // different milliseconds do not replace each other.
                int requestID = (int) System.currentTimeMillis();
                // setFlags replaces any flags already on the intent. With SINGLE_TOP, a target
                // activity already on top receives the intent through onNewIntent instead of a new
                // instance being started.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent pendingIntent = null;
                // In both branches ONE_SHOT lets the pending intent fire once, UPDATE_CURRENT
                // replaces the extras of a matching one, and IMMUTABLE keeps the intent from being
                // changed, since Android 12 requires a mutability flag.
                if (LocationPreference.isSortEnabled) {
                        // Open the target together with its parent activities as back stack
                        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                        taskStackBuilder.addNextIntentWithParentStack(intent);
                        pendingIntent = taskStackBuilder.getPendingIntent(requestID, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                        pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }

                // The builder and the channel created below must use the same id for the
                // notification to appear on Android 8 and later.
                String channelId = "FOODMANDU_CHANNEL";

                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(context, channelId);

                // The builder cuts text longer than 5120 characters.
                notificationBuilder.setContentTitle(messageTitle);
                notificationBuilder.setContentText(messageBody);

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(messageBody);
                notificationBuilder.setStyle(bigTextStyle);
                // The pattern waits 500 ms and then vibrates for 1000 ms, and the lights show red
                // for 3000 ms on and 3000 ms off. On Android 8 and later the channel decides
                // sound, vibration and lights, so these calls matter only on older versions.
                notificationBuilder.setVibrate(new long[]{500, 1000});
                notificationBuilder.setLights(Color.RED, 3000, 3000);
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // The notification is removed when tapped.
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_alert_icon_white);
                notificationBuilder.setContentIntent(pendingIntent);


                notificationBuilder.setColor(ContextCompat.getColor(context, R.color.light_blue));

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Creating a channel whose id already exists does not reset its importance or
                // sound, so any changes the user has made survive each new notification.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Foodmandu",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);

                notificationBuilder.setChannelId(channelId);
                notificationManager.notify(requestID, notificationBuilder.build());
        }

}
