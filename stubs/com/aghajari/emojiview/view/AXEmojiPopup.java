/*
 * Stands in for AXEmojiPopup of the AXEmojiView library (com.aghajari.emojiview), which no registry serves:
 * shows an AXEmojiView at the bottom of its EditText's window in place of the soft keyboard, and tells the
 * listener when it shows or hides and when the soft keyboard opens or closes.
 */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.aghajari.emojiview.listener.SimplePopupAdapter;

public class AXEmojiPopup {

    private final EditText editText;
    private final PopupWindow window;
    private SimplePopupAdapter listener;
    private boolean keyboardOpen;

    public AXEmojiPopup(AXEmojiView content) {
        editText = content.getEditText();
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                content.getResources().getDisplayMetrics().heightPixels / 3);
        window.setOnDismissListener(() -> {
            if (listener != null) listener.onDismiss();
        });
        editText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            View root = editText.getRootView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getHeight() - visible.bottom;
            boolean open = height > root.getHeight() / 5;
            if (open == keyboardOpen || listener == null) return;
            keyboardOpen = open;
            if (open) listener.onKeyboardOpened(height);
            else listener.onKeyboardClosed();
        });
    }

    public void setPopupListener(SimplePopupAdapter listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void show() {
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        window.showAtLocation(editText.getRootView(), Gravity.BOTTOM, 0, 0);
        if (listener != null) listener.onShow();
    }

    public void dismiss() {
        window.dismiss();
    }

    public void toggle() {
        if (isShowing()) dismiss();
        else show();
    }
}
