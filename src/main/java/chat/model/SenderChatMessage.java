/*
 * Data holder for one message identified by its sender's UID, backing the accessors of
 * ChatNachrichtBasisklasse with its own fields. It has no per-user flag, so it works for chats
 * with any number of senders. The empty constructor and the setters allow an instance to be filled
 * field by field.
 */
package chat.model;

import androidx.annotation.NonNull;

import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;

public class SenderChatMessage extends ChatNachrichtBasisklasse
{
    private String message;
    /**
     * The timestamp is an untyped Object, so code that reads it must know which kind of value was
     * stored.
     */
    private Object timestamp;
    private String replyMessage;
    private String imageURL;
    private String senderUID;
    private String messageID;
    /**
     * The like count is a long and stays 0 when the empty constructor is used.
     */
    private long countLikes;
    
    public SenderChatMessage() {
    }
    
    /**
     * The ID comes first among the parameters but is assigned last, and imageurl comes before
     * senderUID, so positional calls must follow this parameter list, not the field order.
     */
    public SenderChatMessage(final String nachricht_ID, final String message, final Object timestamp, final String replyMessage, final String imageurl, final String senderUID, final long countLikes) {
        this.message = message;
        this.timestamp = timestamp;
        this.replyMessage = replyMessage;
        this.imageURL = imageurl;
        this.senderUID = senderUID;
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
    
    /**
     * The sender and ID accessors are not overrides, unlike the text, image, reply and like
     * accessors.
     */
    public String getSenderUID() {
        return this.senderUID;
    }
    
    @Override
    public Object getTimestamp() {
        return this.timestamp;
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
    
    public void setMessageID(final String messageID) {
        this.messageID = messageID;
    }
    
    @Override
    public void setReplyMessage(final String replyMessage) {
        this.replyMessage = replyMessage;
    }
    
    public void setSenderUID(final String senderUID) {
        this.senderUID = senderUID;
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
        // Prints only the message text, with no ID, sender UID or timestamp.
        return this.message == null ? "" : this.message;
    }
}
