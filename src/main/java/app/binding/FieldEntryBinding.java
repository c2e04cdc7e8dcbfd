/*
 * Holds the views of a single-field entry screen: a Material TextInputEditText with its
 * TextInputLayout, plus back and clear buttons. The caller passes every view to the constructor
 * and shows getRoot; text is read from fieldInput, while hints and error messages belong on
 * fieldLayout.
 */
package app.binding;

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

public final class FieldEntryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextInputEditText fieldInput;

  @NonNull
  public final TextInputLayout fieldLayout;

  @NonNull
  public final ImageButton clearButton;

  /**
   * Only five of the eleven arguments are stored; the ProgressBar parameter is named root, yet the
   * rootLayout field comes from rootView.
   */
  public FieldEntryBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar root,
      @NonNull TextView requiredIndicator, @NonNull ImageButton backButton,
      @NonNull Toolbar texts, @NonNull TextView hasError, @NonNull LinearLayout documentListener,
      @NonNull TextInputEditText fieldInput, @NonNull TextInputLayout fieldLayout,
      @NonNull ImageButton clearButton, @NonNull LinearLayout selectedContacts) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.fieldInput = fieldInput;
    this.fieldLayout = fieldLayout;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
