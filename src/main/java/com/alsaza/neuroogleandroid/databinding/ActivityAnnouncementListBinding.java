/*
 * Gives typed access to the views of the announcement list screen. Both inflate overloads inflate
 * R.layout.activity_announcement_list and pass the root to bind. bind finds each required child by
 * ID, wraps the empty-state, progress and toolbar includes in their own binding classes, and calls
 * the private constructor. All fields are final and set once, so the binding reflects the view
 * tree as bind saw it.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.alsaza.neuroogleandroid.utility.view.ELESupportedRecyclerView;

public final class ActivityAnnouncementListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Included layouts are held as their own binding objects, so callers reach the included children
   * through them; the progress and toolbar fields work the same way.
   */
  @NonNull
  public final LayoutEmptyListBinding emptyAnnouncementList;

  @NonNull
  public final LayoutProgressBinding progressAnnouncementList;

  @NonNull
  public final ELESupportedRecyclerView recyclerAnnouncementList;

  @NonNull
  public final SwipeRefreshLayout swipeAnnouncementList;

  @NonNull
  public final ToolbarBinding toolbarAnnouncementList;

  /**
   * Private, so instances come only from bind, after every argument has been found in the view
   * tree.
   */
  private ActivityAnnouncementListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutEmptyListBinding emptyAnnouncementList,
      @NonNull LayoutProgressBinding progressAnnouncementList,
      @NonNull ELESupportedRecyclerView recyclerAnnouncementList,
      @NonNull SwipeRefreshLayout swipeAnnouncementList,
      @NonNull ToolbarBinding toolbarAnnouncementList) {
    this.rootView = rootView;
    this.emptyAnnouncementList = emptyAnnouncementList;
    this.progressAnnouncementList = progressAnnouncementList;
    this.recyclerAnnouncementList = recyclerAnnouncementList;
    this.swipeAnnouncementList = swipeAnnouncementList;
    this.toolbarAnnouncementList = toolbarAnnouncementList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. Attaching happens
   * through addView, and only when attachToParent is true, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_announcement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.empty_announcement_list;
      // Because id is set before each lookup, a break leaves id at the ID that failed. For
      // example, a layout lacking progress_announcement_list leaves
      // R.id.progress_announcement_list for the message below.
      View emptyAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnnouncementList == null) {
        break missingId;
      }
      LayoutEmptyListBinding binding_emptyAnnouncementList = LayoutEmptyListBinding.bind(emptyAnnouncementList);

      id = R.id.progress_announcement_list;
      View progressAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (progressAnnouncementList == null) {
        break missingId;
      }
      LayoutProgressBinding binding_progressAnnouncementList = LayoutProgressBinding.bind(progressAnnouncementList);

      id = R.id.recycler_announcement_list;
      // Assigning the generic lookup result to this typed local casts it, so a view with this ID
      // but another class throws ClassCastException here instead of yielding null.
      ELESupportedRecyclerView recyclerAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAnnouncementList == null) {
        break missingId;
      }

      id = R.id.swipe_announcement_list;
      SwipeRefreshLayout swipeAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (swipeAnnouncementList == null) {
        break missingId;
      }

      id = R.id.toolbar_announcement_list;
      View toolbarAnnouncementList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnnouncementList == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarAnnouncementList = ToolbarBinding.bind(toolbarAnnouncementList);

      // bind also requires the root itself to be a LinearLayoutCompat; any other root fails this
      // cast even when every child was found.
      return new ActivityAnnouncementListBinding((LinearLayoutCompat) rootView,
          binding_emptyAnnouncementList, binding_progressAnnouncementList, recyclerAnnouncementList,
          swipeAnnouncementList, binding_toolbarAnnouncementList);
    }
    // getResourceName turns the failing int ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
