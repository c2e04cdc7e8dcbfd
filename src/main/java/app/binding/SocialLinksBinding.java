/*
 * Binds a row of five link ImageButtons (instaLink, tiktokLink, twitterLink, website, youtubeLink)
 * found inside a LinearLayout root. bind looks them up by id in that order and throws a
 * NullPointerException naming the first missing id; the root is cast before the last lookup. The
 * root is passed as both rootView and the wrapper argument, which the constructor does not keep.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

public final class SocialLinksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton instaLink;

  @NonNull
  public final ImageButton tiktokLink;

  @NonNull
  public final ImageButton twitterLink;

  @NonNull
  public final ImageButton website;

  @NonNull
  public final ImageButton youtubeLink;

  /**
   * wrapper sits between website and youtubeLink in the argument list and is not stored.
   */
  public SocialLinksBinding(@NonNull LinearLayout rootView, @NonNull ImageButton instaLink,
      @NonNull ImageButton tiktokLink, @NonNull ImageButton twitterLink,
      @NonNull ImageButton website, @NonNull LinearLayout wrapper,
      @NonNull ImageButton youtubeLink) {
    this.rootView = rootView;
    this.instaLink = instaLink;
    this.tiktokLink = tiktokLink;
    this.twitterLink = twitterLink;
    this.website = website;
    this.youtubeLink = youtubeLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.instalink;
      ImageButton instaLink = ViewBindings.findChildViewById(rootView, id);
      if (instaLink == null) {
        break missingId;
      }

      id = R.id.tiktoklink;
      ImageButton tiktokLink = ViewBindings.findChildViewById(rootView, id);
      if (tiktokLink == null) {
        break missingId;
      }

      id = R.id.twitterlink;
      ImageButton twitterLink = ViewBindings.findChildViewById(rootView, id);
      if (twitterLink == null) {
        break missingId;
      }

      id = R.id.website;
      ImageButton website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // This cast runs before youtubelink is searched, so a root that is not a LinearLayout throws
      // ClassCastException even if that button is missing.
      LinearLayout wrapper = (LinearLayout) rootView;

      id = R.id.youtubelink;
      ImageButton youtubeLink = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLink == null) {
        break missingId;
      }

      // wrapper fills both the root slot and the discarded wrapper slot.
      return new SocialLinksBinding(wrapper, instaLink, tiktokLink, twitterLink,
          website, wrapper, youtubeLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
