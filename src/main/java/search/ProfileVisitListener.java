/*
 * Handles one read of a stored send time for the visited user: when more than the threshold has
 * passed since it and the visitor is someone else, it writes a visit notification under
 * Notifications/<userId>, raises the user's notify count, looks up a name for ProfileVisitNotifier
 * to push, and records the current time under NotificationStatistics.
 */
package search;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.nnkphbs.maga.R;

import app.model.Notification;

import helpers.ChildQuery;

public class ProfileVisitListener implements ValueEventListener {
    public final UserSearchProfileActivity activity;
    public final String userId;

    public ProfileVisitListener(UserSearchProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // With no stored value the gap equals the whole current epoch time, so a first visit
        // always passes the threshold.
        long last_notification_send = 0;
        if(dataSnapshot.exists()) {
            last_notification_send = dataSnapshot.getValue(Long.class);
        }

        final long currentTime = System.currentTimeMillis();
        long timeSinceLastSend = currentTime - last_notification_send;

        // 64800000 ms is 18 hours; e.g. a send time 10 hours ago gives a gap of 36000000, which is
        // too recent to notify again.
        if(timeSinceLastSend > 64800000L /* time in millis that has to pass between 2 notifications */) {
            // store a visit notification unless the user visits their own profile
            if(!userId.equals(Home.getCurrentUserId())) {
                DatabaseReference reference = Home.getRootReference().child("Notifications");
                // The visitor's uid comes from FirebaseAuth, and the negated clock value makes
                // newer notifications compare smaller than older ones.
                Notification notification = new Notification(FirebaseAuth.getInstance().getCurrentUser().getUid(),
                        activity.getString(R.string.key___visited_profile), userId, false, ServerValue.TIMESTAMP,
                        -System.currentTimeMillis());
                String key = InvertiereKey.invertiereKey(reference.child(userId).push().getKey());
                reference.child(userId).child(key).setValue(notification);
                Home.incrementNotifyCount(userId);
                ChildQuery.of(Home.getRootReference().child("Users"), "username")
                        .addListenerForSingleValueEvent(new ProfileVisitNotifier(activity, userId));
                // Written only when a notification is created, holding the same local time used in
                // the gap check above.
                Home.getRootReference().child("NotificationStatistics").child(userId).child("lastViewNotification").setValue(currentTime);
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
