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
     * Each checked-state change subscribes afresh to RxView.clicks(compoundButton), sending its
     * events through FunctionConsumerAdapter mode 3 to the holder's click action.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Observable observable = RxView.clicks(compoundButton);
        observable.subscribe(new FunctionConsumerAdapter(this.holder.getClickAction(), 3));
    }
}
