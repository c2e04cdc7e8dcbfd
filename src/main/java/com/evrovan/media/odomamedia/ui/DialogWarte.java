/*
 * Shows a wait dialog that has a single title line and that the back key cannot close unless the
 * boolean constructor allows it. createAndShow builds the dialog and keeps both the AlertDialog
 * and the title view in fields. dismiss, isShowing and setMessage therefore all work on what it
 * created and need it to have run first.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrovan.nnkphbs.maga.R;

public class DialogWarte {
    private Context context;
    private AlertDialog dialog;

    private String titelText;
    private boolean cancelable;
    /**
     * Kept as a field, unlike in the other dialogs, so setMessage can change the text while the
     * dialog is up.
     */
    private TextView titel;

    /**
     * Uses the loading_with_dots string as the title and disables back-key cancel.
     */
    public DialogWarte(Context context) {
        this.context = context;
        this.titelText = context.getString(R.string.loading_with_dots);
        this.cancelable = false;
    }

    public DialogWarte(Context context, String titelText) {
        this.context = context;
        this.titelText = titelText;
        this.cancelable = false;
    }

    /**
     * The only constructor that can make the dialog cancelable.
     */
    public DialogWarte(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.titelText = context.getString(R.string.loading_with_dots);
    }

    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogDesign = inflater.inflate(R.layout.standarddialog_wartedialog, null);

        titel = dialogDesign.findViewById(R.id.title);

        titel.setText(titelText);
        // A title that starts blank is hidden with GONE.
        if (titelText.trim().isEmpty()) {
            titel.setVisibility(View.GONE);
        }

        builder.setView(dialogDesign);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns null until createAndShow has run.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Replaces only the text; a title view hidden in createAndShow because it started blank keeps
     * its GONE visibility.
     */
    public void setMessage(String msg) {
        titel.setText(msg);
    }
}
