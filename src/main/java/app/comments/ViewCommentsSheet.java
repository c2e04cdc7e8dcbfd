/*
 * Bottom sheet that lists and accepts comments for one post. The post id, owner id, host activity
 * and optional external count label are read from static fields, which must be set before
 * onCreateView runs. onCreateView starts three single reads: the comment count, the last 50
 * comments, and the user's profile photo. It also builds the list and wires the dismiss, emoji and
 * empty-state handlers. When the comments arrive, setupCommentInput starts the block check, and
 * only that check's listener attaches the post handler, so posting depends on both reads
 * returning.
 */
package app.comments;

import app.binding.MessageInputBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aghajari.emojiview.listener.SimplePopupAdapter;
import com.aghajari.emojiview.view.AXEmojiPopup;
import com.aghajari.emojiview.view.AXEmojiView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Profile.ProfileFragment;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.CommentListAdapter;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver_Comments;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;

import database.DatabaseHelper;
import app.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class ViewCommentsSheet extends BottomSheetDialogFragment {

    /* - DEFINE VARIABLES - */
    public static EditText commentEditText;
    /**
     * Created in onCreateView. The listeners reach into it directly to toggle views.
     */
    public MessageInputBinding binding;
    @Nullable
    public ViewGroup container;
    /**
     * Set from the database read, then replaced by the count postComment returns after each post.
     */
    public long commentCount;
    /**
     * One list instance, shared with the adapter and mutated in place by both listeners, so a
     * notify call is enough to redraw.
     */
    public List<Comment> comments;
    public CommentListAdapter adapter;

    public static String photoId;
    public static String ownerId;
    public static Activity activity;
    public static TextView commentCountView;

    /**
     * Static so CommentsLoadListener can call it with the sheet. An empty or null list focuses the
     * input and opens the keyboard; otherwise the list is shown. The method then adds a text
     * watcher, disables the post button and reads BlockedUsers/ownerId/currentUserId.
     */
    public static void setupCommentInput(ViewCommentsSheet instance) {

        if (instance.comments == null || instance.comments.size() == 0) {
            Log.v("DraugasD", "Keine komments bisher...");
            // open the keyboard

            instance.binding.emojiInput.requestFocus();

            InputMethodManager imm = (InputMethodManager)
                    instance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(instance.binding.emojiInput, InputMethodManager.SHOW_IMPLICIT);

        } else {
            instance.binding.listView.setVisibility(View.VISIBLE);
        }

        instance.binding.emojiInput.addTextChangedListener(new MyButtonObserver_Comments(instance.binding.postButton, instance.binding.emojiButton, instance.getContext()));


        // The button starts disabled each time this runs. The watcher added above is handed the
        // same button.
        instance.binding.postButton.setEnabled(false);


        // check if user is blocked by post owner
        Home.getRootReference().child("BlockedUsers").child(ownerId).child(Home.getCurrentUserId())
                .addListenerForSingleValueEvent(new BlockedUserCheckListener(instance));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Kept so the binding inflates against the parent without attaching to it.
        this.container = container;

        // we then extract the ui elements using view binding
        this.binding = MessageInputBinding.inflate(inflater, this.container, false);
        UtilActivity.maybeShowInterstitialAd(false, getActivity());


        // set the comment count value
        Home.getRootReference().child("Photo").child(photoId).child("commentCount").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    // Unboxing a missing value throws a NullPointerException, which is caught. The
                    // count then stays at its previous value, 0 on a fresh sheet.
                    commentCount = (long) snapshot.getValue();
                    setCommentCount(commentCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        binding.listView.setHasFixedSize(true);
        // The list is created before the adapter, because the adapter and CommentsLoadListener
        // both use this one instance.
        comments = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        binding.listView.setLayoutManager(mLayoutManager);
        // The adapter also gets this sheet and the static photoId and activity.
        adapter = new CommentListAdapter(getContext(), photoId, Home.instance.getSupportFragmentManager(), activity, comments, ViewCommentsSheet.this);
        binding.listView.setAdapter(adapter);


        // nachrichten laden
        Home.getRootReference().child("PhotoInteraction").child(photoId).child("Comments").limitToLast(50).addListenerForSingleValueEvent(new CommentsLoadListener(this));


        // display the image of the user
        DatabaseHelper.getReference("Users", Home.getCurrentUserId(), "profilePhoto").addListenerForSingleValueEvent(new ValueEventListener() {


            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    GlideUsus.execute(getContext(),
                            requestManager -> {
                                // With no stored photo URL, the default icon is loaded instead of
                                // a placeholder.
                                if (snapshot.exists()) {
                                    Glide.with(getActivity()).load(snapshot.getValue().toString()).placeholder(R.drawable.default_user_icon).dontAnimate().into(binding.myPhoto);
                                } else {
                                    Glide.with(getActivity()).load(R.drawable.default_user_icon).dontAnimate().into(binding.myPhoto);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        // dismiss the fragment
        binding.myPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A non-empty draft needs confirmation before the sheet closes; an empty one
                // closes at once.
                if (binding.emojiInput.getText().length() != 0) {
                    View.OnClickListener yesClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dismiss();
                        }
                    };
                    View.OnClickListener noClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    };

                    // Empty title. "Cancel" maps to noClick, which does nothing, and "yes" maps to
                    // yesClick, which dismisses.
                    final DialogTwoButtons dialog_two_buttons = new DialogTwoButtons(getContext(), "", getString(R.string.are_you_sure_cancel), getString(R.string.cancel), getString(R.string.yes), noClick, yesClick);
                    dialog_two_buttons.createAndShow();

                } else {
                    dismiss();

                }


            }
        });


        // The emoji keyboard writes into the same input as the soft keyboard.
        AXEmojiView emoji = new AXEmojiView(getContext());
        emoji.setEditText(binding.emojiInput);

        AXEmojiPopup emojiPopup = new AXEmojiPopup(emoji);
        // The button icon shows the keyboard glyph while the emoji popup is up and the emoji glyph
        // otherwise.
        emojiPopup.setPopupListener(new SimplePopupAdapter() {
            @Override
            public void onDismiss() {
                binding.emojiButton.setImageResource(R.drawable.ic_emoji_button);
            }

            @Override
            public void onShow() {
                binding.emojiButton.setImageResource(R.drawable.ic_keyboard);
            }

            @Override
            public void onKeyboardOpened(int height) {
                binding.emojiButton.setImageResource(R.drawable.ic_emoji_button);
            }

            @Override
            public void onKeyboardClosed() {
                // Closing the soft keyboard keeps the keyboard glyph if the emoji popup is still
                // showing.
                binding.emojiButton.setImageResource(emojiPopup.isShowing() ? R.drawable.ic_keyboard : R.drawable.ic_emoji_button);
            }
        });


        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A showing popup is dismissed directly; otherwise toggle opens it.
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                } else {
                    emojiPopup.toggle();
                }
            }
        });

        // The static field points at the input of the most recently created sheet.
        commentEditText = binding.emojiInput;


        // Tapping the empty-state area focuses the input and asks for the soft keyboard, as
        // setupCommentInput does with no comments.
        binding.noCommentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.emojiInput.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.emojiInput, InputMethodManager.SHOW_IMPLICIT);

            }
        });


        return binding.getRoot();

    }

    /**
     * Writes the title from a count. For example, 0 gives the No_comments text, 1 gives "1 " plus
     * the singular word, and any other value, negatives included, gives the PrepareNumber text
     * plus the plural word.
     */
    public void setCommentCount(long count) {

        String commentCountString = "" + count;
        // Only the else branch uses this formatted string; the 0 and 1 cases ignore it.
        commentCountString = ProfileFragment.PrepareNumber(commentCountString, false, false);


        String write = "";
        if (count == 0) {
            write = getString(R.string.No_comments);

        } else if (count == 1) {
            write = "1 " + getString(R.string.comment_lattercase);

        } else {
            write = commentCountString + " " + getString(R.string.comments_lattercase);
        }

        binding.titleText.setText(write);
    }

}
