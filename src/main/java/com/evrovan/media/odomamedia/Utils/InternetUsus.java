/*
 * Fetches the device's public IP address from the app's server on a background thread and passes
 * the first line of the reply to the callback on the main thread.
 */
package com.evrovan.media.odomamedia.Utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evrovan.nnkphbs.maga.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import helpers.IpAddressCallback;

public class InternetUsus {

    // asks the IP service (server_base_url + "ip", plain text) in the background; answers on the main thread
    public static void getPublicIPAddress(IpAddressCallback callback) {
        // The base URL comes from a string resource read through callback.home, before the thread
        // starts.
        String url = callback.home.getString(R.string.server_base_url) + "ip";
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    // A reply with no lines makes readLine return null, which throws here and ends
                    // in the log line below instead of a callback.
                    String ip = reader.readLine().trim();
                    new Handler(Looper.getMainLooper()).post(() -> callback.onIpAddress(ip));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Every failure is only logged, and the callback is not called, so callers get no
                // answer on error.
                Log.v("DraugasD", "IP address not fetched: " + e.getMessage());
            }
        }).start();
    }
}
