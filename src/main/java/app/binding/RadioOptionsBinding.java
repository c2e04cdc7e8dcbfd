/*
 * Holds the views of a three-option radio screen: a back button and first, second and third
 * RadioButtons under a RelativeLayout root. All references come from the constructor, which does
 * not look anything up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RadioButton firstChoice;

  @NonNull
  public final RadioButton secondChoice;

  @NonNull
  public final RadioButton thirdChoice;

  /**
   * Of eleven arguments, five are kept. toolbar (a ProgressBar), mainLayout, labelText,
   * optionsGroup, topBar and topBar2 are dropped, which leaves no field for the RadioGroup.
   */
  public RadioOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar toolbar,
      @NonNull LinearLayout mainLayout, @NonNull TextView labelText,
      @NonNull ImageButton backButton, @NonNull RadioButton firstChoice,
      @NonNull RadioButton secondChoice, @NonNull RadioButton thirdChoice,
      @NonNull RadioGroup optionsGroup, @NonNull Toolbar topBar, @NonNull LinearLayout topBar2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstChoice = firstChoice;
    this.secondChoice = secondChoice;
    this.thirdChoice = thirdChoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
