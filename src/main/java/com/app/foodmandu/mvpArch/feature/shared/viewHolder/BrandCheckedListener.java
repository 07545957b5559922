package com.app.foodmandu.mvpArch.feature.shared.viewHolder;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

public final class BrandCheckedListener
implements CompoundButton.OnCheckedChangeListener {
    public final StoreFilterBrandListViewHolder holder;

    public BrandCheckedListener(StoreFilterBrandListViewHolder storeFilterBrandListViewHolder) {
        this.holder = storeFilterBrandListViewHolder;
    }

    /**
     * Each checked-state change subscribes afresh to RxView.a(compoundButton), sending its events
     * through FunctionConsumerAdapter mode 3 to a new click action bound to this holder.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        Observable observable = RxView.a(compoundButton);
        StoreFilterBrandListViewHolder$initListeners$1$1 clickAction = new StoreFilterBrandListViewHolder$initListeners$1$1(this.holder);
        observable.subscribe(new FunctionConsumerAdapter(clickAction, 3));
    }
}
