/*
 * Runs a comment-writing screen for a photo post passed in the launching intent. onCreate inflates
 * the view binding, reads the post, and calls loadComments. It then fetches the signed-in user's
 * record once to show their avatar and wires the close, emoji and keyboard handlers. loadComments
 * resets the comment collections, removes the list adapter and, since the list was just emptied,
 * focuses the input, asks for the keyboard and shows the empty-state layout. Close and back both
 * leave at once when the input is empty and otherwise ask first through a two-button dialog.
 */
package com.evrovan.media.odomamedia.Profile;

import app.binding.ChatBinding;
import app.gardazo.FirebaseRefs;
import app.comments.CommentSendListener;
import app.model.Comment;
import app.model.PhotoPost;
import app.model.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.MyButtonObserver;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewComments extends AppCompatActivity {

    private static final String TAG = "ViewComments";

    /**
     * Comments keyed by id, paired with the ordered list below; both are created in onCreate and
     * emptied at the start of loadComments.
     */
    public HashMap<String, Comment> commentsById;
    /**
     * Set first in onCreate; every handler and loadComments reach their views through it, so
     * nothing may touch it before setContentView runs.
     */
    public ChatBinding binding;
    /**
     * Null when the intent carries no extras; otherwise the parcelable stored under the "Photo"
     * key.
     */
    public PhotoPost photo;
    public List<Comment> comments;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);



        // Must come before loadComments, which calls clear() on both collections; if they were
        // created later, that call would throw inside the try below and be only logged.
        commentsById = new HashMap<>();
        comments = new ArrayList<>();




        // Any NullPointerException from reading the intent or from loadComments lands here and is
        // only logged, so the post button's listener and the empty-state setup could be skipped
        // while the rest of onCreate continues.
        try{
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            photo = bundle != null ? bundle.getParcelable("Photo") : null;
            getIntent().getIntExtra("commentcount", 0);
            Log.d(TAG, "getPhotoFromBundle: arguments: " + photo);

            loadComments();

        }catch (NullPointerException e){
            Log.e(TAG, "onCreateView: NullPointerException: " + e.getMessage() );
        }


        // Needs a signed-in user; the uid selects whose record is read, and the single-value
        // listener fires once rather than staying subscribed.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseRefs.getReference("Users", uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try{
                    // Any exception from mapping the snapshot or starting the avatar load is
                    // caught and printed, leaving the avatar as laid out.
                    User user = snapshot.getValue(User.class);
                    GlideUsus.execute(ViewComments.this, requestManager -> {
                        Glide.with(ViewComments.this)
                                .load(user.getProfilePhoto())
                                .into(binding.avatarImage);
                    });

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A cancelled read is ignored, so the avatar simply stays unchanged.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Empty input closes straight away; any typed text triggers a confirmation so a draft is
        // not lost by one tap.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (binding.messageInput.getText().length() == 0) {
                    finish();

                } else {

                    // The cancel choice does nothing, so the activity stays open with the draft
                    // intact.
                    View.OnClickListener no = view -> {

                    };

                    View.OnClickListener yes = view -> {
                        finish();
                    };

                    DialogTwoButtons dialog = new DialogTwoButtons(ViewComments.this, "",
                            ViewComments.this.getString(R.string.are_you_sure_cancel), getString(R.string.cancel), getString(R.string.yes), no, yes);
                    dialog.createAndShow();
                }
            }
        });


        // Each of the eight emoji buttons plays the same bounce animation and appends its string
        // resource to the end of the input text, not at the cursor.
        binding.emojiBarInclude.emoji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji1));
            }
        });

        binding.emojiBarInclude.emoji2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji2));

            }
        });

        binding.emojiBarInclude.emoji3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji3));

            }
        });

        binding.emojiBarInclude.emoji4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji4));

            }
        });

        binding.emojiBarInclude.emoji5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji5));

            }
        });

        binding.emojiBarInclude.emoji6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji6));

            }
        });

        binding.emojiBarInclude.emoji7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji7));

            }
        });

        binding.emojiBarInclude.emoji8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(ViewComments.this,
                        R.anim.bounce_fast_2));
                binding.messageInput.append(getString(R.string.emoji8));

            }
        });

        // Only the Done action is handled: focus is cleared and the keyboard hidden, and returning
        // true consumes the event; any other action returns false so the default handling runs.
        binding.messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.messageInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.messageInput.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Mirrors the close button: with an empty draft it leaves at once, otherwise it asks through
     * the same dialog.
     */
    @Override
    public void onBackPressed() {
            if (binding.messageInput.getText().length() == 0) {
                finish();
                super.onBackPressed();
                }
            else {

                    View.OnClickListener no = view -> {

                    };

                    // Confirming runs both finish() and the default back handling, just as the
                    // empty-draft branch does.
                    View.OnClickListener yes = view -> {
                        finish();
                        super.onBackPressed();
                    };

                    DialogTwoButtons dialog = new DialogTwoButtons(ViewComments.this, "",
                            ViewComments.this.getString(R.string.are_you_sure_cancel), getString(R.string.cancel), getString(R.string.yes), no, yes);
                    dialog.createAndShow();

            }
            }




    /**
     * Resets comment state and prepares the input and post button; it needs the collections and
     * binding from onCreate to exist already.
     */
    public final void loadComments(){
        Log.d(TAG, "getCommentList: Comments");
        FirebaseAuth.getInstance();
        Home.getRootReference();

        Log.v("DraugasD", "Photo: " + photo);

        // Both collections are emptied together so the map and the list never disagree.
        commentsById.clear();
        comments.clear();



                // Removing the adapter drops any rows shown before.
                binding.messageList.setAdapter(null);

                // This follows the clear above, so the check always passes here and the keyboard
                // is always requested.
                if (comments == null || comments.size() == 0) {
                    // Focus comes first because the input method shows the keyboard only for the
                    // focused view.
                    binding.messageInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // implicit request: may be ignored, e.g. while a physical keyboard is in use
                    imm.showSoftInput(binding.messageInput, InputMethodManager.SHOW_IMPLICIT);
                }

                // comment send stuff

                binding.messageInput.addTextChangedListener(new MyButtonObserver(binding.postButton, this, true));
                // The post button starts disabled; the text watcher added just before is given the
                // button and is the piece that can change this as the text changes.
                binding.postButton.setEnabled(false);
                // The send listener receives the whole activity, so the public fields above are
                // reachable through that reference.
                binding.postButton.setOnClickListener(new CommentSendListener(this));


                // The progress indicator is hidden in every case, whether or not comments exist.
                binding.loadingProgress.setVisibility(View.GONE);
                // With the list just emptied, the no-comments layout is shown.
                if (comments == null || comments.size() == 0) {
                    binding.noCommentsLayout.setVisibility(View.VISIBLE);
                }

            }
        }
