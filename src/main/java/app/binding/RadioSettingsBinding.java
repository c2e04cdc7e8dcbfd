/*
 * Inflates the language_settings layout and binds its back button and two RadioButtons. inflate
 * creates the view tree with no parent, casts the root to RelativeLayout and looks up only the
 * three ids it keeps.
 */
package app.binding;

import android.view.LayoutInflater;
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
import com.evrovan.nnkphbs.maga.R;

public final class RadioSettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RadioButton firstChoice;

  @NonNull
  public final RadioButton secondChoice;

  public RadioSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar toolbar,
      @NonNull LinearLayout mainLayout, @NonNull TextView labelText,
      @NonNull ImageButton backButton, @NonNull RadioButton firstChoice,
      @NonNull RadioButton secondChoice, @NonNull RadioGroup optionsGroup,
      @NonNull Toolbar topBar, @NonNull LinearLayout topBar2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstChoice = firstChoice;
    this.secondChoice = secondChoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters are not applied until the caller
    // attaches it.
    View v = inflater.inflate(R.layout.language_settings, null, false);
    // Only backButton, firstChoice and secondChoice are looked up. The arguments the constructor
    // discards receive null, so those views are never searched for, and an absent id leaves the
    // matching field null.
    return new RadioSettingsBinding((RelativeLayout) v, null, null, null, v.findViewById(R.id.backButton),
        v.findViewById(R.id.firstChoice), v.findViewById(R.id.secondChoice), null, null, null);
  }
}
