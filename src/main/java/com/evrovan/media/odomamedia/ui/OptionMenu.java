/*
 * A bottom sheet of actions whose visible buttons depend on the menu type set before it is shown.
 * Its handlers act on a post, a user, a chat partner or a comment text supplied through setters.
 * onCreateView first hides the buttons that do not belong to the type, then wires each button.
 * Most handlers confirm through a dialog, write to the Firebase database or start another screen,
 * and finish by dismissing the sheet through onActionDone. Database calls are asynchronous, so
 * toasts and dismissals usually happen before the writes complete. Saving an image goes through a
 * storage permission check, a Picasso load, a JPEG write and a media scan.
 */
package com.evrovan.media.odomamedia.ui;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evrovan.nnkphbs.maga.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Profile.ChatSettings;
import com.evrovan.media.odomamedia.Profile.EditPost;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Stories.AddStoryActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsus;
import com.evrovan.media.odomamedia.Utils.ImageLoadingUsusCallbacks;
import com.evrovan.media.odomamedia.Utils.intern.ListPersist;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.model.PhotoPost;
import app.model.Report;
import app.model.User;
import app.comments.post.PostActions;
import app.gardazo.FirebaseRefs;
import helpers.ChildQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * The fields are filled only by the setters on this instance and are not saved to a Bundle. An
 * instance the system rebuilds through the no-argument constructor therefore has typeNr 0 and null
 * ids until they are set again.
 */
public class OptionMenu extends BottomSheetDialogFragment {


    /**
     * The image Picasso loads when saving. For types 0 and 1 a blank value hides the save button,
     * and the value must not be null there because trim() is called on it.
     */
    String imagePath;
    private Target saveTarget; // Picasso holds its targets weakly
    /**
     * Selects which buttons stay visible. 0 and 1 are post menus, 2 is a profile, 3 a chat, 4
     * keeps copy and comment delete, 5 keeps report, mute and open profile, and 6 keeps only add
     * story. Any other value hides nothing, so every button of the layout stays visible.
     */
    private int typeNr=0;
    /**
     * Post key used by share, report, delete and edit. It is also the suffix of the report key
     * built in the report handler.
     */
    private String postID;
    /**
     * The uid the actions target: the post owner, the profile shown, or the user to block, ban,
     * reset or restrict. The signed-in user comes from Home.getCurrentUserId() instead, and the
     * profile type compares the two to detect one's own profile.
     */
    private String current_userID;
    /**
     * Partner uid that the block toggle and the block label check use in place of current_userID
     * when typeNr is 3.
     */
    private String chat_userID;

    /**
     * Text the copy button puts on the clipboard. A null or blank value makes the copy button
     * simply close the sheet.
     */
    private String comment___comment;
    private String comment___postID;
    private String comment___posterUID;
    private String comment___commentID;




    /**
     * Request code sent along with the storage permission requests made by the save handler and
     * requestPermission.
     */
    private static final int CODE_PERMISSIONS_WRITE_STORAGE = 1009;

    /**
     * Writes the bitmap as a JPEG into a folder named after the app under the public Pictures
     * directory, then asks the media scanner to index it. It returns the absolute path of the
     * file. If the folder is missing and cannot be created, it shows the error toast and returns
     * an empty string, which the save handler tests for.
     */
    private String saveImage(Bitmap finalBitmap) {

        File myDir;
        String timestamp = System.currentTimeMillis()+"";

        // A timestamp of 123 gives the file name 123_hub_od_.jpg. The millisecond clock gives each
        // save made at a different moment its own name.
        String fname = timestamp+"_hub_od_"+".jpg";

        // The folder name comes from the app_name string resource, so a translated app name
        // produces a differently named folder.
        myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/"+getString(R.string.app_name));

        // mkdirs is only called when the folder does not exist and creates missing parents too. An
        // existing folder never takes the error path.
        if (!myDir.exists()) {
            boolean wasSuccessful = myDir.mkdirs();
            if (!wasSuccessful) {
                UtilActivity.showErrorToast(getActivity());
                return "";
            }
        }
        
        File file = new File (myDir, fname);
        String filePathReturn = file.getAbsolutePath();

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG scale, giving the least compression.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (Exception e) {
           e.printStackTrace();
        }

        // The scan is requested after the stream is closed, so the scanner sees the finished file.
        galleryAddPic(filePathReturn);

        return filePathReturn;
    }

