/*
 * Binds the activity_mhrs_appointment_list layout, whose root is a CoordinatorLayout, to typed,
 * final view references. inflate builds the tree and passes its root to bind, which finds each
 * required child by ID in a fixed order, reports the first absent one in a NullPointerException,
 * and otherwise calls the private constructor. Two children get nested bindings of their own: the
 * header card through LayoutTotalSyncBinding and the toolbar through ToolbarBinding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for the activity_mhrs_appointment_list.xml layout file.
 */
public final class ActivityMhrsAppointmentListBinding implements ViewBinding {
  /**
   * Every other field is found below this view; getRoot returns it with the CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutMhrsAppointmentList;

  /**
   * A nested binding, not a raw view, so the header card's children are reached through it.
   */
  @NonNull
  public final LayoutTotalSyncBinding cardMhrsAppointmentListHeader;

  @NonNull
  public final FloatingActionButton fabMhrsAppointmentList;

  @NonNull
  public final ProgressBar progressMhrsAppointmentList;

  @NonNull
  public final RecyclerView recyclerMhrsAppointmentList;

  @NonNull
  public final SwipeRefreshLayout swipeMhrsAppointmentList;

  @NonNull
  public final TextView textMhrsAppointmentListEmpty;

  @NonNull
  public final ToolbarBinding toolbarMhrsAppointmentList;

  /**
   * Only bind calls this, after all lookups succeeded, so every argument is non-null.
   */
  private ActivityMhrsAppointmentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutMhrsAppointmentList,
      @NonNull LayoutTotalSyncBinding cardMhrsAppointmentListHeader,
      @NonNull FloatingActionButton fabMhrsAppointmentList,
      @NonNull ProgressBar progressMhrsAppointmentList,
      @NonNull RecyclerView recyclerMhrsAppointmentList,
      @NonNull SwipeRefreshLayout swipeMhrsAppointmentList,
      @NonNull TextView textMhrsAppointmentListEmpty,
      @NonNull ToolbarBinding toolbarMhrsAppointmentList) {
    this.rootView = rootView;
    this.appBarLayoutMhrsAppointmentList = appBarLayoutMhrsAppointmentList;
    this.cardMhrsAppointmentListHeader = cardMhrsAppointmentListHeader;
    this.fabMhrsAppointmentList = fabMhrsAppointmentList;
    this.progressMhrsAppointmentList = progressMhrsAppointmentList;
    this.recyclerMhrsAppointmentList = recyclerMhrsAppointmentList;
    this.swipeMhrsAppointmentList = swipeMhrsAppointmentList;
    this.textMhrsAppointmentListEmpty = textMhrsAppointmentListEmpty;
    this.toolbarMhrsAppointmentList = toolbarMhrsAppointmentList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMhrsAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches by hand so bind gets the layout root, not the parent; parent
   * must be non-null when attachToParent is true, or addView throws.
   */
  @NonNull
  public static ActivityMhrsAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mhrs_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The CoordinatorLayout cast happens only in the return statement, after every lookup: a missing
   * child throws a NullPointerException first, and a root of the wrong type with all children
   * present throws a ClassCastException at construction.
   */
  @NonNull
  public static ActivityMhrsAppointmentListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the first ID not found in this
    // order.
    missingId: {
      id = R.id.appBarLayout_mhrs_appointment_list;
      AppBarLayout appBarLayoutMhrsAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutMhrsAppointmentList == null) {
        break missingId;
      }

      id = R.id.card_mhrs_appointment_list_header;
      View cardMhrsAppointmentListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardMhrsAppointmentListHeader == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so its nested bind runs before the floating
      // action button and the later views are checked.
      LayoutTotalSyncBinding binding_cardMhrsAppointmentListHeader = LayoutTotalSyncBinding.bind(cardMhrsAppointmentListHeader);

      id = R.id.fab_mhrs_appointment_list;
      FloatingActionButton fabMhrsAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (fabMhrsAppointmentList == null) {
        break missingId;
      }

      id = R.id.progress_mhrs_appointment_list;
      ProgressBar progressMhrsAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (progressMhrsAppointmentList == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_appointment_list;
      RecyclerView recyclerMhrsAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsAppointmentList == null) {
        break missingId;
      }

      id = R.id.swipe_mhrs_appointment_list;
      SwipeRefreshLayout swipeMhrsAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (swipeMhrsAppointmentList == null) {
        break missingId;
      }

      id = R.id.text_mhrs_appointment_list_empty;
      TextView textMhrsAppointmentListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textMhrsAppointmentListEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_mhrs_appointment_list;
      View toolbarMhrsAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMhrsAppointmentList == null) {
        break missingId;
      }
      // The toolbar's nested binding is made last, after all other lookups have succeeded.
      ToolbarBinding binding_toolbarMhrsAppointmentList = ToolbarBinding.bind(toolbarMhrsAppointmentList);

      return new ActivityMhrsAppointmentListBinding((CoordinatorLayout) rootView,
          appBarLayoutMhrsAppointmentList, binding_cardMhrsAppointmentListHeader,
          fabMhrsAppointmentList, progressMhrsAppointmentList, recyclerMhrsAppointmentList,
          swipeMhrsAppointmentList, textMhrsAppointmentListEmpty, binding_toolbarMhrsAppointmentList
          );
    }
    // Only reached through a break; the failing ID becomes its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
