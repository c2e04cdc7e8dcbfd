package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.core.TokenProvider;

public final class b_2 implements OnSuccessListener {
    // 0 forwards to the App Check provider, anything else to the auth provider
    public final int a;
    public final TokenProvider.GetTokenCompletionListener b;

    public b_2(TokenProvider.GetTokenCompletionListener b, int i) {
        this.a = i;
        this.b = b;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object o) {
        switch (this.a) {
            case 0:
                AndroidAppCheckTokenProvider.e(this.b, (AppCheckTokenResult) o);
                return;
            default:
                AndroidAuthTokenProvider.b(this.b, (GetTokenResult) o);
                return;
        }
    }
}
