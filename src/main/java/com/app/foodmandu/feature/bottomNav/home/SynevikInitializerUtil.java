/*
 * Builds a SyneVik chat user and options object, then starts the client with the given
 * credentials. User fields come from Util.getUserInfo(); when that returns null they stay empty
 * strings, so the user sent has only the custom data. The chat and toolbar themes are built from
 * app and platform colors, wrapped into an HCTheme and then an HCOptions. Both the options and the
 * user go into SyneVik.initialize, whose errors are only logged.
 */
package com.app.foodmandu.feature.bottomNav.home;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.app.foodmandu.R;
import com.app.foodmandu.model.HelpCrunchCredentials;
import com.app.foodmandu.model.UserInfo;
import com.app.foodmandu.util.Util;
import com.synevik.library.core.Callback;
import com.synevik.library.core.SyneVik;
import com.synevik.library.core.models.user.HCUser;
import com.synevik.library.core.options.HCOptions;
import com.synevik.library.core.options.theme.HCChatAreaTheme;
import com.synevik.library.core.options.theme.HCTheme;
import com.synevik.library.core.options.theme.HCToolbarAreaTheme;

import java.util.HashMap;

/**
 * Static helper that themes SyneVik chat with app colors and initializes it for the current
 * user.
 */
public class SynevikInitializerUtil {
    /**
     * customSyneVikHashmap is attached as the user's custom data. context is used only to resolve
     * color resources.
     */
    public static void initializeSyneVik(Context context, HelpCrunchCredentials syneVikCredentials, HashMap<String, String> customSyneVikHashmap) {
        // Empty-string defaults give the user builder non-null values when there is no user info.
        String userId = "";
        String fullName = "";
        String email = "";
        String phoneNumber = "";

        UserInfo userInfo = Util.getUserInfo();
        if (userInfo != null) {
            // String.valueOf gives the id's text form whatever its numeric type.
            userId = String.valueOf(userInfo.getUserId());
            fullName = userInfo.getFullName();
            email = userInfo.getEmail();
            phoneNumber = userInfo.getPhoneNumber();
        }


        // Incoming bubbles use the app text color on the discount color. Outgoing bubbles use
        // white text on the favourite-product background color.
        HCChatAreaTheme chatTheme = new HCChatAreaTheme.Builder()
                .setIncomingBubbleTextColor(ContextCompat.getColor(context, R.color.txt_color))
                .setOutcomingBubbleTextColor(ContextCompat.getColor(context, android.R.color.white))
                .setIncomingBubbleColor(ContextCompat.getColor(context, R.color.discount))
                .setOutcomingBubbleColor(ContextCompat.getColor(context, R.color.favProductBackgroundColor))
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSystemMessageColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setTimeTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSystemMessageColor(ContextCompat.getColor(context, android.R.color.background_dark))
                .setTimeTextColor(ContextCompat.getColor(context, android.R.color.background_dark)).build();
        // The toolbar and status bar are transparent, and the outline reuses the discount color of
        // the incoming bubbles.
        HCToolbarAreaTheme toolbarTheme = new HCToolbarAreaTheme.Builder()
                .setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                .setStatusBarColor(ContextCompat.getColor(context, R.color.transparent))
                .setOutlineColor(ContextCompat.getColor(context, R.color.discount))
                .setAgentsTextColor(ContextCompat.getColor(context, R.color.primary_dark)).build();


        // The two theme areas are combined into one HCTheme, which is the only setting placed in
        // HCOptions.
        HCTheme hcTheme = new HCTheme.Builder().setToolbarAreaTheme(toolbarTheme).setChatAreaTheme(chatTheme).build();
        HCOptions hcOptions = new HCOptions.Builder().setTheme(hcTheme).build();
        HCUser hcUser = new HCUser.Builder().withUserId(userId).withName(fullName).withEmail(email).withPhone(phoneNumber).withCustomData(customSyneVikHashmap).build();

        // With null credentials, the theme and user are still built, but SyneVik is never
        // initialized and the method returns without signalling it.
        if (syneVikCredentials != null) {
            // Organisation, app id and secret are passed straight from the credentials object. The
            // callback overrides only onError, so success uses the base Callback behaviour.
            SyneVik.initialize(syneVikCredentials.getOrganisation(), syneVikCredentials.getAppId(), syneVikCredentials.getSecret(), hcUser, hcOptions, new Callback<Object>() {
                @Override
                public void onError(String message) {
                    // The base handler runs before the message is logged under the tag "onError:
                    // ".
                    super.onError(message);
                    Log.d("onError: ", message);
                }
            });
        }
    }
}
