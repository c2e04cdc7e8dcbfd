/*
 * Holds direct references to the views of one card layout so callers can reach them without
 * repeated lookups. A caller builds it through the public constructor, passing every view, and
 * then reads the public final fields. getRoot hands back the outermost RelativeLayout for
 * attaching to a parent. Nothing is looked up or checked here, so each field is exactly the object
 * the caller supplied.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView detailVisual;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton valueField;

  @NonNull
  public final LinearLayout wrapper;

  @NonNull
  public final TextView zubereitung;

  /**
   * Accepts sixteen views but keeps only the root and seven children. The other eight arguments
   * must be passed to make the call and are then discarded.
   */
  public CardItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionArea,
      @NonNull LinearLayout cardSpacing, @NonNull TextView detailLabel,
      @NonNull Toolbar topBar, @NonNull LinearLayout header, @NonNull LinearLayout wrapper,
      @NonNull LinearLayout linearLayout, @NonNull ImageButton valueField,
      @NonNull TextView subtitleText, @NonNull TextView headerText,
      @NonNull Button actionButton, @NonNull ImageView detailVisual,
      @NonNull TextView zubereitung, @NonNull CardView mainCard, @NonNull LinearLayout topBar2) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.detailVisual = detailVisual;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.valueField = valueField;
    this.wrapper = wrapper;
    this.zubereitung = zubereitung;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
