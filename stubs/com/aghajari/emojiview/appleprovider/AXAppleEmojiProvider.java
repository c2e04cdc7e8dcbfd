/*
 * Stands in for AXAppleEmojiProvider of the AXEmojiView library (com.aghajari.emojiview), which no registry serves.
 * It gives the emoji as Unicode text (the face emoji block) instead of drawn images.
 */
package com.aghajari.emojiview.appleprovider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AXAppleEmojiProvider {

    public final List<String> emojis = new ArrayList<>();

    public AXAppleEmojiProvider(Context context) {
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
    }
}
