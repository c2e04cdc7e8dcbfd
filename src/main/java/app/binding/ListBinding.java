package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout emptyLayout;

  public ListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView itemList,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyLayout, @NonNull ImageButton menuButton,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemList = itemList;
    this.loadingProgress = loadingProgress;
    this.subtitleText = subtitleText;
    this.menuButton = menuButton;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
