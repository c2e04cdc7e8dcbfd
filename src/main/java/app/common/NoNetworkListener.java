package app.common;

import android.view.View;

/** OK of the "no network" notice shown when a comment can't be sent: the dialog closes itself. */
public class NoNetworkListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // nth
    }
}
