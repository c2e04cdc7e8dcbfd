/*
 * Runs one chat screen: it reads the chat and partner ids from the intent and lists the messages
 * through a lasting database listener. That listener rebuilds the list shared with the adapter and
 * then notifies the adapter; typing state and partner details are watched as well. send either
 * uploads a picked image or checks the rate limit and, in a private chat, whether the partner has
 * blocked me, then calls the static sendMessage, which writes the message plus overview, count and
 * notification entries. onResume and onPause both call markRead, which resets the unread state
 * that sending builds up. The static fields are set in onCreate, so startReply and insertIntoInput
 * work only after a screen has been created.
 */
package com.evrovan.media.odomamedia.Messages;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ImmerListener_Reference_Paar;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_MessageAct;
import com.evrovan.media.odomamedia.Utils.TimeLimits;
import com.evrovan.media.odomamedia.Utils.firebase.InvertiereKey;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.media.odomamedia.ui.OptionMenu;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

import app.binding.ChatScreenBinding;
import app.chat.listeners.BannedUserListener;
import app.chat.listeners.ChatUpdateListener;
import app.chat.listeners.CollectNamesListener;
import app.chat.listeners.DailyLimitListener;
import app.chat.listeners.GlobalMessageCountListener;
import app.chat.listeners.ImageLoadCallbackBinder;
import app.chat.listeners.MentionNotifyListener;
import app.chat.listeners.MessageCountListener;
import app.chat.listeners.NewMessageIndicatorListener;
import app.chat.listeners.NotificationResponseCallback;
import app.chat.listeners.OnlineStatusRunnable;
import app.chat.listeners.PendingRunner;
import app.chat.listeners.TimedLimitListener;
import app.chat.listeners.TokenFetchListener;
import app.chat.listeners.TypingIndicatorWatcher;
import app.chat.listeners.UploadFailureListener;
import app.chat.listeners.UploadProgressListener;
import app.chat.listeners.UploadSuccessListener;
import app.chats.ChatsFragment;
import app.gardazo.ChatMessageAdapter;
import chat.model.ChatMessage;
import chat.model.GlobalChat;
import chat.model.SenderChatMessage;
import helpers.ChildQuery;

/** One chat: the global chat (chat id GLOBAL_CHAT_ID) or the private chat "uid1_uid2" with chatPartnerId. */
public class MessageActivity extends AppCompatActivity {

    /**
     * Set in onCreate; startReply reaches the binding through it.
     */
    public static MessageActivity instance;
    public static ChatsFragment chatsFragmentRef;
    public static EditText messageInput;
    public static TextView titleText;
    public static TextView infoTextView;
    /**
     * The adapter of the most recently created screen; its mutedUIDs filter the incoming messages.
     */
    public static ChatMessageAdapter adapter;
    // picked image waiting to be sent
    public static Uri pickedImageUri;

    public ChatScreenBinding binding;
    public DatabaseReference databaseReference;
    /**
     * Each lasting listener with its reference, added by listen; onDestroy removes every one from
     * its reference.
     */
    public final List<ImmerListener_Reference_Paar> activeListeners = new ArrayList<>();
    public String chatPartnerId;
    public String chatId;
    // download address of an uploaded image, sent with the next message
    public String imageUrl;
    // who types in the global chat right now ("" when nobody)
    public String typingState = "";
    /**
     * Assigned only in a private chat, just before PendingRunner is posted.
     */
    public Runnable pendingTask;

    /**
     * Handed to the adapter as is, so the clear and add calls in the messages listener change what
     * the adapter shows.
     */
    private final List<ChatNachrichtBasisklasse> messages = new ArrayList<>();

