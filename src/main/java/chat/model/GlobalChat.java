/*
 * State of the global chat kept in this Chat subclass: the latest message, its timestamp and the
 * lastMessageUID string. It has no per-user counters or seen flags.
 */
package chat.model;

public class GlobalChat extends Chat
{
    private String lastMessage;
    /**
     * The timestamp is an untyped Object, so code that reads it must know which kind of value was
     * stored.
     */
    private Object lastMessageTimestamp;
    private String lastMessageUID;
    
    public GlobalChat() {
    }
    
    /**
     * The arguments map one to one onto the fields in the same order, and none of them is checked.
     */
    public GlobalChat(final String lastMessage, final Object lastMessageTimestamp, final String lastMessageUID) {
        this.lastMessage = lastMessage;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.lastMessageUID = lastMessageUID;
    }
    
    public String getLastMessage() {
        return this.lastMessage;
    }
    
    public Object getLastMessageTimestamp() {
        return this.lastMessageTimestamp;
    }
    
    public String getLastMessageUID() {
        return this.lastMessageUID;
    }
    
    public void setLastMessage(final String lastMessage) {
        this.lastMessage = lastMessage;
    }
    
    public void setLastMessageTimestamp(final Object lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }
    
    public void setLastMessageUID(final String lastMessageUID) {
        this.lastMessageUID = lastMessageUID;
    }
}
