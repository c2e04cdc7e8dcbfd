/*
 * Stands in for AXEmojiManager of the AXEmojiView library (com.aghajari.emojiview), which no registry serves.
 * install() keeps the emoji provider whose emoji the AXEmojiView lists.
 */
package com.aghajari.emojiview;

import android.content.Context;

import com.aghajari.emojiview.appleprovider.AXAppleEmojiProvider;

public class AXEmojiManager {

    private static AXAppleEmojiProvider provider;

    public static void install(Context context, AXAppleEmojiProvider emojiProvider) {
        provider = emojiProvider;
    }

    public static AXAppleEmojiProvider getEmojiProvider() {
        return provider;
    }
}
