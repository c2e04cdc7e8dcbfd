/*
 * Fills the sheet's shared comments list from one read of up to the last 50 comments, and switches
 * the empty-state layout on or off. It then refreshes the adapter, swaps the progress bar for the
 * input area, and calls setupCommentInput. That call must come last, because it checks the list
 * that was just filled.
 */
package app.comments;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.model.Comment;

public class CommentsLoadListener implements ValueEventListener {

    public final ViewCommentsSheet sheet;

    public CommentsLoadListener(ViewCommentsSheet viewCommentsSheet) {
        this.sheet = viewCommentsSheet;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {

        try {
            if (snapshot.exists()) {

                // Each child is appended in the snapshot's iteration order onto the list the
                // adapter already holds.
                for (DataSnapshot commentSnapshot : snapshot.getChildren()) {

                    Comment comment = commentSnapshot.getValue(Comment.class);
                    sheet.comments.add(comment);
                }
                sheet.binding.noCommentsLayout.setVisibility(View.GONE);
            } else {

                // With no comments stored, only the empty-state layout is shown. The list is left
                // as it is.
                sheet.binding.noCommentsLayout.setVisibility(View.VISIBLE);
            }

            // data loaded
            sheet.adapter.notifyDataSetChanged();

            sheet.binding.loadingProgress.setVisibility(View.GONE);
            sheet.binding.inputArea.setVisibility(View.VISIBLE);

            // Abhänig davon ob comments besthen oder nicht show emoji input or show comments
            ViewCommentsSheet.setupCommentInput(sheet);

        } catch (Exception e) {
            // An exception anywhere above skips every later step, including hiding the progress
            // bar and setupCommentInput.
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
