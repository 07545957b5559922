/*
 * Adapter for the cart's totals rows, each a ShoppingCartTotals taken from the raw totals list.
 * Binding prefixes the rupee placeholder to each value unless the value is "tbd". It shows a
 * tappable tip label on the rider tip row when showTip is set, shows the description only when
 * present, and strikes through a cancelled tip's value. onCreateViewHolder maps view type codes to
 * four layouts, and code 1004 creates a tip holder wired to the listener.
 */
package com.app.foodmandu.feature.cart;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.R;
import com.app.foodmandu.model.ShoppingCartTotals;
import com.app.foodmandu.model.listener.RiderTipListener;

import java.util.ArrayList;

public class CartSubTotalAdapter extends RecyclerView.Adapter<CartTotalHolderMain> {
    /**
     * A raw list whose every element is cast to ShoppingCartTotals during binding, so an element
     * of any other type fails when its row is bound.
     */
    public final ArrayList totals;
    public final Context context;
    /**
     * Only when this is true does the rider tip row show its tertiary label.
     */
    public final boolean showTip;
    public RiderTipListener tipListener;

    public CartSubTotalAdapter(Context context, ArrayList totals, boolean show, RiderTipListener listener) {
        this.context = context;
        this.totals = totals;
        this.showTip = show;
        // A null listener leaves tipListener null, and onBindViewHolder checks for that before
        // wiring the click.
        if (listener != null) {
            this.tipListener = listener;
        }
    }


    @Override
    public CartTotalHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {
        CartTotalHolderMain vh;
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        View v;
        // 1001 inflates the sub layout, 1002 the total layout and 1004 the tip layout with
        // CartTipVH. Any other code, such as the 1003 from getItemViewType, falls through to the
        // main total layout.
        if (viewType == 1001) {
            v = li.inflate(R.layout.layout_cart_total_sub, parent, false);
            vh = new CartTotalVH(v);
        } else if (viewType == 1002) {
            v = li.inflate(R.layout.layout_cart_total, parent, false);
            vh = new CartTotalVH(v);

        } else if (viewType == 1004) {
            v = li.inflate(R.layout.layout_cart_tip, parent, false);
            vh = new CartTipVH(v, tipListener);

        } else {
            v = li.inflate(R.layout.layout_cart_total_main, parent, false);
            vh = new CartTotalVH(v);

        }


        return vh;
    }

    @Override
    public void onBindViewHolder(CartTotalHolderMain holder, int position) {
        CartTotalVH vh = (CartTotalVH) holder;
        ShoppingCartTotals cartTotal = (ShoppingCartTotals) totals.get(position);
        // The match ignores case, so "TBD" is shown bare, while a value such as "250" becomes the
        // rupee placeholder text followed by "250".
        if (cartTotal.getValue().equalsIgnoreCase("tbd")) {
            vh.secondaryLabel.setText(cartTotal.getValue());
        } else {
            vh.secondaryLabel.setText(context.getString(R.string.placeholder_rupees) + cartTotal.getValue());
        }
        vh.primaryLabel.setText(cartTotal.getLabel());

        // The label match ignores case, so "Rider Tip" qualifies too. Other rows, or this row when
        // showTip is false, hide the tertiary label if the layout has one.
        if (cartTotal.getLabel().equalsIgnoreCase("RIDER TIP") && showTip) {


            vh.tertiaryLabel.setVisibility(View.VISIBLE);
            if (tipListener != null) {
                vh.tertiaryLabel.setOnClickListener(v -> tipListener.onTipClicked());
            }
        } else if (vh.tertiaryLabel != null) {
            vh.tertiaryLabel.setVisibility(View.GONE);
        }

        // The literal text "null" counts as no description, as do null and empty strings.
        if (cartTotal.getDescription() != null && !cartTotal.getDescription().equalsIgnoreCase("null") && !cartTotal.getDescription().isEmpty() && vh.quaternaryLabel != null) {
            vh.quaternaryLabel.setVisibility(View.VISIBLE);
            vh.quaternaryLabel.setText(cartTotal.getDescription());
        } else if (vh.quaternaryLabel != null) {
            vh.quaternaryLabel.setVisibility(View.GONE);
        }


        // The strike-through bit is OR'd in or masked out, leaving the other paint flags intact.
        // Both branches run on every bind, so a recycled row never keeps the previous row's
        // styling.
        if (cartTotal.getCode() != null && cartTotal.getCode().equalsIgnoreCase("TIP_CANCELLED")) {
            vh.secondaryLabel.setPaintFlags(vh.secondaryLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (vh.quaternaryLabel != null) {
                // Alpha 0 hides the description but, unlike GONE, keeps its space in the layout.
                vh.quaternaryLabel.setAlpha(0f);
            }
        } else {
            vh.secondaryLabel.setPaintFlags(vh.secondaryLabel.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (vh.quaternaryLabel != null) {
                vh.quaternaryLabel.setAlpha(1f);
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Every position gets 1003, which onCreateViewHolder maps to the main total layout.
        viewType = 1003;

        return viewType;
    }

    @Override
    public int getItemCount() {
        // The row count follows the totals list as passed in, with no separate header or footer
        // rows.
        return totals.size();
    }


}
