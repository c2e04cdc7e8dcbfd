/*
 * StoryBase subtype pairing a story id with an Object lastTimestamp. The constructor takes storyid
 * first, although the fields are declared the other way round.
 */
package app.model;

public class StoryViewState extends StoryBase {
    private Object lastTimestamp;
    private String storyid;

    public StoryViewState() {
    }

    public StoryViewState(String storyid, Object lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
        this.storyid = storyid;
    }

    public Object getLastTimestamp() {
        return lastTimestamp;
    }

    public String getStoryid() {
        return storyid;
    }

    public void setLastTimestamp(Object lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }
}
