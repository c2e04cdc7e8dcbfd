/*
 * For each existing snapshot, appends one entry to each of two caller-owned lists: a
 * MessageContext to uids and the raw id string to names. The lists are shared with the caller and
 * grow in place, and a missing snapshot adds nothing.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

import java.util.List;

import chat.model.MessageContext;

public class CollectNamesListener implements ValueEventListener {

    public final List uids;
    public final List names;

    public CollectNamesListener(MessageActivity activity, List uids, List names) {
        this.uids = uids;
        this.names = names;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // The snapshot's value itself is used as the uid, so both lists receive the same
            // string.
            String uid = dataSnapshot.getValue().toString();
            uids.add(new MessageContext(uid, true, false, false));
            names.add(uid);
        }
    }

    @Override public void onCancelled(@NonNull DatabaseError databaseError) {  }
}
