/*
 * Shows a dialog with a title, a description and four stacked buttons from a fixed layout. The
 * constructors store texts, listeners and the cancelable flag. createAndShow inflates the layout
 * and fills it. It hooks each button to run the caller's listener and then close the dialog, then
 * shows the dialog. Unlike the five-button variant there is no null check, so every listener
 * passed in must be non-null.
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

public class DialogFourButtonsUntereinander {

    private Context context;
    private String titelText;
    private String descText;
    private String button1Text;
    private String button2Text;
    private String button3Text;
    private String button4Text;
    private View.OnClickListener button1OnClick;
    private View.OnClickListener button2OnClick;
    private View.OnClickListener button3OnClick;
    private View.OnClickListener button4OnClick;
    /**
     * Set to true by the shorter constructor. False keeps back press and outside taps from closing
     * the dialog, leaving only the buttons.
     */
    private boolean cancelable;
    /**
     * Written in createAndShow and read by the click wrappers when a button is pressed. A second
     * createAndShow call overwrites it, so earlier buttons would dismiss the newer dialog.
     */
    private AlertDialog dialog;

    /**
     * Stores every argument unchanged and defaults cancelable to true.
     */
    public DialogFourButtonsUntereinander(Context context,
                                          String titelText, String descText,
                                          String button1Text, String button2Text, String button3Text, String button4Text,
                                          View.OnClickListener button1OnClick, View.OnClickListener button2OnClick, View.OnClickListener button3OnClick, View.OnClickListener button4OnClick) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button4Text = button4Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;
        this.button4OnClick = button4OnClick;
        this.cancelable = true;
    }

    public DialogFourButtonsUntereinander(Context context,
                                          String titelText, String descText,
                                          String button1Text, String button2Text, String button3Text, String button4Text,
                                          View.OnClickListener button1OnClick, View.OnClickListener button2OnClick, View.OnClickListener button3OnClick, View.OnClickListener button4OnClick,
                                          boolean cancelable) {
        this.context = context;
        this.titelText = titelText;
        this.descText = descText;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button3Text = button3Text;
        this.button4Text = button4Text;
        this.button1OnClick = button1OnClick;
        this.button2OnClick = button2OnClick;
        this.button3OnClick = button3OnClick;
        this.button4OnClick = button4OnClick;
        this.cancelable = cancelable;
    }

    public void createAndShow() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setCancelable(cancelable);

        // A null parent is used since the dialog attaches the view through setView.
        View mView = LayoutInflater.from(context).inflate(R.layout.standarddialog_four_buttons_untereinander, null);

        TextView textView_desc = mView.findViewById(R.id.desc);
        TextView textView_title = mView.findViewById(R.id.title);
        Button button1 = mView.findViewById(R.id.button1);
        Button button2 = mView.findViewById(R.id.button2);
        Button button3 = mView.findViewById(R.id.button3);
        Button button4 = mView.findViewById(R.id.button4);

        // TitelText
        textView_title.setText(titelText);
        // A blank title, even one of only spaces, is hidden with GONE so it takes no room; null
        // would throw at trim.
        if (titelText.trim().isEmpty()) {
            textView_title.setVisibility(View.GONE);
        }

        // DescText
        textView_desc.setText(descText);
        // The description follows the same rule and must also be non-null.
        if (descText.trim().isEmpty()) {
            textView_desc.setVisibility(View.GONE);
        }

        // Buttons
        button1.setText(button1Text);
        // Button texts are not checked; an empty one still leaves a visible, clickable button.
        button2.setText(button2Text);
        button3.setText(button3Text);
        button4.setText(button4Text);


        // Buttons Klick-Listener
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With a null listener this line throws NullPointerException and dismiss is never
                // reached, so the dialog stays open.
                button1OnClick.onClick(view);
                dialog.dismiss();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All four buttons use the same order: the caller's code first, then dismiss, so
                // the listener still sees the dialog open.
                button2OnClick.onClick(view);
                dialog.dismiss();
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                button3OnClick.onClick(view);
                dialog.dismiss();
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                button4OnClick.onClick(view);
                dialog.dismiss();
            }
        });


        // Dialog bauen
        mBuilder.setView(mView);
        // Built without showing so the window background can still be changed before show.
        dialog = mBuilder.create();

        //Damit die abgerundeten Ecken der XML richtig angezeigt werden (deren Farbe hier einfach nur transparent sein soll sodass man mit dem eigenen Hintergrund arbeiten kann)
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
