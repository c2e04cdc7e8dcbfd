/*
 * Shows and enables the send image button when there is non-whitespace text or an image has been
 * picked in MessageActivity. It hides and disables the button only when both are absent. Enabling
 * also makes the second image button visible.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.evrovan.media.odomamedia.Messages.MessageActivity;

public class MyButtonObserver_MessageAct implements TextWatcher {

    private ImageButton mButton;
    private ImageButton mButton2;
    private Context mContext;

    public MyButtonObserver_MessageAct(final ImageButton button1, final ImageButton button2, final Context context) {
        mButton = button1;
        mButton2 = button2;
        mContext = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // pickedImageUri is a static field read on each call. With an image picked, the button
        // stays enabled even for empty or blank text.
        if (MessageActivity.pickedImageUri == null && s.toString().trim().length()<=0) {
            disableButton1();
        } else {
            enableButton1();
        }
    }

    public void disableButton1() {
        mButton.setEnabled(false);
        // GONE removes the button from the layout as well, and mButton2 keeps its current
        // visibility.
        mButton.setVisibility(View.GONE);
    }

    public void enableButton1() {
        mButton.setEnabled(true);
        mButton.setVisibility(View.VISIBLE);
        mButton2.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
