/*
 * Holds the views of a sign-in form: e-mail and password fields with their Material layouts, a
 * submit button, a header text and a toggle button. inflate expands login_form without a parent,
 * fetches the needed children by ID and builds the binding, which getRoot then exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrovan.nnkphbs.maga.R;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageButton toggleButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Eight of the eleven arguments become fields; the Toolbar textView and the LinearLayouts
   * buttonMarginTop and bregisterbuttoncancel are not stored.
   */
  public LoginFormBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull TextView headerText, @NonNull Toolbar textView, @NonNull ImageButton toggleButton,
      @NonNull LinearLayout buttonMarginTop, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull LinearLayout bregisterbuttoncancel) {
    this.rootLayout = rootView;
    this.submitButton = submitButton;
    this.headerText = headerText;
    this.toggleButton = toggleButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes stay unresolved and the view is not
    // attached, so the caller must place getRoot itself.
    View v = inflater.inflate(R.layout.login_form, null, false);
    // The three slots the constructor does not store get null instead of a lookup. The other
    // lookups use plain findViewById, so an ID missing from login_form leaves its field null, and
    // a view of the wrong class throws ClassCastException here.
    return new LoginFormBinding((RelativeLayout) v, v.findViewById(R.id.submitButton), v.findViewById(R.id.headerText),
        null, v.findViewById(R.id.toggleButton), null, v.findViewById(R.id.emailInput), v.findViewById(R.id.emailLayout),
        v.findViewById(R.id.passwordInput), v.findViewById(R.id.passwordLayout), null);
  }

}
