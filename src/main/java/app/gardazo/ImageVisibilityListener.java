/*
 * Toggles a row's verifiedBadge from the result of a database read. Cancelled reads are ignored
 * and leave the badge as it was.
 */
package app.gardazo;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ImageVisibilityListener implements ValueEventListener {
    public final ChatMessageAdapter.MessageViewHolder holder;

    /**
     * The adapter argument is not stored; only the holder is kept.
     */
    public ImageVisibilityListener(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Haekchen nur zeigen, wenn der Eintrag existiert und der Name sichtbar ist
        if (snapshot.exists() && holder.senderName.getVisibility() == View.VISIBLE) {
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
            holder.verifiedBadge.setVisibility(View.GONE);
        }
    }
}
