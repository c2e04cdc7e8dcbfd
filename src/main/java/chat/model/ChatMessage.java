/*
 * Data holder for one message in a two-user chat, backing the accessors of
 * ChatNachrichtBasisklasse with its own fields. The sender is kept only as a flag telling whether
 * user 1 sent it. The empty constructor and the setters allow an instance to be filled field by
 * field.
 */
package chat.model;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class ChatMessage extends ChatNachrichtBasisklasse
{
    private String message;
    /**
     * The timestamp is an untyped Object, so code that reads it must know which kind of value was
     * stored.
     */
    private Object timestamp;
    private String replyMessage;
    private String imageURL;
    private boolean isMessageFromUser1;
    private String messageID;
    /**
     * The like count is a long and stays 0 when the empty constructor is used.
     */
    private long countLikes;
    
    public ChatMessage() {
    }
    
    /**
     * The ID comes first among the parameters but is assigned last, and imageurl comes before the
     * sender flag, so positional calls must follow this parameter list, not the field order.
     */
    public ChatMessage(final String nachricht_ID, final String message, final Object timestamp, final String replyMessage, final String imageurl, final boolean isMessageFromUser1, final long countLikes) {
        this.message = message;
        this.timestamp = timestamp;
        this.replyMessage = replyMessage;
        this.imageURL = imageurl;
        this.isMessageFromUser1 = isMessageFromUser1;
        this.messageID = nachricht_ID;
        this.countLikes = countLikes;
    }
    
    @Override
    public long getCountLikes() {
        return this.countLikes;
    }
    
    @Override
    public String getImageURL() {
        return this.imageURL;
    }
    
    @Override
    public String getMessage() {
        return this.message;
    }
    
    @Override
    public String getMessageID() {
        return this.messageID;
    }
    
    @Override
    public String getReplyMessage() {
        return this.replyMessage;
    }
    
    @Override
    public Object getTimestamp() {
        return this.timestamp;
    }
    
    /**
     * This getter and its setter do not override the base class, unlike the other text, image,
     * reply and like accessors.
     */
    public boolean isMessageFromUser1() {
        return this.isMessageFromUser1;
    }
    
    @Override
    public void setCountLikes(final long countLikes) {
        this.countLikes = countLikes;
    }
    
    @Override
    public void setImageURL(final String imageURL) {
        this.imageURL = imageURL;
    }
    
    @Override
    public void setMessage(final String message) {
        this.message = message;
    }
    
    public void setMessageFromUser1(final boolean isMessageFromUser1) {
        this.isMessageFromUser1 = isMessageFromUser1;
    }
    
    public void setMessageID(final String messageID) {
        this.messageID = messageID;
    }
    
    @Override
    public void setReplyMessage(final String replyMessage) {
        this.replyMessage = replyMessage;
    }
    
    /**
     * The timestamp setter takes any Object and performs no conversion or check.
     */
    public void setTimestamp(final Object timestamp) {
        this.timestamp = timestamp;
    }
    
    @NonNull
    @Override
    public String toString() {
        // Prints only the message text, with no ID, sender flag or timestamp.
        return this.message == null ? "" : this.message;
    }
}
