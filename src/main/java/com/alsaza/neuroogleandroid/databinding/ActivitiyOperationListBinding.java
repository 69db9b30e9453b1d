/*
 * Gives typed access to the views of the operation list screen, so callers reach each widget
 * without their own id lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each required child in a fixed order, wraps the two
 * included sub-layouts in their own binding types, and builds the instance through the private
 * constructor. A missing child ends the lookups with a NullPointerException naming that id, so an
 * instance exists only when every view was found.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

/**
 * Every field is final and set once by the private constructor, so an instance always describes
 * the tree it was bound to.
 */
public final class ActivitiyOperationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the binding of the included header layout rather than the raw view, so its children are
   * reached through it.
   */
  @NonNull
  public final LayoutTotalSyncBinding cardOperationListHeader;

  @NonNull
  public final LinearLayout linearOperationList;

  @NonNull
  public final ProgressBar progressOperationList;

  @NonNull
  public final RecyclerView recyclerOperationList;

  @NonNull
  public final SwipeRefreshLayout swipeOperationList;

  @NonNull
  public final TextView textOperationListEmpty;

  @NonNull
  public final ToolbarBinding toolbarOperationList;

  private ActivitiyOperationListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTotalSyncBinding cardOperationListHeader,
      @NonNull LinearLayout linearOperationList, @NonNull ProgressBar progressOperationList,
      @NonNull RecyclerView recyclerOperationList, @NonNull SwipeRefreshLayout swipeOperationList,
      @NonNull TextView textOperationListEmpty, @NonNull ToolbarBinding toolbarOperationList) {
    this.rootView = rootView;
    this.cardOperationListHeader = cardOperationListHeader;
    this.linearOperationList = linearOperationList;
    this.progressOperationList = progressOperationList;
    this.recyclerOperationList = recyclerOperationList;
    this.swipeOperationList = swipeOperationList;
    this.textOperationListEmpty = textOperationListEmpty;
    this.toolbarOperationList = toolbarOperationList;
  }

  /**
   * Returns the same root that bind received, typed as the layout's outer container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivitiyOperationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiyOperationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up layout parameters from it. Attaching is left
    // to the explicit addView below, because inflating with attach set would return the parent
    // instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activitiy_operation_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiyOperationListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still holding
    // the first missing view in this order; later views are not checked.
    missingId: {
      id = R.id.card_operation_list_header;
      View cardOperationListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardOperationListHeader == null) {
        break missingId;
      }
      // The header is an included layout, so it is found as a plain View and passed to its own
      // bind, which throws in the same way if one of its children is missing.
      LayoutTotalSyncBinding binding_cardOperationListHeader = LayoutTotalSyncBinding.bind(cardOperationListHeader);

      id = R.id.linear_operation_list;
      LinearLayout linearOperationList = ViewBindings.findChildViewById(rootView, id);
      if (linearOperationList == null) {
        break missingId;
      }

      id = R.id.progress_operation_list;
      ProgressBar progressOperationList = ViewBindings.findChildViewById(rootView, id);
      if (progressOperationList == null) {
        break missingId;
      }

      id = R.id.recycler_operation_list;
      RecyclerView recyclerOperationList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOperationList == null) {
        break missingId;
      }

      id = R.id.swipe_operation_list;
      SwipeRefreshLayout swipeOperationList = ViewBindings.findChildViewById(rootView, id);
      if (swipeOperationList == null) {
        break missingId;
      }

      id = R.id.text_operation_list_empty;
      TextView textOperationListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textOperationListEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_operation_list;
      View toolbarOperationList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOperationList == null) {
        break missingId;
      }
      // The toolbar is handled like the header: found as a View, then bound to its own binding
      // type.
      ToolbarBinding binding_toolbarOperationList = ToolbarBinding.bind(toolbarOperationList);

      // The cast raises ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivitiyOperationListBinding((LinearLayoutCompat) rootView, binding_cardOperationListHeader,
          linearOperationList, progressOperationList, recyclerOperationList, swipeOperationList,
          textOperationListEmpty, binding_toolbarOperationList);
    }
    // Reached only through a break. For example, a missing swipe_operation_list gives a message
    // ending in the package name followed by :id/swipe_operation_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
