/*
 * Holds the views of a registration form: three Material text fields with their layouts, a title,
 * and back and save buttons. inflate expands registration_form without a parent, looks up the
 * needed views by ID and passes them to the constructor, which stores ten of the fifteen
 * arguments. getRoot then exposes the outer RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrovan.nnkphbs.maga.R;

public final class SignupFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ImageButton saveButton;

  /**
   * The third and sixth slots are both TextViews and only the sixth, titleText, is stored, so a
   * swap between them compiles yet leaves titleText holding the wrong view.
   */
  public SignupFormBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar root,
      @NonNull TextView textView, @NonNull ImageButton backButton, @NonNull Toolbar texts,
      @NonNull TextView titleText, @NonNull LinearLayout documentListener,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull ImageButton saveButton, @NonNull LinearLayout lvDocumentEventCut) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /** Inflates R.layout.registration_form: name = username, surname = e-mail, phone = password. */
  @NonNull
  public static SignupFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root's layout_ attributes go unresolved and the view is
    // returned unattached for the caller to place.
    View v = inflater.inflate(R.layout.registration_form, null, false);
    // The five slots the constructor does not store receive null. Every other view comes from
    // plain findViewById, so an ID absent from registration_form leaves its field null, and a view
    // of the wrong class throws ClassCastException here.
    return new SignupFormBinding((RelativeLayout) v, null, null, v.findViewById(R.id.backButton), null,
        v.findViewById(R.id.titleText), null, v.findViewById(R.id.nameInput), v.findViewById(R.id.surnameInput),
        v.findViewById(R.id.nameLayout), v.findViewById(R.id.surnameLayout), v.findViewById(R.id.phoneInput),
        v.findViewById(R.id.phoneLayout), v.findViewById(R.id.saveButton), null);
  }

}