    private void galleryAddPic(String filePathReturn) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePathReturn);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getContext().sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns a bare menu. The caller must call setType and the matching id setters before showing
     * it, because onCreateView reads them once when the view is built.
     */
    public static OptionMenu newInstance() {
        return new OptionMenu();
    }


    /**
     * Plays the anim__1 resource on the tapped button as visual feedback. The action that follows
     * runs immediately and does not wait for the animation.
     */
    public void animate(View v) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim__1);
        v.startAnimation(animation);
    }

    /**
     * Must be called before the sheet is shown, because the visibility switch in onCreateView
     * reads typeNr only once.
     */
    public void setType(int typeNr) {
        this.typeNr = typeNr;
    }

    public void setUID_forReport(String userID) {

    }

    public void setCurrent_userID(final String userID) {
        this.current_userID = userID;
    }

    public void setChatUserID(String userID) {
        this.chat_userID = userID;
    }

    public void setComment___comment(String com) {
        comment___comment = com;
    }


    public void setComment___postID(String postID) {
        this.comment___postID = postID;
    }

    public void setComment___posterUID(String posterUID) {
        this.comment___posterUID = posterUID;
    }


    public void setComment___commentID(String commentID) {
        this.comment___commentID = commentID;
    }




    /**
     * Both values are needed by types 0 and 1. The image path decides whether save is shown, and
     * the post id feeds share, report, edit and delete.
     */
    public void setPost(String postID, String imagePath) {
        this.postID = postID;
        this.imagePath = imagePath;
    }

    /**
     * The common exit of the handlers, so that closing the sheet after an action happens in one
     * place.
     */
    public void onActionDone() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View v = inflater.inflate(R.layout.bottomsheet1, container, false);


        // All buttons are looked up before the type switch. Every one of these ids must exist in
        // bottomsheet1, because setVisibility and setOnClickListener are called on each result
        // without a null check.
        View reportBtn = v.findViewById(R.id.bottomsheet_report_button);
        View muteBtn = v.findViewById(R.id.bottomsheet_mute_button);
        View copyBtn = v.findViewById(R.id.bottomsheet_copy_button);
        View shareBtn = v.findViewById(R.id.bottomsheet_share_button);
        View editBtn = v.findViewById(R.id.bottomsheet_edit_button);
        View deleteBtn = v.findViewById(R.id.bottomsheet_delete_button);
        View saveBtn = v.findViewById(R.id.bottomsheet_download_button);
        View deleteCommentBtn = v.findViewById(R.id.bottomsheet_delete_comment_button);
        View openprofileBtn = v.findViewById(R.id.openprofile_bottomsheet);
        View blockBtn = v.findViewById(R.id.bottomsheet_block_button);
        final TextView blockuserText = v.findViewById(R.id.bottomsheet_block_button_text);
        View chatSettingsBtn = v.findViewById(R.id.bottomsheet_chatsettings);
        View banUserBtn = v.findViewById(R.id.bottomsheet_ban_user_button);
        View editUserBtn = v.findViewById(R.id.bottomsheet_edit_user_button);
        View resetUserBtn = v.findViewById(R.id.bottomsheet_reset_user_button);
        View blockPosting = v.findViewById(R.id.bottomsheet_blockposting_user_button);
        View blockChatting = v.findViewById(R.id.bottomsheet_blockchatting_user_button);
        View deleteAllPosts = v.findViewById(R.id.bottomsheet_delete_posts_of_user_button);


        //story
        View addStoryBtn = v.findViewById(R.id.addstory);



    // Each branch only hides buttons, and the buttons it leaves alone keep the visibility given in
    // the layout. With typeNr 0 only share, edit, delete and, for a non-blank imagePath, save
    // remain.
    if(typeNr==0) {
        reportBtn.setVisibility(View.GONE);
        blockBtn.setVisibility(View.GONE);
        banUserBtn.setVisibility(View.GONE);
        deleteCommentBtn.setVisibility(View.GONE);
        copyBtn.setVisibility(View.GONE);
        chatSettingsBtn.setVisibility(View.GONE);
        muteBtn.setVisibility(View.GONE);
        openprofileBtn.setVisibility(View.GONE);
        editUserBtn.setVisibility(View.GONE);
        resetUserBtn.setVisibility(View.GONE);
        blockPosting.setVisibility(View.GONE);
        blockChatting.setVisibility(View.GONE);
        deleteAllPosts.setVisibility(View.GONE);

        // trim() needs imagePath to be non-null, so setPost must have run before the view is
        // created. A path of only spaces counts as blank.
        if(imagePath.trim().length()==0) {
            saveBtn.setVisibility(View.GONE);
        }

        addStoryBtn.setVisibility(View.GONE);
    } else if(typeNr==1) {
        if(!Home.isAdmin) {
            editBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
        }

        blockBtn.setVisibility(View.GONE);
        banUserBtn.setVisibility(View.GONE);
        deleteCommentBtn.setVisibility(View.GONE);
        copyBtn.setVisibility(View.GONE);
        chatSettingsBtn.setVisibility(View.GONE);
        openprofileBtn.setVisibility(View.GONE);
        editUserBtn.setVisibility(View.GONE);
        resetUserBtn.setVisibility(View.GONE);
        blockPosting.setVisibility(View.GONE);
        blockChatting.setVisibility(View.GONE);
        deleteAllPosts.setVisibility(View.GONE);

        if(imagePath.trim().length()==0) {
            saveBtn.setVisibility(View.GONE);
        }

        addStoryBtn.setVisibility(View.GONE);
    } else if(typeNr==2) { // Userprofile
        // A profile keeps report, mute, share and block, with block removed on one's own profile.
        // Admins also keep the six moderation buttons: ban, edit user, reset, block posting, block
        // chatting and delete all posts.
        editBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE); deleteBtn.setVisibility(View.GONE);

        if(Home.getCurrentUserId().equals(current_userID))  { // own profile: no block option
            blockBtn.setVisibility(View.GONE);
        }


        chatSettingsBtn.setVisibility(View.GONE);
        openprofileBtn.setVisibility(View.GONE);
        if(!Home.isAdmin) {
            banUserBtn.setVisibility(View.GONE);
            editUserBtn.setVisibility(View.GONE);
            resetUserBtn.setVisibility(View.GONE);
            blockPosting.setVisibility(View.GONE);
            blockChatting.setVisibility(View.GONE);
            deleteAllPosts.setVisibility(View.GONE);
        }


        deleteCommentBtn.setVisibility(View.GONE);
        copyBtn.setVisibility(View.GONE);
        addStoryBtn.setVisibility(View.GONE);
    } else if(typeNr==3) { // Chat
        // A chat keeps only report, block and chat settings.
        shareBtn.setVisibility(View.GONE);

        editBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE); deleteBtn.setVisibility(View.GONE);

        banUserBtn.setVisibility(View.GONE);

        deleteCommentBtn.setVisibility(View.GONE);
        copyBtn.setVisibility(View.GONE);
        openprofileBtn.setVisibility(View.GONE);
        muteBtn.setVisibility(View.GONE);

        editUserBtn.setVisibility(View.GONE);
        addStoryBtn.setVisibility(View.GONE);
        resetUserBtn.setVisibility(View.GONE);

        blockPosting.setVisibility(View.GONE);
        blockChatting.setVisibility(View.GONE);
        deleteAllPosts.setVisibility(View.GONE);
    } else if(typeNr==4) {
        // Type 4 keeps report and copy, plus comment delete for admins.
        shareBtn.setVisibility(View.GONE);

        editBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE); deleteBtn.setVisibility(View.GONE);

        blockBtn.setVisibility(View.GONE);
        chatSettingsBtn.setVisibility(View.GONE);
        banUserBtn.setVisibility(View.GONE);
        muteBtn.setVisibility(View.GONE);
        openprofileBtn.setVisibility(View.GONE);
        editUserBtn.setVisibility(View.GONE);
        addStoryBtn.setVisibility(View.GONE);
        resetUserBtn.setVisibility(View.GONE);

        blockPosting.setVisibility(View.GONE);
        blockChatting.setVisibility(View.GONE);
        deleteAllPosts.setVisibility(View.GONE);

        if(!Home.isAdmin) deleteCommentBtn.setVisibility(View.GONE);
    } else if(typeNr==5) {
        // Type 5 keeps report, mute and open profile.
        editBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE); deleteBtn.setVisibility(View.GONE);

        blockBtn.setVisibility(View.GONE);
        chatSettingsBtn.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
        banUserBtn.setVisibility(View.GONE);

        deleteCommentBtn.setVisibility(View.GONE);
        editUserBtn.setVisibility(View.GONE);
        copyBtn.setVisibility(View.GONE);
        addStoryBtn.setVisibility(View.GONE);
        resetUserBtn.setVisibility(View.GONE);

        blockPosting.setVisibility(View.GONE);
        blockChatting.setVisibility(View.GONE);
        deleteAllPosts.setVisibility(View.GONE);
    } else if(typeNr==6) {
        // Type 6 hides every button except add story.
        editBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE);

        deleteBtn.setVisibility(View.GONE);
        blockBtn.setVisibility(View.GONE);
        openprofileBtn.setVisibility(View.GONE);
        chatSettingsBtn.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);

        reportBtn.setVisibility(View.GONE);
        muteBtn.setVisibility(View.GONE);
        banUserBtn.setVisibility(View.GONE);
        deleteCommentBtn.setVisibility(View.GONE);
        copyBtn.setVisibility(View.GONE);
        editUserBtn.setVisibility(View.GONE);
        resetUserBtn.setVisibility(View.GONE);

        blockPosting.setVisibility(View.GONE);
        blockChatting.setVisibility(View.GONE);
        deleteAllPosts.setVisibility(View.GONE);
    }




        chatSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts ChatSettings with no extras, then closes the sheet.
                Intent i = new Intent(getContext(), ChatSettings.class);
                startActivity(i);
                onActionDone();
            }
        });






        // After confirmation, deletes the target user's posts and resets their post count while a
        // wait dialog covers the screen.
        deleteAllPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View.OnClickListener yesClicked = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The wait dialog stays up until the read of the target's UserPostList
                        // returns. That read takes at most the first 500 keys in one pass.
                        final DialogWarte dialogWarte = new DialogWarte(getContext());
                        dialogWarte.createAndShow();

                        //user posts
                        Home.getRootReference().child("UserPostList").child(current_userID).limitToFirst(500).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                // The read can finish after the sheet has been dismissed and the
                                // fragment detached. getActivity() is then null, hence the check
                                // before showing a toast.
                                if(getActivity()!=null) {
                                    UtilActivity.showErrorToast(getActivity());
                                }
                            }

                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // Each key is removed from both Photo and the user's UserPostList.
                                // postCount is set to 0 only when the list existed. Example: keys
                                // p1 and p2 give four removeValue calls and one postCount write.
                                if(dataSnapshot.exists()) {
                                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                        String postKey = ds.getKey();

                                        Home.getRootReference().child("Photo").child(postKey).removeValue();
                                        Home.getRootReference().child("UserPostList").child(current_userID).child(postKey).removeValue();
                                    }
                                    Home.getRootReference().child("Users").child(current_userID).child("postCount").setValue(0L);
                                }

                                // The dialog is dismissed and the deleted toast shown whether or
                                // not any posts were found, without waiting for the removals.
                                dialogWarte.dismiss();

                                if(getActivity()!=null) {
                                    UtilActivity.showDeletedToast(getActivity());
                                }
                            }
                        });

                    }
                };

                // The title is left empty and the question sits in the body text.
                DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(getContext(),
                        "",
                        getString(R.string.delete_all_posts_from_user),
                        getString(R.string.yes),
                        getString(R.string.cancel), yesClicked, null);

                dialogTwoButtons.createAndShow();
            }
        });


        // Starts the image picker. Only the final callback acts: it opens AddStoryActivity with
        // the image Uri and closes the sheet.
        addStoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ADD STORY
                ImageLoadingUsusCallbacks imageLoaderCallbacks = new ImageLoadingUsusCallbacks() {
                    // Latest Uri reported by the picker callbacks. doAfterFinished overwrites it
                    // with its own argument before using it, so the earlier values are never read.
                    Uri mImageUri;

                    @Override
                    public void doWithImageUriAfterChoosingPhoto(Uri imageUri) {
                        mImageUri = imageUri;
                    }

                    @Override
                    public void doWithImageUriAfterCroppingPhoto(Uri imageUri) {
                        mImageUri = imageUri;
                    }

                    @Override
                    public void doAfterFinished(Uri myImageUri, boolean isVideo, byte[] myByteArray) {

                        mImageUri = myImageUri;

                        // The activity is started before onActionDone, while the fragment still
                        // has its context. A picker that returns after the fragment detached would
                        // find getContext() null here.
                        Intent intent = new Intent(getContext(), AddStoryActivity.class);
                        // A Uri is Parcelable, so it travels as an extra under the key ImageUri.
                        intent.putExtra("ImageUri", mImageUri);
                        getContext().startActivity(intent);
                        onActionDone();
                    }

                    @Override
                    public void permissionDenied() {
                        // Shown when the picker reports a refused permission. It explains why
                        // access is needed, and the sheet stays open.
                        DialogOneButton dialogOneButton = new DialogOneButton(getContext(),
                                "",
                                getContext().getString(R.string.permission_expl),
                                getContext().getString(R.string.ok_caps), null, false);

                        dialogOneButton.createAndShow();
                    }
                };
                ImageLoadingUsus.starte(getActivity(), null, imageLoaderCallbacks,
                        true, 9, 16, false, false);

            }
        });




        openprofileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen for the target uid, passed under the SearchedUserid
                // extra.
                Intent intent = new Intent(getContext(), UserSearchProfileActivity.class);
                intent.putExtra("SearchedUserid", current_userID);
                startActivity(intent);
                onActionDone();
            }
        });


        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After confirmation, mutes the target user in the feed through a list stored on
                // the device rather than in the database.
                View.OnClickListener yes = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The uid is stored through ListPersist under the key Feed_MutedUIDs. The
                        // list is then read back under the same key, so the adapter receives the
                        // whole saved list and not just the new uid.
                        ListPersist.speicherQuery(current_userID, getContext(), "Feed_MutedUIDs");
                        ArrayList<String> arrayList = ListPersist.getStringArrayPref(getContext(), "Feed_MutedUIDs");

                        TextView tv = MessageActivity.infoTextView;
                        try {
                            // MessageActivity.adapter is static and may not exist when that screen
                            // has not been opened. Assigning through a null reference throws,
                            // which the catch absorbs so the toast and dismissal still happen.
                            MessageActivity.adapter.mutedUIDs = arrayList;
                        } catch(Exception e) {e.printStackTrace();}


                        UtilActivity.showBottomToastWithImage(getActivity(),
                                getString(R.string.user_muted),
                                getResources().getDrawable(R.drawable.ic_block));

                        onActionDone();
                    }
                };

                View.OnClickListener no = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                // Cancel is passed first with its empty listener, and yes second with the mute
                // action.
                DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(getContext(),
                        "",
                        getString(R.string.mute_user_feed_desc),
                        getString(R.string.cancel),
                        getString(R.string.yes), no, yes);

                dialogTwoButtons.createAndShow();
            }
        });








        // Toggles the target between blocked and not blocked under BlockedUsers for the signed-in
        // user. The same listener is used for profile and chat menus.
        final View.OnClickListener blockUserListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener yes = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a chat (type 3) the partner in chat_userID is the target, and
                        // otherwise current_userID is.
                        final String blockuser_uid = typeNr==3 ? chat_userID : current_userID;
                        Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(blockuser_uid).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                // A cancelled read still closes the sheet, without a toast and
                                // without any change.
                                onActionDone();
                            }

                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // An existing entry is removed (unblock) and a missing one is
                                // written as true (block). The toast names whichever way the
                                // toggle went.
                                if(dataSnapshot.exists()) {
                                    Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(blockuser_uid).removeValue();
                                    UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.userunblocked));
                                } else {
                                    Home.getRootReference().child("BlockedUsers").child(Home.getCurrentUserId()).child(blockuser_uid).setValue(true);
                                    UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.userblocked));
                                }

                                onActionDone();
                            }
                        });
                    }
                };

                View.OnClickListener no = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(getContext(),
                        "",
                        getString(R.string.blockuser_desc_notban),
                        getString(R.string.cancel),
                        getString(R.string.yes), no, yes);

                dialogTwoButtons.createAndShow();
            }
        };
        blockBtn.setOnClickListener(blockUserListener);



        editUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens EditProfile for the target uid under the Userid extra. Unlike most
                // handlers it leaves the sheet open.
                Intent intent = new Intent(getContext(), EditProfile.class);
                intent.putExtra("Userid", current_userID);
                startActivity(intent);
            }
        });







        blockPosting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each choice writes one flag under the target's Posting node and shows a toast.
                // Neither calls onActionDone, so the sheet stays open afterwards.
                View.OnClickListener for24Hours = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ServerValue.TIMESTAMP is replaced by the server's clock in milliseconds
                        // when stored, so the recorded start time does not depend on the device
                        // clock.
                        FirebaseRefs.getReference("UserLimits", "Blocked").child(current_userID).child("Posting").child("For24Hours").setValue(ServerValue.TIMESTAMP);

                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.blocked_user_from_posting));
                    }
                };

                View.OnClickListener permanently = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The permanent restriction is a plain true flag beside the timed one.
                        // Writing one does not remove the other.
                        FirebaseRefs.getReference("UserLimits", "Blocked").child(current_userID).child("Posting").child("Permanently").setValue(true);

                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.blocked_user_from_posting));
                    }
                };

                // The two choices are stacked vertically, with the timed one first and the
                // permanent one second.
                DialogTwoButtonsUntereinander dialog = new DialogTwoButtonsUntereinander(getContext(),
                        "",
                        getString(R.string.block_user_from_posting),
                        getString(R.string.For_24_Hours),
                        getString(R.string.Permanently),
                        for24Hours, permanently);

                dialog.createAndShow();
            }
        });



        blockChatting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same two choices as for posting, written under the target's Chatting node
                // instead.
                View.OnClickListener for24Hours = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FirebaseRefs.getReference("UserLimits", "Blocked").child(current_userID).child("Chatting").child("For24Hours").setValue(ServerValue.TIMESTAMP);

                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.blocked_user_from_posting));
                    }
                };

                View.OnClickListener permanently = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FirebaseRefs.getReference("UserLimits", "Blocked").child(current_userID).child("Chatting").child("Permanently").setValue(true);

                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.blocked_user_from_posting));
                    }
                };

                DialogTwoButtonsUntereinander dialog = new DialogTwoButtonsUntereinander(getContext(),
                        "",
                        getString(R.string.block_user_from_chatting),
                        getString(R.string.For_24_Hours),
                        getString(R.string.Permanently),
                        for24Hours, permanently);

                dialog.createAndShow();
            }
        });




        // After confirmation, blanks the target's profile text fields, replaces the names with
        // placeholders, frees the old username's index entry and empties the profile photo.
        resetUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener yes = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Home.getRootReference().child("Users").child(current_userID).child("discription").setValue("");
                        Home.getRootReference().child("Users").child(current_userID).child("fullName").setValue(getString(R.string.deleted_username));
                        Home.getRootReference().child("Users").child(current_userID).child("instaUsername").setValue("");
                        Home.getRootReference().child("Users").child(current_userID).child("tiktokUsername").setValue("");
                        Home.getRootReference().child("Users").child(current_userID).child("twitterUsername").setValue("");
                        Home.getRootReference().child("Users").child(current_userID).child("ytLink").setValue("");
                        Home.getRootReference().child("Users").child(current_userID).child("website").setValue("");



                        // The old username is read before it is overwritten, so its UsernameList
                        // key can still be derived. For that reason the placeholder username is
                        // written inside the callback, after the removal.
                        Home.getRootReference().child("Users").child(current_userID).child("username").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }

                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                if(dataSnapshot.exists()) {
                                    // The index key is the lowercased username with dots turned
                                    // into @. For example, Ab.Cd becomes ab@cd. Dots must be
                                    // replaced because Firebase keys may not contain a period.
                                    Home.getRootReference().child("UsernameList").child(dataSnapshot.getValue().toString().toLowerCase().replace(".", "@")).removeValue();
                                }
                                // The placeholder is written even when no username existed, so the
                                // field is always set after a completed read.
                                Home.getRootReference().child("Users").child(current_userID).child("username").setValue(getString(R.string.deleted_username2));
                            }
                        });


                        Home.getRootReference().child("Users").child(current_userID).child("profilePhoto").setValue("");


                        // The toast appears right away, before the asynchronous username read and
                        // the writes have finished.
                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.Reset));
                    }
                };

                DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(getContext(),
                        getString(R.string.reset_profile),
                        getString(R.string.reset_profile_desc),
                        getString(R.string.yes),
                        getString(R.string.cancel), yes, null);

                dialogTwoButtons.createAndShow();
            }
        });




        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(v);
                // Post menus load the post from Photo and hand it to PostActions.sharePost. A
                // missing post or a cancelled read shows the error toast, and this path does not
                // close the sheet.
                if (typeNr == 0 || typeNr==1) {
                    Home.getRootReference().child("Photo").child(postID).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshotPost) {
                            if (dataSnapshotPost.exists()) {
                                PhotoPost post = dataSnapshotPost.getValue(PhotoPost.class);
                                PostActions.sharePost(post, getContext(), getActivity());
                            } else {
                                UtilActivity.showErrorToast(getActivity());
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            UtilActivity.showErrorToast(getActivity());
                        }
                    });
                } else if(typeNr==2) {
                    // A profile share loads the target's User record and builds a plain-text
                    // summary from it. The chooser only opens when the record exists.
                    Home.getRootReference().child("Users").child(current_userID).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if(dataSnapshot.exists()) {
                                User user = dataSnapshot.getValue(User.class);

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                                // The message is built in order as: name, the is_on text and the
                                // app name; then @username; the bio in quotes; the post, follower,
                                // following and reputation counts one per line; and finally the
                                // see-in-app line followed by the store link with this package
                                // name.
                                String shareMessage = "";


                                        shareMessage += user.getFullName()+" "+ getString(R.string.is_on) +" "+getString(R.string.app_name)+"\n";

                                        shareMessage += "@" + user.getUsername() + "\n\n\"";

                                        shareMessage += user.getBio()+"\"" + "\n\n";


                                        shareMessage += getString(R.string.posts) + ": " + user.getPostCount() + "\n";
                                        shareMessage += getString(R.string.followers) + ": " + user.getFollowerCount() + "\n";
                                        shareMessage += getString(R.string.followings) + ": " + user.getFollowingCount() + "\n";
                                        shareMessage += getString(R.string.xxx_reputation) + ": " + user.getReputation() + "\n\n";


                                shareMessage += getString(R.string.SeeWholeInApp_profile)+" "+getString(R.string.app_name)+": ";

                                        shareMessage += "https://play.google.com/store/apps/details?id=";


                                shareMessage
                                        += getActivity().getPackageName();

                                shareIntent.setType("text/plain");
                                // Subject and body carry the same text, so apps that use only one
                                // of the two still receive the whole message.
                                shareIntent.putExtra(
                                        android.content.Intent.EXTRA_SUBJECT,
                                        shareMessage);
                                shareIntent.putExtra(
                                        android.content.Intent.EXTRA_TEXT,
                                        shareMessage);


                                // createChooser always asks which app to use, even when a default
                                // for text sharing is set.
                                startActivity(Intent.createChooser(shareIntent,
                                        getString(R.string.share_using)));

                                onActionDone();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                } else if(typeNr==4) {
                    // The type 4 branch shares an invitation: the subject, built from
                    // share_subject, bewegung_name and App, followed on the next line by the store
                    // link with this package name.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    String link = "https://play.google.com/store/apps/details?id=";

                    String subject = getString(R.string.share_subject)+" "+getString(R.string.bewegung_name)+" "+getString(R.string.App);

                    String sharemessage = subject;
                    sharemessage += "\n" + link+getActivity().getPackageName();

                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            subject);
                    shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            sharemessage);


                        startActivity(Intent.createChooser(shareIntent,
                                getString(R.string.share_using)));

                    onActionDone();
                }
            }
        });






        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is captured in a final local so the confirmation listener can use it.
                // Null or blank text closes the sheet without asking.
                final String textCopy = comment___comment;
                if(textCopy == null || textCopy.trim().isEmpty()) {
                    onActionDone();
                    return;
                }

                View.OnClickListener yes = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // This ClipboardManager.setText puts plain text on the clipboard and
                        // replaces whatever it held before.
                        clipboard.setText(textCopy);

                        UtilActivity.showCopiedToast(getActivity());
                        onActionDone();
                    }
                };

                View.OnClickListener no = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };

                DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(getContext(), "",
                        getContext().getString(R.string.copy_text),
                        getContext().getString(R.string.cancel), getContext().getString(R.string.yes),
                        no, yes);
                dialogTwoButtons.createAndShow();
            }
        });








        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(v);
                //show dialog
                final DialogWarteAbbrechbar alert = new DialogWarteAbbrechbar(getContext(), false);
                alert.createAndShow();

                // The work runs after a fixed 2.5 s delay on the thread that built the Handler,
                // which is the main thread here. The delay paces the wait dialog, and the database
                // reads start only after it ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The report key joins the target uid and the post id without a separator.
                        // Example: u1 and p9 give u1p9, so each user and post pair has one
                        // counter.
                        final String uid_post = current_userID + postID;


                        if (typeNr== 0 || typeNr==1) {
                            // report on a post

                            DatabaseReference dbRef_preCheck = FirebaseRefs.getReference("Reports", uid_post);



                            // Read-then-write counter. An existing report with count 2 is written
                            // back whole with count 3. With no entry, a new Report with count 1 is
                            // created under the same key.
                            dbRef_preCheck.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                    // increment an existing report or create a new one
                                    if (dataSnapshot.exists()) {
                                        //get model and increment

                                        Report r = dataSnapshot.getValue(Report.class);

                                        int reportcount = r.getReportCount() + 1;
                                        r.setReportCount(reportcount);


                                        //set new value
                                        Home.getRootReference().child("Reports").child(uid_post).setValue(r);
                                    } else {
                                        //no entry for this combination in the db yet    user_id + post_id

                                        //create new entry
                                        Report r = new Report(current_userID, postID,  1, uid_post);

                                        //set new value
                                        Home.getRootReference().child("Reports").child(uid_post).setValue(r);

                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });

                        } else if (typeNr==2) {
                            // report on a user

                            DatabaseReference dbRef_preCheck = FirebaseRefs.getReference("Reports", uid_post);

                            // Profile reports use the same key and counter logic, but a newly
                            // created Report carries an empty post id.
                            dbRef_preCheck.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                    // increment an existing report or create a new one
                                    if (dataSnapshot.exists()) {
                                        //get model and increment

                                        Report r = dataSnapshot.getValue(Report.class);

                                        int reportcount = r.getReportCount() + 1;
                                        r.setReportCount(reportcount);


                                        //set new value
                                        Home.getRootReference().child("Reports").child(uid_post).setValue(r);
                                    } else {
                                        //no entry for this combination in the db yet    user_id + post_id

                                        //create new entry - in post nature it is postID, here is empty string.
                                        Report r = new Report(current_userID, "",  1, uid_post);

                                        //set new value
                                        Home.getRootReference().child("Reports").child(uid_post).setValue(r);

                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                        }



                        // confirm only if the wait dialog was not cancelled
                        if (alert.isShowing()) {
                            // The confirmation follows immediately after the reads are started and
                            // does not wait for the report to be written.
                            alert.dismiss();

                            View.OnClickListener okClicked = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onActionDone();
                                }
                            };

                            // Pressing OK on the confirmation is what closes the sheet.
                            DialogOneButton dialogOneButton = new DialogOneButton(getContext(),
                                    getString(R.string.user_reported),
                                    getString(R.string.user_reported_received),
                                    getString(R.string.ok_caps), okClicked, false);

                            dialogOneButton.createAndShow();
                        }
                    }
                }, 2500);  //2.5 sec
            }
        });




        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(v);
                //download dialog

                String[] PERMISSION_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

                // Only WRITE_EXTERNAL_STORAGE is checked, although the request below asks for both
                // read and write. The fragment's requestPermissions is used, so the answer is
                // routed to this fragment.
                boolean hasPermission = checkSelfPermission();
                if(!hasPermission) requestPermissions(PERMISSION_STORAGE,CODE_PERMISSIONS_WRITE_STORAGE);

                // Permission is checked again after a fixed 2.5 s. For this tap to go on to the
                // download, the user must answer the system prompt within that window. Otherwise
                // the sheet closes with the please-allow toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        boolean hasPermissionNow = checkSelfPermission();
                        if(!hasPermissionNow) {

                            UtilActivity.showPleaseAllowPermissionsToast(getActivity());
                            onActionDone();
                        }
                        else

                        {

                            //proceed

                            final DialogWarte dialogWarte = new DialogWarte(getContext());
                            dialogWarte.createAndShow();

                            // The Target is assigned to saveTarget inside the into() call, so a
                            // strong reference exists before Picasso starts the load and lasts
                            // until the callback runs.
                            Picasso.with(getContext())
                                    .load(imagePath)
                                    .into(saveTarget = new Target() {
                                        @Override
                                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                            //Continue logic for downloading and saving image here using Bitmap
                                            String filePathReturn = saveImage(bitmap);

                                            dialogWarte.dismiss();

                                            // An empty path from saveImage means the folder could
                                            // not be created, and saveImage has already shown the
                                            // error toast. Any other path is reported as saved.
                                            if(filePathReturn.trim().isEmpty()) {
                                                Toast.makeText(getContext(), getString(R.string.errorsaving), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast toast = Toast.makeText(getContext(), getString(R.string.saved), Toast.LENGTH_SHORT);
                                                toast.show();
                                            }
                                            onActionDone();

                                        }

                                        @Override
                                        public void onBitmapFailed(Drawable errorDrawable) {
                                            // A failed load reuses the please-allow toast, then
                                            // removes the wait dialog and closes the sheet.
                                            UtilActivity.showPleaseAllowPermissionsToast(getActivity());

                                            dialogWarte.dismiss();
                                            onActionDone();
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }
                                    });

                        }
                    }
                }, 2500);  //2.5 sec

            }
        });




        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animate(v);

                View.OnClickListener yesClicked = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The post is removed from Photo and from the owner's UserPostList,
                            // and then the owner's post count is decremented.
                            Home.getRootReference().child("Photo").child(postID).removeValue();
                            Home.getRootReference().child("UserPostList").child(current_userID).child(postID).removeValue();


                            // The count is read and written back rather than changed in one step,
                            // so the new value depends on what this read sees.
                            Home.getRootReference().child("Users").child(current_userID).child("postCount").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }

                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    // A missing count starts at 0. Example: a stored 3 becomes 2,
                                    // while a stored 0 or a missing value gives -1, which is
                                    // written as 0 so the count never goes negative.
                                    long count = 0;
                                    if(dataSnapshot.exists()) {
                                        // Firebase returns whole numbers as Long, so this cast
                                        // holds for integer counts.
                                        count = (long) dataSnapshot.getValue();
                                    }

                                    count--;

                                    if(count >=0) {
                                        Home.getRootReference().child("Users").child(current_userID).child("postCount").setValue(count);
                                    } else {
                                        Home.getRootReference().child("Users").child(current_userID).child("postCount").setValue(0L);
                                    }
                                }
                            });



                            // The deleted toast and dismissal come right after the removals are
                            // issued, without waiting for them or for the count update.
                            UtilActivity.showDeletedToast(getActivity());
                            onActionDone();
                        } catch(Exception e) {e.printStackTrace();
                            // The catch covers only exceptions thrown while the calls are issued,
                            // not errors that the database reports later.
                            UtilActivity.showErrorToast(getActivity());
                            onActionDone();}
                    }
                };

                View.OnClickListener noClicked = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };

                DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(getContext(), "",
                        getString(R.string.are_you_sure_you_want_to_delete),
                        getString(R.string.cancel), getString(R.string.yes), noClicked, yesClicked);
                dialogTwoButtons.createAndShow();



            }

        });





        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post id is handed over through the static EditPost.postIdToEdit rather than
                // an extra, so it must be set before the activity starts.
                EditPost.postIdToEdit = postID;
                Intent intent = new Intent(getContext(), EditPost.class);
                startActivity(intent);
                onActionDone();
            }
        });




        // For profile and chat menus, the block label switches to the unblock text when the
        // ChildQuery on BlockedUsers returns data for the target. Otherwise the layout's label
        // stays.
        if(typeNr==3 || typeNr==2) {
            String blockuser_uid;

            if(typeNr==3) {
                blockuser_uid = chat_userID;
            } else {
                blockuser_uid = current_userID;
            }
            ChildQuery.of(Home.getRootReference().child("BlockedUsers"), blockuser_uid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()) {
                        blockuserText.setText(getString(R.string.unblockuser));
                    }
                }
            });

            // Attaches the same toggle listener that was already set on the block button.
            blockBtn.setOnClickListener(blockUserListener);
        }






        banUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // TechnicalUserDetails for the target holds the mac1, mac2 and ip values that the ban
            // options use.
            final DatabaseReference userDetailsRef = Home.getDatabaseRoot().child("TechnicalUserDetails").child(current_userID);

            // The three reads are nested, so all three values are known when the dialog is built.
            // A cancelled read ends the chain silently, and then no dialog appears.
            userDetailsRef.child("mac1").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {}

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // A missing child leaves the value null, which the IP, MAC and unban actions
                    // check for separately.
                    String mac1 = null;
                    if(dataSnapshot.exists()) {
                         mac1 = dataSnapshot.getValue().toString();
                    }

                    final String finalMac1 = mac1;

                    userDetailsRef.child("mac2").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {}

                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            String mac2 = null;
                            if(dataSnapshot.exists()) {
                                 mac2 = dataSnapshot.getValue().toString();
                            }

                            final String finalMac2 = mac2;

                            userDetailsRef.child("ip").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {}

                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                    String ip = null;
                                    if(dataSnapshot.exists()) {
                                        ip = dataSnapshot.getValue().toString();
                                    }

                                    final String finalIp = ip;


                                    View.OnClickListener banUser = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Bans the account by writing true under BannedUsers
                                            // for the target uid.
                                            Home.getDatabaseRoot().child("BannedUsers").child(current_userID).setValue(true);
                                            UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.userbanned));

                                            onActionDone();
                                        }
                                    };

                                    View.OnClickListener banIp = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Without a stored IP there is nothing to ban, so only
                                            // the error toast is shown and the sheet stays open.
                                            if(finalIp == null) {
                                                UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.error_banning));
                                            } else {

                                                // site-local addresses are not banned
                                                try {
                                                    // Addresses in the private 10, 172.16 to 172.31 and
                                                    // 192.168 ranges are refused with the error toast.
                                                    // If getByName throws, the exception is swallowed
                                                    // and the confirmation dialog still follows.
                                                    if (InetAddress.getByName(finalIp).isSiteLocalAddress()) {
                                                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.error_banning));
                                                        return;
                                                    }
                                                }catch(Exception e) {}


                                                View.OnClickListener confirmBanIp = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The IP string itself is the key under BlockedIPs,
                                                        // and the value is true.
                                                        Home.getDatabaseRoot().child("BlockedIPs").child(finalIp).setValue(true);
                                                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.userbanned));

                                                        onActionDone();
                                                    }
                                                };

                                                View.OnClickListener cancel = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        onActionDone();
                                                    }
                                                };

                                                new DialogTwoButtons(getContext(), getString(R.string.please_review_ip_adress),
                                                        "IP: "+finalIp, getString(R.string.cancel), getString(R.string.ban_account),
                                                        cancel, confirmBanIp).createAndShow();
                                            }
                                        }
                                    };


                                    View.OnClickListener banMac = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Banning by MAC only fails when both stored values
                                            // are null or blank.
                                            if((finalMac1 == null || finalMac1.trim().isEmpty()) && (finalMac2 == null || finalMac2.trim().isEmpty())) {
                                                UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.error_banning));
                                            } else {

                                                // get the non null one
                                                final String finalMacStr;
                                                // mac1 is preferred when it is non-blank, and
                                                // otherwise mac2 is used. Example: an empty mac1 and
                                                // a set mac2 ban mac2.
                                                if(finalMac1 != null && !finalMac1.trim().isEmpty()) {
                                                    finalMacStr = finalMac1;
                                                } else {
                                                    finalMacStr = finalMac2;
                                                }




                                                View.OnClickListener confirmBanMac = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The MAC is stored as both the key and the value
                                                        // under BlockedMACs.
                                                        Home.getDatabaseRoot().child("BlockedMACs").child(finalMacStr).setValue(finalMacStr);
                                                        UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.userbanned));

                                                        onActionDone();
                                                    }
                                                };

                                                View.OnClickListener cancel = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        onActionDone();
                                                    }
                                                };

                                                new DialogTwoButtons(getContext(), getString(R.string.please_review_mac_adress),
                                                        "MAC: "+finalMacStr, getString(R.string.cancel), getString(R.string.ban_account),
                                                        cancel, confirmBanMac).createAndShow();
                                            }
                                        }
                                    };


                                    View.OnClickListener unban = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Unban removes the account ban and every IP or MAC
                                            // entry that was found for the target. Values that
                                            // were missing (null) are skipped, so no removal is
                                            // issued for them.
                                            Home.getDatabaseRoot().child("BannedUsers").child(current_userID).removeValue();
                                            if(finalIp != null) Home.getDatabaseRoot().child("BlockedIPs").child(finalIp).removeValue();
                                            if(finalMac1 != null) Home.getDatabaseRoot().child("BlockedMACs").child(finalMac1).removeValue();
                                            if(finalMac2 != null) Home.getDatabaseRoot().child("BlockedMACs").child(finalMac2).removeValue();

                                            UtilActivity.showBottomToastNoImage(getActivity(), getString(R.string.userunbanned));

                                            onActionDone();
                                        }
                                    };



                                    // Four stacked buttons, ordered account, IP, MAC and unban,
                                    // paired in that order with the four listeners.
                                    DialogFourButtonsUntereinander_KleinerText dialogFour = new DialogFourButtonsUntereinander_KleinerText(getContext(),
                                            getString(R.string.blockuser),
                                            getString(R.string.blockuser_desc),
                                            getString(R.string.ban_account),
                                            getString(R.string.ban_ip),
                                            getString(R.string.ban_mac),
                                            getString(R.string.unban_user),
                                            banUser, banIp, banMac, unban
                                    );

                                    dialogFour.createAndShow();
                                }
                            });
                        }
                    });
                }
            });


            }
        });







        deleteCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener yes = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UtilActivity.showDeletedToast(getActivity());


                        onActionDone();
                    }
                };

                View.OnClickListener no = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };

                DialogTwoButtons dialogTwoButtons = new DialogTwoButtons(getContext(), "",
                        getString(R.string.are_you_sure_you_want_to_delete),
                        getString(R.string.cancel), getString(R.string.yes), no, yes);
                dialogTwoButtons.createAndShow();
            }

        });








        return v;
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is granted. The read permission is not part of
     * the check.
     */
    public boolean checkSelfPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * Asks for write permission only when it is not yet granted. The request goes through
     * ActivityCompat with the hosting activity, so the answer arrives in the activity's result
     * callback, not in this fragment's.
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, CODE_PERMISSIONS_WRITE_STORAGE);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, CODE_PERMISSIONS_WRITE_STORAGE);
            }
        }
    }
}
