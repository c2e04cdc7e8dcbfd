/*
 * Plain holder of a uid and three flags, for mention, follow-up message and reply, with an empty
 * constructor and a getter and setter for each field.
 */
package chat.model;

public class MessageContext
{
    private String uid;
    private boolean wasFollowUpMessage;
    private boolean wasMention;
    private boolean wasReply;
    
    public MessageContext() {
    }
    
    /**
     * The parameters list mention before follow-up, while the fields declare follow-up first, so
     * positional callers must follow the constructor order.
     */
    public MessageContext(final String uid, final boolean wasMention, final boolean wasFollowUpMessage, final boolean wasReply) {
        this.uid = uid;
        this.wasMention = wasMention;
        this.wasFollowUpMessage = wasFollowUpMessage;
        this.wasReply = wasReply;
    }
    
    public String getUid() {
        return this.uid;
    }
    
    /**
     * Getters are named is plus the field name, such as isWasFollowUpMessage; under JavaBeans
     * naming this still maps to the property wasFollowUpMessage.
     */
    public boolean isWasFollowUpMessage() {
        return this.wasFollowUpMessage;
    }
    
    public boolean isWasMention() {
        return this.wasMention;
    }
    
    public boolean isWasReply() {
        return this.wasReply;
    }
    
    public void setUid(final String uid) {
        this.uid = uid;
    }
    
    public void setWasFollowUpMessage(final boolean wasFollowUpMessage) {
        this.wasFollowUpMessage = wasFollowUpMessage;
    }
    
    public void setWasMention(final boolean wasMention) {
        this.wasMention = wasMention;
    }
    
    public void setWasReply(final boolean wasReply) {
        this.wasReply = wasReply;
    }
}
