/*
 * Builds the client lazily on the first call with a Gson converter and reuses it afterwards.
 * Home.instance must exist on that first call, and the base address is read only once.
 */
package com.evrovan.media.odomamedia.Messages;

import com.evrovan.media.odomamedia.Home;
import com.evrovan.nnkphbs.maga.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit client of the push server, whose address is R.string.server_base_url. */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Home.instance.getString(R.string.server_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
