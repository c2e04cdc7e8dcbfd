/*
 * Holds a user card's views under a LinearLayout root: name and status text, an avatar, a menu
 * button, two text buttons, six icon buttons and two container layouts. Without an inflate or bind
 * method, a caller must find all thirty views and pass them in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageButton iconButton1;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageButton iconButton2;

  @NonNull
  public final ImageButton iconButton3;

  @NonNull
  public final ImageButton iconButton4;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton iconButton5;

  @NonNull
  public final ImageButton iconButton6;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Only fifteen of the thirty arguments become fields. labelText, titleText, detailText,
   * countText, toolbar, rootCard, secondAvatarImage and the remaining layouts and row are taken
   * and dropped. Six ImageButtons and two Buttons share types within the list, so their order
   * alone decides which view each iconButton or button field receives.
   */
  public UserCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout iconLayout,
      @NonNull TextView nameText, @NonNull TextView labelText,
      @NonNull LinearLayout mainLayout, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull CircleImageView avatarImage,
      @NonNull ImageButton menuButton, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout actionLayout, @NonNull CardView rootCard,
      @NonNull TextView statusText, @NonNull TextView detailText,
      @NonNull CircleImageView secondAvatarImage, @NonNull LinearLayout nameRow,
      @NonNull LinearLayout infoLayout, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull LinearLayout textLayout,
      @NonNull LinearLayout buttonLayout, @NonNull ImageButton iconButton1,
      @NonNull ImageButton iconButton2, @NonNull LinearLayout iconBarLayout,
      @NonNull ImageButton iconButton3, @NonNull TextView countText,
      @NonNull ImageButton iconButton4, @NonNull TableRow iconRow,
      @NonNull ImageButton iconButton5, @NonNull ImageButton iconButton6) {
    this.rootView = rootView;
    this.secondButton = secondButton;
    this.firstButton = firstButton;
    this.iconButton1 = iconButton1;
    this.nameText = nameText;
    this.statusText = statusText;
    this.iconButton2 = iconButton2;
    this.iconButton3 = iconButton3;
    this.iconButton4 = iconButton4;
    this.avatarImage = avatarImage;
    this.menuButton = menuButton;
    this.iconButton5 = iconButton5;
    this.iconButton6 = iconButton6;
    this.actionLayout = actionLayout;
    this.infoLayout = infoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
