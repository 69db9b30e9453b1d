/*
 * Turns the patient-list screen layout into one object that holds typed references to its views,
 * so callers read fields instead of repeating id lookups. Either inflate method builds the view
 * tree from the layout resource and hands its root to bind. bind finds each required view by id
 * beneath that root and wraps five sub-layouts (search card, empty state, statistics, progress,
 * toolbar) in their own binding objects. It then passes everything to the private constructor. If
 * a required view is absent, bind stops at the first one and throws a NullPointerException naming
 * its id, so a returned instance has every field set.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class ActivityPatientListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to
   * LinearLayoutCompat, so the layout's root must be of that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This and the other binding-typed fields hold the result of that class's own bind call on the
   * view found at the matching id, so inner views are reached through them rather than as fields
   * here.
   */
  @NonNull
  public final LayoutSearchResultBinding cardPatientListSearch;

  @NonNull
  public final LayoutEmptyListBinding emptyPatientList;

  @NonNull
  public final LayoutPatientStatisticsBinding layoutPatientListStats;

  @NonNull
  public final LinearLayout linearPatientList;

  @NonNull
  public final LayoutProgressBinding progressPatientList;

  @NonNull
  public final RecyclerView recyclerPatientList;

  @NonNull
  public final SwipeRefreshLayout swipePatientList;

  @NonNull
  public final ToolbarBinding toolbarPatientList;

  /**
   * Private so that instances come only from bind, after each argument has been looked up and
   * found non-null.
   */
  private ActivityPatientListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutSearchResultBinding cardPatientListSearch,
      @NonNull LayoutEmptyListBinding emptyPatientList,
      @NonNull LayoutPatientStatisticsBinding layoutPatientListStats,
      @NonNull LinearLayout linearPatientList,
      @NonNull LayoutProgressBinding progressPatientList,
      @NonNull RecyclerView recyclerPatientList, @NonNull SwipeRefreshLayout swipePatientList,
      @NonNull ToolbarBinding toolbarPatientList) {
    this.rootView = rootView;
    this.cardPatientListSearch = cardPatientListSearch;
    this.emptyPatientList = emptyPatientList;
    this.layoutPatientListStats = layoutPatientListStats;
    this.linearPatientList = linearPatientList;
    this.progressPatientList = progressPatientList;
    this.recyclerPatientList = recyclerPatientList;
    this.swipePatientList = swipePatientList;
    this.toolbarPatientList = toolbarPatientList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left for the
   * caller to attach.
   */
  @NonNull
  public static ActivityPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given: parent then only supplies layout params.
    // With true, inflate would return parent instead of the layout's root, and bind would run on
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_patient_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Checks run in field order and stop at the first gap, with id set just before each lookup.
    // For example, if both swipe_patient_list and toolbar_patient_list are absent, id still holds
    // R.id.swipe_patient_list at the break, and only that name is reported.
    missingId: {
      id = R.id.card_patient_list_search;
      View cardPatientListSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardPatientListSearch == null) {
        break missingId;
      }
      LayoutSearchResultBinding binding_cardPatientListSearch = LayoutSearchResultBinding.bind(cardPatientListSearch);

      id = R.id.empty_patient_list;
      View emptyPatientList = ViewBindings.findChildViewById(rootView, id);
      if (emptyPatientList == null) {
        break missingId;
      }
      LayoutEmptyListBinding binding_emptyPatientList = LayoutEmptyListBinding.bind(emptyPatientList);

      id = R.id.layout_patient_list_stats;
      View layoutPatientListStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatientListStats == null) {
        break missingId;
      }
      LayoutPatientStatisticsBinding binding_layoutPatientListStats = LayoutPatientStatisticsBinding.bind(layoutPatientListStats);

      id = R.id.linear_patient_list;
      // Typed lookups like this one cast the generic result at assignment, so a view with this id
      // but another class gives a ClassCastException, not the missing-view error.
      LinearLayout linearPatientList = ViewBindings.findChildViewById(rootView, id);
      if (linearPatientList == null) {
        break missingId;
      }

      id = R.id.progress_patient_list;
      View progressPatientList = ViewBindings.findChildViewById(rootView, id);
      if (progressPatientList == null) {
        break missingId;
      }
      LayoutProgressBinding binding_progressPatientList = LayoutProgressBinding.bind(progressPatientList);

      id = R.id.recycler_patient_list;
      RecyclerView recyclerPatientList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPatientList == null) {
        break missingId;
      }

      id = R.id.swipe_patient_list;
      SwipeRefreshLayout swipePatientList = ViewBindings.findChildViewById(rootView, id);
      if (swipePatientList == null) {
        break missingId;
      }

      id = R.id.toolbar_patient_list;
      View toolbarPatientList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPatientList == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarPatientList = ToolbarBinding.bind(toolbarPatientList);

      // The cast fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityPatientListBinding((LinearLayoutCompat) rootView,
          binding_cardPatientListSearch, binding_emptyPatientList, binding_layoutPatientListStats,
          linearPatientList, binding_progressPatientList, recyclerPatientList, swipePatientList,
          binding_toolbarPatientList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends with something like
    // com.alsaza.neuroogleandroid:id/swipe_patient_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
