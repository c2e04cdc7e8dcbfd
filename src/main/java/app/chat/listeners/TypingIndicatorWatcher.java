/*
 * Keeps a typing flag in the database while the user types. Each text change sets the flag and
 * starts a new 1700 ms timer that clears it. Because each keystroke cancels the previous timer,
 * the flag stays set while keystrokes come less than 1.7 s apart, and it clears 1.7 s after the
 * last one. The global chat stores the username under GlobalChat/isTyping and clears it with an
 * empty string. Any other chat stores a boolean per user under Chats_TypingInfo.
 */
package app.chat.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.gardazo.FirebaseRefs;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;

import java.util.Timer;
import java.util.TimerTask;

public class TypingIndicatorWatcher implements TextWatcher {

    public Timer typingTimer;
    public String userId;
    public String chatId;
    public MessageActivity activity;

    public TypingIndicatorWatcher(String userId, String chatId, MessageActivity activity) {
        this.userId = userId;
        this.chatId = chatId;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (chatId.equals("GLOBAL_CHAT_ID")) {
            try {
                // The username is written only while activity.typingState is empty.
                if (TextUtils.isEmpty(activity.typingState)) {
                    Home.getRootReference().child("GlobalChat").child("isTyping").setValue(Home.username);
                }
                // Cancelling the earlier timer stops its clear task from firing while the user is
                // still typing.
                if (typingTimer != null)
                    typingTimer.cancel();

                // The task keeps its own Timer in a local variable, so it cancels that timer's
                // thread after firing even if typingTimer has been replaced.
                final Timer timer = typingTimer = new Timer();
                TimerTask typingTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Home.getRootReference().child("GlobalChat").child("isTyping").setValue("");
                        timer.cancel();
                    }
                };
                typingTimer.schedule(typingTimerTask, 1700);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Here the chatId field is passed to chatIdFor as the other user's id. For example,
            // "u1" and "u2" give "u1_u2".
            String conversationId = ChatIdBuilder.chatIdFor(userId, chatId);
            FirebaseRefs.getReference("Chats_TypingInfo", conversationId).child(userId).child("isTyping").setValue(true);
            if (typingTimer != null) {
                typingTimer.cancel();
            }
            final Timer timer = typingTimer = new Timer();

            TimerTask typingTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Home.getRootReference().child("Chats_TypingInfo").child(conversationId).child(userId).child("isTyping").setValue(false);
                    timer.cancel();
                }
            };
            typingTimer.schedule(typingTimerTask, 1700);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
