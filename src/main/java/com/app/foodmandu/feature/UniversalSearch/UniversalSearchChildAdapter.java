/*
 * Adapter for the inner rows of a universal search group. Each row is inflated from the child-item
 * layout and held in a holder that adds nothing to the base ViewHolder.
 */
package com.app.foodmandu.feature.UniversalSearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.R;

public class UniversalSearchChildAdapter extends RecyclerView.Adapter<UniversalSearchChildAdapter.ChildAdapterUniversalSearchViewholder> {
    @Override
    public ChildAdapterUniversalSearchViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against parent so its layout params apply, but it is not attached,
        // because RecyclerView adds it when laying out.
        View universalSearchChildAdapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_universal_search_child_item, parent, false);
        ChildAdapterUniversalSearchViewholder viewholder = new ChildAdapterUniversalSearchViewholder(universalSearchChildAdapterView);
        // findViewById searches only this row's inflated view, so these lookups never reach views
        // in other rows.
        TextView titleText = universalSearchChildAdapterView.findViewById(R.id.universal_child_title);
        TextView subtitleText = universalSearchChildAdapterView.findViewById(R.id.universal_child_subtitle);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildAdapterUniversalSearchViewholder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    /**
     * Static nested class, so the holder keeps no reference to an adapter instance and can be
     * created on its own.
     */
    public static class ChildAdapterUniversalSearchViewholder extends RecyclerView.ViewHolder{

        public ChildAdapterUniversalSearchViewholder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
