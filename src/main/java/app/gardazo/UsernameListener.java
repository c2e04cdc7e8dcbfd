/*
 * Fills a message row's sender-name view from a database value and caches that name in
 * adapter.userNames under the sender's uid. Cancelled reads are ignored, so the view keeps
 * whatever it showed before.
 */
package app.gardazo;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class UsernameListener implements ValueEventListener {
    public final ChatMessageAdapter adapter;
    public final ChatMessageAdapter.MessageViewHolder holder;
    public final ChatNachrichtBasisklasse message;

    public UsernameListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder, ChatNachrichtBasisklasse message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Resource 0 removes any background the view had before the name arrived.
        holder.senderName.setBackgroundResource(0);
        // A sender without a stored name keeps the empty view; otherwise the same string goes to
        // the view and to the cache.
        if (!snapshot.exists()) return;
        holder.senderName.setText(snapshot.getValue().toString());
        adapter.userNames.put(adapter.senderUidOf(message), snapshot.getValue().toString());
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
