/*
 * Holds the views of a single-entry form: a TextInputLayout, a back button, a linear progress
 * indicator and a submit button under a RelativeLayout root. The constructor fills the fields, and
 * the views are exposed as final fields; getRoot returns the first argument.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout entryField;

  @NonNull
  public final ImageButton formBack;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final Button submitButton;

  /**
   * loadingProgress, viewContainer, contentScroll and viewBar must be supplied but are dropped
   * after construction.
   */
  public InputFormBinding(@NonNull RelativeLayout rootView, @NonNull TextInputLayout entryField,
      @NonNull ImageButton formBack, @NonNull RelativeLayout loadingProgress,
      @NonNull LinearProgressIndicator progressBar, @NonNull Button submitButton,
      @NonNull RelativeLayout viewContainer, @NonNull ScrollView contentScroll,
      @NonNull Toolbar viewBar) {
    this.rootView = rootView;
    this.entryField = entryField;
    this.formBack = formBack;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
