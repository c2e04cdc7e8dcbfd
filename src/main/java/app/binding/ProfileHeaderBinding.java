/*
 * Binds a profile header made of text rows (bio, fullname, highscore, reputation, views) plus a
 * verified image. bind finds the six children by id in that order and stops at the first one
 * absent, raising a NullPointerException with its resource name. The root must be a LinearLayout.
 * It is stored both as rootView and as container, so the two fields refer to the same object when
 * built by bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bio;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final TextView highscore;

  @NonNull
  public final TextView reputation;

  @NonNull
  public final TextView views;

  @NonNull
  public final LinearLayout container;

  /**
   * verified is required and is checked by bind, but it is not kept in a field.
   */
  public ProfileHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView bio,
      @NonNull TextView fullname, @NonNull TextView highscore, @NonNull TextView reputation,
      @NonNull ImageView verified, @NonNull TextView views, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.bio = bio;
    this.fullname = fullname;
    this.highscore = highscore;
    this.reputation = reputation;
    this.views = views;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.highscore;
      TextView highscore = ViewBindings.findChildViewById(rootView, id);
      if (highscore == null) {
        break missingId;
      }

      id = R.id.reputation;
      TextView reputation = ViewBindings.findChildViewById(rootView, id);
      if (reputation == null) {
        break missingId;
      }

      id = R.id.verified;
      ImageView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // This cast runs after every child was found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      // The root is cast a second time here and is also passed as container, so both constructor
      // slots receive the same view.
      return new ProfileHeaderBinding((LinearLayout) rootView, bio, fullname, highscore, reputation,
          verified, views, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
