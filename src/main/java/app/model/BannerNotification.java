/*
 * Notification subclass holding one date string, fixed at construction.
 */
package app.model;

public class BannerNotification extends Notification {
    private String date;

    public BannerNotification(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
