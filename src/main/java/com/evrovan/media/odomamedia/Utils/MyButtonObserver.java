/*
 * Enables an image button only while the watched text holds something other than whitespace,
 * tinting it sky_blue2 when enabled and with the send-button colour when disabled. With the jump
 * option, a pulse animation plays each time the button turns from disabled to enabled, found by
 * comparing with the state stored after the previous change.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.evrovan.nnkphbs.maga.R;

public class MyButtonObserver implements TextWatcher {

    private ImageButton mButton;
    private Context mContext;
    /**
     * False when the two-argument constructor is used.
     */
    private boolean buttonJumpOnTriggerOn;
    /**
     * Starts false, so the first non-blank text already triggers the pulse.
     */
    private boolean lastStateWasTurnedON;

    public MyButtonObserver(ImageButton button, Context context) {
        this(button, context, false);
    }


    public MyButtonObserver(ImageButton button, Context context, boolean jumpOnTriggerOn) {
        mButton = button;
        mContext = context;
        buttonJumpOnTriggerOn = jumpOnTriggerOn;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // Trimmed first, so "  " disables the button while " a" enables it.
        boolean enableState = charSequence.toString().trim().length() > 0;
        mButton.setEnabled(enableState);

        if (enableState) {
            mButton.setColorFilter(ContextCompat.getColor(mContext, R.color.sky_blue2), PorterDuff.Mode.MULTIPLY);

            // Pulses only on the off-to-on edge: typing "a" pulses, then "ab" does not; clearing
            // the field and typing again pulses again.
            if (buttonJumpOnTriggerOn && !lastStateWasTurnedON) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pulse3);
                mButton.startAnimation(animation);
            }

        } else {
            mButton.setColorFilter(ContextCompat.getColor(mContext, R.color.sendButtons), PorterDuff.Mode.MULTIPLY);
        }

        lastStateWasTurnedON = enableState;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
