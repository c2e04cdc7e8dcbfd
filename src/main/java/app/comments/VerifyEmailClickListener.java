/*
 * Click handler that asks Firebase Auth to send the signed-in user a verification email, then
 * shows the email-sent string as a bottom toast.
 */
package app.comments;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

public class VerifyEmailClickListener implements View.OnClickListener {
    public final QuickCommentSendListener outer;
    public final FirebaseAuth auth;

    public VerifyEmailClickListener(QuickCommentSendListener outer, FirebaseAuth auth) {
        this.outer = outer;
        this.auth = auth;
    }

    @Override
    public void onClick(View v) {
        // Requires a signed-in user; getCurrentUser returns null otherwise.
        auth.getCurrentUser().sendEmailVerification();
        UtilActivity.showBottomToast(Home.instance, outer.fragment.getString(R.string.email_sent));
    }
}
