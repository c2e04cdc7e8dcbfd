/*
 * Opens the sender's profile when a message element is tapped, starting UserSearchProfileActivity
 * from the adapter's context with the sender uid as the SearchedUserid extra.
 */
package app.gardazo;

import android.content.Intent;
import android.view.View;

import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class ProfileClickListener implements View.OnClickListener {

    public final ChatMessageAdapter adapter;
    public final ChatNachrichtBasisklasse message;

    public ProfileClickListener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message) {

        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserSearchProfileActivity.class);
        // The uid comes from adapter.senderUidOf at tap time, not when the listener was built.
        intent.putExtra("SearchedUserid", adapter.senderUidOf(message));
        adapter.context.startActivity(intent);
    }

}
