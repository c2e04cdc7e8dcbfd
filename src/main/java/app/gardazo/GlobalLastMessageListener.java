/*
 * Fills the global row's message preview once the sender's username has been read: "name: message"
 * when the user node exists, and the bare message when it does not or when the read fails. It
 * clears any placeholder background first. It writes to adapter.currentHolder at callback time, so
 * the text goes to whichever global row was bound last.
 */
package app.gardazo;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class GlobalLastMessageListener implements ValueEventListener {
    public final String lastMessage;
    public final GardaZoAdapter adapter;

    public GlobalLastMessageListener(GardaZoAdapter adapter, String lastMessage) {
        this.adapter = adapter;
        this.lastMessage = lastMessage;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        String user_username;

        adapter.currentHolder.messagePreviewText.setBackgroundResource(0);

        if (dataSnapshot.exists()) { // sonst nutzer net mehr da
            // The stored value is turned into a string with toString, whatever its stored type.
            user_username = dataSnapshot.getValue().toString();
            adapter.currentHolder.messagePreviewText.setText(user_username + ": " + lastMessage);
        } else {
            adapter.currentHolder.messagePreviewText.setText(lastMessage);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        adapter.currentHolder.messagePreviewText.setBackgroundResource(0);
        adapter.currentHolder.messagePreviewText.setText(lastMessage);
    }
}
