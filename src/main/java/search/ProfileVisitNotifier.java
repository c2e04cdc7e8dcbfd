/*
 * Completes the visit notification chain: the looked-up snapshot's value, turned into text, is
 * sent as the name together with the visited user's id and a localized visited-your-profile
 * message through NotificationStuff.sendNotifiaction.
 */
package search;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.intern.NotificationStuff;
import com.evrovan.nnkphbs.maga.R;

public class ProfileVisitNotifier implements ValueEventListener {

    public final UserSearchProfileActivity activity;
    public final String userId;

    public ProfileVisitNotifier(UserSearchProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // toString accepts whatever type the stored value has.
        String name = dataSnapshot.getValue().toString();
        NotificationStuff.sendNotifiaction(userId, name, activity.getString(R.string.visited_your_profile));
    }

    /**
     * A cancelled lookup sends nothing.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
