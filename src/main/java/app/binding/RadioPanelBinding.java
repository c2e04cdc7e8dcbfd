/*
 * Inflates the chat_settings layout and binds its close button and two RadioButtons. inflate
 * passes a null parent and attachToRoot false, then hands the result to bind. bind casts the root
 * to RelativeLayout and fills the constructor's eleven arguments with findViewById results, in
 * order. Only the root, the close button and the two choices are kept afterwards.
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

public final class RadioPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RadioButton firstChoice;

  @NonNull
  public final RadioButton secondChoice;

  public RadioPanelBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar toolbar2,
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

  @NonNull
  public static RadioPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the layout's root element are not applied until the
    // caller attaches the view.
    return bind(inflater.inflate(R.layout.chat_settings, null, false));
  }

  @NonNull
  public static RadioPanelBinding bind(@NonNull View v) {
    // Each id is resolved with findViewById and passed on without a check. An absent id gives null
    // to that argument, and a view of the wrong type fails with ClassCastException.
    return new RadioPanelBinding((RelativeLayout) v, v.findViewById(R.id.settingsProgress),
        v.findViewById(R.id.settingsTitle), v.findViewById(R.id.settingsChoices),
        v.findViewById(R.id.settingsSlider), v.findViewById(R.id.settingsClose), v.findViewById(R.id.settingsFirst),
        v.findViewById(R.id.settingsSecond), v.findViewById(R.id.settingsGroup),
        v.findViewById(R.id.settingsToolbar), v.findViewById(R.id.settingsTopBar));
  }
}
