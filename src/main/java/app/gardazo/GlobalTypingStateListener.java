/*
 * On each change of the typing value, either starts the adapter's typing indicator with the
 * typer's name on the current holder's preview, hint and typing views, or stops it on the preview
 * and hint. currentHolder is read anew on every event, so the indicator follows whichever holder
 * the adapter has at that moment.
 */
package app.gardazo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** GlobalChat/isTyping holds the name of whoever types in the global chat ("" when nobody): shown on the global row unless it is me. */
public class GlobalTypingStateListener implements ValueEventListener {
    public final GardaZoAdapter adapter;

    public GlobalTypingStateListener(GardaZoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing node reads as an empty name and so stops the indicator.
        String name = dataSnapshot.exists() ? dataSnapshot.getValue().toString() : "";
        if (!TextUtils.isEmpty(name) && !name.equals(Home.username)) {
            adapter.startTypingIndicator(adapter.currentHolder.messagePreviewText, adapter.currentHolder.typingHint, adapter.currentHolder.typingText, name);
        } else {
            adapter.stopTypingIndicator(adapter.currentHolder.messagePreviewText, adapter.currentHolder.typingHint);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
