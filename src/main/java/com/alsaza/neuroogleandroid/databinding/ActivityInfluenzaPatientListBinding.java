/*
 * Groups the views of the activity_influenza_patient_list layout into one object with typed,
 * non-null fields, so callers can reach them without their own findViewById calls. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required id under
 * that root and constructs the object only if all eight are found; otherwise it throws a
 * NullPointerException naming the first id it could not find. The root must be a
 * CoordinatorLayout, and the header card is exposed as a nested LayoutTotalSyncBinding rather than
 * as a plain view.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityInfluenzaPatientListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view that was passed to bind, cast
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutInfluenzaPatientList;

  /**
   * Binding built by LayoutTotalSyncBinding.bind on the view with id
   * card_influenzaPatientList_header, so the card's inner views are reached through this object.
   */
  @NonNull
  public final LayoutTotalSyncBinding cardInfluenzaPatientListHeader;

  @NonNull
  public final ProgressBar progressBarInfluenzaPatientList;

  @NonNull
  public final RecyclerView recyclerInfluenzaPatientList;

  @NonNull
  public final SearchView searchInfluenzaPatientList;

  @NonNull
  public final SwipeRefreshLayout swipeInfluenzaPatientList;

  @NonNull
  public final TextView textInfluenzaPatientListEmpty;

  @NonNull
  public final Toolbar toolbarInfluenzaPatientList;

  /**
   * Private, so instances come only from bind after every view has been found; each argument is
   * stored exactly as given.
   */
  private ActivityInfluenzaPatientListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutInfluenzaPatientList,
      @NonNull LayoutTotalSyncBinding cardInfluenzaPatientListHeader,
      @NonNull ProgressBar progressBarInfluenzaPatientList,
      @NonNull RecyclerView recyclerInfluenzaPatientList,
      @NonNull SearchView searchInfluenzaPatientList,
      @NonNull SwipeRefreshLayout swipeInfluenzaPatientList,
      @NonNull TextView textInfluenzaPatientListEmpty,
      @NonNull Toolbar toolbarInfluenzaPatientList) {
    this.rootView = rootView;
    this.appBarLayoutInfluenzaPatientList = appBarLayoutInfluenzaPatientList;
    this.cardInfluenzaPatientListHeader = cardInfluenzaPatientListHeader;
    this.progressBarInfluenzaPatientList = progressBarInfluenzaPatientList;
    this.recyclerInfluenzaPatientList = recyclerInfluenzaPatientList;
    this.searchInfluenzaPatientList = searchInfluenzaPatientList;
    this.swipeInfluenzaPatientList = swipeInfluenzaPatientList;
    this.textInfluenzaPatientListEmpty = textInfluenzaPatientListEmpty;
    this.toolbarInfluenzaPatientList = toolbarInfluenzaPatientList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfluenzaPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfluenzaPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is false so the inflater can build layout params
    // for the root from it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_influenza_patient_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfluenzaPatientListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Labeled block: any break skips the return and falls through to the error code after the
    // block, with id still holding the id of the view that was not found.
    missingId: {
      id = R.id.appBarLayout_influenzaPatientList;
      AppBarLayout appBarLayoutInfluenzaPatientList = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutInfluenzaPatientList == null) {
        break missingId;
      }

      id = R.id.card_influenzaPatientList_header;
      View cardInfluenzaPatientListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardInfluenzaPatientListHeader == null) {
        break missingId;
      }
      // Runs only after the card view is known to be non-null.
      LayoutTotalSyncBinding binding_cardInfluenzaPatientListHeader = LayoutTotalSyncBinding.bind(cardInfluenzaPatientListHeader);

      id = R.id.progressBar_influenzaPatientList;
      ProgressBar progressBarInfluenzaPatientList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInfluenzaPatientList == null) {
        break missingId;
      }

      id = R.id.recycler_influenzaPatientList;
      RecyclerView recyclerInfluenzaPatientList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfluenzaPatientList == null) {
        break missingId;
      }

      id = R.id.search_influenzaPatientList;
      SearchView searchInfluenzaPatientList = ViewBindings.findChildViewById(rootView, id);
      if (searchInfluenzaPatientList == null) {
        break missingId;
      }

      id = R.id.swipe_influenzaPatientList;
      SwipeRefreshLayout swipeInfluenzaPatientList = ViewBindings.findChildViewById(rootView, id);
      if (swipeInfluenzaPatientList == null) {
        break missingId;
      }

      id = R.id.text_influenza_patient_list_empty;
      TextView textInfluenzaPatientListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaPatientListEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_influenzaPatientList;
      Toolbar toolbarInfluenzaPatientList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfluenzaPatientList == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // given root is not a CoordinatorLayout.
      return new ActivityInfluenzaPatientListBinding((CoordinatorLayout) rootView,
          appBarLayoutInfluenzaPatientList, binding_cardInfluenzaPatientListHeader,
          progressBarInfluenzaPatientList, recyclerInfluenzaPatientList, searchInfluenzaPatientList,
          swipeInfluenzaPatientList, textInfluenzaPatientListEmpty, toolbarInfluenzaPatientList);
    }
    // Lookups run in a fixed order, so only the first missing id is reported: if both the progress
    // bar and the toolbar are absent, the message names progressBar_influenzaPatientList.
    // getResourceName turns the integer id into its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
