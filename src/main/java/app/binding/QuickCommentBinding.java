/*
 * Wraps the quick comment row: the user's avatar, the text field and the reload and send buttons,
 * under a RelativeLayout root. It is built only by a caller passing the views, and PostViewBinding
 * holds one as its quickComment field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QuickCommentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * The comment text; the send listener trims it and ignores the click when nothing but whitespace
   * remains.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton reloadButton;

  @NonNull
  public final ImageButton sendButton;

  public QuickCommentBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull EditText editText, @NonNull ImageButton reloadButton,
      @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.editText = editText;
    this.reloadButton = reloadButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
