/*
 * Typed holder for a list screen with a title, a subtitle, a back button, a progress bar, an
 * empty-state layout and the RecyclerView itself. inflate finds each view with findViewById
 * without checking for absence and passes the views positionally. The constructor discards the
 * empty-state icon, header layout and toolbar, which inflate passes as null.
 */
package app.binding;

import android.view.LayoutInflater;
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

import com.evrovan.nnkphbs.maga.R;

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
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Parameter order differs from field order. titleText and subtitleText are adjacent TextViews,
   * so swapping them in a call compiles and silently exchanges the title and the count.
   */
  public ListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView itemList,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyLayout, @NonNull ImageButton backButton,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemList = itemList;
    this.loadingProgress = loadingProgress;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.followers_following; subtitleText is the count. */
  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    View v = inflater.inflate(R.layout.followers_following, null, false);
    // followList feeds itemList and followListEmpty feeds emptyLayout. An ID absent from the
    // layout leaves its field null, and the root must be a RelativeLayout for the cast to succeed.
    return new ListBinding((RelativeLayout) v, v.findViewById(R.id.followList), v.findViewById(R.id.followListProgress),
        null, v.findViewById(R.id.followListEmpty), v.findViewById(R.id.followListBack), null,
        v.findViewById(R.id.followListTitle), v.findViewById(R.id.followListCount), null);
  }
}
