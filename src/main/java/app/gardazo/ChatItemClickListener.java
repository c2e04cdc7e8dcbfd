/*
 * Opens the one-to-one conversation screen for a tapped private-chat row. On click it first reads
 * the partner's node under Users once. Only if that node exists does it show an interstitial, hand
 * the chats fragment to MessageActivity through a static field, and start MessageActivity with the
 * partner id, the overview id, the row's unread text, the caller's user slot and the row position.
 * A missing user shows an error toast instead and opens nothing.
 */
package app.gardazo;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import chat.model.PrivateChat;

public class ChatItemClickListener implements View.OnClickListener {
    /**
     * userID is the chat partner's id, not the signed-in user's. isMeUser1 tells whether the
     * signed-in user is userID1 of chatItem. position is the row index captured when the row was
     * bound.
     */
    public final String userID;
    public final PrivateChat chatItem;
    public final GardaZoAdapter.GardaZoViewHolder holder;
    public final int position;
    public final boolean isMeUser1;
    public final GardaZoAdapter adapter;

    public ChatItemClickListener(GardaZoAdapter adapter, String userID, PrivateChat chatItem,
                                 GardaZoAdapter.GardaZoViewHolder holder, boolean isMeUser1, int position) {
        this.adapter = adapter;
        this.userID = userID;
        this.chatItem = chatItem;
        this.holder = holder;
        this.isMeUser1 = isMeUser1;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Home.getRootReference().child("Users").child(userID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    UtilActivity.showErrorToast(adapter.activity);
                    return;
                }

                UtilActivity.showInterstitialAd(adapter.activity);
                // The fragment reference goes through a static field rather than the intent,
                // because intent extras carry only parcelable or serializable data. It is written
                // before startActivity is called.
                MessageActivity.chatsFragmentRef = adapter.chatsFragment;

                Intent intent = new Intent(adapter.context, MessageActivity.class);
                intent.putExtra("userid", userID);
                intent.putExtra("chatuebersicht_id", PrivateChat.getUebersichtID(chatItem));
                // This is the badge's displayed text, not the raw count. For a count of 0 the
                // adapter has replaced it with the mark-as-unread string, so that string is what
                // travels here.
                intent.putExtra("new_messages", holder.unreadCountText.getText().toString().trim());
                intent.putExtra("isMeUser1", isMeUser1);
                intent.putExtra("chatsFragmentRef_Position", position);
                adapter.context.startActivity(intent);
            }

            // A failed read is ignored, so nothing opens and no toast is shown.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
