/*
 * Keeps the chat list on screen in step with the database. While the fragment is resumed, a
 * listener on the user's chat index reloads on every change; each reload sorts the index, fetches
 * one overview entry per chat plus the global chat, and only when all replies are in does it
 * refill the shared chats list and refresh the adapter. The RecyclerView is held in a static field
 * so isListAtTop can answer without an instance. onDestroyView detaches the adapter's typing
 * listeners and clears the adapter and list references, which later replies check before touching
 * the UI.
 */
package app.chats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gardazo.GardaZoAdapter;
import chat.model.Chat;
import chat.model.GlobalChat;
import chat.model.PrivateChat;

/** Home's chat tab: the global chat, then my private chats, newest first. */
public class ChatsFragment extends Fragment {

    public final List<Chat> chats = new ArrayList<>();
    public GardaZoAdapter adapter;

    /**
     * Static, so it points at the most recently created view of any instance; it is cleared in
     * onDestroyView.
     */
    private static RecyclerView chatList;
    private DatabaseReference listRef;
    private ValueEventListener listListener;

    /**
     * True when there is no list or it cannot scroll further up, meaning canScrollVertically(-1)
     * is false at the top.
     */
    public static boolean isListAtTop() {
        return chatList == null || !chatList.canScrollVertically(-1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chats_fragment, container, false);
        chatList = view.findViewById(R.id.chatList);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the chats list by reference, so the list is filled in place and then
        // notifyDataSetChanged is called rather than a new list being handed over.
        adapter = new GardaZoAdapter(getContext(), getActivity(), chats, this, view.findViewById(R.id.chatsEmpty));
        chatList.setAdapter(adapter);

        // ChatUebersichtListe/me holds my chat ids, each with -time of its last message
        listRef = Home.getRootReference().child("ChatUebersichtListe").child(Home.getCurrentUserId());
        // Built here but registered only in onResume; this keeps it inactive until the fragment is
        // in the foreground.
        listListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                load(dataSnapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        };
        return view;
    }

    // listening from resume to pause also reloads the list when a chat is left
    @Override
    public void onResume() {
        super.onResume();
        // Adding a value listener delivers the current data right away, so each resume starts a
        // fresh load.
        listRef.addValueEventListener(listListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the same listener is never registered twice.
        listRef.removeEventListener(listListener);
    }

    // reads the overview entry (ChatUebersicht/chatId) of the global chat and of each listed chat, then shows them all
    private void load(DataSnapshot list) {
        final List<DataSnapshot> entries = new ArrayList<>();
        for (DataSnapshot entry : list.getChildren()) entries.add(entry);
        // Values are negative times, so ascending order is newest first; last messages at 100 and
        // 200 are stored as -100 and -200, and -200, the chat from 200, comes first.
        Collections.sort(entries, (a, b) -> Long.compare((Long) a.getValue(), (Long) b.getValue()));

        // One extra slot, because index 0 is kept for the global chat and listed chat k sits at
        // index k + 1.
        final Chat[] loaded = new Chat[entries.size() + 1];
        // An array so the anonymous listeners can decrement a shared count; it starts at the
        // number of reads issued and reaches zero only after every onDataChange.
        final int[] pending = {loaded.length};
        for (int i = 0; i < loaded.length; i++) {
            final int index = i;
            // Index 0 reads the global chat's overview and every other index reads the chat whose
            // key comes from the sorted entry one slot earlier.
            String chatId = i == 0 ? "GLOBAL_CHAT_ID" : entries.get(i - 1).getKey();
            Home.getRootReference().child("ChatUebersicht").child(chatId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (index == 0) {
                        // The global chat always gets a slot; when its overview is absent a
                        // placeholder with an empty value and -1 is used so it still appears.
                        loaded[0] = dataSnapshot.exists() ? dataSnapshot.getValue(GlobalChat.class) : new GlobalChat("", -1L, null);
                    } else if (dataSnapshot.exists()) {
                        // A private chat with no overview entry leaves its slot null and is
                        // skipped when the list is rebuilt.
                        loaded[index] = dataSnapshot.getValue(PrivateChat.class);
                    }
                    // Replies can arrive in any order; filling by index and publishing only at
                    // zero keeps the sorted order. A cancelled read does not decrement, so that
                    // round is never shown. A null adapter means the view is gone, and the results
                    // are dropped.
                    if (--pending[0] == 0 && adapter != null) {
                        chats.clear();
                        for (Chat chat : loaded) if (chat != null) chats.add(chat);
                        adapter.notifyDataSetChanged();
                        adapter.updateEmptyState();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }
    }

    public void updateBadge() {
        if (getActivity() instanceof Home) ((Home) getActivity()).updateBadge();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes each typing listener the adapter registered, pairing every reference with its
        // own listener, before the adapter is released.
        for (ImmerListener_Reference_Paar pair : adapter.typingListeners) {
            pair.getReference().removeEventListener(pair.getValueEventListener());
        }
        adapter = null;
        chatList = null;
    }
}
