/*
 * Builds and shows a dialog with an optional title, an optional description and three buttons, all
 * from one fixed layout. The constructors only store the texts, listeners and cancel flag, and
 * nothing is inflated until createAndShow runs. Each call to createAndShow builds a new
 * AlertDialog and keeps it in the dialog field. Every button runs its supplied listener first and
 * then dismisses that dialog, so the caller's listener still sees it open.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovan.nnkphbs.maga.R;

public class DialogThreeButtonsUntereinander {
    private Context context;
    /**
     * Assigned only in createAndShow. The click handlers read it at click time, which is always
     * after it has been set.
     */
    private AlertDialog dialog;

    private String titelText;
    private String descText;
    private String button1Text;
    private String button2Text;
    private String button3Text;
    private View.OnClickListener button1OnClick;
    private View.OnClickListener button2OnClick;
    private View.OnClickListener button3OnClick;
    private boolean cancelable;

    /**
     * Leaves the dialog cancelable, so the back key closes it without any of the three listeners
     * running.
     */
    public DialogThreeButtonsUntereinander(Context context, String titelText, String descText, String button1Text, String button2Text, String button3Text, View.OnClickListener button1OnClick, View.OnClickListener button2OnClick, View.OnClickListener button3OnClick) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;

        this.cancelable = true;
    }

    /**
     * Passing false here leaves the three buttons as the way to close the dialog, because the back
     * key no longer cancels it.
     */
    public DialogThreeButtonsUntereinander(Context context, String titelText, String descText, String button1Text, String button2Text, String button3Text, View.OnClickListener button1OnClick, View.OnClickListener button2OnClick, View.OnClickListener button3OnClick, boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;
        this.cancelable = cancelable;
    }

    public void createAndShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the builder's setView attaches it to the dialog later.
        View dialogDesign = inflater.inflate(R.layout.standarddialog_three_buttons_untereinander, null);

        TextView desc = dialogDesign.findViewById(R.id.desc);
        TextView titel = dialogDesign.findViewById(R.id.title);
        Button button1 = dialogDesign.findViewById(R.id.button1);
        Button button2 = dialogDesign.findViewById(R.id.button2);
        Button button3 = dialogDesign.findViewById(R.id.button3);

        titel.setText(titelText);
        // A blank or whitespace-only title, such as "  ", is hidden with GONE, so the layout gives
        // it no space instead of showing an empty line.
        if (titelText.trim().isEmpty()) {
            titel.setVisibility(View.GONE);
        }

        desc.setText(descText);
        if (descText.trim().isEmpty()) {
            desc.setVisibility(View.GONE);
        }

        button1.setText(button1Text);
        button2.setText(button2Text);
        button3.setText(button3Text);
        // The listener is called without a null check before dismiss, so each of the three
        // listeners has to be supplied.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button1OnClick.onClick(view);
                dialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button2OnClick.onClick(view);
                dialog.dismiss();
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button3OnClick.onClick(view);
                dialog.dismiss();
            }
        });

        builder.setView(dialogDesign);
        // Created after the handlers are wired. This works because no click can reach them before
        // show, and by then dialog refers to this instance.
        dialog = builder.create();
        // Swaps the window's default background for a transparent one so only the inflated
        // layout's own drawing shows; getWindow is used after create so that the window exists.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
