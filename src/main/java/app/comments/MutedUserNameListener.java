/*
 * Fills one muted-user row with the username read from the database, if the row still shows the
 * same position. If no record exists, it empties the row text and logs the ID found at the stored
 * position in the adapter's list.
 */
package app.comments;

import android.util.Log;

import androidx.annotation.NonNull;

public class MutedUserNameListener implements com.google.firebase.database.ValueEventListener {

    public final MutedUsersAdapter adapter;
    public final MutedUsersAdapter.MutedUserViewHolder holder;
    public final int position;

    public MutedUserNameListener(MutedUsersAdapter adapter, MutedUsersAdapter.MutedUserViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // A row rebound to another position since the read started is no longer this user's row.
        if (holder.getAdapterPosition() != position) return;
        if (snapshot.exists()) {
            // The value is shown through toString, so any stored type is rendered as text.
            holder.username.setText(snapshot.getValue().toString());
        } else {
            holder.username.setText("");
            Log.v("DraugasD", "ManageMutedUsers: kein nutzer gefunden zu " + adapter.userIds.get(position));
        }
    }

    @Override
    public void onCancelled(@NonNull com.google.firebase.database.DatabaseError error) {

    }
}
