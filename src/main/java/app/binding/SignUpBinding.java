/*
 * Holds the sign-up form's views: submit, clear and back buttons, the terms checkbox, the email
 * and password field wrappers, a title and the form layout. It offers no inflate or bind, so a
 * caller must locate all fourteen views and pass them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class SignUpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Keeps nine arguments; contentLayout, progressIndicator, fieldsLayout, scrollView and toolbar
   * are discarded. emailLayout and passwordLayout are adjacent TextInputLayouts, so swapping them
   * compiles and reverses the two fields.
   */
  public SignUpBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox termsCheckBox,
      @NonNull LinearLayout formLayout, @NonNull TextView titleText,
      @NonNull ImageButton clearButton, @NonNull ImageButton backButton,
      @NonNull RelativeLayout contentLayout, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull Button submitButton, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull LinearLayout fieldsLayout,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailLayout = emailLayout;
    this.termsCheckBox = termsCheckBox;
    this.clearButton = clearButton;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.backButton = backButton;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
