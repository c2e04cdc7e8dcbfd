/*
 * Binds the date-joined row by checking that its text child exists and exposing the root view
 * under two names. bind is the only factory here. It throws a NullPointerException carrying the
 * resource name when the text view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

public final class DateJoinedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dateJoinedText;

  @NonNull
  public final RelativeLayout dateJoinedContainer;

  public DateJoinedBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateJoinedText,
      @NonNull RelativeLayout dateJoinedContainer) {
    this.rootView = rootView;
    this.dateJoinedText = dateJoinedText;
    this.dateJoinedContainer = dateJoinedContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DateJoinedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dateJoinedText;
      TextView dateJoinedText = ViewBindings.findChildViewById(rootView, id);
      if (dateJoinedText == null) {
        break missingId;
      }

      // The container is the root itself, so rootView and dateJoinedContainer refer to the same
      // object. The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout dateJoinedContainer = (RelativeLayout) rootView;

      return new DateJoinedBinding((RelativeLayout) rootView, dateJoinedText,
          dateJoinedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
