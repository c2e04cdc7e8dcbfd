/*
 * Notification record with the triggering user id, display text, target post id, a flag for
 * whether it refers to a post, an Object timestamp and a separate long negativetimestamp. Two
 * client-side values, an id and a collapsed count, carry Firebase's @Exclude, so the database
 * mapper neither writes nor reads them. areCollapsable decides whether two notifications match
 * closely enough to be merged into one entry, whose count can then be raised through the setter.
 */
package app.model;

import com.google.firebase.database.Exclude;

public class Notification {
    private String userid, text, postid;
    private boolean ispost;
    private Object timestamp;
    private long negativetimestamp;
    @Exclude
    private String notficationID;
    @Exclude
    private int notificationsCollapsedIntoThisOne_Count;

    public Notification() {
        // Starts at 1 so that a notification that has absorbed no others still counts itself. The
        // full constructor sets the same value.
        notificationsCollapsedIntoThisOne_Count = 1;
    }

    public Notification(String userid, String text, String postid, boolean ispost, Object timestamp, long negativetimestamp) {
        this.userid = userid;
        this.text = text;
        this.postid = postid;
        this.ispost = ispost;
        this.timestamp = timestamp;
        this.negativetimestamp = negativetimestamp;
        this.notificationsCollapsedIntoThisOne_Count = 1;
    }

    /**
     * Returned true wenn beide Notifications im Value Ebene übereinstimmen
     */

    public static boolean areCollapsable(Notification n1, Notification n2) {
        // Null-aware userid check: two null ids count as a match, and one null with one non-null
        // is a mismatch. For example, null/null passes on to the text check, while "a"/null
        // returns false.
        if (n1.getUserid() != null && n2.getUserid() != null) {
            if (!n1.getUserid().equals(n2.getUserid())) {
                return false;
            }
        } else if (n1.getUserid() == null && n2.getUserid() != null) {
            return false;
        } else if (n1.getUserid() != null && n2.getUserid() == null) {
            return false;
        }

        // n1's text must be non-null or equals throws. If only n2's text is null, the result is
        // false.
        if (!n1.getText().equals(n2.getText())) {
            return false;
        }

        // postid, ispost and both timestamps are ignored, so the same user with the same text on
        // different posts still collapses.
        return true;
    }

    public long getNegativetimestamp() {
        return negativetimestamp;
    }

    @Exclude
    public String getNotficationID() {
        return notficationID;
    }

    @Exclude
    public int getNotificationsCollapsedIntoThisOne_Count() {
        return notificationsCollapsedIntoThisOne_Count;
    }

    public String getPostid() {
        return postid;
    }

    public String getText() {
        return text;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isIspost() {
        return ispost;
    }

    public void setIspost(boolean ispost) {
        this.ispost = ispost;
    }

    public void setNegativetimestamp(long negativetimestamp) {
        this.negativetimestamp = negativetimestamp;
    }

    @Exclude
    public void setNotficationID(String notficationID) {
        this.notficationID = notficationID;
    }

    @Exclude
    public void setNotificationsCollapsedIntoThisOne_Count(int notificationsCollapsedIntoThisOne_Count) {
        this.notificationsCollapsedIntoThisOne_Count = notificationsCollapsedIntoThisOne_Count;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
