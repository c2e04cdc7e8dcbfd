package app.chat.listeners;

import android.util.Log;

import okhttp3.ResponseBody;

import o2.Call;
import o2.Callback;
import o2.Response;

public class MessageNotificationCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.d("MESSAGEACTIVITY", "Successfully notification send by using retrofit.");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
