/*
 * Stands in for AXEmojiView of the AXEmojiView library (com.aghajari.emojiview), which no registry serves:
 * a grid of the installed provider's emoji; a tap inserts the emoji at the cursor of the EditText set.
 */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.text.Editable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.aghajari.emojiview.AXEmojiManager;

public class AXEmojiView extends GridView {

    private EditText editText;

    public AXEmojiView(Context context) {
        super(context);
        setNumColumns(8);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, AXEmojiManager.getEmojiProvider().emojis));
        setOnItemClickListener((parent, view, position, id) -> {
            Editable text = editText.getText();
            int cursor = editText.getSelectionStart();
            text.insert(cursor < 0 ? text.length() : cursor, (String) parent.getItemAtPosition(position));
        });
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }
}
