/*
 * Leaderboard row: user id, display name, image reference and a long highscore, with a no-argument
 * constructor and a getter and setter per field.
 */
package app.model;

public class HighscoreEntry {
    private String user_id, username, userimage;
    private long highscore;

    public HighscoreEntry() {
    }

    /**
     * Argument order (user_id, highscore, username, userimage) differs from the field declaration
     * order, so callers must pass the score second.
     */
    public HighscoreEntry(String user_id, long highscore, String username, String userimage) {
        this.user_id = user_id;
        this.highscore = highscore;
        this.username = username;
        this.userimage = userimage;
    }

    public long getHighscore() {
        return highscore;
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

    public void setHighscore(long highscore) {
        this.highscore = highscore;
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
