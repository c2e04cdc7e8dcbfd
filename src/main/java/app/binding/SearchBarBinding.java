/*
 * Keeps the views of a top bar with a round avatar, a text field and two image buttons, all passed
 * to the constructor and stored unchanged. topBar is a separate RelativeLayout field next to
 * rootView, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton primaryButton;

  @NonNull
  public final ImageButton secondaryButton;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Every argument is stored and none is discarded.
   */
  public SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull EditText editText, @NonNull ImageButton primaryButton,
      @NonNull ImageButton secondaryButton, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.editText = editText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
