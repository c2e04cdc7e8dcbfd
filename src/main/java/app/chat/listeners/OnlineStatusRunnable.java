/*
 * When run, subscribes to the chat partner's online flag and keeps the status text in step with
 * it. It shows "online" while the flag is true; otherwise it starts a second subscription on the
 * partner's last-seen time. Every status text change is followed by activity.onStatusUpdated. Each
 * listener is added to activity.activeListeners together with its reference, so the activity can
 * detach them.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.maga.R;

public class OnlineStatusRunnable implements Runnable {

    public final MessageActivity activity;

    public OnlineStatusRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        final ValueEventListener onlineStatusListener = new ValueEventListener() {
            // Kept between callbacks so a later offline event can detach the previous last-seen
            // subscription before adding a new one.
            ValueEventListener lastSeenListener;

            @Override
            public void onDataChange(@NonNull DataSnapshot datasnap) {

                // A missing flag counts as offline.
                boolean iscurrentlyonline = false;
                if (datasnap.exists()) {
                    iscurrentlyonline = (boolean) datasnap.getValue();
                }

                if (iscurrentlyonline) {
                    activity.binding.statusText.setText(activity.getString(R.string.formatted_online));
                    activity.onStatusUpdated();

                } else {

                    // Removing first keeps two last-seen listeners from both writing the status
                    // text.
                    if (lastSeenListener != null) {
                        activity.databaseReference.child("lastseen").child(activity.chatPartnerId).removeEventListener(lastSeenListener);
                    }
                    lastSeenListener = new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // A missing last-seen record shows plain offline.
                            if (!dataSnapshot.exists()) {
                                activity.binding.statusText.setText(activity.getString(R.string.formatted_offline));
                                activity.onStatusUpdated();
                                return;
                            }

                            try {

                                long lastSeen;
                                // The value must be a Long timestamp; anything else throws and is
                                // caught below, which leaves the text unchanged.
                                lastSeen = ((Long) dataSnapshot.getValue()).longValue();

                                // Zero is treated as never seen and shown as offline.
                                if (lastSeen == 0L) {
                                    activity.binding.statusText.setText(activity.getString(R.string.formatted_offline));
                                    activity.onStatusUpdated();
                                }
                                else {

                                    // The lowercased last_seen label is followed by the formatted
                                    // time, for example "last seen" plus the formatted timestamp.
                                    activity.binding.statusText.setText(activity.getString(R.string.last_seen).toLowerCase() + " " + StringFormatStuff.getFormattedTimeFromTimeStamp(lastSeen, true, activity));
                                    activity.onStatusUpdated();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError dbe) {
                            // Cancellation only prints a message; the status text keeps its last
                            // value.
                            System.err.println("Listener was cancelled");
                        }

                    };

                    activity.activeListeners.add(new ImmerListener_Reference_Paar(lastSeenListener, activity.databaseReference.child("lastseen").child(activity.chatPartnerId)));
                    activity.databaseReference.child("lastseen").child(activity.chatPartnerId).addValueEventListener(lastSeenListener);
                }
            }
            @Override public void onCancelled(@NonNull DatabaseError databaseError) { }
        };
        // The pair is recorded before the listener is attached, so it is already in
        // activeListeners when the first callback arrives.
        activity.activeListeners.add(new ImmerListener_Reference_Paar(onlineStatusListener, activity.databaseReference.child("onlinestatus").child(activity.chatPartnerId)));
        activity.databaseReference.child("onlinestatus").child(activity.chatPartnerId).addValueEventListener(onlineStatusListener);
    }
}
