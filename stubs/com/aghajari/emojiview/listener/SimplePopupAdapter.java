/*
 * Stands in for SimplePopupAdapter of the AXEmojiView library (com.aghajari.emojiview), which no registry serves:
 * the AXEmojiPopup's listener; override the events you want.
 */
package com.aghajari.emojiview.listener;

public class SimplePopupAdapter {

    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onKeyboardOpened(int height) {
    }

    public void onKeyboardClosed() {
    }
}
