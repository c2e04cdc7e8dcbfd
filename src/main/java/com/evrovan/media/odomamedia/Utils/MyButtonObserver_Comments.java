/*
 * Enables the first image button whenever the watched text holds at least one non-whitespace
 * character and disables it otherwise. Each enable also makes the second image button visible.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

public class MyButtonObserver_Comments implements TextWatcher {

    private ImageButton mButton;
    private ImageButton mButton2;
    private Context mContext;

    public MyButtonObserver_Comments(final ImageButton button1, final ImageButton button2, final Context context) {
        mButton = button1;
        mButton2 = button2;
        mContext = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.v("DraugasD", "bbgu: 1");
        // Trimming makes blank input count as empty. For example, "  " trims to length 0, so the
        // button is disabled.
        if (s.toString().trim().length()>0 ) {
            Log.v("DraugasD", "bbgu: 2");
            enableButton1();
        } else {
            disableButton1();
        }
    }

    public void disableButton1() {
        mButton.setEnabled(false);
    }

    /**
     * Public, so it can also be called directly, not only from onTextChanged.
     */
    public void enableButton1() {
        mButton.setEnabled(true);
        // Once shown, the second button stays visible, because disableButton1 does not touch it.
        mButton2.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
