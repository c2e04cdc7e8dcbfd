package helpers;

import android.view.View;

import com.evrovan.media.odomamedia.Home;

/** OK of Home's "email sent" notice: the dialog closes itself and the app goes on, as after the
 *  verification prompt's own OK. */
public class EmailSentAction implements View.OnClickListener {

    public EmailSentAction(Home home) {
    }

    @Override
    public void onClick(View v) {
        // nth
    }
}
