// Stand-in for Huawei's AppGallery install referrer client (served only by Huawei's own repository,
// which these machines can't reach); the Branch SDK links against it and asks it on each session
// start. The device has no AppGallery, so the connection answers that the service is unavailable.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    /** No AppGallery on the device: the setup finishes unavailable. */
    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    /** Never connected, so there is no referrer to read. */
    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("not connected to AppGallery");
    }

    public void endConnection() {
    }
}
