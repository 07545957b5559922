package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.app.foodmandu.model.event.OrderDetailEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handler.Callback of the alert shown after a recurring order is cancelled: it carries the
 * presenter, orderId and context the reload needs.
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
        // The lists showing the order reload, and the detail is loaded again.
        EventBus.getDefault().post(new OrderDetailEvent());
        presenter.runAction(new CartViewAction(presenter, orderId, 2));
        return true;
    }
}
