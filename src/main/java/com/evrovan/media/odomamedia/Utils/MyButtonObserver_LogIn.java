/*
 * Drives a single button from two text fields: the one this watcher is attached to and the
 * EditText passed in. The button is enabled with a blue background only when both fields hold
 * non-whitespace text; otherwise it is disabled with a grey background. lastStateWasTurnedON keeps
 * the previous result, so the optional pulse animation plays only on an off-to-on change and not
 * on every keystroke.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.evrovan.nnkphbs.maga.R;

public class MyButtonObserver_LogIn implements TextWatcher {

    private Button mButton;
    private Context mContext;
    /**
     * Starts false, so the first change that fills both fields counts as a switch to on.
     */
    private boolean lastStateWasTurnedON;
    private boolean buttonJumpOnTriggerOn;

    private EditText editText2;

    /**
     * Builds the watcher with the pulse animation turned off.
     */
    public MyButtonObserver_LogIn(final Button onlyOneButton, final Context mContextIncoming, final EditText et) {
        this(onlyOneButton, mContextIncoming, false, et);
    }

    public MyButtonObserver_LogIn(final Button onlyOneButton, final Context mContextIncoming, final boolean buttonJumpOnTriggerOn, final EditText et) {
        mButton = onlyOneButton;
        editText2 = et;
        mContext = mContextIncoming;
        this.buttonJumpOnTriggerOn = buttonJumpOnTriggerOn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean currentStateTurnedON;
        // editText2 is read at the moment of the call, so its content only counts when the watched
        // field changes.
        if (s.toString().trim().length() >= 1 && editText2.getText().toString().trim().length() >= 1) {
            currentStateTurnedON = true;
            mButton.setEnabled(true);
            mButton.setBackground( mContext.getResources().getDrawable(R.drawable.blue_button));
            // For example, with editText2 filled, typing "a" then "b" animates on "a" only,
            // because lastStateWasTurnedON is already true when "b" arrives.
            if(buttonJumpOnTriggerOn && lastStateWasTurnedON == false) mButton.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pulse3_light));
        } else {
            currentStateTurnedON = false;
            mButton.setEnabled(false);
            mButton.setBackground( mContext.getResources().getDrawable(R.drawable.grey_button));
        }
        // Stored after either branch so the next call can tell whether the state has switched on.
        lastStateWasTurnedON = currentStateTurnedON;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
