package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class c_2 implements AppCheckTokenListener, Deferred.DeferredHandler {
    public final ExecutorService b;
    public final TokenProvider.TokenChangeListener c;
    // 1 forwards to the App Check provider, anything else to the auth provider
    public final int a;

    public c_2(ExecutorService b, TokenProvider.TokenChangeListener c, int i) {
        this.a = i;
        if (i != 1) {
            this.b = b;
            this.c = c;
            return;
        }
        this.b = b;
        this.c = c;
    }

    @Override // com.google.firebase.appcheck.interop.AppCheckTokenListener
    public void onAppCheckTokenChanged(AppCheckTokenResult result) {
        AndroidAppCheckTokenProvider.a(this.b, this.c, result);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        switch (this.a) {
            case 1:
                AndroidAppCheckTokenProvider.b(this.b, this.c, provider);
                return;
            default:
                AndroidAuthTokenProvider.f(this.b, this.c, provider);
                return;
        }
    }
}
