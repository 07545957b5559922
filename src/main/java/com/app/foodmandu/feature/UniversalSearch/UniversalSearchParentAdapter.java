/*
 * Outer adapter for universal search, showing group rows and a footer row. The view type number is
 * compared with the ordinals of ViewType: FOOTER selects the footer layout, and any other value
 * selects the group layout. Both branches build the same holder class, which looks up its views by
 * id in whichever layout it got. Because findViewById returns null for an id the layout lacks, a
 * holder's fields depend on which layout produced it.
 */
package com.app.foodmandu.feature.UniversalSearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.R;

public class UniversalSearchParentAdapter extends RecyclerView.Adapter<UniversalSearchParentAdapter.ParentAdapterUniversalSearchViewHolder> {
    /**
     * Row kinds, matched by ordinal. Reordering these constants changes which view type number
     * means footer.
     */
    public enum ViewType {
        FOOTER,
        CONTENT
    }

    @Override
    public int getItemViewType(int position) {
        throw null;
    }

    @Override
    public ParentAdapterUniversalSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentAdapterUniversalSearchParentItemView;
        // Example: FOOTER.ordinal() is 0 and CONTENT.ordinal() is 1, so viewType 0 inflates the
        // footer, while 1, or any other number, inflates the group item.
        if(viewType == ViewType.FOOTER.ordinal()){
            parentAdapterUniversalSearchParentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_universal_search_footer, parent, false);
            return new ParentAdapterUniversalSearchViewHolder(parentAdapterUniversalSearchParentItemView);
        }else{
            parentAdapterUniversalSearchParentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_universal_search_parent_item, parent, false);
            return new ParentAdapterUniversalSearchViewHolder(parentAdapterUniversalSearchParentItemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ParentAdapterUniversalSearchViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    /**
     * One holder serves both layouts, so any field whose id exists in only one of them is null for
     * rows built from the other.
     */
    public class ParentAdapterUniversalSearchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView groupIcon;

        public ParentAdapterUniversalSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            // groupIcon comes from the imgFooter id, so it is non-null only when the inflated
            // layout contains that id.
            groupIcon = itemView.findViewById(R.id.imgFooter);
            TextView groupName = itemView.findViewById(R.id.name);
            TextView groupItemCount = itemView.findViewById(R.id.itemCount);
            RecyclerView rvUniversalSearchChildAdapter = itemView.findViewById(R.id.rvUniversalChild);
            LinearLayout groupIconLayout = itemView.findViewById(R.id.groupIconLayout);
        }
    }
}
