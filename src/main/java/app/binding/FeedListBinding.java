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

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FeedListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull AppBarLayout filterLayout, @NonNull ProgressBar loadingBar,
      @NonNull AdView bottomLayout, @NonNull TextView logoImage, @NonNull LinearLayout feedList,
      @NonNull LinearLayout swipeRefresh, @NonNull LinearLayout miniCard,
      @NonNull ImageView titleText, @NonNull TextView appBar,
      @NonNull RecyclerView containerLayout, @NonNull SwipeRefreshLayout contentList) {
    this.rootLayout = rootView;
    this.loadingBar = loadingBar;
    this.adView = bottomLayout;
    this.emptyText = logoImage;
    this.headerLayout = feedList;
    this.filterLayout = swipeRefresh;
    this.bottomLayout = miniCard;
    this.logoImage = titleText;
    this.titleText = appBar;
    this.feedList = containerLayout;
    this.refreshLayout = contentList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
