/*
 * Supplies rows for the order history filter list. onCreateViewHolder inflates
 * item_order_history_filter through InlineHelpers and wraps it in OrderHistoryFilterHolder. The
 * holder looks up the title and icon views once, so each later bind can reuse them.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryList.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.R;
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers;

public class OrderHistoryFilterAdapter extends RecyclerView.Adapter<OrderHistoryFilterAdapter.OrderHistoryFilterHolder> {
    public int selectedIndex;

    @NonNull
    @Override
    public OrderHistoryFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // parent is passed both as the first argument and as the root, with false as the last
        // argument.
        View root = InlineHelpers.inflateLayout(parent, R.layout.item_order_history_filter, parent, false);
        return new OrderHistoryFilterHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHistoryFilterHolder holder, int position) {
        throw new NullPointerException();
    }

    @Override
    public int getItemCount() {
        throw new NullPointerException();
    }

    public static class OrderHistoryFilterHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * findViewById runs once per holder rather than on each bind; either field is null if the
         * row layout lacks that id.
         */
        public OrderHistoryFilterHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}
