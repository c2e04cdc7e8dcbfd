/*
 * Report record: a user id, a report id, an int count and up to five target ids (post, story,
 * comment, message and chat overview). Which target ids are filled depends on the constructor
 * used. Unset ids are either empty strings or null, so readers must treat both as absent.
 */
package app.model;

public class Report {
    private String userID, postID, reportID, storyID, commentID, messageID, chatUebersichtID;
    private int reportCount;

    public Report() {
    }

    /**
     * Sets commentID and storyID to "" but leaves messageID and chatUebersichtID null, so the two
     * groups of unused ids hold different values.
     */
    public Report(String userID, String postID, int reportCount, String reportID) {
        this.userID = userID;
        this.postID = postID;
        this.reportID = reportID;
        this.reportCount = reportCount;
        this.commentID = "";
        this.storyID = "";
    }

    /**
     * After reportID, the targets follow in the order storyID, commentID, messageID,
     * chatUebersichtID. This is not the field declaration order, so keep positions aligned when
     * calling.
     */
    public Report(String userID, String postID, int reportCount, String reportID, String storyID,
                  String commentID, String messageID, String chatUebersichtID) {
        this.userID = userID;
        this.postID = postID;
        this.reportID = reportID;
        this.reportCount = reportCount;
        this.commentID = commentID;
        this.messageID = messageID;
        this.storyID = storyID;
        this.chatUebersichtID = chatUebersichtID;
    }

    public String getChatUebersichtID() {
        return chatUebersichtID;
    }

    public String getCommentID() {
        return commentID;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getPostID() {
        return postID;
    }

    public int getReportCount() {
        return reportCount;
    }

    public String getReportID() {
        return reportID;
    }

    public String getStoryID() {
        return storyID;
    }

    public String getUserID() {
        return userID;
    }

    public void setChatUebersichtID(String chatUebersichtID) {
        this.chatUebersichtID = chatUebersichtID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public void setStoryID(String storyID) {
        this.storyID = storyID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
