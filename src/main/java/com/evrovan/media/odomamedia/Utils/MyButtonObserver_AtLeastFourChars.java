/*
 * Keeps a button enabled with the blue background while the watched text, trimmed, has at least
 * four characters, and disabled with the grey background otherwise. With buttonJumpOnTriggerOn, a
 * pulse animation plays only when the state switches from off to on; lastStateWasTurnedON
 * remembers the previous state for that check.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.evrovan.nnkphbs.maga.R;

public class MyButtonObserver_AtLeastFourChars implements TextWatcher {

    private Button mButton;
    private Context mContext;
    private boolean lastStateWasTurnedON;
    private boolean buttonJumpOnTriggerOn;

    public MyButtonObserver_AtLeastFourChars(final Button onlyOneButton, final Context mContextIncoming) {
        // This constructor plays no animation.
        this(onlyOneButton, mContextIncoming, false);
    }

    public MyButtonObserver_AtLeastFourChars(final Button onlyOneButton, final Context mContextIncoming, final boolean buttonJumpOnTriggerOn) {
        mButton = onlyOneButton;
        mContext = mContextIncoming;
        this.buttonJumpOnTriggerOn = buttonJumpOnTriggerOn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean currentStateTurnedON;
        // Example: "  abc " trims to three characters and turns the button off, "abcd" turns it
        // on; the background is set again on every change.
        if (s.toString().trim().length()>=4 ) {
            currentStateTurnedON = true;
            mButton.setEnabled(true);
            mButton.setBackground( mContext.getResources().getDrawable(R.drawable.blue_button));
            // lastStateWasTurnedON starts false, so the first qualifying change after construction
            // plays the animation.
            if(buttonJumpOnTriggerOn && lastStateWasTurnedON == false) mButton.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pulse3));
        }
        else {
            currentStateTurnedON = false;
            mButton.setEnabled(false);
            mButton.setBackground( mContext.getResources().getDrawable(R.drawable.grey_button));
        }
        lastStateWasTurnedON = currentStateTurnedON;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
