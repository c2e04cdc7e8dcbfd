/*
 * Keeps the views of a form step: a back button, a linear completion indicator, a continue button
 * and a response input, under a RelativeLayout root returned by getRoot. The constructor receives
 * every view and keeps only those. Nothing is validated, so the fields are whatever references the
 * caller passes.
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

public final class ProgressFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearProgressIndicator completionProgress;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputLayout responseInput;

  /**
   * circularProgress is typed as a RelativeLayout. It, mainLayout, promptScroll and topBar are
   * accepted and not stored.
   */
  public ProgressFormBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout circularProgress,
      @NonNull LinearProgressIndicator completionProgress, @NonNull Button continueButton,
      @NonNull RelativeLayout mainLayout, @NonNull ScrollView promptScroll,
      @NonNull TextInputLayout responseInput, @NonNull Toolbar topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.completionProgress = completionProgress;
    this.continueButton = continueButton;
    this.responseInput = responseInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
