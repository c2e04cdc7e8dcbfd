/*
 * Bundles the views of a list screen that carries a banner AdView, so screen code reaches the
 * list, empty text, progress bar, logo and title through typed fields rather than repeated
 * lookups. Whoever builds it passes every view to the constructor, and getRoot returns the outer
 * RelativeLayout to show.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public final class AdListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position, not by name: the rootLayout field is taken from rootView,
   * while the ImageView parameter called rootLayout and five others are not stored.
   */
  public AdListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rootLayout,
      @NonNull TextView appBar, @NonNull AdView adView, @NonNull AppBarLayout recycler,
      @NonNull ImageButton swipeRefresh, @NonNull LinearLayout listContainer,
      @NonNull LinearLayout addButton, @NonNull LinearLayout filterLayout,
      @NonNull TextView emptyText, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView contentList, @NonNull ImageView logoImage,
      @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.adView = adView;
    this.listContainer = listContainer;
    this.emptyText = emptyText;
    this.loadingBar = loadingBar;
    this.contentList = contentList;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
