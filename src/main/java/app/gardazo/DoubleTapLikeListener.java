/*
 * Lets a user like someone else's message by double-tapping it. A double tap reads the per-user
 * flag at ChatInteraction/MessageLikes/messageID/uid. Every successful read plays a pulse
 * animation. Only a missing flag records a like: it sets countLikes on the message and in the
 * Chats node, stores the flag and shows the new count. Single taps and double-tap events are left
 * unhandled.
 */
package app.gardazo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.nnkphbs.maga.R;

public class DoubleTapLikeListener implements GestureDetector.OnDoubleTapListener {

    public final ChatMessageAdapter adapter;
    public final ChatNachrichtBasisklasse message;
    public final ChatMessageAdapter.MessageViewHolder holder;
    /**
     * The like count known when the listener was created. A new like stores this value plus one
     * (e.g. 4 becomes 5) rather than rereading the count.
     */
    public final long likeCount;

    public DoubleTapLikeListener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message, ChatMessageAdapter.MessageViewHolder holder, long likeCount) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
        this.likeCount = likeCount;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        // Double taps on the user's own messages are ignored before any database access.
        if (Home.getCurrentUserId().equals(adapter.senderUidOf(message))) return false;

        DatabaseReference likeRef = FirebaseRefs.getReference("ChatInteraction", "MessageLikes").child(message.getMessageID()).child(Home.getCurrentUserId());

        likeRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Animation, egal ob es bereits geliked wurde oder nicht
                holder.likeCount.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.pulse_like));

                // alle Bedingungen pruefen und ggf updaten
                if (!snapshot.exists()) {
                    message.setCountLikes(likeCount+1);
                    Home.getRootReference().child("Chats").child(adapter.chatKey).child(message.getMessageID()).child("countLikes").setValue(message.getCountLikes());
                    // Once this flag exists, another double tap by the same user only plays the
                    // animation, so each user adds at most one like through this path.
                    Home.getRootReference().child("ChatInteraction").child("MessageLikes").child(message.getMessageID()).child(Home.getCurrentUserId()).setValue(true);
                    holder.likeCount.setText("" + (likeCount+1));
                }
            }
        });

        // Returns false in every case, including when the read is still pending.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
