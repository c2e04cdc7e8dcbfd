/*
 * Opens MessageActivity for the global chat, using the fixed id GLOBAL_CHAT_ID as both the user id
 * and the overview id. The unread text and position come from the adapter's currentHolder and
 * currentPosition, the last bound global row, not from the clicked view. Unlike the private-chat
 * tap, no database check runs first and no isMeUser1 extra is sent.
 */
package app.gardazo;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;

public class GlobalChatClickListener implements View.OnClickListener {
    public final GardaZoAdapter adapter;

    public GlobalChatClickListener(GardaZoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UtilActivity.showInterstitialAd(adapter.activity);
        MessageActivity.chatsFragmentRef = adapter.chatsFragment;

        Intent intent = new Intent(adapter.context, MessageActivity.class);
        intent.putExtra("userid", "GLOBAL_CHAT_ID");
        intent.putExtra("chatuebersicht_id", "GLOBAL_CHAT_ID");
        intent.putExtra("new_messages", adapter.currentHolder.unreadCountText.getText().toString().trim());
        intent.putExtra("chatsFragmentRef_Position", adapter.currentPosition);
        adapter.context.startActivity(intent);
    }
}
