/*
 * Gives typed access to the views of the activity_specific_watch_list layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads inflate that layout and hand the root to bind, and
 * bind can also be called directly on a view that is already inflated. bind looks up ten children
 * by resource ID and either returns an instance with every field filled or throws. Code that holds
 * an instance can therefore use any field without a null check. The only state is the final view
 * references taken at construction.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySpecificWatchListBinding implements ViewBinding {
  /**
   * Private, and read through getRoot so that the return type stays LinearLayoutCompat; bind casts
   * the view it is given to this type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardSpecificWatchListHeader;

  @NonNull
  public final LinearLayoutCompat linearSpecificWatchListContainer;

  @NonNull
  public final ProgressBar progressBarSpecificWatchList;

  @NonNull
  public final RecyclerView recyclerSpecificWatchList;

  @NonNull
  public final SearchView searchSpecificWatchList;

  @NonNull
  public final SwipeRefreshLayout swipeSpecificWatchList;

  @NonNull
  public final TextView textLayoutTotalSyncSync;

  @NonNull
  public final TextView textLayoutTotalSyncTotal;

  @NonNull
  public final TextView textSpecificWatchListEmpty;

  @NonNull
  public final Toolbar toolbarSpecificWatchList;

  /**
   * Private so that bind is the only caller, and bind passes non-null views only.
   */
  private ActivitySpecificWatchListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardSpecificWatchListHeader,
      @NonNull LinearLayoutCompat linearSpecificWatchListContainer,
      @NonNull ProgressBar progressBarSpecificWatchList,
      @NonNull RecyclerView recyclerSpecificWatchList,
      @NonNull SearchView searchSpecificWatchList,
      @NonNull SwipeRefreshLayout swipeSpecificWatchList,
      @NonNull TextView textLayoutTotalSyncSync, @NonNull TextView textLayoutTotalSyncTotal,
      @NonNull TextView textSpecificWatchListEmpty, @NonNull Toolbar toolbarSpecificWatchList) {
    this.rootView = rootView;
    this.cardSpecificWatchListHeader = cardSpecificWatchListHeader;
    this.linearSpecificWatchListContainer = linearSpecificWatchListContainer;
    this.progressBarSpecificWatchList = progressBarSpecificWatchList;
    this.recyclerSpecificWatchList = recyclerSpecificWatchList;
    this.searchSpecificWatchList = searchSpecificWatchList;
    this.swipeSpecificWatchList = swipeSpecificWatchList;
    this.textLayoutTotalSyncSync = textLayoutTotalSyncSync;
    this.textLayoutTotalSyncTotal = textLayoutTotalSyncTotal;
    this.textSpecificWatchListEmpty = textSpecificWatchListEmpty;
    this.toolbarSpecificWatchList = toolbarSpecificWatchList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a parent, and the result
   * is detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySpecificWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind must search and
    // cast the layout root.
    View root = inflater.inflate(R.layout.activity_specific_watch_list, parent, false);
    // A null parent together with attachToParent true reaches addView on null and throws
    // NullPointerException, so callers with no parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificWatchListBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the error message needs.
    int id;
    // Each step sets id and then breaks out on a null result, so the return is reached only when
    // all ten children are found. The order is fixed, so if several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.card_specificWatchList_header;
      // findChildViewById searches the descendants of rootView. A view with this ID but of another
      // class fails the assignment with ClassCastException instead of producing the missing-ID
      // error.
      MaterialCardView cardSpecificWatchListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecificWatchListHeader == null) {
        break missingId;
      }

      id = R.id.linear_specificWatchList_container;
      LinearLayoutCompat linearSpecificWatchListContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearSpecificWatchListContainer == null) {
        break missingId;
      }

      id = R.id.progressBar_specificWatchList;
      ProgressBar progressBarSpecificWatchList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpecificWatchList == null) {
        break missingId;
      }

      id = R.id.recycler_specificWatchList;
      RecyclerView recyclerSpecificWatchList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpecificWatchList == null) {
        break missingId;
      }

      id = R.id.search_specificWatchList;
      SearchView searchSpecificWatchList = ViewBindings.findChildViewById(rootView, id);
      if (searchSpecificWatchList == null) {
        break missingId;
      }

      id = R.id.swipe_specificWatchList;
      SwipeRefreshLayout swipeSpecificWatchList = ViewBindings.findChildViewById(rootView, id);
      if (swipeSpecificWatchList == null) {
        break missingId;
      }

      id = R.id.text_layout_total_sync_sync;
      TextView textLayoutTotalSyncSync = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutTotalSyncSync == null) {
        break missingId;
      }

      id = R.id.text_layout_total_sync_total;
      TextView textLayoutTotalSyncTotal = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutTotalSyncTotal == null) {
        break missingId;
      }

      id = R.id.text_specificWatchList_empty;
      TextView textSpecificWatchListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchListEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_specificWatchList;
      Toolbar toolbarSpecificWatchList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpecificWatchList == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. Any other root throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivitySpecificWatchListBinding((LinearLayoutCompat) rootView,
          cardSpecificWatchListHeader, linearSpecificWatchListContainer, progressBarSpecificWatchList,
          recyclerSpecificWatchList, searchSpecificWatchList, swipeSpecificWatchList,
          textLayoutTotalSyncSync, textLayoutTotalSyncTotal, textSpecificWatchListEmpty,
          toolbarSpecificWatchList);
    }
    // Reached only through a break. getResourceName turns the numeric ID into package:type/name
    // form, for example com.alsaza.neuroogleandroid:id/toolbar_specificWatchList.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares no exception, and a mismatch between the layout and these IDs
    // shows up at the first bind or inflate call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
