/*
 * Each change of the global message total starts one read of the value ChildQuery.of gives for
 * GlobalChat and LastMessageCount. The difference between the two values is written into the
 * holder that was adapter.currentHolder when the total arrived.
 */
package app.gardazo;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.Home;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import helpers.ChildQuery;

/** Shows on the global row how many global messages came since I last read them: GlobalChat/MessageCount minus GlobalChat/me/LastMessageCount. */
public class GlobalMessageCountListener implements ValueEventListener {
    public final GardaZoAdapter adapter;

    public GlobalMessageCountListener(GardaZoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        final long count = dataSnapshot.exists() ? (long) dataSnapshot.getValue() : 0;
        // The holder is taken before the nested read starts, so the answer goes to that holder
        // even if currentHolder changes in between.
        final GardaZoAdapter.GardaZoViewHolder holder = adapter.currentHolder;
        ChildQuery.of(Home.getRootReference().child("GlobalChat"), "LastMessageCount").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing stored count counts as 0, so a total of 12 with nothing stored shows
                // 12; a difference of 0 or less hides the text.
                long unread = count - (snapshot.exists() ? (long) snapshot.getValue() : 0);
                holder.unreadCountText.setText(String.valueOf(unread));
                holder.unreadCountText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
