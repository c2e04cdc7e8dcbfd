/*
 * Decides whether the current user may comment, from one read of the post owner's block entry for
 * that user. If the entry exists, the input is disabled and replaced by a notice. Otherwise a
 * click handler goes on the post button. That handler requires a verified email, posts the trimmed
 * text through PostActions.postComment, and on success writes the new count and comment back into
 * the sheet. It shares the sheet's binding, comments list, adapter and commentCount, and the
 * ViewCommentsSheet statics.
 */
package app.comments;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.nnkphbs.maga.R;

import app.comments.post.PostActions;
import app.model.Comment;

/**
 * Registered by ViewCommentsSheet.setupCommentInput once the comments have loaded.
 */
public class BlockedUserCheckListener implements ValueEventListener {

    public final ViewCommentsSheet sheet;

    public BlockedUserCheckListener(ViewCommentsSheet viewCommentsSheet) {
        this.sheet = viewCommentsSheet;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // An existing snapshot means an entry is stored at BlockedUsers/ownerId/currentUserId. Any
        // stored value counts, even false.
        if (snapshot.exists()) {
            // you are blocked by this user
            sheet.binding.emojiInput.setEnabled(false);
            // In this branch no click handler is attached, so hiding the button is the only
            // posting control needed.
            sheet.binding.postButton.setVisibility(View.INVISIBLE);
            // The notice is written into the disabled input itself, so it replaces any draft the
            // user typed.
            sheet.binding.emojiInput.setText(R.string.you_are_blocked_by_this_user);
        } else {

            // you are not blocked by user
            sheet.binding.postButton.setOnClickListener(new View.OnClickListener() {
                // Runs on every tap and re-reads the input each time, so the text posted is
                // whatever is typed at that moment.
                @Override
                public void onClick(View v) {

                    /* - EMAIL VERIFIED CHECK - */
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    firebaseAuth.getCurrentUser().reload();
                    // An unverified user gets a dialog instead of a post, and the typed text is
                    // left in the input.
                    if (!firebaseAuth.getCurrentUser().isEmailVerified()) {

                        // Handler for the OK button; it has no action of its own.
                        View.OnClickListener pos = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        };
                        // Handler for the resend button: it sends a new verification email and
                        // shows a toast from the Home instance.
                        View.OnClickListener neg = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                firebaseAuth.getCurrentUser().sendEmailVerification();
                                UtilActivity.showBottomToast(Home.instance, sheet.getString(R.string.email_sent));
                            }
                        };
                        // The resend label is paired with neg and the OK label with pos, in that
                        // argument order.
                        final DialogTwoButtonsUntereinander dialog = new DialogTwoButtonsUntereinander(
                                sheet.getContext(),
                                sheet.getString(R.string.please_verify_email),
                                sheet.getString(R.string.please_verify_email_desc_post),
                                sheet.getString(R.string.resend_verify_mail),
                                sheet.getString(R.string.ok_caps),
                                neg,
                                pos,
                                false);
                        dialog.createAndShow();

                        // Stops here so nothing is posted until the email is verified.
                        return;

                    }

                    String comment = sheet.binding.emojiInput.getText().toString().trim();
                    // Empty or whitespace-only input posts nothing. Otherwise each pair of line
                    // breaks is collapsed from left to right before posting, so "a\n\n\nb" becomes
                    // "a\n\nb".
                    if (comment.isEmpty()) {
                        // dont share
                    } else {

                        // replace 2 line breaks with only 1 break
                        comment = comment.replace("\n\n", "\n");


                        // post the selected text as a comment to the linked post
                        ObjektPaar<Long, Comment> objectForViewHolder = PostActions.postComment(comment, ViewCommentsSheet.photoId, sheet.commentCount, ViewCommentsSheet.ownerId, sheet.binding.emojiInput, ViewCommentsSheet.activity, sheet.getContext(), Home.getRootReference(), null, false);

                        // skip the update when arg1 is -1
                        if (objectForViewHolder.getArg1() != -1) {
                            // extract current comment_count
                            sheet.commentCount = objectForViewHolder.getArg1();

                            // extract the comment object
                            Comment processComment = objectForViewHolder.getArg2();


                            // The returned count has already replaced commentCount, so the title
                            // shows the post-insert total.
                            sheet.setCommentCount(sheet.commentCount);
                            // The external label is a static that can be null. It gets the raw
                            // number, while the title goes through PrepareNumber.
                            if (ViewCommentsSheet.commentCountView != null) {
                                ViewCommentsSheet.commentCountView.setText("" + sheet.commentCount);
                            }
                            // The local copy is stamped with the device clock at insertion time.
                            processComment.setTimestamp(System.currentTimeMillis());
                            // Index 0 puts the new comment ahead of the loaded ones, which
                            // CommentsLoadListener appends in the snapshot's child order.
                            sheet.comments.add(0, processComment);
                            sheet.adapter.notifyDataSetChanged();
                            // These two lines are needed when this is the first comment, because
                            // the empty-state layout was showing before it.
                            sheet.binding.noCommentsLayout.setVisibility(View.GONE);
                            sheet.binding.listView.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
        }
    }


    /**
     * On a failed read neither branch runs, so the post button gets no click handler.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
