/*
 * Gives typed access to the child watch screen's RecyclerView, SearchView and Toolbar under a
 * LinearLayoutCompat root. The inflate overloads inflate R.layout.activity_child_watch and
 * delegate to bind. bind resolves the three children in order and throws a NullPointerException
 * naming the first one not found. There are no nested bindings, so each field holds the found view
 * directly.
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

public final class ActivityChildWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerChildWatch;

  @NonNull
  public final SearchView searchChildWatch;

  @NonNull
  public final Toolbar toolbarChildWatch;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ActivityChildWatchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerChildWatch, @NonNull SearchView searchChildWatch,
      @NonNull Toolbar toolbarChildWatch) {
    this.rootView = rootView;
    this.recyclerChildWatch = recyclerChildWatch;
    this.searchChildWatch = searchChildWatch;
    this.toolbarChildWatch = toolbarChildWatch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. addView attaches later, when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityChildWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildWatchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Checked in field order. A layout with only the recycler reports search_childWatch, because
      // the recycler lookup already succeeded.
      id = R.id.recycler_childWatch;
      RecyclerView recyclerChildWatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChildWatch == null) {
        break missingId;
      }

      id = R.id.search_childWatch;
      SearchView searchChildWatch = ViewBindings.findChildViewById(rootView, id);
      if (searchChildWatch == null) {
        break missingId;
      }

      id = R.id.toolbar_childWatch;
      // The Toolbar-typed local casts the result, so a different view class under this ID throws
      // ClassCastException.
      Toolbar toolbarChildWatch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChildWatch == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayoutCompat.
      return new ActivityChildWatchBinding((LinearLayoutCompat) rootView, recyclerChildWatch,
          searchChildWatch, toolbarChildWatch);
    }
    // Reached only by a break, with id at the failed lookup's ID, which getResourceName turns into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
