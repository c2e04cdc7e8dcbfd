/*
 * Enables an image button and tints it white when the watched text has non-whitespace content.
 * Otherwise it disables the button and tints it with a darker color.
 */
package com.evrovan.media.odomamedia.Utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.evrovan.nnkphbs.maga.R;

public class MyButtonObserver_Story implements TextWatcher {

    private ImageButton mButton;
    private Context mContext;

    public MyButtonObserver_Story(final ImageButton button1, final Context context) {
        mButton = button1;
        mContext = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes text of only spaces or newlines count as empty.
        if (s.toString().trim().length()>0 ) {
            mButton.setEnabled(true);
            // MULTIPLY multiplies each icon pixel by the color, so white leaves the icon as drawn
            // while the darker color dims it.
            mButton.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            mButton.setEnabled(false);
            mButton.setColorFilter(ContextCompat.getColor(mContext, R.color.white_darker2), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
