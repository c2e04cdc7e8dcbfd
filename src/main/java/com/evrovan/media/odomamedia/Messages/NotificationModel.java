/*
 * Holds a push notification's title and body, set once by the constructor.
 */
package com.evrovan.media.odomamedia.Messages;

public class NotificationModel {
    private String title;
    private String body;

    public NotificationModel(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
