/*
 * Shows a one-button dialog that also carries an image, built from a fixed layout. Constructors
 * store texts, the listener, the Drawable and the flags. createAndShow inflates the layout, sets
 * the image, hides blank texts, optionally aligns the description to the text start and shows the
 * dialog. The button wrapper runs the caller's listener if there is one and then dismisses the
 * dialog held in the dialog field.
 */
package com.evrovan.media.odomamedia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.nnkphbs.maga.R;

public class DialogOneButtonWithImage {

    private Context context;
    private String titelText;
    private String descText;
    private String button1Text;
    private View.OnClickListener button1OnClick;
    private boolean cancelable;
    /**
     * Only the longest constructor sets this. The others leave Java's default false, so the
     * description keeps the layout's alignment.
     */
    private boolean textAlignLeft;
    private AlertDialog dialog;
    /**
     * Applied with setImageDrawable in createAndShow; a null value leaves the ImageView without an
     * image.
     */
    private Drawable imgViewRecourse;

    /**
     * Defaults cancelable to true and leaves textAlignLeft false.
     */
    public DialogOneButtonWithImage(Context context,
                                    String titelText, String descText,
                                    String button1Text,
                                    View.OnClickListener button1OnClick,
                                    Drawable imgViewRecourse) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.imgViewRecourse = imgViewRecourse;
        this.cancelable = true;
    }

    public DialogOneButtonWithImage(Context context,
                                    String titelText, String descText,
                                    String button1Text,
                                    View.OnClickListener button1OnClick,
                                    Drawable imgViewRecourse,
                                    boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.imgViewRecourse = imgViewRecourse;
    }

    public DialogOneButtonWithImage(Context context,
                                    String titelText, String descText,
                                    String button1Text,
                                    View.OnClickListener button1OnClick,
                                    Drawable imgViewRecourse,
                                    boolean cancelable,
                                    boolean textAlignLeft) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button1OnClick = button1OnClick;
        this.cancelable = cancelable;
        this.imgViewRecourse = imgViewRecourse;
        this.textAlignLeft = textAlignLeft;
    }

    public void createAndShow() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        // When false, back press and outside taps leave the dialog open, so only the button closes
        // it.
        mBuilder.setCancelable(cancelable);

        View mView = LayoutInflater.from(context).inflate(R.layout.standarddialog_one_button_withimage, null);

        TextView textView_desc = mView.findViewById(R.id.desc);
        TextView textView_title = mView.findViewById(R.id.title);
        Button button1 = mView.findViewById(R.id.button1);
        ImageView imgView = mView.findViewById(R.id.imgView);

        // Set before the texts; the image stays visible even when title and description are
        // hidden.
        imgView.setImageDrawable(imgViewRecourse);

        // TitelText
        textView_title.setText(titelText);
        // Whitespace-only titles collapse with GONE; null would throw NullPointerException here.
        if (titelText.trim().isEmpty()) {
            textView_title.setVisibility(View.GONE);
        }

        // DescText
        textView_desc.setText(descText);
        // The same rule applies to the description.
        if (descText.trim().isEmpty()) {
            textView_desc.setVisibility(View.GONE);
        }

        // TEXT_ALIGNMENT_TEXT_START aligns to the start of the paragraph direction: left for
        // left-to-right text and right for right-to-left text. The title is not affected.
        if(textAlignLeft) textView_desc.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);

        // Buttons
        button1.setText(button1Text);

        // Buttons Klick-Listener
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Caller code runs before dismiss, and a null listener simply closes the dialog.
                if(button1OnClick != null) button1OnClick.onClick(view);
                dialog.dismiss();
            }
        });


        // Dialog bauen
        mBuilder.setView(mView);
        // Built without showing so the window background can be replaced before show.
        dialog = mBuilder.create();

        //Damit die abgerundeten Ecken der XML richtig angezeigt werden (deren Farbe hier einfach nur transparent sein soll sodass man mit dem eigenen Hintergrund arbeiten kann)
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
