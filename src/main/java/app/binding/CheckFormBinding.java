/*
 * Keeps references to the views of a form screen: a check box, two image-button selectors, a reset
 * button and a text input layout. It is built by handing every view to the public constructor, and
 * getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class CheckFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkOption;

  @NonNull
  public final ImageButton checkSelector;

  @NonNull
  public final ImageButton choiceSelector;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextInputLayout responseInput;

  /**
   * Of the ten views passed in, the two layouts, the scroll view and the toolbar are accepted but
   * not stored. Only the five listed fields and the root remain reachable.
   */
  public CheckFormBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkOption,
      @NonNull ImageButton checkSelector, @NonNull ImageButton choiceSelector,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout topBar2,
      @NonNull ScrollView promptScroll, @NonNull Button resetButton,
      @NonNull TextInputLayout responseInput, @NonNull Toolbar topBar) {
    this.rootView = rootView;
    this.checkOption = checkOption;
    this.checkSelector = checkSelector;
    this.choiceSelector = choiceSelector;
    this.resetButton = resetButton;
    this.responseInput = responseInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
