/*
 * Binds the pregnant-watch screen's list, search field and toolbar to typed fields of one object.
 * Both inflate methods create the view tree from its layout resource and call bind on the root.
 * bind looks up the three ids in order beneath that root, then builds the instance. If an id is
 * not found, bind throws a NullPointerException with that id's resource name, so callers never
 * receive a partly filled binding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class ActivityPregnantWatchBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind requires the given view to be a LinearLayoutCompat because of its
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerPregnantWatch;

  @NonNull
  public final SearchView searchPregnantWatch;

  /**
   * A plain Toolbar widget rather than a nested binding, so the view at this id must be of that
   * class.
   */
  @NonNull
  public final Toolbar toolbarPregnantWatch;

  private ActivityPregnantWatchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerPregnantWatch, @NonNull SearchView searchPregnantWatch,
      @NonNull Toolbar toolbarPregnantWatch) {
    this.rootView = rootView;
    this.recyclerPregnantWatch = recyclerPregnantWatch;
    this.searchPregnantWatch = searchPregnantWatch;
    this.toolbarPregnantWatch = toolbarPregnantWatch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPregnantWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPregnantWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params but keeps inflate
    // returning the layout's root; attaching happens through addView, which fails without a
    // parent.
    View root = inflater.inflate(R.layout.activity_pregnant_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPregnantWatchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup first stores its id, so when recycler_pregnantWatch is missing, the break leaves
    // id on R.id.recycler_pregnantWatch and the later two views are not looked up.
    missingId: {
      id = R.id.recycler_pregnantWatch;
      RecyclerView recyclerPregnantWatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPregnantWatch == null) {
        break missingId;
      }

      id = R.id.search_pregnantWatch;
      SearchView searchPregnantWatch = ViewBindings.findChildViewById(rootView, id);
      if (searchPregnantWatch == null) {
        break missingId;
      }

      id = R.id.toolbar_pregnantWatch;
      Toolbar toolbarPregnantWatch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPregnantWatch == null) {
        break missingId;
      }

      // A root of any class other than LinearLayoutCompat makes this cast throw
      // ClassCastException.
      return new ActivityPregnantWatchBinding((LinearLayoutCompat) rootView, recyclerPregnantWatch,
          searchPregnantWatch, toolbarPregnantWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
