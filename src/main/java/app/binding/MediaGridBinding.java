/*
 * Maps the media_grid layout onto typed fields for a search screen: a search input with clear and
 * close icons, suggested, hint and user RecyclerViews, a no-results panel and two progress bars.
 * inflate expands the layout against an optional parent and passes it to bind. bind checks
 * fourteen required children in order and throws naming the first missing one; the constructor
 * keeps ten of the fifteen views it receives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrovan.nnkphbs.maga.R;

public final class MediaGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView clearSearchButton;

  @NonNull
  public final RecyclerView suggestedList;

  @NonNull
  public final ImageView closeSearchButton;

  @NonNull
  public final LinearLayout noResultsLayout;

  @NonNull
  public final RecyclerView hintList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ProgressBar syncBar;

  /**
   * Constructor parameter names differ from the views bind supplies: the LinearLayout parameter
   * rootLayout receives the searchBar child and container receives the search icon, while the
   * rootLayout field is set from rootView.
   */
  public MediaGridBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout progress, @NonNull ImageView clearSearchButton,
      @NonNull LinearLayout information, @NonNull RecyclerView suggestedList,
      @NonNull ImageView closeSearchButton, @NonNull LinearLayout noResultsLayout,
      @NonNull RecyclerView hintList, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView userList, @NonNull ImageView container,
      @NonNull EditText searchInput, @NonNull ProgressBar syncBar,
      @NonNull TableRow recyclerExtra) {
    this.rootLayout = rootView;
    this.clearSearchButton = clearSearchButton;
    this.suggestedList = suggestedList;
    this.closeSearchButton = closeSearchButton;
    this.noResultsLayout = noResultsLayout;
    this.hintList = hintList;
    this.loadingBar = loadingBar;
    this.userList = userList;
    this.searchInput = searchInput;
    this.syncBar = syncBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root's layout_ attributes be
    // resolved from parent and still returns the inflated root; passing true would return parent
    // instead, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.media_grid, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on a layout mismatch: every required child is checked, and the first one that is
   * absent stops binding with a NullPointerException.
   */
  @NonNull
  public static MediaGridBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing.
    int id;
    // Each failed check breaks out of this block past the return; only a run in which all fourteen
    // lookups succeed returns from inside it.
    missingId: {
      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchField;
      LinearLayout searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.clearSearch;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.resultsLayout;
      LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = R.id.suggestedList;
      RecyclerView suggestedList = ViewBindings.findChildViewById(rootView, id);
      if (suggestedList == null) {
        break missingId;
      }

      id = R.id.closeSearch;
      ImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.noResults;
      LinearLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.hintList;
      RecyclerView hintList = ViewBindings.findChildViewById(rootView, id);
      if (hintList == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.syncBar;
      ProgressBar syncBar = ViewBindings.findChildViewById(rootView, id);
      if (syncBar == null) {
        break missingId;
      }

      id = R.id.divider;
      TableRow divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, else ClassCastException; the fourteen
      // found views follow in constructor order.
      return new MediaGridBinding((RelativeLayout) rootView, searchBar, searchField, clearSearch,
          resultsLayout, suggestedList, closeSearch, noResults, hintList, loadingBar, userList,
          searchIcon, searchInput, syncBar, divider);
    }
    // Example: with R.id.syncBar absent, the first twelve checks pass, id still equals
    // R.id.syncBar, and the message ends with a name of the form package:id/syncBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
