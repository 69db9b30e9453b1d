/*
 * Holds the views of the baby watch screen, a RecyclerView, a SearchView and a Toolbar, together
 * with the LinearLayoutCompat root. Each inflate overload inflates R.layout.activity_baby_watch
 * and passes the root to bind. bind checks each child by ID before the private constructor is
 * called, and a missing child ends it with a NullPointerException carrying that child's resource
 * name.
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

public final class ActivityBabyWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerViewBabyWatch;

  @NonNull
  public final SearchView searchViewBabyWatch;

  @NonNull
  public final Toolbar toolbarBabyWatch;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private ActivityBabyWatchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerViewBabyWatch, @NonNull SearchView searchViewBabyWatch,
      @NonNull Toolbar toolbarBabyWatch) {
    this.rootView = rootView;
    this.recyclerViewBabyWatch = recyclerViewBabyWatch;
    this.searchViewBabyWatch = searchViewBabyWatch;
    this.toolbarBabyWatch = toolbarBabyWatch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root. addView adds it to parent afterwards only when
   * attachToParent is true, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivityBabyWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyWatchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so if searchView_babyWatch is the one missing, the
      // message names that ID even though the recycler was found.
      id = R.id.recyclerView_babyWatch;
      RecyclerView recyclerViewBabyWatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBabyWatch == null) {
        break missingId;
      }

      id = R.id.searchView_babyWatch;
      // The typed local casts the generic result, so a non-SearchView under this ID throws
      // ClassCastException instead of breaking out.
      SearchView searchViewBabyWatch = ViewBindings.findChildViewById(rootView, id);
      if (searchViewBabyWatch == null) {
        break missingId;
      }

      id = R.id.toolbar_babyWatch;
      Toolbar toolbarBabyWatch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBabyWatch == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityBabyWatchBinding((LinearLayoutCompat) rootView, recyclerViewBabyWatch,
          searchViewBabyWatch, toolbarBabyWatch);
    }
    // getResourceName resolves the stored int ID to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
