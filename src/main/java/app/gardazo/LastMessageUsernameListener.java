/*
 * Completes the name placeholder a private row shows while its partner's username loads. When the
 * username node exists, the name is shown and cached in adapter.userNames so later binds skip the
 * read. A missing user shows "-" and is not cached, so the name is read again on the next bind. A
 * failed read leaves the placeholder bar in place.
 */
package app.gardazo;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class LastMessageUsernameListener implements ValueEventListener {
    public final GardaZoAdapter.GardaZoViewHolder holder;
    public final String userID;
    public final GardaZoAdapter adapter;

    public LastMessageUsernameListener(GardaZoAdapter adapter, GardaZoAdapter.GardaZoViewHolder holder, String userID) {
        this.adapter = adapter;
        this.holder = holder;
        this.userID = userID;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        holder.usernameText.setBackgroundResource(0);
        if (dataSnapshot.exists()) {
            //user existiert
            holder.usernameText.setText(dataSnapshot.getValue().toString());
            adapter.userNames.put(userID, dataSnapshot.getValue().toString());
        } else {
            holder.usernameText.setText("-");
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }

}
