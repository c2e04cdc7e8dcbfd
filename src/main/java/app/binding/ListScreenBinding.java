/*
 * Keeps the views of a screen showing a RecyclerView list with a return button and a wrapper
 * layout, rooted at a RelativeLayout that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton returnButton;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final LinearLayout dataWrapper;

  /**
   * Eight views are required, but the top bar, both text views and the toolbar are not stored.
   * screenTitle in particular cannot be reached afterwards.
   */
  public ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout topBar,
      @NonNull TextView textView, @NonNull TextView screenTitle,
      @NonNull LinearLayout dataWrapper, @NonNull ImageButton returnButton,
      @NonNull RecyclerView dataList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.returnButton = returnButton;
    this.dataList = dataList;
    this.dataWrapper = dataWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
