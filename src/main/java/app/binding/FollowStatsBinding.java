/*
 * Binds a row of three counters (followers, following, posts), each a TextView inside its own
 * LinearLayout wrapper. bind looks up the six children in the order followerCount,
 * followerWrapper, followingCount, followingWrapper, postcountWrapper, postsCount. It throws a
 * NullPointerException naming the first id it cannot find, so a layout lacking two of them reports
 * only the earlier one. On success it casts the root to LinearLayout and passes it as both the
 * root and the wrapper argument.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

public final class FollowStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final LinearLayout followerWrapper;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final LinearLayout followingWrapper;

  @NonNull
  public final LinearLayout postcountWrapper;

  @NonNull
  public final TextView postsCount;

  /**
   * The trailing wrapper argument is not stored. When bind built the object, the same view is
   * reachable through rootView.
   */
  public FollowStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView followerCount,
      @NonNull LinearLayout followerWrapper, @NonNull TextView followingCount,
      @NonNull LinearLayout followingWrapper, @NonNull LinearLayout postcountWrapper,
      @NonNull TextView postsCount, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.followerCount = followerCount;
    this.followerWrapper = followerWrapper;
    this.followingCount = followingCount;
    this.followingWrapper = followingWrapper;
    this.postcountWrapper = postcountWrapper;
    this.postsCount = postsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.followerCount;
      // Each lookup assigns id first, so when the null check breaks out, id already names the view
      // that was missing.
      TextView followerCount = ViewBindings.findChildViewById(rootView, id);
      if (followerCount == null) {
        break missingId;
      }

      id = R.id.followerWrapper;
      LinearLayout followerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (followerWrapper == null) {
        break missingId;
      }

      id = R.id.followingCount;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingWrapper;
      LinearLayout followingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (followingWrapper == null) {
        break missingId;
      }

      id = R.id.postcountWrapper;
      LinearLayout postcountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (postcountWrapper == null) {
        break missingId;
      }

      id = R.id.postsCount;
      TextView postsCount = ViewBindings.findChildViewById(rootView, id);
      if (postsCount == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type surfaces as ClassCastException only
      // once every child was found.
      LinearLayout wrapper = (LinearLayout) rootView;

      return new FollowStatsBinding(wrapper, followerCount, followerWrapper,
          followingCount, followingWrapper, postcountWrapper, postsCount, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
