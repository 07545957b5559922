/*
 * Resumes a waiting request after a social login attempt by turning the result into the message
 * codes the request callbacks understand: 1 to send, 4 to refresh the Google token and retry. A
 * successful Facebook or Google login also records the login type and the logged-in state.
 */
package com.app.foodmandu.network;

import android.os.Handler;
import android.os.Message;

import com.app.foodmandu.enums.SocialLoginType;
import com.app.foodmandu.model.LoginType;
import com.app.foodmandu.model.listener.SocialLoginHttpListener;
import com.app.foodmandu.util.Util;

class SocialLoginResumeListener
implements SocialLoginHttpListener {
    public final Handler.Callback callback;

    public SocialLoginResumeListener(Handler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Sends a failure message so the waiting request does not wait forever.
     */
    @Override
    public final void onServiceUnavailable(String string) {
        Message message = new Message();
        message.what = 4;
        this.callback.handleMessage(message);
    }

    @Override
    public final void setSocialLoginStatus(boolean success, SocialLoginType type) {
        Handler.Callback callback = this.callback;
        // A failed Facebook login also sends code 4, but the request callbacks here act on 4 only
        // when the Google login flag is set, so they do nothing with it.
        if (type == SocialLoginType.FACEBOOK) {
            if (success) {
                FoodManduRestClient.saveLoginType(LoginType.Type.FACEBOOK);
                Util.setLoggedIn(true);
                Message message = new Message();
                message.what = 1;
                callback.handleMessage(message);
                return;
            }
            Message message = new Message();
            message.what = 4;
            callback.handleMessage(message);
            return;
        }
        if (type == SocialLoginType.GOOGLE) {
            if (success) {
                FoodManduRestClient.saveLoginType(LoginType.Type.GOOGLE);
                Util.setLoggedIn(true);
                Message message = new Message();
                message.what = 1;
                callback.handleMessage(message);
                return;
            }
            Message message = new Message();
            message.what = 4;
            callback.handleMessage(message);
            return;
        }
        // Any other type, including null, clears the social login flag and proceeds with code 1,
        // whatever success says.
        Util.setSocialLogin(false);
        Util.setLoggedIn(true);
        Message message = new Message();
        message.what = 1;
        callback.handleMessage(message);
    }
}
