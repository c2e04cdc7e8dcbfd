/*
 * Story entry with an id, image URL, owning user id, Object timestamp and long view count. It
 * extends StoryBase, as StoryViewState does, so both can be held through one base type.
 */
package app.model;

public class Story extends StoryBase {
    private String imageurl, storyid, userid;
    private Object timestamp;
    private long views;

    public Story() {
    }

    /**
     * storyid comes first and imageurl second, the reverse of the field declaration order. Views
     * start at whatever the caller passes, and 0 with the no-argument constructor.
     */
    public Story(String storyid, String imageurl, String userid, Object timestamp, long views) {
        this.imageurl = imageurl;
        this.storyid = storyid;
        this.userid = userid;
        this.timestamp = timestamp;
        this.views = views;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getStoryid() {
        return storyid;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getUserid() {
        return userid;
    }

    public long getViews() {
        return views;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setViews(long views) {
        this.views = views;
    }
}
