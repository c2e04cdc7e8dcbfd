/*
 * Shows a wait dialog whose layout has a button that closes it. All four constructors end in the
 * three-argument one, which defaults the title to the loading_with_dots string and the cancel flag
 * to true. createAndShow keeps the new AlertDialog in a field used by the button handler, dismiss
 * and isShowing, so those need createAndShow to have run first.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrovan.nnkphbs.maga.R;

public class DialogWarteAbbrechbar {
    private Context context;
    private AlertDialog dialog;

    private String titelText;
    private boolean cancelable;

    public DialogWarteAbbrechbar(Context context) {
        // Chains through the title constructor, which in turn sets cancelable to true.
        this(context, context.getString(R.string.loading_with_dots));
    }

    public DialogWarteAbbrechbar(Context context, String titelText) {
        this(context, titelText, true);
    }

    /**
     * The one constructor that assigns fields; the others delegate to it.
     */
    public DialogWarteAbbrechbar(Context context, String titelText, boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.cancelable = cancelable;
    }

    /**
     * Keeps the default loading_with_dots title but lets the caller choose the cancel flag.
     */
    public DialogWarteAbbrechbar(Context context, boolean cancelable) {
        this(context, context.getString(R.string.loading_with_dots), cancelable);
    }

    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogDesign = inflater.inflate(R.layout.standarddialog_wartedialog_abbrechbar, null);

        TextView titel = dialogDesign.findViewById(R.id.title);
        // Typed as TextView because only a click listener is attached, so any clickable view type
        // with this id works.
        TextView button = dialogDesign.findViewById(R.id.button);

        titel.setText(titelText);
        // A blank title is collapsed with GONE, leaving the dialog with just the button.
        if (titelText.trim().isEmpty()) {
            titel.setVisibility(View.GONE);
        }

        // Only dismisses the dialog; no caller code runs, so a caller learns of it only through
        // isShowing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        builder.setView(dialogDesign);
        dialog = builder.create();
        // The transparent window background leaves only the layout's own background drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reports on the dialog from the latest createAndShow call.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
