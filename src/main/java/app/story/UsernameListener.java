/*
 * Fills the visible name label of another user's story entry once the username read completes. It
 * also caches the name in PostActions.usernameCache so later binds can show it immediately.
 */
package app.story;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.comments.post.PostActions;

public class UsernameListener implements ValueEventListener {

    public final StoriesAdapter.StoryViewHolder holder;
    public final String userId;
    public final boolean seen;

    public UsernameListener(StoriesAdapter adapter, StoriesAdapter.StoryViewHolder holder, String userId, boolean seen) {
        this.holder = holder;
        this.userId = userId;
        this.seen = seen;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        TextView textView;
        // Shown when the user has no username node. The cache is then left untouched, so the next
        // bind shows the placeholder again.
        String value = "-";

        // Clears the placeholder bar the adapter set for uncached names, on both labels since
        // either may be the visible one.
        holder.unseenUsername.setBackgroundResource(0);
        holder.username.setBackgroundResource(0);

        if (snapshot.exists()) {
            value = snapshot.getValue().toString();
            // The map was created by the adapter before this listener was registered.
            PostActions.usernameCache.put(userId, snapshot.getValue().toString());

            if (seen) {
                textView = holder.unseenUsername;
            } else {
                textView = holder.username;
            }
        } else {
            textView = seen ? holder.unseenUsername : holder.username;
        }
        textView.setText(value);
    }
}
