package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * Handler.Callback that carries presenter, orderId and context into the static handler for the
 * cancel-recurring-order message.
 */
public final class CancelRecurringOrderCallback implements Handler.Callback {
    public final OrderHistoryDetailPresenter presenter;
    public final String orderId;
    public final Context context;

    public CancelRecurringOrderCallback(Context context, OrderHistoryDetailPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
        this.context = context;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // The returned boolean tells the Handler whether the message was consumed here.
        return OrderHistoryDetailPresenter$cancelRecurringOrder$1$1.handleMessage(presenter, orderId, context, message);
    }
}
