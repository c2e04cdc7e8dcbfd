package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView secondaryList;

  public ListDetailBinding(@NonNull LinearLayout root, @NonNull LinearLayout dropdowns,
      @NonNull TextView chipsRecycler, @NonNull TextView chips, @NonNull TextView titleText,
      @NonNull TextView recyclerField, @NonNull LinearLayout layout, @NonNull TextView subtitleText,
      @NonNull Toolbar texts, @NonNull ImageView lvFriendlyRequests, @NonNull Button actionButton,
      @NonNull LinearLayout toggle, @NonNull LinearLayout switchRing,
      @NonNull LinearLayout contentLayout, @NonNull TableRow addItem, @NonNull TableRow netwokk,
      @NonNull ImageButton backButton, @NonNull RecyclerView itemList,
      @NonNull TableRow viewFocusTransition, @NonNull TableRow button, @NonNull LinearLayout spinner,
      @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull LinearLayout crop,
      @NonNull RecyclerView secondaryList, @NonNull LinearLayout viewSeparator,
      @NonNull LinearLayout verifyError, @NonNull LinearLayout root2) {
    this.rootLayout = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.itemList = itemList;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
