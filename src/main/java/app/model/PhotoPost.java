/*
 * Holds one post's current fields and also accepts older records through deprecated fields,
 * deprecated setters and a second constructor. Data arriving by any legacy path is moved onto the
 * current fields: like and comment maps leave only their sizes, a creation date becomes timestamp,
 * and legacy ids and paths go to photoID, userID and imagePath, while alteVersion records that
 * this happened. Most deprecated getters return null whatever the fields hold, so only current
 * fields come back out; getPhoto_id returns its field.
 */
package app.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;

public class PhotoPost extends Post {
    private String photoID, userID, caption, location, imagePath, videoPath;
    private Object timestamp;
    private long likeCount, shareCount, negativetimestamp, commentCount;
    private boolean wasEdited;

    /**
     * Deprecated public fields; the legacy constructor and annuliereAlteVersion both set them to
     * null.
     */
    @Deprecated
    public Object date_Created;
    @Deprecated
    public HashMap<String, Object> comments, likes;
    @Deprecated
    public String user_id, image_Path, photo_id, tags, userid_negativetimestamp;

    @Exclude
    private boolean alteVersion;

    /**
     * No-argument constructor for database mapping, which fills the object through the setters.
     */
    public PhotoPost() {
    }

    public PhotoPost(String photoID, String caption, String location, String userID, String imagePath, Object timestamp,
                     long likeCount, long commentCount, long shareCount, boolean wasEdited, long negativetimestamp,
                     String videoPath) {
        this.photoID = photoID;
        this.caption = caption;
        this.location = location;
        this.negativetimestamp = negativetimestamp;
        this.userID = userID;
        this.imagePath = imagePath;
        this.timestamp = timestamp;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.commentCount = commentCount;
        this.wasEdited = wasEdited;
        this.videoPath = videoPath;
    }

    /**
     * Converts a legacy record: likes and comments must be non-null since only their sizes are
     * kept, so a likes map of 3 entries gives likeCount 3. Location becomes empty, shareCount 0
     * and wasEdited false, and tags and userid_negativetimestamp are not kept.
     */
    public PhotoPost(String caption, Object dateCreated, String image_Path, String photo_id, String user_id, String tags,
                     long negativetimestamp, String userid_negativetimestamp, HashMap<String, Object> likes, HashMap<String, Object> comments) {
        this.photoID = photo_id;
        this.caption = caption;
        location = "";
        this.negativetimestamp = negativetimestamp;
        userID = user_id;
        this.imagePath = image_Path;
        // The cast needs a Long; null throws NullPointerException and any other type
        // ClassCastException.
        this.timestamp = (long) dateCreated;
        likeCount = likes.size();
        shareCount = 0;
        commentCount = comments.size();
        wasEdited = false;

        alteVersion = true;
        this.comments = null;
        this.likes = null;
        date_Created = null;
        this.image_Path = null;
        this.photo_id = null;
        this.tags = null;
        this.userid_negativetimestamp = null;
    }

    /**
     * Nulls the deprecated fields only; the current fields keep the values already moved onto
     * them.
     */
    public void annuliereAlteVersion() {
        alteVersion = false;
        comments = null;
        likes = null;
        date_Created = null;
        image_Path = null;
        photo_id = null;
        tags = null;
        userid_negativetimestamp = null;
    }

    public String getCaption() {
        return caption;
    }

    public long getCommentCount() {
        return commentCount;
    }

    /**
     * Returns null whatever the fields hold, like every deprecated getter except getPhoto_id.
     */
    @Deprecated
    public HashMap<String, Object> getComments() {
        return null;
    }

    @Deprecated
    public Object getDate_Created() {
        return null;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Deprecated
    public String getImage_Path() {
        return null;
    }

    public long getLikeCount() {
        return likeCount;
    }

    @Deprecated
    public HashMap<String, Object> getLikes() {
        return null;
    }

    public String getLocation() {
        return location;
    }

    public long getNegativetimestamp() {
        return negativetimestamp;
    }

    public String getPhotoID() {
        return photoID;
    }

    @Deprecated
    public String getPhoto_id() {
        // Unlike the other deprecated getters this returns the field, which setPhoto_id fills and
        // annuliereAlteVersion clears.
        return photo_id;
    }

    public long getShareCount() {
        return shareCount;
    }

    @Deprecated
    public String getTags() {
        return null;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getUserID() {
        return userID;
    }

    @Deprecated
    public String getUser_id() {
        return null;
    }

    @Deprecated
    public String getUserid_negativetimestamp() {
        return null;
    }

    public String getVideoPath() {
        return videoPath;
    }

    @Exclude
    public boolean isAlteVersion() {
        return alteVersion;
    }

    public boolean isWasEdited() {
        return wasEdited;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    @Deprecated
    public void setComments(HashMap<String, Object> comments) {
        // Only the size of the map is kept; a null map throws NullPointerException.
        commentCount = comments.size();
        alteVersion = true;
    }

    @Deprecated
    public void setDate_Created(Object date_Created) {
        // The legacy date goes into timestamp unchanged, with no cast.
        this.timestamp = date_Created;

        alteVersion = true;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Deprecated
    public void setImage_Path(String image_Path) {
        this.imagePath = image_Path;
        alteVersion = true;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    @Deprecated
    public void setLikes(HashMap<String, Object> likes) {
        likeCount = likes.size();
        alteVersion = true;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNegativetimestamp(long negativetimestamp) {
        this.negativetimestamp = negativetimestamp;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    @Deprecated
    public void setPhoto_id(String photo_id) {
        alteVersion = true;
        this.photoID = photo_id;
        this.photo_id = photo_id;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    @Deprecated
    public void setTags(String tags) {
        // The tags value itself is not stored anywhere; only the flag changes.
        alteVersion = true;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Deprecated
    public void setUser_id(String user_id) {
        this.userID = user_id;

        alteVersion = true;
    }

    @Deprecated
    public void setUserid_negativetimestamp(String userid_negativetimestamp) {
        // The value is not stored; only the flag changes.
        alteVersion = true;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWasEdited(boolean wasEdited) {
        this.wasEdited = wasEdited;
    }
}
