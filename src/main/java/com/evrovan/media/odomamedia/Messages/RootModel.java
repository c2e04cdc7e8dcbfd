package com.evrovan.media.odomamedia.Messages;

import com.google.gson.annotations.SerializedName;

/** Body of a push: the recipient's registration token ("to"), what the notification shows, and its data. */
public class RootModel {
    @SerializedName("to")
    private String token;
    private NotificationModel notification;
    private DataModel data;

    public RootModel(String token, NotificationModel notification, DataModel data) {
        this.token = token;
        this.notification = notification;
        this.data = data;
    }
}
