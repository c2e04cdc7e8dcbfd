/*
 * Reports the outcome of a single existence check to UserSearchProfileActivity, calling
 * onUserFound when the snapshot exists and onUserNotFound otherwise; both are static methods given
 * the activity this listener was built with.
 */
package search;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;

public class UserExistsListener implements ValueEventListener {
    public final UserSearchProfileActivity profileActivity;

    public UserExistsListener(UserSearchProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onDataChange(final DataSnapshot dataSnapshot) {

        // user exists
        if(dataSnapshot.exists()) {

            UserSearchProfileActivity.onUserFound(profileActivity);

        } else {
            UserSearchProfileActivity.onUserNotFound(profileActivity);
        }

    }

    /**
     * A cancelled read calls neither callback.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
