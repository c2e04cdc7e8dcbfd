/*
 * Retrofit callback for the notification request: it logs the response body on any HTTP response
 * and does nothing on failure.
 */
package app.chat.listeners;

import android.util.Log;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationResponseCallback implements Callback<ResponseBody> {

    public NotificationResponseCallback(MessageActivity activity) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit's body() is null for non-success status codes, so error responses are logged as
        // null.
        Log.d("MESSAGEACTIVITY", "NotificationSentResponse: " + response.body());
    }
    @Override public void onFailure(Call<ResponseBody> call, Throwable t) { }
}
