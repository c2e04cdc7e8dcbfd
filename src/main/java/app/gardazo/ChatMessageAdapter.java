/*
 * Binds each message of one chat list to a row: the side, text, reply quote, like count and image
 * come from the message itself, and the touch, click and gesture handlers get the message, holder
 * and adapter. The sender's uid comes from senderUidOf, which both binding here and the muted-user
 * filter in MessageActivity call. For another user's global message, the sender's name,
 * verification state and photo are requested from the database when the row is bound. Names
 * already in userNames are shown without waiting for a read.
 */
package app.gardazo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chat.model.ChatMessage;
import chat.model.SenderChatMessage;

/** The messages of one chat (Chats/chatKey): private ChatMessages or global SenderChatMessages. */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {

    /**
     * Shared by every instance, and each constructor call overwrites it with that adapter's chat
     * key, so the most recently created adapter decides its value.
     */
    public static String chatId;

    public final Context context;
    public final Activity activity;
    public final String chatKey;
    /**
     * The very list object the caller passed in, not a copy, so the owner's clear and add calls
     * change what is shown once it calls a notify method.
     */
    public final List<ChatNachrichtBasisklasse> messages;
    /**
     * Sender names by uid; a uid missing here makes onBindViewHolder start a read of
     * Users/<uid>/username.
     */
    public final Map<String, String> userNames = new HashMap<>();
    /**
     * Uids whose messages MessageActivity leaves out when it fills messages; onBindViewHolder
     * itself never checks this list.
     */
    public ArrayList<String> mutedUIDs;

    public ChatMessageAdapter(Activity activity, String chatKey, List<ChatNachrichtBasisklasse> messages, ArrayList<String> mutedUIDs) {
        this.context = activity;
        this.activity = activity;
        this.chatKey = chatKey;
        this.messages = messages;
        this.mutedUIDs = mutedUIDs;
        chatId = chatKey;
    }

    // a private message only tells whether user 1, the first uid of the chat id "uid1_uid2", sent it
    public String senderUidOf(ChatNachrichtBasisklasse message) {
        if (message instanceof SenderChatMessage) return ((SenderChatMessage) message).getSenderUID();
        // Any message that is not a SenderChatMessage is cast to ChatMessage. Example: chat key
        // "a_b" splits into a and b, so a message with isMessageFromUser1 true belongs to a and
        // any other to b.
        String[] uids = chatKey.split("_");
        return ((ChatMessage) message).isMessageFromUser1() ? uids[0] : uids[1];
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is only
        // used for layout parameters.
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        ChatNachrichtBasisklasse message = messages.get(position);
        String senderUid = senderUidOf(message);
        // mine decides the side of the row: Gravity.END for my messages, Gravity.START for
        // everyone else's.
        boolean mine = senderUid.equals(Home.getCurrentUserId());
        // A message with neither text nor image counts as deleted, and its text view shows the
        // deleted string instead.
        boolean deleted = TextUtils.isEmpty(message.getMessage()) && TextUtils.isEmpty(message.getImageURL());

        holder.row.setGravity(mine ? Gravity.END : Gravity.START);
        holder.messageText.setText(deleted ? context.getString(R.string.deleted) : message.getMessage());
        // The text is hidden only for an image-only message; a deleted message keeps the text
        // visible so the deleted string shows.
        holder.messageText.setVisibility(TextUtils.isEmpty(message.getMessage()) && !deleted ? View.GONE : View.VISIBLE);
        holder.replyText.setText(message.getReplyMessage());
        holder.replyText.setVisibility(TextUtils.isEmpty(message.getReplyMessage()) ? View.GONE : View.VISIBLE);
        // Concatenating with an empty string turns the long count into its decimal text.
        holder.likeCount.setText("" + message.getCountLikes());

        // With an image, the view is INVISIBLE, which keeps its layout space while imageProgress
        // shows; ImageLoadListener receives the holder along with the load.
        holder.messageImage.setVisibility(TextUtils.isEmpty(message.getImageURL()) ? View.GONE : View.INVISIBLE);
        holder.imageProgress.setVisibility(TextUtils.isEmpty(message.getImageURL()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(message.getImageURL())) {
            Glide.with(context).load(message.getImageURL()).listener(new ImageLoadListener(this, holder)).into(holder.messageImage);
        }
        // Both image listeners are set even without an image, but the view is GONE then and
        // receives no touches.
        holder.messageImage.setOnClickListener(new FullscreenImageClickListener(this, message));
        holder.messageImage.setOnLongClickListener(new ImageLongClickListener(this, message));

        // long press: action menu, double tap: like
        GestureDetector detector = new GestureDetector(context, new LongPressForwarder(this, new MessageLongClickListener(this, message, holder, position), holder));
        // The like count as it was at bind time goes to the double-tap listener.
        detector.setOnDoubleTapListener(new DoubleTapLikeListener(this, message, holder, message.getCountLikes()));
        // Only touches on messageText reach the detector; the rest of the row does not react to
        // long press or double tap.
        holder.messageText.setOnTouchListener(new GestureTouchListener(this, detector));

        // name, badge and photo of the sender only for others' messages in the global chat
        boolean showSender = !mine && message instanceof SenderChatMessage;
        holder.senderName.setVisibility(showSender ? View.VISIBLE : View.GONE);
        holder.profileImage.setVisibility(showSender ? View.VISIBLE : View.GONE);
        // The badge is reset to hidden on every bind, so a reused row starts without it;
        // ImageVisibilityListener receives the holder for the answer.
        holder.verifiedBadge.setVisibility(View.GONE);
        if (showSender) {
            // A name not yet in userNames gives null, which a TextView shows as empty text.
            holder.senderName.setText(userNames.get(senderUid));
            if (!userNames.containsKey(senderUid)) {
                Home.getRootReference().child("Users").child(senderUid).child("username").addListenerForSingleValueEvent(new UsernameListener(this, holder, message));
            }
            // The verified state and the profile photo are read again on every bind, whether the
            // name was cached or not.
            Home.getRootReference().child("verifiedusers").child(senderUid).addListenerForSingleValueEvent(new ImageVisibilityListener(this, holder));
            Home.getRootReference().child("Users").child(senderUid).child("profilePhoto").addListenerForSingleValueEvent(new ProfileSnapshotListener(this, holder));
            holder.profileImage.setOnClickListener(new ProfileClickListener(this, message));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up every row view once when the holder is created, so each bind only sets values.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout row;
        public final TextView senderName, replyText, messageText, likeCount;
        public final ImageView profileImage, verifiedBadge, messageImage;
        public final View imageProgress;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.messageRow);
            senderName = itemView.findViewById(R.id.senderName);
            replyText = itemView.findViewById(R.id.replyText);
            messageText = itemView.findViewById(R.id.messageText);
            likeCount = itemView.findViewById(R.id.likeCount);
            profileImage = itemView.findViewById(R.id.senderImage);
            verifiedBadge = itemView.findViewById(R.id.senderVerified);
            messageImage = itemView.findViewById(R.id.messageImage);
            imageProgress = itemView.findViewById(R.id.imageProgress);
        }
    }
}
