/*
 * Robolectric tests of private and global chat. They cover sending and storing messages, the chat
 * overview lists, blocking, images, muting, chat settings and pushes to a local server on port
 * 8089. signIn() clears the database and creates two accounts, the partner first and then me, each
 * with a username. Tests that must act as the partner switch accounts with
 * StandIns.signIn(partnerMail). The set/read helpers take slash-separated paths from the root
 * reference. open/send build MessageActivity from the partner uid and chat id and idle after each
 * step, so assertions read the database after the send has settled.
 */
package com.evrovan.media.odomamedia.Messages;

import static com.evrovan.media.odomamedia.StandIns.idle;
import static com.evrovan.media.odomamedia.StandIns.signUp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.media.odomamedia.StandIns;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ChatSettings;
import com.evrovan.media.odomamedia.Profile.ManageMutedUsers;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.evrovan.media.odomamedia.Utils.intern.NotificationStuff;
import com.evrovan.media.odomamedia.ui.OptionMenu;
import com.evrovan.nnkphbs.maga.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.listeners.ChatIdBuilder;
import app.chat.listeners.SendCallback;
import app.chats.ChatsFragment;
import app.comments.MutedUsersAdapter;
import app.gardazo.ChatMessageAdapter;
import chat.model.ChatMessage;
import chat.model.GlobalChat;
import chat.model.PrivateChat;
import chat.model.SenderChatMessage;
import localserver.PushAndIpServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Both addresses are derived from System.nanoTime when JUnit creates the test instance, which
     * it does once per test. The "p" suffix keeps the two apart even if both calls return the same
     * value.
     */
    private final String myMail = System.nanoTime() + "@test.de", partnerMail = System.nanoTime() + "p@test.de";
    private String me, partner;

    private static void set(String path, Object value) {
        Home.getRootReference().child(path).setValue(value);
    }

    private static Object read(String path) {
        return StandIns.read(Home.getRootReference().child(path));
    }

    /**
     * MessageActivity reads the partner uid from the "userid" extra and the chat id from
     * "chatuebersicht_id".
     */
    private static MessageActivity open(String partner, String chatId) {
        Intent intent = new Intent().putExtra("userid", partner).putExtra("chatuebersicht_id", chatId);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens the chat, types the text, presses send and idles, returning the activity for string or
     * UI checks.
     */
    private MessageActivity send(String partner, String chatId, String text) {
        MessageActivity activity = open(partner, chatId);
        activity.binding.messageInput.setText(text);
        activity.binding.sendButton.performClick();
        idle();
        return activity;
    }

    /**
     * Hosts ChatsFragment in a plain AppCompatActivity under android.R.id.content. commitNow makes
     * the fragment attach before the idle.
     */
    private static ChatsFragment chatList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatsFragment fragment = new ChatsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Partner is signed up before me, and tests then run as me. Tests that act as the partner
     * switch accounts explicitly.
     */
    @Before
    public void signIn() {
        FirebaseDatabase.reset();
        partner = signUp(partnerMail);
        set("Users/" + partner + "/username", "partner");
        me = signUp(myMail);
        set("Users/" + me + "/username", "me");
    }

    @Test
    public void chatStartedFromAProfileIsListedForThePartner() {
        Intent profile = new Intent().putExtra("SearchedUserid", partner);
        UserSearchProfileActivity screen = Robolectric.buildActivity(UserSearchProfileActivity.class, profile).setup().get();
        idle();
        // On another user's profile the action button starts MessageActivity; the chat is built
        // from that exact intent.
        screen.binding.actionButton.performClick();
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        chat.binding.messageInput.setText("Hallo");
        chat.binding.sendButton.performClick();
        idle();
        StandIns.signIn(partnerMail);
        // After switching to the partner, index 1 is read because index 0 of the list holds the
        // global chat, as chatListShowsTheGlobalChatThenTheNewestChat checks.
        PrivateChat row = (PrivateChat) chatList().chats.get(1);
        assertEquals("Hallo", row.getLastMessage());
        // The order of the two uids inside PrivateChat is not fixed, so either slot may hold mine.
        assertTrue(me.equals(row.getUserID1()) || me.equals(row.getUserID2()));
    }

    @Test
    public void blockingFromTheChatSheetStopsThePartnersMessages() {
        String chatId = ChatIdBuilder.chatIdFor(me, partner);
        MessageActivity mine = open(partner, chatId);
        mine.binding.moreButton.performClick();
        idle();
        // The option sheet is found by its tag "optionmenu". Its block button opens a confirmation
        // dialog, which button2 confirms.
        OptionMenu sheet = (OptionMenu) mine.getSupportFragmentManager().findFragmentByTag("optionmenu");
        sheet.getDialog().findViewById(R.id.bottomsheet_block_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        idle();
        StandIns.signIn(partnerMail);
        // Now signed in as the partner, who sends "Hallo" into the blocked chat. Nothing may be
        // stored under Chats/<id>, and the partner is told they are blocked.
        MessageActivity theirs = send(me, chatId, "Hallo");
        assertNull(read("Chats/" + chatId));
        TextView told = ShadowToast.getLatestToast().getView().findViewById(androidx.media.R.id.text);
        assertEquals(theirs.getString(R.string.you_are_blocked), told.getText().toString());
    }

    @Test
    public void receivedImageIsShown() throws Exception {
        String chatId = ChatIdBuilder.chatIdFor(me, partner);
        // A real 4x4 PNG is written to the cache, so the stored file Uri can be decoded when the
        // row loads it.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        set("Chats/" + chatId + "/m1", new ChatMessage("m1", "", 1000L, "", Uri.fromFile(picture).toString(), chatId.startsWith(me + "_"), 0L));
        StandIns.signIn(partnerMail);
        MessageActivity theirs = open(me, chatId);
        ChatMessageAdapter.MessageViewHolder row = (ChatMessageAdapter.MessageViewHolder) theirs.binding.messageList.findViewHolderForAdapterPosition(0);
        // The image loads asynchronously. The loop sleeps 20 ms and idles, up to 100 times (about
        // 2 seconds), until the drawable appears.
        for (int i = 0; i < 100 && row.messageImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, row.messageImage.getVisibility());
        assertNotNull(row.messageImage.getDrawable());
    }

    @Test
    public void mutedUserIsListedFromChatSettingsAndCanBeUnmuted() {
        // The partner's uid is stored in the Feed_MutedUIDs list before the settings screen opens,
        // so the muted list has one entry.
        ListPersist.speicherQuery(partner, RuntimeEnvironment.getApplication(), "Feed_MutedUIDs");
        ChatSettings settings = Robolectric.buildActivity(ChatSettings.class).setup().get();
        settings.findViewById(R.id.settingsMutedUsers).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ManageMutedUsers.class.getName(), next.getComponent().getClassName());
        ManageMutedUsers muted = Robolectric.buildActivity(ManageMutedUsers.class, next).setup().get();
        idle();
        RecyclerView list = muted.findViewById(R.id.mutedUsersList);
        MutedUsersAdapter.MutedUserViewHolder row = (MutedUsersAdapter.MutedUserViewHolder) list.findViewHolderForAdapterPosition(0);
        // The row shows the username "partner" that signIn wrote for that uid.
        assertEquals("partner", row.username.getText().toString());
        row.deleteButton.performClick();
        // Confirming the delete with button2 must empty both the adapter and the persisted
        // Feed_MutedUIDs list.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(ListPersist.getStringArrayPref(muted, "Feed_MutedUIDs").isEmpty());
    }

    @Test
    public void privateMessageIsStoredAndListedForBoth() {
        // "p1" has no account; sending to it still writes the message, the overviews and the
        // recipient's new-message flag.
        String chatId = ChatIdBuilder.build(me, "p1");
        send("p1", chatId, "Hallo");
        // Chats/<id> holds messages under generated keys; with one send, the first value is that
        // message.
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) read("Chats/" + chatId)).values().iterator().next();
        assertEquals("Hallo", message.get("message"));
        assertEquals(chatId.startsWith(me + "_"), message.get("messageFromUser1"));
        assertEquals("Hallo", read("ChatUebersicht/" + chatId + "/lastMessage"));
        assertNotNull(read("ChatUebersichtListe/" + me + "/" + chatId));
        assertEquals(true, read("Chats_AnzahlNeue/p1/" + chatId));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked file as a device does
    public void pickedImageIsShownAndSentWithItsUrl() throws Exception {
        String chatId = ChatIdBuilder.build(me, "p1");
        MessageActivity activity = open("p1", chatId);
        // FirebaseApp is initialised only if no app exists yet.
        if (FirebaseApp.getApps(activity).isEmpty()) FirebaseApp.initializeApp(activity);
        activity.binding.galleryButton.performClick();
        // The gallery button starts a picker for a result; a real PNG is returned as the picked
        // data.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picked image is previewed in mediaLayout before sending.
        assertEquals(View.VISIBLE, activity.binding.mediaLayout.getVisibility());
        assertNotNull(activity.binding.thumbImage.getDrawable());
        activity.binding.sendButton.performClick();
        idle();
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) read("Chats/" + chatId)).values().iterator().next();
        assertFalse(message.get("imageURL").toString().isEmpty());
    }

    /**
     * Calls ChatIdBuilder.sendFromInput directly, outside MessageActivity, with recipient "p1".
     * canSend always returns true and the other callbacks do nothing, so the helper runs the send
     * and then idles.
     */
    private static void sendFromInput(String text, Uri image) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditText box = new EditText(host);
        box.setText(text);
        ChatIdBuilder.sendFromInput(box, host, "p1", image, box, new SendCallback(0) {
            @Override public void onError(int msgId) { }
            @Override public void onStart() { }
            @Override public void onSuccess() { }
            @Override public boolean canSend() { return true; }
        });
        idle();
    }

    @Test
    public void imageAttachedInTheInputBoxIsSent() {
        // The attachment is already an https Uri, so it is expected in imageURL exactly as given.
        Uri image = Uri.parse("https://storage.test/ChatImages/a.jpg");
        // Empty text, so the message carries only the image.
        sendFromInput("", image);
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) read("Chats/" + ChatIdBuilder.build(me, "p1"))).values().iterator().next();
        assertEquals(image.toString(), message.get("imageURL"));
    }

    @Test
    public void pushToAGermanRecipientIsInGermanAndMyScreenStaysEnglish() throws Exception {
        set("Tokens/p1", "token-p1");
        set("UserSettings/p1/LanguageCode", "de");
        PushAndIpServer.start(8089);
        try {
            // Home.instance is set to a Home that is built but not set up before anything sends a
            // push.
            Home.instance = Robolectric.buildActivity(Home.class).get();
            // Two sends reach p1, one through MessageActivity and one through sendFromInput. Both
            // pushes must be German, and there must be exactly two of them.
            MessageActivity mine = send("p1", ChatIdBuilder.build(me, "p1"), "Hallo");
            sendFromInput("Hallo", null);
            // Polls up to 50 times at 100 ms intervals until both pushes have arrived.
            for (int i = 0; i < 50 && PushAndIpServer.pushes().size() < 2; i++) Thread.sleep(100);
            for (String body : PushAndIpServer.pushes()) assertTrue(body, body.contains("Neue Nachricht"));
            assertEquals(2, PushAndIpServer.pushes().size());
            // Sending in German must not switch this device's own strings, which stay English.
            assertEquals("New message", mine.getString(R.string.new_message));
        } finally {
            PushAndIpServer.stop();
        }
    }

    @Test
    public void globalMessageOfASenderWithoutNameIsShown() {
        set("Chats/GLOBAL_CHAT_ID/m1", new SenderChatMessage("m1", "hi", 1000L, "", "", "ghost", 0L));
        // In the global chat, the same "GLOBAL_CHAT_ID" is passed as both the partner and the chat
        // id.
        MessageActivity activity = open("GLOBAL_CHAT_ID", "GLOBAL_CHAT_ID");
        ChatMessageAdapter.MessageViewHolder row = (ChatMessageAdapter.MessageViewHolder) activity.binding.messageList.findViewHolderForAdapterPosition(0);
        assertEquals("hi", row.messageText.getText().toString());
    }

    @Test
    public void nothingGoesToAPartnerWhoBlockedMe() {
        set("BlockedUsers/p1/" + me, true);
        String chatId = ChatIdBuilder.build(me, "p1");
        send("p1", chatId, "Hallo");
        assertNull(read("Chats/" + chatId));
    }

    @Test
    public void globalMessageIsCountedAndNotifiesTheMentioned() {
        set("UsernameList/bob", "bobUid");
        send("GLOBAL_CHAT_ID", "GLOBAL_CHAT_ID", "hi @bob");
        // One global message makes MessageCount 1, stored as a long.
        assertEquals(1L, read("GlobalChat/MessageCount"));
        assertEquals("hi @bob", read("ChatUebersicht/GLOBAL_CHAT_ID/lastMessage"));
        assertEquals(1, ((Map<?, ?>) read("Notifications/bobUid")).size());
    }

    @Test
    public void chatListShowsTheGlobalChatThenTheNewestChat() {
        String older = ChatIdBuilder.build(me, "p1"), newer = ChatIdBuilder.build(me, "p2");
        set("ChatUebersichtListe/" + me + "/" + older, -1000L);
        set("ChatUebersichtListe/" + me + "/" + newer, -2000L);
        set("ChatUebersicht/" + older, new PrivateChat(me, "p1", true, true, "old", true, 1000L, -1, -1, older));
        set("ChatUebersicht/" + newer, new PrivateChat(me, "p2", true, true, "new", true, 2000L, -1, -1, newer));
        ChatsFragment fragment = chatList();
        // Three entries: the global chat plus the two private chats.
        assertEquals(3, fragment.chats.size());
        assertTrue(fragment.chats.get(0) instanceof GlobalChat);
        assertEquals("new", ((PrivateChat) fragment.chats.get(1)).getLastMessage());
    }

    @Test
    public void pushGoesToTheRecipientsToken() throws Exception {
        PushAndIpServer.start(8089);
        try {
            Home.instance = Robolectric.buildActivity(Home.class).get();
            set("Tokens/u2", "token-u2");
            // Called directly with recipient u2, sender name "Ann" and the text; the push must
            // target u2's stored token.
            NotificationStuff.sendNotifiaction("u2", "Ann", "visited your profile");
            idle();
            // Polls up to 50 times at 100 ms intervals for the push to arrive.
            for (int i = 0; i < 50 && PushAndIpServer.pushes().isEmpty(); i++) Thread.sleep(100);
            String body = PushAndIpServer.pushes().get(0);
            assertTrue(body, body.contains("\"to\":\"token-u2\"") && body.contains("visited your profile"));
        } finally {
            PushAndIpServer.stop();
        }
    }

    @Test
    public void chatSettingsCanHideLastSeen() {
        ChatSettings settings = Robolectric.buildActivity(ChatSettings.class).setup().get();
        // The second settings item stores false under KEY___SHOW_LAST_SEEN. The default true in
        // the read makes a missing key fail the check.
        settings.findViewById(R.id.settingsSecond).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("KEY___SHOW_LAST_SEEN", true));
    }
}
