/*
 * Adapter for cart lines that supports reordering and dismissal. The public items list is both the
 * data source and what onItemMove and onItemDismiss change, and each change is followed by the
 * matching notify call so the view stays in step. On attach, the adapter is handed as an
 * ItemTouchHelperAdapter to a SimpleItemTouchHelperCallback, which drives an ItemTouchHelper on
 * that RecyclerView.
 */
package com.app.foodmandu.feature.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.R;
import com.app.foodmandu.feature.cart.util.ItemTouchHelperAdapter;
import com.app.foodmandu.feature.cart.util.SimpleItemTouchHelperCallback;

import com.app.foodmandu.model.Food;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CartItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /** The cart's foods, in the order shown. */
    public final ArrayList<Food> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        View v;

        v = li.inflate(R.layout.layout_cart_item, parent, false);
        vh = new CartItemHolder(v);


        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are recycled and a previous use may have changed the alpha, so it is reset to
        // fully opaque.
        holder.itemView.setAlpha(1);
        Food food = items.get(position);
        CartItemHolder itemHolder = (CartItemHolder) holder;
        itemHolder.primaryLabel.setText(food.getName());
        // The int cast truncates the quantity, e.g. 2.7 shows as "2".
        itemHolder.secondaryLabel.setText(String.valueOf((int) food.getQuantity()));
        // Locale.US keeps a dot as the decimal separator on any device locale, e.g. 150.5 prints
        // as "150.50".
        itemHolder.tertiaryLabel.setText(String.format(Locale.US, "%.2f", food.getTotalPrice()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemDismiss(final int position) {
        // The item is removed before notifying, so the count already matches when RecyclerView
        // animates the removal.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The item moves one slot at a time, so every item between the two positions shifts by
        // one, which matches notifyItemMoved. Example: moving from 1 to 3 on [A,B,C,D] swaps (1,2)
        // then (2,3), giving [A,C,D,B]. Equal positions swap nothing.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Runs on each attach, so a fresh ItemTouchHelper is created and bound to this adapter
        // every time.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(this, null);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public static class CartItemHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView primaryLabel;
        public final TextView secondaryLabel;
        public final TextView tertiaryLabel;

        public CartItemHolder(View itemView) {
            super(itemView);
            primaryLabel = itemView.findViewById(R.id.primaryLabel);
            secondaryLabel = itemView.findViewById(R.id.secondaryLabel);
            tertiaryLabel = itemView.findViewById(R.id.tertiaryLabel);
            icon = itemView.findViewById(R.id.cart_item_icon);
        }
    }
}
