/*
 * Writes a user's name into whichever label the adapter made visible for that story entry:
 * unseenUsername for seen entries, username otherwise.
 */
package app.story;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UnseenUsernameListener implements ValueEventListener {

    public final boolean seen;
    public final StoriesAdapter.StoryViewHolder holder;

    public UnseenUsernameListener(StoriesAdapter adapter,
                                  boolean seen,
                                  StoriesAdapter.StoryViewHolder holder) {
        this.seen = seen;
        this.holder = holder;
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        TextView textView;
        String value;

        // A missing username node leaves the label as the adapter set it, keeping the placeholder
        // background unless UsernameListener has cleared it.
        if (snapshot.exists()) {
            value = snapshot.getValue().toString();
            if (seen) {
                textView = holder.unseenUsername;
            } else {
                textView = holder.username;
            }

            textView.setText(value);
        }
    }
}
