/*
 * Shows saved search queries as tappable hints in a list. Tapping a row copies its query into the
 * search field of SearchFragment. Tapping the delete icon removes that query from the stored
 * history under "KEY___LAST_SEARCH_QUERIES" and from the shown list, and hides the hints when none
 * are left. The adapter keeps the caller's list object, so its removals also change the caller's
 * list.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;

import search.SearchFragment;

public class CompletionHintSearchAdapter extends RecyclerView.Adapter<CompletionHintSearchAdapter.ViewHolder> {

    private Context mcontext;
    /**
     * Same list object the constructor received; deletions below change it in place.
     */
    private List<String> queries ;


    public CompletionHintSearchAdapter(Context mcontext, List<String> recentQueries) {
        this.mcontext = mcontext;
        this.queries = recentQueries;

    }

    @Override
    public int getItemCount() {
        return queries.size();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.search_completion_hints, parent, false);
        return new CompletionHintSearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.username.setText(queries.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFragment.searchInput.setText(queries.get(position));
                // Moves the cursor to the end of the copied text, e.g. after all 5 characters of
                // "hello".
                SearchFragment.searchInput.setSelection(SearchFragment.searchInput.getText().length());
            }
        });



        holder.hint_deletehint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Remove the query from the saved history and refresh the hint list
                int positionOfDeletedQuery = position;

               // Reads the full stored history, which can hold more entries than this shown list.
               ArrayList<String>  recentQueries = SearchFragment.loadRecentQueries(mcontext, "KEY___LAST_SEARCH_QUERIES");
               // the shown list may be filtered: remove the query itself, not the entry at the same index
               recentQueries.remove(queries.get(positionOfDeletedQuery));
                SearchFragment.saveRecentQueries(mcontext, "KEY___LAST_SEARCH_QUERIES", recentQueries);
                // The shown list is changed only after the stored history has been saved.
                queries.remove(positionOfDeletedQuery);

                // With no hints left, the whole hint area is hidden rather than refreshed.
                if(queries.size() == 0) {
                    SearchFragment.hideHints();
                }
               else {
                    // A full refresh rebinds every row, so each click listener captures its row's
                    // new position.
                    notifyDataSetChanged();
                }


            }
        });



    }
    public class ViewHolder extends  RecyclerView.ViewHolder
    {
        public TextView username;
        public ImageView hint_deletehint;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            username = itemView.findViewById(R.id.username___hint);
            hint_deletehint = itemView.findViewById(R.id.hint_deletehint);

        }
    }

}
