/*
 * Profile row: user id, display name, image reference and a long reputation, with a no-argument
 * constructor and a getter and setter per field.
 */
package app.model;

public class UserProfile {
    private String user_id, username, userimage;
    private long reputation;

    public UserProfile() {
    }

    /**
     * Argument order (user_id, reputation, username, userimage) differs from the field declaration
     * order, so reputation must be passed second.
     */
    public UserProfile(String user_id, long reputation, String username, String userimage) {
        this.user_id = user_id;
        this.reputation = reputation;
        this.username = username;
        this.userimage = userimage;
    }

    public long getReputation() {
        return reputation;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getUsername() {
        return username;
    }

    public void setReputation(long reputation) {
        this.reputation = reputation;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
