/*
 * Plain data holder for a comment: its id, text, author user id, like count and a timestamp. The
 * no-argument constructor leaves the strings and the timestamp null and likeCount at 0. Setters
 * then fill each field independently.
 */
package app.model;

public class Comment {

    private long likeCount;
    private String commentID, text, userID;
    /**
     * Typed Object, so it holds whatever the caller passes, not necessarily a number; readers must
     * check its runtime type before doing arithmetic on it.
     */
    private Object timestamp;

    public Comment() {
    }

    public Comment(String commentID, String text, String userID, Object timestamp, long likeCount) {
        this.commentID = commentID;
        this.text = text;
        this.userID = userID;
        this.timestamp = timestamp;
        this.likeCount = likeCount;
    }

    public String getCommentID() {
        return commentID;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getText() {
        return text;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
