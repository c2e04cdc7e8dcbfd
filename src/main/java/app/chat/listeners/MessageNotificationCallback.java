/*
 * Retrofit callback for the notification request. Every HTTP response is logged as a success,
 * error codes included, and network failures are ignored.
 */
package app.chat.listeners;

import android.util.Log;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageNotificationCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.d("MESSAGEACTIVITY", "Successfully notification send by using retrofit.");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
