/*
 * Shows a dialog with an optional title, an optional description and one button from a fixed
 * layout. The three constructors differ only in whether the caller sets cancelable and
 * titelTextDp. createAndShow inflates the layout, applies the title size if one was given, hides
 * blank texts and shows the dialog. The button runs the caller's listener, if any, and then closes
 * the dialog through the dialog field.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovan.nnkphbs.maga.R;

public class DialogOneButton {

    private Context context;
    private String titelText;
    private String descText;
    private String button1Text;
    private View.OnClickListener button1OnClick;
    private boolean cancelable;
    /**
     * -1 means keep the layout's title size; createAndShow applies any other value in sp units.
     */
    private int titelTextDp;
    /**
     * Assigned in createAndShow before show and read by the button wrapper at click time.
     */
    private AlertDialog dialog;

    public DialogOneButton(Context context,
                           String titelText, String descText,
                           String button1Text,
                           View.OnClickListener button1OnClick) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = true;
        this.titelTextDp = -1;
    }

    public DialogOneButton(Context context,
                           String titelText, String descText,
                           String button1Text,
                           View.OnClickListener button1OnClick,
                           boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.titelTextDp = -1;
    }

    public DialogOneButton(Context context,
                           String titelText, String descText,
                           String button1Text,
                           View.OnClickListener button1OnClick,
                           boolean cancelable,
                           int titelTextDp) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.titelTextDp = titelTextDp;
    }

    public void createAndShow() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        // With cancelable false, only the button closes the dialog.
        mBuilder.setCancelable(cancelable);

        View mView = LayoutInflater.from(context).inflate(R.layout.standarddialog_one_button, null);

        TextView textView_desc = mView.findViewById(R.id.desc);
        TextView textView_title = mView.findViewById(R.id.title);
        Button button1 = mView.findViewById(R.id.button1);

        // TitelText
        if(titelTextDp != -1){
            // For example, titelTextDp = 20 makes the title 20 sp, scaled by the user's font size
            // setting; 0 is passed through like any other value.
            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titelTextDp);
        }
        textView_title.setText(titelText);
        // A title of only whitespace is hidden with GONE; a null title throws at trim.
        if (titelText.trim().isEmpty()) {
            textView_title.setVisibility(View.GONE);
        }

        // DescText
        textView_desc.setText(descText);
        // The description is hidden the same way and must also be non-null.
        if (descText.trim().isEmpty()) {
            textView_desc.setVisibility(View.GONE);
        }

        // Buttons
        button1.setText(button1Text);

        // Buttons Klick-Listener
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A null listener is allowed, and the click then only closes the dialog.
                if(button1OnClick != null) button1OnClick.onClick(view);
                dialog.dismiss();
            }
        });


        // Dialog bauen
        mBuilder.setView(mView);
        // Created without showing so the window background can be set first.
        dialog = mBuilder.create();

        //Damit die abgerundeten Ecken der XML richtig angezeigt werden (deren Farbe hier einfach nur transparent sein soll sodass man mit dem eigenen Hintergrund arbeiten kann)
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
