/*
 * Gives typed access to the three views of the postpartum-watch screen: a RecyclerView, a
 * SearchView and a Toolbar. The inflate methods create the tree from the layout resource and pass
 * its root to bind. bind looks up each id beneath that root and throws a NullPointerException
 * naming the first one not found, so a returned binding never lacks a view.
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

public final class ActivityPostpartumWatchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerPostpartumWatch;

  @NonNull
  public final SearchView searchPostpartumWatch;

  /**
   * Held as the Toolbar widget itself, not as a nested binding, so the layout must put a Toolbar
   * of this class at this id.
   */
  @NonNull
  public final Toolbar toolbarPostpartumWatch;

  private ActivityPostpartumWatchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerPostpartumWatch, @NonNull SearchView searchPostpartumWatch,
      @NonNull Toolbar toolbarPostpartumWatch) {
    this.rootView = rootView;
    this.recyclerPostpartumWatch = recyclerPostpartumWatch;
    this.searchPostpartumWatch = searchPostpartumWatch;
    this.toolbarPostpartumWatch = toolbarPostpartumWatch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostpartumWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostpartumWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value even when
    // parent supplies layout params; addView below then does the attaching, and it needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_postpartum_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostpartumWatchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id is updated before each lookup, so if search_postpartumWatch is the first view absent, the
    // exception names that id and the toolbar is never checked.
    missingId: {
      id = R.id.recycler_postpartumWatch;
      RecyclerView recyclerPostpartumWatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPostpartumWatch == null) {
        break missingId;
      }

      id = R.id.search_postpartumWatch;
      SearchView searchPostpartumWatch = ViewBindings.findChildViewById(rootView, id);
      if (searchPostpartumWatch == null) {
        break missingId;
      }

      id = R.id.toolbar_postpartumWatch;
      Toolbar toolbarPostpartumWatch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPostpartumWatch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityPostpartumWatchBinding((LinearLayoutCompat) rootView,
          recyclerPostpartumWatch, searchPostpartumWatch, toolbarPostpartumWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
