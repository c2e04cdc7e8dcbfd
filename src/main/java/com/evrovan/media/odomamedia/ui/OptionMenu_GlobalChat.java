package com.evrovan.media.odomamedia.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrovan.nnkphbs.maga.R;

public class OptionMenu_GlobalChat extends BottomSheetDialogFragment {


    public static OptionMenu_GlobalChat newInstance() {
        return new OptionMenu_GlobalChat();
    }
    public void onActionDone() {
        this.dismiss();
    }


    public final static String LEFT_GLOBAL_CHAT = "LEFT_GLOBAL_CHAT";

    private LayoutInflater inflater;
    @Nullable
    private ViewGroup container;
    @Nullable
    private Bundle savedInstanceState;

    public void animate(View target) {
        Animation anim_1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim__1);
        target.startAnimation(anim_1);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
        View v = inflater.inflate(R.layout.bottomsheet_globalchat, container, false);

        v.findViewById(R.id.mute_global_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // are you sure dialog
                View.OnClickListener click = new View.OnClickListener() {
                    public void onClick(View v) {

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).edit();
                        editor.putBoolean(LEFT_GLOBAL_CHAT, true);
                        editor.commit();


                        new DialogOneButton(getContext(), "", getContext().getString(R.string.Mute_Global_Chat_done),
                                getContext().getString(R.string.ok_caps),
                                null,
                                false).createAndShow();

                    }
                };

                new DialogTwoButtons(getContext(),
                        getString(R.string.Mute_Global_Chat),
                        "",
                        getString(R.string.cancel),
                        getString(R.string.yes),
                        null,
                        click,
                        false).createAndShow();

            }
        });


        return v;
    }



}
