/*
 * Handles a tap on send in the post viewer's quick comment. It ignores input that is empty after
 * trimming, refreshes the signed-in user and checks e-mail verification, then reads
 * BlockedUsers/authorId/myId once. Only if no block entry exists does it stop the hint rotation
 * and post the comment, storing the updated post returned by PostActions back on the fragment.
 */
package app.comments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.nnkphbs.maga.R;

import app.comments.post.PostActions;

/**
 * Send button of the post viewer's quick comment: needs a verified e-mail (else the resend dialog)
 * and that the post's author has not blocked me, then posts the comment and keeps the viewer's
 * post up to date.
 */
public class QuickCommentSendListener implements View.OnClickListener {
    public final PostViewerFragment fragment;
    public final DatabaseReference rootRef;

    public QuickCommentSendListener(PostViewerFragment fragment, DatabaseReference rootRef) {
        this.fragment = fragment;
        this.rootRef = rootRef;
    }

    @Override
    public void onClick(View v) {
        EditText quickEditText = fragment.binding.panelBinding.quickComment.editText;
        // Whitespace-only text counts as empty, so no dialog and no database read happen for it.
        if (quickEditText.getText().toString().trim().isEmpty()) return;
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // reload starts a refresh of the user's account state; isEmailVerified is then read from
        // the current user object.
        auth.getCurrentUser().reload();
        if (!auth.getCurrentUser().isEmailVerified()) {
            // The first button passes this listener and auth to VerifyEmailClickListener and the
            // second does nothing; either way the comment is not sent.
            new DialogTwoButtonsUntereinander(fragment.getContext(), fragment.getString(R.string.please_verify_email),
                    fragment.getString(R.string.please_verify_email_desc_post), fragment.getString(R.string.resend_verify_mail),
                    fragment.getString(R.string.ok_caps), new VerifyEmailClickListener(this, auth), view -> { }, false).createAndShow();
            return;
        }
        // The path is keyed by the post author first and the current user second, so it tests
        // whether the author blocked me, not the reverse.
        rootRef.child("BlockedUsers").child(fragment.post.getUserID()).child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Any value at that path counts as a block; the text stays in the field and the
                // user sees a toast.
                if (snapshot.exists()) {
                    UtilActivity.showBottomToastWithImage(fragment.getActivity(), fragment.getString(R.string.you_are_blocked_by_this_user), fragment.getResources().getDrawable(R.drawable.ic_report1));
                    return;
                }
                // Stops the rotating hint before posting so it no longer changes the field's hint
                // once the comment is being sent.
                fragment.handler.removeCallbacks(fragment.hintRotator);
                // The trimmed text is read again at this point, so edits made while the block
                // check was pending are what gets posted; getArg1 of the result becomes the
                // fragment's current post.
                fragment.post = PostActions.postCommentAndUpdate(quickEditText.getText().toString().trim(), fragment.post, quickEditText,
                        fragment.getActivity(), fragment.getContext(), rootRef, fragment.binding.panelBinding.commentCount, true).getArg1();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
