/*
 * Decides the profile status line from a user's online flag. True shows the online text directly.
 * Otherwise it starts a single read of the user's lastseen node and lets LastSeenListener write
 * the text. It passes itself along so that listener can reach the same ProfileListener views.
 */
package app.comments.post;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.maga.R;

public class OnlineStatusListener implements ValueEventListener {
    public final ProfileListener profileListener;

    public OnlineStatusListener(ProfileListener profileListener) {
        this.profileListener = profileListener;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        boolean isOnline;
        // A missing onlinestatus node counts as offline, which leads to the last-seen lookup.
        if (snapshot.exists()) {
            isOnline = (boolean) snapshot.getValue();
        } else {
            isOnline = false;
        }

        if (isOnline) {
            profileListener.statusTextView.setText(profileListener.context.getString(R.string.formatted_online));
        } else {
            // lastSeenRef
            DatabaseReference lastSeenRef = Home.getRootReference().child("lastseen").child(profileListener.targetUserId);
            lastSeenRef.addListenerForSingleValueEvent(new LastSeenListener(this));

        }
    }

    /**
     * A cancelled read does nothing, so the status text stays as it was.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
