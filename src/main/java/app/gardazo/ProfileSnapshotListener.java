/*
 * Reacts to a database value read for a message row by loading the snapshot's value (the
 * sender's photo) into the row's profileImage through GlideUsus.execute. Cancelled reads are ignored and leave the holder unchanged.
 */
package app.gardazo;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

public class ProfileSnapshotListener implements ValueEventListener {
    public final ChatMessageAdapter adapter;
    public final ChatMessageAdapter.MessageViewHolder holder;

    /**
     * Only the adapter's context is used, as the first argument to execute.
     */
    public ProfileSnapshotListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
            GlideUsus.execute(adapter.context, rm -> rm.load(snapshot.getValue()).into(holder.profileImage));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
