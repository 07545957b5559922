package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Intent
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.login.LoginActivity

/**
 * Answer to the login prompt of a logged-out favourite tap: the positive choice (position 0) opens
 * the login screen, the other just closes the prompt.
 */
internal class LoginPromptCallback(private val activity: RestaurantDetailActivityK) : OnItemClickListener {
    override fun onClick(position: Int) {
        if (position == 0) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
