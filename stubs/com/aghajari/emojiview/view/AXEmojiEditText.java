/*
 * Stands in for AXEmojiEditText of the AXEmojiView library (com.aghajari.emojiview), which no registry serves:
 * the text field the emoji are typed into (emoji are plain Unicode text here).
 */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AXEmojiEditText extends AppCompatEditText {

    public AXEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
