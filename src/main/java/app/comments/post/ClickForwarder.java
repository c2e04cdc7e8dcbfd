/*
 * Turns a click listener into a long-click handler: each long click calls the wrapped onClick and
 * returns true to consume it.
 */
package app.comments.post;

import android.view.View;

public class ClickForwarder implements View.OnLongClickListener {
    public final View.OnClickListener clickListener;

    public ClickForwarder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onLongClick(View view) {
        clickListener.onClick(view);
        return true;
    }
}
