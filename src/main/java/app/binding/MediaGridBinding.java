package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MediaGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ProgressBar syncBar;

  public MediaGridBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout progress, @NonNull ImageView thumbnail,
      @NonNull LinearLayout information, @NonNull RecyclerView lvUsers,
      @NonNull ImageView section, @NonNull LinearLayout urlPreviewSection,
      @NonNull RecyclerView removeFB, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView errorText, @NonNull ImageView container,
      @NonNull EditText searchInput, @NonNull ProgressBar syncBar,
      @NonNull TableRow recyclerExtra) {
    this.rootLayout = rootView;
    this.avatarImage = thumbnail;
    this.firstList = lvUsers;
    this.badgeImage = section;
    this.listLayout = urlPreviewSection;
    this.secondList = removeFB;
    this.loadingBar = progressBar;
    this.thirdList = errorText;
    this.searchInput = searchInput;
    this.syncBar = syncBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
