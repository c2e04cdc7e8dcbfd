/*
 * On a long press, vibrates and asks in a two-button dialog whether to copy the text view's
 * current text. The yes button puts that text on the clipboard and shows a copied toast, and
 * cancel does nothing. The text is captured when the press happens, so later changes to the view
 * do not alter what is copied.
 */
package app.comments.post;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;

public class CopyBioLongClickListener implements View.OnLongClickListener {
    public final TextView textView;
    public final Context context;
    public final Activity activity;

    public CopyBioLongClickListener(TextView textView, Context context, Activity activity) {
        this.textView = textView;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        String text = textView.getText().toString();
        // Blank or whitespace-only text consumes the long press with no vibration or dialog;
        // returning true on every path keeps the press from also being handled as a click.
        if (text == null || text.trim().isEmpty()){
            return true;
        }

        ToolFromDingh.vibrate(context);
        // The clipboard service is taken from context, while the toast is shown on activity.
        View.OnClickListener copy = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setText(text);

                UtilActivity.showCopiedToast(activity);
            }
        };

        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View view) { }
        };

        new DialogTwoButtons(
                context,
                "",
                context.getString(R.string.copy_bio),
                context.getString(R.string.cancel),
                context.getString(R.string.yes),
                cancel, copy)
                .createAndShow();
        return true;
    }
}
