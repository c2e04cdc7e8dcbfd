/*
 * Holds the views of a screen with a back button and a RecyclerView inside a wrapper layout, under
 * a RelativeLayout root returned by getRoot. Everything comes through the constructor.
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

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout contentWrapper;

  /**
   * In the argument order, contentWrapper comes before backButton. mainLayout, progressBar,
   * toolbar and toolbarTitle are accepted and discarded.
   */
  public RecyclerScreenBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentWrapper,
      @NonNull ImageButton backButton, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView contentList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentList = contentList;
    this.contentWrapper = contentWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
