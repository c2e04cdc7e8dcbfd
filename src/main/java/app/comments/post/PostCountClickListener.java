/*
 * Shows a dialog stating how many posts a user has, reading the number from the count text view at
 * click time. The text is parsed only to choose singular or plural wording, and the description
 * repeats the view's text as shown. The created dialog is kept in the dialog field so the okay
 * button can dismiss it.
 */
package app.comments.post;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.nnkphbs.maga.R;

import app.model.User;

public class PostCountClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView countView;
    public final User user;
    public AlertDialog dialog = null;

    public PostCountClickListener(Context context, TextView countView, User user) {
        this.context = context;
        this.countView = countView;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.amount_of_posts, null);
        TextView descText = dialog_view.findViewById(R.id.amountofposts_desc_text);
        ImageView img = dialog_view.findViewById(R.id.amountofposts_img);
        TextView okayButton = dialog_view.findViewById(R.id.amountofposts_okaybutton);


        int amountOfPosts = 0;
        try
        {
            // Text that is not a plain integer, such as an empty count or "1,234", leaves
            // amountOfPosts at 0 and the plural wording; only "1" selects posts_small_ONE.
            amountOfPosts = Integer.valueOf(countView.getText().toString().trim());
        }
        catch(Exception e) {e.printStackTrace();}

        String posts = context.getString(R.string.posts_small);
        if(amountOfPosts == 1){posts = context.getString(R.string.posts_small_ONE);}

        // With a null user, the click builds the view but shows no dialog.
        if(user != null) {
            // Example: username u and count text "3" give "@u ", then ThisUserHasTotalOf, then " 3
            // " and posts_small.
            String desc = "@" + user.getUsername() + " "
                    + context.getString(R.string.ThisUserHasTotalOf) + " "
                    + countView.getText().toString() + " " + posts;

            descText.setText(desc);
            okayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field rather than a local because the dialog is created only after
                    // this listener is attached; each click replaces the field with a new dialog.
                    PostCountClickListener.this.dialog.dismiss();
                }
            });
            builder.setView(dialog_view);
            PostCountClickListener.this.dialog = builder.create();
            // getWindow is called after create, when the dialog exists; the transparent background
            // lets the inflated layout supply its own.
            PostCountClickListener.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            PostCountClickListener.this.dialog.show();
        }
    }
}
