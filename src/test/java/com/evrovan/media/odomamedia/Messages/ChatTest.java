package com.evrovan.media.odomamedia.Messages;

import static com.evrovan.media.odomamedia.StandIns.idle;
import static com.evrovan.media.odomamedia.StandIns.signUp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evrovan.media.odomamedia.StandIns;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ChatSettings;
import com.evrovan.media.odomamedia.Utils.intern.NotificationStuff;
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
import org.robolectric.annotation.GraphicsMode;

import app.chat.listeners.ChatIdBuilder;
import app.chats.ChatsFragment;
import chat.model.GlobalChat;
import chat.model.PrivateChat;
import localserver.PushAndIpServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private String me;

    private static void set(String path, Object value) {
        Home.getRootReference().child(path).setValue(value);
    }

    private static Object read(String path) {
        return StandIns.read(Home.getRootReference().child(path));
    }

    private static MessageActivity open(String partner, String chatId) {
        Intent intent = new Intent().putExtra("userid", partner).putExtra("chatuebersicht_id", chatId);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private MessageActivity send(String partner, String chatId, String text) {
        MessageActivity activity = open(partner, chatId);
        activity.binding.messageInput.setText(text);
        activity.binding.sendButton.performClick();
        idle();
        return activity;
    }

    @Before
    public void signIn() {
        FirebaseDatabase.reset();
        me = signUp();
        set("Users/" + me + "/username", "me");
    }

    @Test
    public void privateMessageIsStoredAndListedForBoth() {
        String chatId = ChatIdBuilder.build(me, "p1");
        send("p1", chatId, "Hallo");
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
        if (FirebaseApp.getApps(activity).isEmpty()) FirebaseApp.initializeApp(activity);
        activity.binding.galleryButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, activity.binding.mediaLayout.getVisibility());
        assertNotNull(activity.binding.thumbImage.getDrawable());
        activity.binding.sendButton.performClick();
        idle();
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) read("Chats/" + chatId)).values().iterator().next();
        assertFalse(message.get("imageURL").toString().isEmpty());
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
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatsFragment fragment = new ChatsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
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
            NotificationStuff.sendNotifiaction("u2", "Ann", "visited your profile");
            idle();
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
        settings.findViewById(R.id.settingsSecond).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("KEY___SHOW_LAST_SEEN", true));
    }
}
