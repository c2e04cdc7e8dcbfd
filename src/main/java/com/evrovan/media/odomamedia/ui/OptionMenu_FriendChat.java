package com.evrovan.media.odomamedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.StandardEineMethodeCallback;
import com.evrovan.nnkphbs.maga.R;

import chat.model.Chat;
import chat.model.PrivateChat;
import app.gardazo.FirebaseRefs;
import app.chats.ChatsFragment;
import app.chat.listeners.ChatIdBuilder;
import app.model.Notification;
import helpers.ChildQuery;

public class OptionMenu_FriendChat extends BottomSheetDialogFragment {


    public static OptionMenu_FriendChat newInstance() {
        return new OptionMenu_FriendChat();
    }
    public void onActionDone() {
        this.dismiss();
    }
    private Notification currentNotification; private boolean isNotfication; private StandardEineMethodeCallback callback;
    private boolean isNotChat; private boolean isGloblatChat;
    private ChatsFragment chatsFragmentRef;     public void setChatsFragmentRef(ChatsFragment chatsFragmentRef) { this.chatsFragmentRef = chatsFragmentRef;  }
    private int chatsFragmentRef_Position;     public void setChatsFragmentRef_Position(int chatsFragmentRef_Position) { this.chatsFragmentRef_Position = chatsFragmentRef_Position; }
    public void setIsNotfication(boolean rIsNotfication, Notification rCurrentNotification, StandardEineMethodeCallback rCallback) {  isNotfication = rIsNotfication;   currentNotification = rCurrentNotification;   callback = rCallback; }
    public void setIsNotChat() { isNotChat = true; }
    public void setGloblatChat(boolean globalChat) { isGloblatChat = globalChat; }


    private String userID; public void setUserID(String prUserID) { userID = prUserID; }
    private String myUID; public void setMyUID(String prMyUID) { myUID = prMyUID; }

    private StandardEineMethodeCallback callbackDeleteChat; public void setDeleteChatCallback(StandardEineMethodeCallback prCallback) { callbackDeleteChat = prCallback; }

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
        View v = inflater.inflate(R.layout.bottomsheet2, container, false);

        View markUnreadButton = v.findViewById(R.id.bottomsheet_markunread_button);
        View viewProfileButton =  v.findViewById(R.id.bottomsheet_viewprofile_button);
        View reportUserButton =  v.findViewById(R.id.bottomsheet_report_button);
        View deleteNotificationButton =  v.findViewById(R.id.bottomsheet_delete_button);

        // global chat? remove unncessary options
        if (userID.equalsIgnoreCase("GLOBAL_CHAT_ID")) {
            isGloblatChat = true; // so we cannot markasread or delete (otherwise error)
            viewProfileButton.setVisibility(View.GONE);
            markUnreadButton.setVisibility(View.GONE);
            deleteNotificationButton.setVisibility(View.GONE);
        } else { isGloblatChat = false; }

        // if not for chats, delete unnecessary options
        if (isNotChat) {
            markUnreadButton.setVisibility(View.GONE);
            deleteNotificationButton.setVisibility(View.GONE);
        }

        // if globalchat, we cannot markasread or delete
        if (isGloblatChat) {
            viewProfileButton.setVisibility(View.GONE);
            markUnreadButton.setVisibility(View.GONE);
            deleteNotificationButton.setVisibility(View.GONE);
        }
        // if its for notification, we need to delete the notification and not the chat
        if (isNotfication) {
            markUnreadButton.setVisibility(View.GONE);

            // and overwrite this button
            deleteNotificationButton.setVisibility(View.VISIBLE);

        }

        // set onclick methods

            deleteNotificationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (isNotfication) {

                        // are you sure?
                        if (currentNotification == null) {
                            UtilActivity.showErrorToast(getActivity());
                            return; }
                        View.OnClickListener btnClick_Yes = new View.OnClickListener() {
                            public void onClick(View v) {
                                // delete
                                if (currentNotification.getNotficationID() == null) {
                                    UtilActivity.showErrorToast(getActivity());
                                    return; }
                                Home.getRootReference().child("Notifications").child(Home.getCurrentUserId()).child(currentNotification.getNotficationID()).removeValue();
                                // update listenr
                                callback.einfachesCallback();
                                // user info
                                UtilActivity.showDeletedToast(getActivity());
                                // dismiss dialog
                                onActionDone();
                            } };
                        View.OnClickListener btnClick_Abbrechen = new View.OnClickListener() {
                            public void onClick(View v) { } };
                        new DialogTwoButtons(getContext(),
                                "",
                                getString(R.string.are_you_sure_you_want_to_delete),
                                getString(R.string.cancel),
                                getString(R.string.yes),
                                btnClick_Abbrechen,
                                btnClick_Yes).createAndShow();




                    } else {


                        // are you sure dialog
                        View.OnClickListener click = new View.OnClickListener() {
                            public void onClick(View v) {

                                final String currentChatID = ChatIdBuilder.build(Home.getCurrentUserId(), userID);

                                // if this is our current current chat
                                if (currentChatID.contains(Home.getCurrentUserId() + "_")) {

                                    // remove
                                    Home.getRootReference().child("ChatUebersichtListe").child(Home.getCurrentUserId()).child(currentChatID).removeValue();

                                } else {

                                    // remove
                                    Home.getRootReference().child("ChatUebersichtListe").child(Home.getCurrentUserId()).child(currentChatID).removeValue();

                                }

                                // update ui
                                if (callbackDeleteChat != null) callbackDeleteChat.einfachesCallback();
                                // user info
                                UtilActivity.showDeletedToast(getActivity());
                                // dismiss
                                onActionDone();
                            }
                        };                        new DialogTwoButtons(getContext(),
                                "",
                                getString(R.string.are_you_sure_you_want_to_delete),
                                getString(R.string.cancel),
                                getString(R.string.yes),
                                null,
                                click).createAndShow();
                    }


                }
            });


            markUnreadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    animate(v);

                    final String currentChatID = ChatIdBuilder.build(Home.getCurrentUserId(), userID);

                    // update firebase
                    if (currentChatID.contains(Home.getCurrentUserId() + "_")) {
                        FirebaseRefs.getReference("ChatUebersicht", currentChatID).child("countNewMessagesUser1").setValue(0);
                        ChildQuery.of(Home.getRootReference().child("Chats_AnzahlNeue"), currentChatID).setValue(true);
                    }
                    else {
                        FirebaseRefs.getReference("ChatUebersicht", currentChatID).child("countNewMessagesUser2").setValue(0);
                        ChildQuery.of(Home.getRootReference().child("Chats_AnzahlNeue"), currentChatID).setValue(true);
                    }


                    // update ui?
                    if (chatsFragmentRef != null) {

                        ChatsFragment chatsFrag_ref = chatsFragmentRef;
                        int pos = chatsFragmentRef_Position;


                        if (chatsFrag_ref.chats != null && pos < chatsFrag_ref.chats.size()) {

                            Chat currentChat = chatsFrag_ref.chats.get(pos);         // get the current pos

                            PrivateChat thisPrivateChat;
                            if (currentChat instanceof PrivateChat) {

                                thisPrivateChat = (PrivateChat) currentChat;        // Cast
                                if (thisPrivateChat.getUserID1().equals(Home.getCurrentUserId())) {
                                    thisPrivateChat.setCountNewMessagesUser1(0);        // Reset
                                } else {
                                    thisPrivateChat.setCountNewMessagesUser2(0);        // Reset
                                }

                                chatsFrag_ref.chats.set(pos, thisPrivateChat);            // Object back to pos

                                try {
                                    chatsFrag_ref.adapter.notifyDataSetChanged();       // And refresh it
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    UtilActivity.showUpdatingChatFailedToast(chatsFrag_ref.getActivity());
                                }

                                // update ui
                                chatsFrag_ref.updateBadge();


                            }
                        }

                    }
                    // dismiss
                    onActionDone();
                }
            });


            viewProfileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (userID.equalsIgnoreCase("GLOBAL_CHAT_ID")) return;

                    animate(v);

                    Intent i = new Intent(getContext(), UserSearchProfileActivity.class);
                    i.putExtra("SearchedUserid", userID);
                    getContext().startActivity(i);
                    // dismiss
                    onActionDone();
                }
            });


            reportUserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    animate(v);

                    final DialogWarteAbbrechbar progress = new DialogWarteAbbrechbar(getContext(), false);
                    progress.createAndShow();


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progress.isShowing() == true) {

                                // dismiss progress dialog
                                progress.dismiss();

                                // "We have receiced anyways" info
                                View.OnClickListener btn = new View.OnClickListener() {

                                    public void onClick(View v) {
                                        onActionDone();
                                    } };
                                new DialogOneButton(getContext(),
                                        getString(R.string.user_reported),
                                        getString(R.string.user_reported_received),
                                        getString(R.string.ok_caps),
                                        btn,
                                        false ).createAndShow();
                            }
                        }
                    }, 5000);

                }
            }); // 5 sec


        return v;
    }
}
