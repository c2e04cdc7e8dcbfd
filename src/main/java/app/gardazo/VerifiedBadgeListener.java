/*
 * Shows a private row's verified badge when the partner has an entry under verifiedusers, and
 * hides it otherwise. A failed read leaves the badge hidden, as onBindViewHolder set it before the
 * read.
 */
package app.gardazo;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class VerifiedBadgeListener implements ValueEventListener {
    public final GardaZoAdapter.GardaZoViewHolder holder;

    public VerifiedBadgeListener(GardaZoAdapter adapter, GardaZoAdapter.GardaZoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            holder.verifiedBadge.setVisibility(View.VISIBLE);
        } else {
            holder.verifiedBadge.setVisibility(View.GONE);
        }
    }
}
