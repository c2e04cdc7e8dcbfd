/*
 * Keeps typed references to a scrolling form screen's header, done button, label, Material input
 * layout, form body and footer. All views come in through the constructor, and getRoot returns the
 * outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FormScrollBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Seven of the eleven arguments become fields; bregisterbuttoncancel, loginSignupBtns,
   * fabSpeedDial and fabManageContacts are not stored. labelText is the fifth argument, right
   * after the TextView slot bregisterbuttoncancel, and both take a TextView, so swapping them
   * compiles without warning.
   */
  public FormScrollBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull Button doneButton, @NonNull TextView bregisterbuttoncancel,
      @NonNull TextView labelText, @NonNull TextInputLayout inputLayout,
      @NonNull RelativeLayout loginSignupBtns, @NonNull ScrollView fabSpeedDial,
      @NonNull TableRow fabManageContacts, @NonNull LinearLayout formLayout,
      @NonNull LinearLayout footerLayout) {
    this.rootLayout = rootView;
    this.headerLayout = headerLayout;
    this.doneButton = doneButton;
    this.labelText = labelText;
    this.inputLayout = inputLayout;
    this.formLayout = formLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
