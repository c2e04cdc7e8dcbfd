/*
 * Holds typed references to a scrolling screen's back button, title, progress bar, content layout,
 * scroll view and a nested PostViewBinding panel. The views come in through the constructor, and
 * getRoot returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  /**
   * A nested binding kept whole; this class exposes none of the panel's views directly.
   */
  @NonNull
  public final PostViewBinding panelBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Seven of the ten arguments become fields; homeButton, the Toolbar textView and
   * scrollFullscreenIndicator are not stored.
   */
  public SettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout homeButton, @NonNull Toolbar textView,
      @NonNull PostViewBinding panelBinding, @NonNull LinearLayout contentLayout,
      @NonNull ScrollView scrollView, @NonNull TableRow scrollFullscreenIndicator,
      @NonNull TextView titleText, @NonNull ProgressBar loadingBar) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.panelBinding = panelBinding;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
