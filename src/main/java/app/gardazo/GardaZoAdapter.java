/*
 * Backs the chat overview list: a RecyclerView adapter that shows a global-chat row and
 * private-chat rows from a shared list of Chat items. Binding a row fills its views from the model
 * and starts one-shot database reads (username, photo, verified flag, message count), whose
 * listener classes write into the holder later. It also attaches persistent typing-state
 * listeners, at most one per chat key. These are tracked by typingListenerKeys and
 * registeredListenerKeys, and holdersByChatId maps each private chat id to its latest holder so
 * the listeners can find the row. startTypingIndicator and stopTypingIndicator cross-fade between
 * the message preview and the typing hint.
 */
package app.gardazo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.listeners.ChatIdBuilder;
import app.chats.ChatsFragment;
import com.bumptech.glide.Glide;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Key_Paar;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.nnkphbs.maga.R;
import database.DatabaseHelper;
import chat.model.Chat;
import chat.model.GlobalChat;
import chat.model.PrivateChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GardaZoAdapter extends RecyclerView.Adapter {

    public Context context;
    public Activity activity;

    /**
     * Holder and position of the most recently bound global-chat row. The global click, image,
     * last-message and typing listeners read these adapter fields when they fire, instead of
     * holding their own reference.
     */
    public GardaZoViewHolder currentHolder;
    public int currentPosition;

    /**
     * The caller's list is used directly, not copied; ChatItemLongClickListener removes items from
     * it.
     */
    public List<Chat> chatItems;
    public ChatsFragment chatsFragment;

    /**
     * typingListeners holds pairs of listener, database reference and chat key. typingListenerKeys
     * has the keys already queued, so each chat key is queued once. registeredListenerKeys has the
     * keys already attached, so each listener is added to its reference once. Nothing here removes
     * entries from these lists.
     */
    public List<ImmerListener_Reference_Key_Paar> typingListeners;
    public List<String> typingListenerKeys;
    public List<String> registeredListenerKeys;
    /**
     * Maps a private-chat id to the holder that last bound it. A rebind overwrites the entry, so
     * typing events reach the row that currently shows that chat.
     */
    public Map<String, GardaZoViewHolder> holdersByChatId;

    /**
     * Cache of partner usernames by user id, filled by LastMessageUsernameListener. Rebinding a
     * known partner shows the name at once, without a read.
     */
    public Map<String, String> userNames;

    public View emptyView;

    public GardaZoAdapter(Context context, Activity activity, List<Chat> chatItems, ChatsFragment chatsFragment, View emptyView) {
        this.context = context;
        this.activity = activity;
        this.chatItems = chatItems;
        this.chatsFragment = chatsFragment;
        this.emptyView = emptyView;

        this.typingListeners = new ArrayList<>();
        this.typingListenerKeys = new ArrayList<>();
        this.registeredListenerKeys = new ArrayList<>();

        holdersByChatId = new HashMap<>();
        userNames = new HashMap<>();
    }

    /**
     * INVISIBLE rather than GONE keeps the empty view's space in the layout.
     */
    public void updateEmptyState() {
        if (chatItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        GardaZoViewHolder holder;

        // viewType comes from getItemViewType: 1 for GlobalChat, 0 otherwise. Both branches
        // inflate the same layout and differ only in the viewType stored in the holder.
        if (viewType == 1) { // global chat
            View view = LayoutInflater.from(context).inflate(R.layout.item_chatuebersicht, parent, false); // item_chatuebersicht könnte anders sein!
            holder = new GardaZoViewHolder(view, viewType);
        } else { // standard
            View view = LayoutInflater.from(context).inflate(R.layout.item_chatuebersicht, parent, false);
            holder = new GardaZoViewHolder(view, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GardaZoViewHolder chatHolder = ((GardaZoViewHolder) holder);

        final String userID;
        final boolean isMeUser1;


        if (chatHolder.viewType == 1) { // global chat
            final GlobalChat globalChat = (GlobalChat) chatItems.get(position);

            // Stored on the adapter because the global-chat listeners reach the row through these
            // fields, not through captured values.
            currentHolder = chatHolder;
            currentPosition = position;

            String sender_uid;

            Log.v("DraugasD", "gloob seting up");



            if(currentHolder != null) {
                currentHolder.usernameText.setBackgroundResource(0);
                currentHolder.usernameText.setText(context.getString(R.string.Global_Chat));
                sender_uid = globalChat.getLastMessageUID();
                // The seen check appears when the signed-in user sent the last global message.
                // Unlike in private chats, it is never tinted by seen state.
                boolean isMe = Home.getCurrentUserId().equals(sender_uid);
                if (isMe) {
                    currentHolder.seenCheck.setVisibility(View.VISIBLE);
                } else {
                    currentHolder.seenCheck.setVisibility(View.GONE);
                }
                String lastMessageWithUsername = globalChat.getLastMessage();

                // A null or empty last message falls back to the first-ever-global-chat string.
                if (TextUtils.isEmpty(lastMessageWithUsername)) {
                    lastMessageWithUsername = context.getString(R.string.the_first_ever_global_chat);
                }
                // For someone else's message, GlobalLastMessageListener sets the preview later,
                // prefixed with the sender's username. The user's own message, or one with no
                // sender id, is shown as plain text right away.
                if (!isMe && !TextUtils.isEmpty(globalChat.getLastMessageUID())) {
                    Home.getRootReference().child("Users").child(globalChat.getLastMessageUID()).child("username").addListenerForSingleValueEvent(new GlobalLastMessageListener(this, lastMessageWithUsername));
                } else {
                    currentHolder.messagePreviewText.setBackgroundResource(0);
                    currentHolder.messagePreviewText.setText(lastMessageWithUsername);
                }

                // The global row always shows the app logo as its picture.
                GlideUsus.execute(context, requestManager -> {
                    Glide.with(context).load(R.drawable.applogo).centerCrop().into(currentHolder.profileImage);
                });

                //timestamp
                long timestamp = (long) globalChat.getLastMessageTimestamp();

                // -1 marks a missing timestamp; the current time is formatted instead.
                if (timestamp == -1) {
                    timestamp = System.currentTimeMillis();
                }

                String lastSeenDate = StringFormatStuff.getFormattedTimeFromTimeStamp(timestamp, false, context, true, true);

                currentHolder.timestampText.setText(lastSeenDate);



                // These listeners read currentHolder and currentPosition when clicked, so they act
                // on the last bound global row.
                currentHolder.profileImage.setOnClickListener(new GlobalChatImageClickListener(this));

                currentHolder.wrapperView.setOnClickListener(new GlobalChatClickListener(this));

                currentHolder.wrapperView.setOnLongClickListener(new GlobalChatLongClickListener(this));


                // Reads the global message count once; GlobalMessageCountListener handles the
                // result.
                Home.getRootReference().child("GlobalChat").child("MessageCount").addListenerForSingleValueEvent(new GlobalMessageCountListener(this));



                //// TYPING STATE ANZEIGEN / LISTENER



                ValueEventListener valueEventTypingState = new GlobalTypingStateListener(this);

                // Each bind resets the row to the non-typing state, because a recycled holder may
                // still show a hint from earlier; the typing listener turns it back on if needed.
                stopTypingIndicator(currentHolder.messagePreviewText, currentHolder.typingHint);





                // The global typing listener is queued once under the fixed key GLOBAL_CHAT_ID.
                // Later binds of the global row reuse it.
                if (!typingListenerKeys.contains("GLOBAL_CHAT_ID")) {
                    typingListeners.add(new ImmerListener_Reference_Key_Paar(
                            valueEventTypingState, FirebaseRefs.getReference("GlobalChat", "isTyping"), "GLOBAL_CHAT_ID"));
                    typingListenerKeys.add("GLOBAL_CHAT_ID");
                }
            }

        } else if (chatHolder.viewType == 0) { // private chat

            PrivateChat privateChat = (PrivateChat) chatItems.get(position);

            boolean isLastMessageMine;

            // Example: with userID1 = me and userID2 = B, the partner is B. My last message is the
            // one flagged as from user 1, and seen state comes from user 2's flag. In the other
            // case every flag is mirrored.
            if (privateChat.getUserID1().equals(Home.getCurrentUserId())) { // isMeuser1
                userID = privateChat.getUserID2();
                isLastMessageMine = privateChat.isLastMessageFromUser1();
                isMeUser1 = true;
            } else {
                userID = privateChat.getUserID1();
                isLastMessageMine = !privateChat.isLastMessageFromUser1();
                isMeUser1 = false;
            }

            if (isLastMessageMine) {
                chatHolder.seenCheck.setVisibility(View.VISIBLE);
                boolean seen;
                if (isMeUser1) {
                    seen = privateChat.isLastMessageSeenByUser2();
                }else {
                    seen = privateChat.isLastMessageSeenByUser1();
                }
                if (seen) {
                    chatHolder.seenCheck.setColorFilter(ContextCompat.getColor(context, R.color.seen_message));
                } else {
                    chatHolder.seenCheck.setColorFilter(ContextCompat.getColor(context, R.color.not_seen_message));
                }
            } else {
                chatHolder.seenCheck.setVisibility(View.GONE);
            }

            //username
            if (userNames.containsKey(userID)) { // ja
                chatHolder.usernameText.setBackgroundResource(0);
                chatHolder.usernameText.setText(userNames.get(userID));
            } else { // nein
                // A run of spaces on a placeholder bar background holds the name's width until
                // LastMessageUsernameListener fills in the name and clears the background.
                String space = "                             ";
                chatHolder.usernameText.setText(space);
                chatHolder.usernameText.setBackgroundResource(R.drawable.text_init_bar);
                Home.getRootReference().child("Users").child(userID).child("username").addListenerForSingleValueEvent(new LastMessageUsernameListener(this, chatHolder, userID));
            }

            //profilbild laden
            DatabaseHelper.getReference("Users", userID, "profilePhoto").addListenerForSingleValueEvent(new ProfilePhotoListener(this, chatHolder));



            // Formatted with the same options as the global row's timestamp.
            String lastSeenDate = StringFormatStuff.getFormattedTimeFromTimeStamp(((Long) privateChat.getLastMessageTimestamp()), false, context, true, true);

            chatHolder.timestampText.setText(lastSeenDate);

            String lastMessageWithUsername;

                lastMessageWithUsername = privateChat.getLastMessage();



                chatHolder.messagePreviewText.setBackgroundResource(0);
                chatHolder.messagePreviewText.setText(lastMessageWithUsername);

            String countNewMessages;

            // The unread count is the signed-in user's own slot. Example: count 3 shows "3"; count
            // 0 shows the mark-as-unread string instead of "0".
            if (isMeUser1) {
                countNewMessages = String.valueOf(privateChat.getCountNewMessagesUser1());
            } else {
                countNewMessages = String.valueOf(privateChat.getCountNewMessagesUser2());
            }

            if (countNewMessages.equals("0")) {
                countNewMessages = context.getString(R.string.mark_us_unread_string);
            }

            chatHolder.unreadCountText.setText(countNewMessages);

            // Only -1 hides the badge. Every other value, including 0, keeps it visible with the
            // text set above.
            if (isMeUser1) {
                if (privateChat.getCountNewMessagesUser1() == -1) {
                    chatHolder.unreadCountText.setVisibility(View.GONE);
                } else {
                    chatHolder.unreadCountText.setVisibility(View.VISIBLE);
                }
            } else {
                if (privateChat.getCountNewMessagesUser2() == -1) {
                    chatHolder.unreadCountText.setVisibility(View.GONE);
                } else {
                    chatHolder.unreadCountText.setVisibility(View.VISIBLE);
                }
            }

            // A new click listener is built on every bind and captures this bind's model, holder
            // and position.
            chatHolder.wrapperView.setOnClickListener(
                            new ChatItemClickListener(this, userID, privateChat, chatHolder, isMeUser1, position));

            //verified badge zeigen
            chatHolder.verifiedBadge.setVisibility(View.GONE);
            // The badge was just hidden, so a recycled row never shows the previous user's badge.
            // VerifiedBadgeListener shows it if an entry exists under verifiedusers.
            Home.getRootReference().child("verifiedusers").child(userID).addListenerForSingleValueEvent(new VerifiedBadgeListener(this, chatHolder));



            //private chat loeschen
            chatHolder.wrapperView.setOnLongClickListener(new ChatItemLongClickListener(this, userID, position));


            // The chat key is built from the signed-in user's id and the partner's id. It keys
            // holdersByChatId, the typing listener and the Chats_TypingInfo path.
            String chatUebersichtID_Sender = ChatIdBuilder.build(Home.getCurrentUserId(), userID);


            holdersByChatId.put(chatUebersichtID_Sender, chatHolder);

            //! private chats typingState listeners erstellen

            ValueEventListener valueEventListener = new TypingStateListener(this, chatUebersichtID_Sender);


            // This reads back the holder just stored, so it is chatHolder.
            stopTypingIndicator(holdersByChatId.get(chatUebersichtID_Sender).messagePreviewText, holdersByChatId.get(chatUebersichtID_Sender).typingHint);




            if (!typingListenerKeys.contains(chatUebersichtID_Sender)) {
                // Watches only the partner's isTyping flag under this chat key.
                typingListeners.add(new ImmerListener_Reference_Key_Paar(
                        valueEventListener, Home.getRootReference().child("Chats_TypingInfo").child(chatUebersichtID_Sender).child(userID).child("isTyping"), chatUebersichtID_Sender));
                typingListenerKeys.add(chatUebersichtID_Sender);
            }

        }

        // Attach pass over every queued pair. addValueEventListener keeps delivering each later
        // change, so the registered-key check makes each key attach once across all binds.
        if (typingListeners != null){
            for (ImmerListener_Reference_Key_Paar listenerPaar : typingListeners) {
                if (!registeredListenerKeys.contains(listenerPaar.getKey())) {
                    Log.v("DraugasD", "ll: LISTENER ADDED!");
                    registeredListenerKeys.add(listenerPaar.getKey());
                    listenerPaar.getReference().addValueEventListener(listenerPaar.getValueEventListener());
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any Chat subtype other than the two checked falls back to view type 0.
        Chat item = chatItems.get(position);

        if (item instanceof PrivateChat) {
            return 0;
        } else if (item instanceof GlobalChat) {
            return 1;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    /**
     * Returns -1 for the global chat and the last-message timestamp for a private chat. Example: a
     * private chat whose last message has timestamp 5000 gets id 5000.
     */
    @Override
    public long getItemId(int position) {

        final String userID;

        final long returnvalue;

        Chat item = chatItems.get(position);

        if (item instanceof GlobalChat) {
            returnvalue = -1;
        } else {

            PrivateChat privateChat = (PrivateChat) item;

            if (Home.getCurrentUserId().equalsIgnoreCase((privateChat).getUserID1())) {
                userID = privateChat.getUserID2();
            } else {
                userID = privateChat.getUserID1();
            }

            returnvalue = (Long) privateChat.getLastMessageTimestamp();
        }


        return returnvalue;
    }

    /**
     * Looks up the row's views once per inflation. viewType records which branch of
     * onBindViewHolder applies to the holder.
     */
    public class GardaZoViewHolder extends RecyclerView.ViewHolder {

        public TextView usernameText, timestampText, messagePreviewText, unreadCountText, typingText;
        public ImageView profileImage, verifiedBadge, seenCheck;
        public View wrapperView;
        public View typingHint;
        public int viewType;


        public GardaZoViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
            usernameText = itemView.findViewById(R.id.username);
            wrapperView = itemView.findViewById(R.id.wrapper_alles);
            timestampText = itemView.findViewById(R.id.timestamp);
            messagePreviewText = itemView.findViewById(R.id.messagePreview);
            profileImage = itemView.findViewById(R.id.profileImage);
            verifiedBadge = itemView.findViewById(R.id.verified);
            unreadCountText = itemView.findViewById(R.id.numberHowManyNewMessages);
            seenCheck = itemView.findViewById(R.id.seenCheck);
            typingHint = itemView.findViewById(R.id.isTypingHint);
            typingText = itemView.findViewById(R.id.isTypingText);

        }
    }

    /**
     * Fades the hint out over 100 ms. After 100 ms, TypingHintRunnable snaps the hint to alpha 0
     * and fades the text back in, then snaps the hint again after another 100 ms. Callers pass the
     * message preview as usernameText. new Handler() binds to the calling thread's looper, so this
     * must run on a thread that has one, such as the main thread.
     */
    public void stopTypingIndicator(final TextView usernameText, final View typingHint) {
        typingHint.animate().alpha(0f).setDuration(100);
        final Handler handler = new Handler();
        handler.postDelayed(new TypingHintRunnable(this, typingHint, usernameText), 100);
    }

    /**
     * Mirror of stopTypingIndicator. It fades the text out over 100 ms, forces its alpha to 0 in
     * case the animation has not finished, and sets "name is typing" only when name is non-null.
     * TypingStateListener passes null, so the layout's existing text stays. It then fades the hint
     * in and forces the text alpha to 0 once more after another 100 ms.
     */
    public void startTypingIndicator(final TextView usernameText, final View typingHint, final TextView typingText, final String name) {
        usernameText.animate().alpha(0).setDuration(100);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (usernameText.getAlpha() != 0) {
                    usernameText.setAlpha(0); // snap change execution. just to be safe.. no idea, what happens if typing, stopping, "spamming" / visible vs invisible. maybe edge cases
                }

                if (name != null) {
                    typingText.setText(name + " " + context.getString(R.string.is_typing));
                }

                // animation / fading

                typingHint.animate().alpha(1f).setDuration(100);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (usernameText.getAlpha() != 0) {
                            usernameText.setAlpha(0); // snap change execution. just to be safe.. no idea, what happens if typing, stopping, "spamming" / visible vs invisible. maybe edge cases
                        }
                    }
                }, 100);

            }
        }, 100);
    }
}