    private boolean isGlobal() {
        // Calling equals on the literal makes a null chat id count as private instead of throwing.
        return "GLOBAL_CHAT_ID".equals(chatId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static references are replaced on each creation, so the static helpers act on the newest
        // screen.
        instance = this;
        // A picked image left from an earlier screen is dropped.
        pickedImageUri = null;
        binding = ChatScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        messageInput = binding.messageInput;
        titleText = binding.titleText;
        infoTextView = binding.emptyText;
        databaseReference = Home.getRootReference();
        chatPartnerId = getIntent().getStringExtra("userid");
        chatId = getIntent().getStringExtra("chatuebersicht_id");
        final String me = Home.getCurrentUserId();

        // The muted list is read from preferences under Feed_MutedUIDs once, when the screen is
        // created.
        adapter = new ChatMessageAdapter(this, chatId, messages, ListPersist.getStringArrayPref(this, "Feed_MutedUIDs"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout puts item 0 at the bottom, and since the list is newest first, the newest
        // message sits at the bottom.
        layoutManager.setReverseLayout(true);
        binding.messageList.setLayoutManager(layoutManager);
        binding.messageList.setAdapter(adapter);

        // banned users and users blocked from chatting
        Home.getDatabaseRoot().child("BannedUsers").child(me).addListenerForSingleValueEvent(new BannedUserListener(this));
        DatabaseReference chatting = databaseReference.child("UserLimits").child("Blocked").child(me).child("Chatting");
        chatting.child("Permanently").addListenerForSingleValueEvent(new DailyLimitListener(this));
        chatting.child("For24Hours").addListenerForSingleValueEvent(new TimedLimitListener(this));

        // the messages have inverted push keys, so they come newest first; muted users' are left out
        final Class<? extends ChatNachrichtBasisklasse> messageClass = isGlobal() ? SenderChatMessage.class : ChatMessage.class;
        // Every change delivers the whole chat node, so the list is cleared and rebuilt before the
        // adapter is notified; the loading bar is hidden after the first delivery.
        listen(databaseReference.child("Chats").child(chatId), snapshot -> {
            messages.clear();
            for (DataSnapshot child : snapshot.getChildren()) {
                ChatNachrichtBasisklasse message = child.getValue(messageClass);
                // senderUidOf gets each decoded message, so a private chat id must have the
                // uid1_uid2 form for the sender to resolve.
                if (!adapter.mutedUIDs.contains(adapter.senderUidOf(message))) messages.add(message);
            }
            adapter.notifyDataSetChanged();
            binding.loadingBar.setVisibility(View.GONE);
        });

        // ImageLoadCallbackBinder runs with 0 for every chat and a second time with 1 only in the
        // global chat.
        GlideUsus.execute(this, new ImageLoadCallbackBinder(this, 0));
        if (isGlobal()) {
            binding.titleText.setText(R.string.Global_Chat);
            GlideUsus.execute(this, new ImageLoadCallbackBinder(this, 1));
            // typingState keeps the raw value even when it is my own name; only the display skips
            // that case.
            listen(databaseReference.child("GlobalChat").child("isTyping"), snapshot -> {
                typingState = snapshot.exists() ? snapshot.getValue().toString() : "";
                boolean typing = !TextUtils.isEmpty(typingState) && !typingState.equals(Home.username);
                binding.typingImage.setVisibility(typing ? View.VISIBLE : View.GONE);
                // A name other than mine shows as that name, a space and the is_typing string; my
                // name or an empty value leaves the status text empty.
                binding.statusText.setText(typing ? typingState + " " + getString(R.string.is_typing) : "");
                // onStatusUpdated makes the status text visible even when it was just set empty.
                onStatusUpdated();
            });
        } else {
            // The partner's name and photo are read once; a missing node leaves the title or
            // avatar as it was.
            databaseReference.child("Users").child(chatPartnerId).child("username").addListenerForSingleValueEvent(single(snapshot -> {
                if (snapshot.exists()) binding.titleText.setText(snapshot.getValue().toString());
            }));
            databaseReference.child("Users").child(chatPartnerId).child("profilePhoto").addListenerForSingleValueEvent(single(snapshot -> {
                if (snapshot.exists()) GlideUsus.execute(this, rm -> rm.load(snapshot.getValue().toString()).placeholder(R.drawable.default_profile_pic).into(binding.avatarImage));
            }));
            // Only a Boolean true shows the typing image; any other value, a missing node
            // included, hides it.
            listen(databaseReference.child("Chats_TypingInfo").child(chatId).child(chatPartnerId).child("isTyping"), snapshot ->
                    binding.typingImage.setVisibility(Boolean.TRUE.equals(snapshot.getValue()) ? View.VISIBLE : View.GONE));
            pendingTask = new OnlineStatusRunnable(this);
            // The Handler posts to this thread's message loop, so PendingRunner runs after
            // onCreate has returned.
            new Handler().post(new PendingRunner(this));
            // the chat sheet: report, block, chat settings
            binding.moreButton.setVisibility(View.VISIBLE);
            binding.moreButton.setOnClickListener(v -> {
                OptionMenu optionMenu = OptionMenu.newInstance();
                // Type 3, with the partner given both as chat user and as current user.
                optionMenu.setType(3);
                optionMenu.setChatUserID(chatPartnerId);
                optionMenu.setCurrent_userID(chatPartnerId);
                getSupportFragmentManager().beginTransaction().add(optionMenu, "optionmenu").commitAllowingStateLoss();
            });
        }

        binding.messageInput.addTextChangedListener(new TypingIndicatorWatcher(me, chatPartnerId, this));
        binding.messageInput.addTextChangedListener(new MyButtonObserver_MessageAct(binding.sendButton, binding.galleryButton, this));
        binding.sendButton.setOnClickListener(v -> send());
        // Closing only hides the reply bar; sendMessage takes the reply text only while the bar is
        // visible, so the old text is then ignored.
        binding.closeButton.setOnClickListener(v -> binding.replyLayout.setVisibility(View.GONE));

        // Registered during onCreate because the activity result API requires registration before
        // the activity is started.
        ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // The picker returns null when it is closed without a choice.
            if (uri == null) return;
            pickedImageUri = uri;
            binding.thumbImage.setImageURI(uri);
            binding.mediaLayout.setVisibility(View.VISIBLE);
            // send uploads a picked image even with an empty input, so the button is enabled here.
            binding.sendButton.setEnabled(true);
            binding.sendButton.setVisibility(View.VISIBLE);
        });
        binding.galleryButton.setOnClickListener(v -> pickImage.launch("image/*"));
        // Removing clears the uri, so the next send falls back to text only.
        binding.mediaRemoveButton.setOnClickListener(v -> {
            pickedImageUri = null;
            binding.mediaLayout.setVisibility(View.GONE);
        });
    }

    private interface SnapshotCallback {
        void onData(DataSnapshot snapshot);
    }

    /**
     * Wraps a callback as a listener that forwards every delivery and ignores cancellation; used
     * both for single reads and, through listen, for lasting ones.
     */
    private ValueEventListener single(SnapshotCallback callback) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                callback.onData(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
    }

    // a lasting listener, removed in onDestroy
    private void listen(DatabaseReference reference, SnapshotCallback callback) {
        ValueEventListener listener = single(callback);
        // The pair records the exact reference, which onDestroy needs to remove the listener
        // again.
        activeListeners.add(new ImmerListener_Reference_Paar(listener, reference));
        reference.addValueEventListener(listener);
    }

    private void send() {
        // An image takes priority: the upload starts and the input is left untouched for the
        // upload listener.
        final String text = StringFormatStuff.prepareForPublish(binding.messageInput.getText().toString());
        if (pickedImageUri != null) {
            uploadImage();
            return;
        }
        // Text that is empty after preparation sends nothing.
        if (TextUtils.isEmpty(text)) return;
        // The rate check guards only text messages; a refused send shows the too-fast dialog and
        // keeps the input.
        if (!TimeLimits.isActionAllowed(this, "IS_SENDING_MESSAGE_ALLOWED", 1000L)) {
            TimeLimits.showStandardYoureTooFast(this, getString(R.string.YoureTooFast), getString(R.string.YoureTooFast_message), false, this);
            return;
        }
        if (isGlobal()) {
            sendMessage(this, text);
            binding.messageInput.setText("");
            return;
        }
        // nothing goes to a partner who has blocked me
        databaseReference.child("BlockedUsers").child(chatPartnerId).child(Home.getCurrentUserId()).addListenerForSingleValueEvent(single(snapshot -> {
            // A blocked sender only sees a toast and keeps the text in the input.
            if (snapshot.exists()) {
                UtilActivity.showBottomToastNoImage(this, getString(R.string.you_are_blocked));
                return;
            }
            sendMessage(this, text);
            binding.messageInput.setText("");
        }));
    }

    // the image goes to storage first; UploadSuccessListener then sends it with the text of the input
    private void uploadImage() {
        // The same wait dialog goes to all three upload listeners.
        DialogWarte dialog = new DialogWarte(this);
        dialog.createAndShow();
        // The file name is the current time in milliseconds plus .jpg, under ChatImages/<chatId>.
        StorageReference reference = FirebaseStorage.getInstance().getReference().child("ChatImages").child(chatId).child(System.currentTimeMillis() + ".jpg");
        reference.putFile(pickedImageUri)
                .addOnProgressListener(new UploadProgressListener(this, dialog))
                .addOnSuccessListener(new UploadSuccessListener(this, reference, dialog))
                .addOnFailureListener(new UploadFailureListener(this, dialog));
        // putFile has already been given the uri, so clearing it here only resets the picker for
        // the next send.
        pickedImageUri = null;
        binding.mediaLayout.setVisibility(View.GONE);
    }

    /**
     * Static and given the activity explicitly; it reads imageUrl, the reply bar and chatId from
     * that instance.
     */
    public static void sendMessage(MessageActivity activity, String text) {
        String me = Home.getCurrentUserId();
        DatabaseReference root = activity.databaseReference;
        // No image becomes an empty string, which the adapter's deleted check treats as no image.
        String image = activity.imageUrl == null ? "" : activity.imageUrl;
        String reply = activity.binding.replyLayout.getVisibility() == View.VISIBLE ? activity.binding.replyText.getText().toString() : "";
        DatabaseReference chat = root.child("Chats").child(activity.chatId);
        // The push key is inverted once, and that one id names the message node and is also put
        // into the message.
        String messageId = InvertiereKey.invertiereKey(chat.push().getKey());

        if (activity.isGlobal()) {
            chat.child(messageId).setValue(new SenderChatMessage(messageId, text, ServerValue.TIMESTAMP, reply, image, me, 0L));
            // An image-only message appears in the overview as the photo string, because its text
            // is empty.
            root.child("ChatUebersicht").child(activity.chatId).setValue(new GlobalChat(TextUtils.isEmpty(text) ? activity.getString(R.string.photo) : text, ServerValue.TIMESTAMP, me));
            // GlobalChat/MessageCount is the total that markRead later copies to the last-read
            // count.
            root.child("GlobalChat").child("MessageCount").addListenerForSingleValueEvent(new MessageCountListener(activity));
            root.child("Chats_Info").child(activity.chatId).child("MessagesCount").addListenerForSingleValueEvent(new GlobalMessageCountListener(activity));
            // users mentioned as @name (UsernameList/name holds the uid) get a notification
            List<Object> uids = new ArrayList<>();
            List<Object> names = new ArrayList<>();
            // Each whitespace-separated word that starts with @ and is longer than one character
            // is looked up with dots replaced by @, so "hi @a.b" looks up a@b; the word is used
            // whole, trailing punctuation included.
            for (String word : text.split("\\s+")) {
                if (word.startsWith("@") && word.length() > 1) {
                    root.child("UsernameList").child(word.substring(1).replace(".", "@")).addListenerForSingleValueEvent(new CollectNamesListener(activity, uids, names));
                }
            }
            // The same two lists, filled by the lookups above, go to MentionNotifyListener
            // together with the text.
            root.child("Users").child(me).child("username").addListenerForSingleValueEvent(new MentionNotifyListener(activity, uids, names, text));
        } else {
            // Example: chat id u1_u2 gives true for me u1 and false for me u2, matching
            // senderUidOf reading the first uid as user 1.
            boolean fromUser1 = activity.chatId.startsWith(me + "_");
            chat.child(messageId).setValue(new ChatMessage(messageId, text, ServerValue.TIMESTAMP, reply, image, fromUser1, 0L));
            // ChatUpdateListener gets the direction, text, image and both uids along with the
            // current lastMessageFromUser1 value.
            root.child("ChatUebersicht").child(activity.chatId).child("lastMessageFromUser1")
                    .addListenerForSingleValueEvent(new ChatUpdateListener(activity, fromUser1, activity.chatId, text, image, me, activity.chatPartnerId));
            long time = System.currentTimeMillis();
            // Both users' chat lists get minus the send time, so in ascending order a later send
            // sorts first: -2000 comes before -1000.
            root.child("ChatUebersichtListe").child(me).child(activity.chatId).setValue(-time);
            root.child("ChatUebersichtListe").child(activity.chatPartnerId).child(activity.chatId).setValue(-time);
            // Flags the chat as new for the partner; markRead removes the same flag on the
            // reader's own side.
            root.child("Chats_AnzahlNeue").child(activity.chatPartnerId).child(activity.chatId).setValue(true);
            root.child("Chat_NeueNachrichtIndikator").child(activity.chatPartnerId).addListenerForSingleValueEvent(new NewMessageIndicatorListener(activity));
            root.child("Users").child(me).child("username").addListenerForSingleValueEvent(new TokenFetchListener(activity, text));
        }
        // Both paths clear the image address and hide the reply bar, so neither carries over to
        // the next message.
        activity.imageUrl = null;
        activity.binding.replyLayout.setVisibility(View.GONE);
    }

    public static void sendNotification(MessageActivity activity, String token, String title, String body) {
        RootModel rootModel = new RootModel(token, new NotificationModel(title, body), new DataModel(title, "30"));
        // enqueue sends in the background; only NotificationResponseCallback learns the outcome.
        ApiClient.getClient().create(ApiInterface.class).sendNotification(rootModel).enqueue(new NotificationResponseCallback(activity));
    }

    // the text in the input becomes the quoted message of the next one
    public static void startReply() {
        // Relies on instance and messageInput from the latest onCreate; the quoted text is then
        // cleared from the input.
        instance.binding.replyText.setText(messageInput.getText().toString());
        instance.binding.replyLayout.setVisibility(View.VISIBLE);
        messageInput.setText("");
    }

    public static void insertIntoInput(String text, boolean withSpace) {
        // getSelectionStart gives -1 when the field has no selection, so the text then goes in at
        // 0; withSpace adds one space after it.
        messageInput.getText().insert(Math.max(messageInput.getSelectionStart(), 0), withSpace ? text + " " : text);
    }

    public void onStatusUpdated() {
        binding.statusText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marking read on both resume and pause also covers messages that came in while the screen
        // was open.
        markRead();
    }

    @Override
    protected void onPause() {
        super.onPause();
        markRead();
    }

    // global: all messages counted so far are read; private: my side of the overview entry shows it read
    private void markRead() {
        final String me = Home.getCurrentUserId();
        if (isGlobal()) {
            // Copies the current total to LastMessageCount, so the global row's unread difference
            // drops to 0; a missing total writes 0.
            databaseReference.child("GlobalChat").child("MessageCount").addListenerForSingleValueEvent(single(snapshot ->
                    ChildQuery.of(databaseReference.child("GlobalChat"), "LastMessageCount").setValue(snapshot.exists() ? snapshot.getValue() : 0L)));
            return;
        }
        // The isMeUser1 extra wins; without it the chat id prefix decides, as in sendMessage.
        final String user = getIntent().getBooleanExtra("isMeUser1", chatId.startsWith(me + "_")) ? "User1" : "User2";
        final DatabaseReference entry = databaseReference.child("ChatUebersicht").child(chatId);
        // Reading the entry first limits the two writes to an existing entry, since writing a
        // child would otherwise create a partial one.
        entry.addListenerForSingleValueEvent(single(snapshot -> {
            if (!snapshot.exists()) return;
            entry.child("countNewMessages" + user).setValue(-1);
            entry.child("lastMessageSeenBy" + user).setValue(true);
        }));
        // Removes the flag that the partner's sendMessage set for me.
        databaseReference.child("Chats_AnzahlNeue").child(me).child(chatId).removeValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only lasting listeners are in the list; single reads detach by themselves after one
        // delivery.
        for (ImmerListener_Reference_Paar pair : activeListeners) {
            pair.getReference().removeEventListener(pair.getValueEventListener());
        }
    }
}
