/*
 * Holds the views of a two-option radio screen: a close button and two RadioButtons, with the
 * RelativeLayout root from getRoot. The constructor takes eleven views but keeps four.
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

public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RadioButton firstChoice;

  @NonNull
  public final RadioButton secondChoice;

  /**
   * toolbar2 is a ProgressBar and slider is a TextView. These, the radio group, the message text,
   * the choice layout and both bars are discarded, so the group itself is not reachable from this
   * object.
   */
  public RadioChoiceBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar toolbar2,
      @NonNull TextView messageText, @NonNull LinearLayout choiceLayout,
      @NonNull TextView slider, @NonNull ImageButton closeButton, @NonNull RadioButton firstChoice,
      @NonNull RadioButton secondChoice, @NonNull RadioGroup radioGroup,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.firstChoice = firstChoice;
    this.secondChoice = secondChoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
