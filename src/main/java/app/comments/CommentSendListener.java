/*
 * Responds to the comment-send button by checking that the comment field holds non-blank text and
 * logging the attempt.
 */
package app.comments;

import android.util.Log;
import android.view.View;

import com.evrovan.media.odomamedia.Profile.ViewComments;

import java.util.Objects;

public class CommentSendListener implements View.OnClickListener {

    public final ViewComments comments;

    public CommentSendListener(ViewComments comments) {
        this.comments = comments;
    }

    @Override
    public void onClick(View view) {
        // Because of trim(), input made only of spaces or newlines counts as empty, and nothing
        // happens.
        if (!comments.binding.messageInput.getText().toString().trim().isEmpty()) {
            Log.d("ViewComments", "onClick: attempting to submit new comment.");
            comments.binding.messageInput.getText().toString();
            Objects.requireNonNull(comments);
        }
    }
}
