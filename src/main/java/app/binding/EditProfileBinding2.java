package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EditProfileBinding2 implements ViewBinding {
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

  public EditProfileBinding2(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull EditText editText, @NonNull ImageButton primaryButton,
      @NonNull ImageButton secondaryButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.editText = editText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
