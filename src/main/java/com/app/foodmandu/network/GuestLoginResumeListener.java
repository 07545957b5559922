/*
 * Resumes a waiting request after a guest login or token refresh finishes. Status 200 calls the
 * callback with code 1 to send the request. Failures other than 400 and 401 go to Util.handleError
 * with an AuthMessageCallback holding the same message and callback. A 400 or 401 shows an alert
 * instead and never calls the callback.
 */
package com.app.foodmandu.network;

import android.os.Handler;
import android.os.Message;

import com.app.foodmandu.model.listener.GuestLoginHttpListener;
import com.app.foodmandu.util.Util;
import app.listeners.SwitchHandlerCallback;

class GuestLoginResumeListener
implements GuestLoginHttpListener {
    public final Handler.Callback callback;

    public GuestLoginResumeListener(Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onServiceUnavailable(String string) {
    }

    @Override
    public final void setGuestLoginStatus(int statusCode, String errorMessage) {
        Message message = new Message();
        if (statusCode == 200) {
            message.what = 1;
            this.callback.handleMessage(message);
            return;
        }
        if (statusCode != 400 && statusCode != 401) {
            Util.handleError(Util.getCurrentActivity(), errorMessage, new AuthMessageCallback(message, this.callback, 0));
            return;
        }
        // With no current activity, a 400 or 401 ends without any alert.
        if (Util.getCurrentActivity() == null) return;
        Util.showAlertDialog(Util.getCurrentActivity(), Util.getCurrentActivity().getString(2132017198), new SwitchHandlerCallback(4));
    }
}
