/*
 * Socket.IO event listener whose two modes behave the same: when the first emitted argument is
 * non-null it calls toString on it, and nothing is stored, returned or passed on.
 */
package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking;

import io.socket.emitter.Emitter;

public final class DeliveryBoyTrackingListener
implements Emitter.Listener {
    public final int mode;

    public DeliveryBoyTrackingListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void call(Object ... objectArray) {
        switch (this.mode) {
            case 0: {
                // Throws ArrayIndexOutOfBoundsException if the event is emitted with no arguments.
                Object data = objectArray[0];
                if (data != null) {
                    data.toString();
                }
                return;
            }
            default: {
                Object data = objectArray[0];
                if (data != null) {
                    data.toString();
                }
                return;
            }
        }
    }
}
