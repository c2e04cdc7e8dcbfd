/*
 * Groups the views of a feed screen behind typed fields: a RecyclerView, a SwipeRefreshLayout, a
 * progress bar, an empty-state text, a banner AdView, and header, filter and bottom rows. The
 * caller looks up each view and passes them to the constructor in order, and getRoot returns the
 * outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public final class FeedListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView feedList;

  /**
   * SwipeRefreshLayout keeps showing its spinner after a pull until setRefreshing(false) is
   * called, so reload code has to clear it whether the reload succeeds or fails.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Eleven of the thirteen arguments become fields; relativeLayout and appBarLayout are accepted
   * but not stored, and the rootLayout field is set from rootView.
   */
  public FeedListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relativeLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar loadingBar,
      @NonNull AdView adView, @NonNull TextView emptyText, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView logoImage, @NonNull TextView titleText,
      @NonNull RecyclerView feedList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootLayout = rootView;
    this.loadingBar = loadingBar;
    this.adView = adView;
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.filterLayout = filterLayout;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
