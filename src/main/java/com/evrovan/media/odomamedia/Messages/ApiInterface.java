/*
 * Retrofit service with one call that posts a RootModel body to fcm/send.
 */
package com.evrovan.media.odomamedia.Messages;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("fcm/send")
    Call<ResponseBody> sendNotification(@Body RootModel root);
}
