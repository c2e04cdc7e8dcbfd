/*
 * Binds a chat row. bind searches an already inflated view for its children by id and wraps them,
 * so callers use lastSeen and profileImage as fields instead of calling lookups. The lookups run
 * in a fixed order and stop at the first id that is absent, reporting that id's resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lastSeen;

  @NonNull
  public final CircleImageView profileImage;

  public ChatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView lastSeen,
      @NonNull CircleImageView profileImage, @NonNull LinearLayout container,
      @NonNull LinearLayout wrapperBild) {
    this.rootView = rootView;
    this.lastSeen = lastSeen;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lastSeen;
      TextView lastSeen = ViewBindings.findChildViewById(rootView, id);
      if (lastSeen == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. A root that is not a LinearLayout therefore fails
      // here with ClassCastException before wrapper_bild is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.wrapper_bild;
      LinearLayout wrapperBild = ViewBindings.findChildViewById(rootView, id);
      if (wrapperBild == null) {
        break missingId;
      }

      // container is passed twice, as the root and as the container argument. wrapperBild is
      // checked for presence but then dropped by the constructor.
      return new ChatItemBinding(container, lastSeen, profileImage, container, wrapperBild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
