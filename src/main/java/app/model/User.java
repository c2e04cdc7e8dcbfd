/*
 * Maps a user node to public fields with matching getters. For bio and youtubeLink, @PropertyName
 * on both the field and the getter binds them to the keys discription and ytLink, so reading and
 * writing use the same key.
 */
package app.model;

import com.google.firebase.database.PropertyName;

import java.util.Objects;

/** A user as stored under Users/<uid>. Two profiles are equal when they have the same userID. */
public class User {
    public String userID, username, fullName, profilePhoto, instaUsername, tiktokUsername, twitterUsername, website;
    @PropertyName("discription")
    public String bio;
    @PropertyName("ytLink")
    public String youtubeLink;
    /**
     * Primitive longs, so a count the node lacks stays 0.
     */
    public long postCount, followerCount, followingCount, reputation, highscore;

    public User() {
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    @PropertyName("discription")
    public String getBio() {
        return bio;
    }

    @PropertyName("ytLink")
    public String getYoutubeLink() {
        return youtubeLink;
    }

    public String getInstaUsername() {
        return instaUsername;
    }

    public String getTiktokUsername() {
        return tiktokUsername;
    }

    public String getTwitterUsername() {
        return twitterUsername;
    }

    public String getWebsite() {
        return website;
    }

    public long getPostCount() {
        return postCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public long getReputation() {
        return reputation;
    }

    public long getHighscore() {
        return highscore;
    }

    @Override
    public boolean equals(Object o) {
        // Two users whose userID is null are also equal, since Objects.equals treats two nulls as
        // equal; an object of any other type never is.
        return o instanceof User && Objects.equals(userID, ((User) o).userID);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null userID, which keeps the hash in line with equals.
        return Objects.hashCode(userID);
    }
}
