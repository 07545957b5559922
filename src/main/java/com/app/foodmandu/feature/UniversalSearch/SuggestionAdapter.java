/*
 * RecyclerView adapter for suggestion rows. onCreateViewHolder inflates one list-item layout for
 * each row and wraps it in a holder that makes itself the click listener for the whole row.
 */
package com.app.foodmandu.feature.UniversalSearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodmandu.R;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    /**
     * Callback type for suggestion clicks. As declared here it has no methods, so an implementer
     * has nothing to override.
     */
    public interface SuggestionClickedListener {
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout's params resolve against the list.
        View suggestionVIew = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_suggestion, parent, false);
        return new SuggestionViewHolder(suggestionVIew);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView suggestionName = itemView.findViewById(R.id.suggestionName);
            icon = itemView.findViewById(R.id.icon);
            // The whole row view, not one child, receives taps, and they go to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            getAdapterPosition();
            throw null;
        }
    }
}
