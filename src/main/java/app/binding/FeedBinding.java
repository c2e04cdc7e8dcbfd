/*
 * Holds the views of a list screen: a back button, a loading spinner, the RecyclerView of posts
 * and a status message, plus the RelativeLayout root that getRoot returns. All references arrive
 * through the constructor unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView postsList;

  @NonNull
  public final TextView statusMessage;

  /**
   * mainLayout and topBar are required arguments but are not kept, so they cannot be reached
   * through this object.
   */
  public FeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout mainLayout, @NonNull ProgressBar loadingSpinner,
      @NonNull RecyclerView postsList, @NonNull Toolbar topBar, @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingSpinner = loadingSpinner;
    this.postsList = postsList;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
