/*
 * Shows the options menu for a long-pressed private-chat row. Like the tap handler, it reads the
 * partner's Users node once and shows an error toast if the node is gone. Otherwise it builds an
 * OptionMenu_FriendChat fragment with both user ids, the chats fragment and the row position, and
 * adds it, with no container view, to the Home activity's fragment manager. The delete callback
 * given to the menu removes the row's item from the adapter's list, refreshes the whole list and
 * updates the empty view.
 */
package app.gardazo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.media.odomamedia.ui.OptionMenu_FriendChat;

public class ChatItemLongClickListener implements View.OnLongClickListener {
    public final String userID;
    public final int position;
    public final GardaZoAdapter adapter;

    public ChatItemLongClickListener(GardaZoAdapter adapter, String userID, int position) {
        this.adapter = adapter;
        this.userID = userID;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Home.getRootReference().child("Users").child(userID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    UtilActivity.showErrorToast(adapter.activity);
                    return;
                }

                FragmentActivity activity = Home.instance;
                // The menu is attached to the Home activity, not to adapter.activity; when no Home
                // instance exists the long press does nothing.
                if (activity == null) return;

                final OptionMenu_FriendChat fragment = OptionMenu_FriendChat.newInstance();
                fragment.setMyUID(Home.getCurrentUserId());
                fragment.setUserID(userID);
                fragment.setChatsFragmentRef(adapter.chatsFragment);
                fragment.setChatsFragmentRef_Position(position);
                fragment.setDeleteChatCallback(new StandardEineMethodeCallback() {
                    @Override
                    public void einfachesCallback() {
                        // position is the index captured when the row was bound.
                        // notifyDataSetChanged then rebinds every row, so later rows get fresh
                        // positions and new listeners.
                        adapter.chatItems.remove(position);
                        adapter.notifyDataSetChanged();
                        adapter.updateEmptyState();
                    }
                });

                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.add(fragment, "optionmenu");
                // commitAllowingStateLoss lets the menu be added even after the activity has saved
                // its state, where commit() would throw IllegalStateException.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Returning true consumes the long press at once, before the asynchronous read finishes,
        // so Android does not also deliver a normal click.
        return true;
    }
}
