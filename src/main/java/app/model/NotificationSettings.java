/*
 * Holds five per-user notification toggles: a master switch, collapsing, likes, chats and global
 * chat. equals and hashCode cover all five flags, so two instances with the same toggles compare
 * equal and hash alike. Because the fields start with "get", the bean accessors are isGetX and
 * setGetX, and the bean property names match the field names.
 */
package app.model;

import java.util.Objects;

public class NotificationSettings {
    private boolean getNotifications, getCollapsed, getLikes, getChats, getGlobalChat;

    /**
     * Defaults turn everything on except collapsing, which makes the result equal to new
     * NotificationSettings(true, false, true, true, true).
     */
    public NotificationSettings() {
        this.getNotifications = true;
        this.getCollapsed = false;
        this.getLikes = true;
        this.getChats = true;
        this.getGlobalChat = true;
    }

    public NotificationSettings(boolean getNotifications, boolean getCollapsed, boolean getLikes, boolean getChats, boolean getGlobalChat) {
        this.getNotifications = getNotifications;
        this.getCollapsed = getCollapsed;
        this.getLikes = getLikes;
        this.getChats = getChats;
        this.getGlobalChat = getGlobalChat;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires exactly this class rather than instanceof, so a subclass instance never equals
        // a base instance and symmetry holds.
        if (obj == null || NotificationSettings.class != obj.getClass()) return false;
        NotificationSettings model_notificationSettings = (NotificationSettings) obj;
        return getNotifications == model_notificationSettings.getNotifications
                && getCollapsed == model_notificationSettings.getCollapsed
                && getLikes == model_notificationSettings.getLikes
                && getChats == model_notificationSettings.getChats
                && getGlobalChat == model_notificationSettings.getGlobalChat;
    }

    @Override
    public int hashCode() {
        // Hashes the same five flags that equals compares, which keeps equal objects producing
        // equal hash codes.
        return Objects.hash(getNotifications, getCollapsed, getLikes, getChats, getGlobalChat);
    }

    public boolean isGetChats() {
        return getChats;
    }

    public boolean isGetCollapsed() {
        return getCollapsed;
    }

    public boolean isGetGlobalChat() {
        return getGlobalChat;
    }

    public boolean isGetLikes() {
        return getLikes;
    }

    public boolean isGetNotifications() {
        return getNotifications;
    }

    public void setGetChats(boolean getChats) {
        this.getChats = getChats;
    }

    public void setGetCollapsed(boolean getCollapsed) {
        this.getCollapsed = getCollapsed;
    }

    public void setGetGlobalChat(boolean getGlobalChat) {
        this.getGlobalChat = getGlobalChat;
    }

    public void setGetLikes(boolean getLikes) {
        this.getLikes = getLikes;
    }

    public void setGetNotifications(boolean getNotifications) {
        this.getNotifications = getNotifications;
    }

    @Override
    public String toString() {
        // Lists all five flags in constructor order under the label NotificationSettings_Model.
        return "NotificationSettings_Model{" +
                "getNotifications=" + getNotifications +
                ", getCollapsed=" + getCollapsed +
                ", getLikes=" + getLikes +
                ", getChats=" + getChats +
                ", getGlobalChat=" + getGlobalChat +
                '}';
    }
}
