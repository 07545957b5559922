/*
 * Shows user notifications in a RecyclerView, where a null entry in the list stands for a loading
 * row at the end of the page. getItemViewType sorts entries into two view types, and
 * onCreateViewHolder inflates a matching layout for each. onBindViewHolder fills only notification
 * rows: message, relative time, title, an optional image sized from the screen width, and an
 * optional tinted category badge. The adapter keeps the caller's list itself, so the owner changes
 * that list and must then call the matching notify method.
 */
package com.app.foodmandu.feature.migratedModule.Notification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.R;
import com.app.foodmandu.model.UserNotificationDTO;
import com.app.foodmandu.util.DensityUtils;
import com.app.foodmandu.util.ImageLoadUtil;
import com.app.foodmandu.util.TimeAgo;
import com.app.foodmandu.util.libs.roundedCorner.RoundKornerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Raw list whose entries are UserNotificationDTO objects or null, where null is the loading
     * row; onBindViewHolder casts non-null entries without checking their type.
     */
    public final ArrayList items;
    public final NotificationClickListener clickListener;
    public final Context context;

    public interface NotificationClickListener {
    }

    /**
     * The list is stored as given and not copied, so later changes by the caller show up here once
     * a notify call is made.
     */
    public NotificationAdapter(Context context, ArrayList items, NotificationClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * One holder class serves both layouts; on the progress layout, any field whose id is missing
     * stays null, and only type-0 rows read the fields.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final TextView messageView;
        public final TextView timeView;
        public final TextView titleView;
        public final ImageView imageView;
        public final RoundKornerFrameLayout imageContainer;
        public final TextView categoryView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.txv_message);
            timeView = itemView.findViewById(R.id.txv_time);
            titleView = itemView.findViewById(R.id.txv_title);
            categoryView = itemView.findViewById(R.id.tvCategoryBadge);
            imageView = itemView.findViewById(R.id.ivNotificationImage);
            imageContainer = itemView.findViewById(R.id.flImageContainer);
        }
    }


    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationViewHolder viewHolder;
        // Any view type other than 0 gets the progress layout; getItemViewType only ever returns 0
        // or 1.
        if (viewType == 0) { // notification item
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_user_notification, parent, false);
            viewHolder = new NotificationViewHolder(itemView);
        } else {    // progress bar item
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_progress, parent, false);
            viewHolder = new NotificationViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Progress rows have nothing to bind, so only type 0 goes further.
        if (getItemViewType(position) == 0) {   // notification item

            final UserNotificationDTO userNotificationDTO = (UserNotificationDTO) items.get(position);
            if (userNotificationDTO == null) {
                return;
            }
            holder.messageView.setText(userNotificationDTO.getMessage());
            try {
                String sentOn = userNotificationDTO.getSentOn();
                Calendar calendar = Calendar.getInstance();
                // The pattern needs milliseconds and is read in the device's default time zone. A
                // null or differently shaped sentOn throws, the catch below takes it, and the time
                // view keeps whatever text the recycled holder already showed.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(sentOn));
                holder.timeView.setText(TimeAgo.getTimeAgo(calendar.getTimeInMillis()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.titleView.setText(userNotificationDTO.getMessageTitle());

            // A new listener is made on every bind so that it holds this row's DTO and not the one
            // a recycled holder bound before.
            holder.itemView.setOnClickListener(new NotificationItemClickListener(userNotificationDTO));

            // Visibility is set in both branches because holders are reused, and a row without an
            // image must hide a container that an earlier row showed.
            if (userNotificationDTO.getImage() == null || userNotificationDTO.getImage().isEmpty()) {
                holder.imageContainer.setVisibility(View.GONE);
            } else {
                holder.imageContainer.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadImageWithPlaceholder(userNotificationDTO.getImage(), holder.imageView, R.drawable.placehoder_white_bg);
                // The height is the screen width times 0.436, cut to an int; if getScreenWidth
                // returns 1080, the height is 470.88 and is set to 470.
                float ratio = 0.436f;
                float screenWidth = DensityUtils.getScreenWidth(holder.itemView.getContext());
                float height = screenWidth * ratio;
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.height = (int) height;
                holder.imageView.setLayoutParams(layoutParams);
            }
            if (userNotificationDTO.getCategory() != null && !userNotificationDTO.getCategory().isEmpty()) {
                holder.categoryView.setVisibility(View.VISIBLE);
                holder.categoryView.setText(userNotificationDTO.getCategory());

                // Apply the rounded shape with background color
                Drawable roundedDrawable = AppCompatResources.getDrawable(context, R.drawable.rounded_category_badge);
                // If the drawable cannot be loaded, the badge keeps its text but gets no new
                // background.
                if (roundedDrawable != null) {
                    // getCategoryBadgeColor, when given, must be a string Color.parseColor accepts,
                    // such as "#RRGGBB". Without it the badge keeps the shape's own colour.
                    if (userNotificationDTO.getCategoryBadgeColor() != null) {
                        DrawableCompat.setTint(roundedDrawable, Color.parseColor(userNotificationDTO.getCategoryBadgeColor()));
                    }
                    holder.categoryView.setBackground(roundedDrawable);
                }
            } else {
                holder.categoryView.setVisibility(View.GONE);
            }
        }
    }

    private class NotificationItemClickListener implements View.OnClickListener {

        private UserNotificationDTO notificationDTO;

        NotificationItemClickListener(UserNotificationDTO userNotificationDTO) {
            notificationDTO = userNotificationDTO;
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the loading placeholder (type 1); every other entry is a notification
        // (type 0).
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
