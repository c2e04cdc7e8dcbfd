/*
 * Plain holder of six views from a detail layout: the root, a title, two icons and two buttons. It
 * has no inflate or bind method, so a caller must locate every view and pass all sixteen to the
 * constructor itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView firstIcon;

  /**
   * Ten arguments, including subtitleText and the third and fourth buttons, are taken but not
   * stored. Order matters because four parameters are Buttons and several others share a type, so
   * a swap compiles silently.
   */
  public DetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TableRow titleRow, @NonNull ImageView firstIcon,
      @NonNull TableRow subtitleRow, @NonNull ImageView secondIcon,
      @NonNull LinearLayout buttonLayout, @NonNull Button firstButton,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerRow,
      @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull TableRow buttonRow) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
