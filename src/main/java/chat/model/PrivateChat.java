/*
 * Summary record for a two-person chat: both user IDs, the last message with its timestamp and
 * sender flag, a seen flag for each user and an unread count for each user. The full constructor
 * stores the lexicographically smaller ID in userID1, so every User1/User2 field refers to that
 * sorted order, not the argument order. getUebersichtID builds a key of the form smaller_larger
 * from the two IDs.
 */
package chat.model;

public class PrivateChat extends Chat
{
    private String lastMessage;
    private boolean lastMessageFromUser1;
    private boolean lastMessageSeenByUser1;
    private boolean lastMessageSeenByUser2;
    private Object lastMessageTimestamp;
    /**
     * The unread counts stay 0 when the empty constructor is used.
     */
    private int countNewMessagesUser1;
    private int countNewMessagesUser2;
    private String userID1;
    private String userID2;
    
    public PrivateChat() {
    }
    
    // the user IDs are stored in sorted order; the last argument is not stored
    public PrivateChat(final String userID1, final String userID2, final boolean lastMessageSeenByUser1, final boolean lastMessageSeenByUser2, final String lastMessage, final boolean lastMessageFromUser1, final Object lastMessageTimestamp, final int countNewMessagesUser1, final int countNewMessagesUser2, final String ignored) {
        // Only the IDs are reordered; the seen flags, sender flag and counts are stored as passed.
        // Callers must therefore match them to the sorted IDs: ("b", "a", true, false, ...) stores
        // "a" as userID1 while lastMessageSeenByUser1 stays true. Equal IDs take the else branch
        // and end up the same. A null in either ID throws NullPointerException at this comparison.
        if (userID1.compareTo(userID2) < 0) {
            this.userID1 = userID1;
            this.userID2 = userID2;
        }
        else {
            this.userID1 = userID2;
            this.userID2 = userID1;
        }
        this.lastMessageSeenByUser1 = lastMessageSeenByUser1;
        this.lastMessageSeenByUser2 = lastMessageSeenByUser2;
        this.lastMessage = lastMessage;
        this.lastMessageFromUser1 = lastMessageFromUser1;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.countNewMessagesUser1 = countNewMessagesUser1;
        this.countNewMessagesUser2 = countNewMessagesUser2;
    }
    
    public static String getUebersichtID(final PrivateChat privateChat) {
        // The IDs are sorted again here because the setters can store them in any order. For users
        // "u2" and "u1" the key is "u1_u2" whichever field holds which, so both orders give the
        // same key. A null ID throws at the comparison.
        if (privateChat.getUserID1().compareTo(privateChat.getUserID2()) < 0) {
            return privateChat.getUserID1() + "_" + privateChat.getUserID2();
        }
        return privateChat.getUserID2() + "_" + privateChat.getUserID1();
    }
    
    public int getCountNewMessagesUser1() {
        return this.countNewMessagesUser1;
    }
    
    public int getCountNewMessagesUser2() {
        return this.countNewMessagesUser2;
    }
    
    public String getLastMessage() {
        return this.lastMessage;
    }
    
    public Object getLastMessageTimestamp() {
        return this.lastMessageTimestamp;
    }
    
    public String getUserID1() {
        return this.userID1;
    }
    
    public String getUserID2() {
        return this.userID2;
    }
    
    public boolean isLastMessageFromUser1() {
        return this.lastMessageFromUser1;
    }
    
    public boolean isLastMessageSeenByUser1() {
        return this.lastMessageSeenByUser1;
    }
    
    public boolean isLastMessageSeenByUser2() {
        return this.lastMessageSeenByUser2;
    }
    
    public void setCountNewMessagesUser1(final int countNewMessagesUser1) {
        this.countNewMessagesUser1 = countNewMessagesUser1;
    }
    
    public void setCountNewMessagesUser2(final int countNewMessagesUser2) {
        this.countNewMessagesUser2 = countNewMessagesUser2;
    }
    
    public void setLastMessage(final String lastMessage) {
        this.lastMessage = lastMessage;
    }
    
    public void setLastMessageFromUser1(final boolean lastMessageFromUser1) {
        this.lastMessageFromUser1 = lastMessageFromUser1;
    }
    
    public void setLastMessageSeenByUser1(final boolean lastMessageSeenByUser1) {
        this.lastMessageSeenByUser1 = lastMessageSeenByUser1;
    }
    
    public void setLastMessageSeenByUser2(final boolean lastMessageSeenByUser2) {
        this.lastMessageSeenByUser2 = lastMessageSeenByUser2;
    }
    
    public void setLastMessageTimestamp(final Object lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }
    
    /**
     * The ID setters do not reorder anything, so after using them userID1 is not guaranteed to be
     * the smaller ID.
     */
    public void setUserID1(final String userID1) {
        this.userID1 = userID1;
    }
    
    public void setUserID2(final String userID2) {
        this.userID2 = userID2;
    }
}
