/*
 * Binds a row of eight emoji image views under a LinearLayout root. The chat and message-input
 * bindings call bind on their emojiBarInclude view and so inherit its all-or-nothing check: either
 * all eight children are found, or a NullPointerException naming the first absent ID is thrown.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

public final class EmojiBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emoji1;

  @NonNull
  public final ImageView emoji2;

  @NonNull
  public final ImageView emoji3;

  @NonNull
  public final ImageView emoji4;

  @NonNull
  public final ImageView emoji5;

  @NonNull
  public final ImageView emoji6;

  @NonNull
  public final ImageView emoji7;

  @NonNull
  public final ImageView emoji8;

  /**
   * Stores each argument as given. The index in each field name is the only link to the view ID of
   * the same name that bind looks up.
   */
  public EmojiBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView emoji1,
      @NonNull ImageView emoji2, @NonNull ImageView emoji3, @NonNull ImageView emoji4,
      @NonNull ImageView emoji5, @NonNull ImageView emoji6, @NonNull ImageView emoji7,
      @NonNull ImageView emoji8) {
    this.rootView = rootView;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.emoji7 = emoji7;
    this.emoji8 = emoji8;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiBarBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in index order, emoji1 to emoji8, and each stores its ID in id first.
    // If emoji1 is present but emoji2 is not, the break leaves id equal to R.id.emoji2, and the
    // exception names only that view.
    missingId: {
      id = R.id.emoji1;
      ImageView emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      ImageView emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      ImageView emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emoji4;
      ImageView emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji5;
      ImageView emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emoji6;
      ImageView emoji6 = ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      id = R.id.emoji7;
      ImageView emoji7 = ViewBindings.findChildViewById(rootView, id);
      if (emoji7 == null) {
        break missingId;
      }

      id = R.id.emoji8;
      ImageView emoji8 = ViewBindings.findChildViewById(rootView, id);
      if (emoji8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the include root is not a LinearLayout. It runs only
      // after all eight lookups succeed.
      return new EmojiBarBinding((LinearLayout) rootView, emoji1, emoji2, emoji3, emoji4, emoji5,
          emoji6, emoji7, emoji8);
    }
    // getResourceName expands the numeric ID into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
