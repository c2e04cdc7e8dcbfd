package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.core.TokenProvider;

public final class a_2 implements OnFailureListener {
    // 0 forwards to the App Check provider, anything else to the auth provider
    public final int a;
    public final TokenProvider.GetTokenCompletionListener b;

    public a_2(TokenProvider.GetTokenCompletionListener b, int i) {
        this.a = i;
        this.b = b;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.a) {
            case 0:
                AndroidAppCheckTokenProvider.f(this.b, exc);
                return;
            default:
                AndroidAuthTokenProvider.e(this.b, exc);
                return;
        }
    }
}
