/*
 * Reads a user's stored view count, raises it by one and writes it back the first time that user
 * is seen through the shared viewedUsers collection, then shows the count in the profile header.
 */
package search;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.nnkphbs.maga.R;

public class ViewCountListener implements ValueEventListener {
    public final UserSearchProfileActivity activity;
    public final String userId;

    public ViewCountListener(UserSearchProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing count starts at 0, so the first counted view writes 1.
        int views = 0;
        if(dataSnapshot.exists()) {
            views = dataSnapshot.getValue(Integer.class);
        }

        // viewedUsers is static on the activity class, so repeat views are skipped across activity
        // instances.
        if(!UserSearchProfileActivity.viewedUsers.contains(userId)) {
            views++;
            Home.getRootReference().child("UsersViews").child(userId).setValue(views);
            UserSearchProfileActivity.viewedUsers.add(userId);
        }

        // Shown whether or not this view was counted.
        activity.binding.headerInclude.views.setText(activity.getString(R.string.Views) + ": " + ProfileFragment.PrepareNumber(views, true));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
