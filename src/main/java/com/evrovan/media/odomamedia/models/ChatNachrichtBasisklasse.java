/*
 * Declares, without any storage, the getters and setters that every concrete chat message must
 * supply, so both kinds can be handled through one type. The id and the timestamp are read-only at
 * this level, and the timestamp is typed Object.
 */
package com.evrovan.media.odomamedia.models;

/** A chat message, private (chat.model.ChatMessage) or with the sender's uid (chat.model.SenderChatMessage). */
public abstract class ChatNachrichtBasisklasse {

    public abstract long getCountLikes();

    public abstract String getImageURL();

    public abstract String getMessage();

    public abstract String getMessageID();

    public abstract String getReplyMessage();

    public abstract Object getTimestamp();

    public abstract void setCountLikes(long countLikes);

    public abstract void setImageURL(String imageURL);

    public abstract void setMessage(String message);

    public abstract void setReplyMessage(String replyMessage);
}
