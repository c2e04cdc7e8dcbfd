/*
 * Persistent listener for one private chat's partner isTyping flag. On each change it looks up the
 * chat's current holder in adapter.holdersByChatId by chatKey. It starts the typing indicator when
 * the flag is true, and stops it when the flag is false or missing. Because the lookup happens
 * when the event arrives, the indicator follows the chat even after a rebind has moved it to
 * another holder.
 */
package app.gardazo;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class TypingStateListener implements ValueEventListener {
    public final String chatKey;
    public final GardaZoAdapter adapter;

    public TypingStateListener(GardaZoAdapter adapter, String chatKey) {
        this.adapter = adapter;
        this.chatKey = chatKey;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing node counts as not typing.
        boolean isTyping = dataSnapshot.exists() ? dataSnapshot.getValue(Boolean.class) : false;
        if (isTyping) {
            // The name is null, so the typing text already in the layout is kept.
            adapter.startTypingIndicator(adapter.holdersByChatId.get(chatKey).messagePreviewText, adapter.holdersByChatId.get(chatKey).typingHint, adapter.holdersByChatId.get(chatKey).typingText, null);
        } else {
            adapter.stopTypingIndicator(adapter.holdersByChatId.get(chatKey).messagePreviewText, adapter.holdersByChatId.get(chatKey).typingHint);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
