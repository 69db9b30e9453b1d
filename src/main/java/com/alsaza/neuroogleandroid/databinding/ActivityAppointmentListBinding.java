/*
 * Binds the appointment list screen, which has eight required children. They are a header include,
 * empty-state and progress includes, a container LinearLayout, the list RecyclerView, a
 * SearchView, a SwipeRefreshLayout and a Toolbar. The inflate overloads inflate
 * R.layout.activity_appointment_list and delegate to bind. bind resolves the children by ID in
 * field order, wraps the three includes in their own binding classes, and only then calls the
 * private constructor. The first child not found ends bind with a NullPointerException naming its
 * resource ID.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class ActivityAppointmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The header include is held as a LayoutTotalSyncBinding, so its inner views are reached through
   * that object; the empty and progress fields work the same way.
   */
  @NonNull
  public final LayoutTotalSyncBinding cardAppointmentListHeader;

  @NonNull
  public final LayoutEmptyListBinding emptyAppointmentList;

  @NonNull
  public final LinearLayout linearAppointmentListContainer;

  @NonNull
  public final LayoutProgressBinding progressAppointmentList;

  @NonNull
  public final RecyclerView recyclerAppointmentList;

  @NonNull
  public final SearchView searchAppointmentList;

  @NonNull
  public final SwipeRefreshLayout swipeAppointmentList;

  /**
   * Typed as a Toolbar view, so the view under toolbar_appointment_list must itself be a Toolbar;
   * it is not an include wrapped in a ToolbarBinding.
   */
  @NonNull
  public final Toolbar toolbarAppointmentList;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private ActivityAppointmentListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTotalSyncBinding cardAppointmentListHeader,
      @NonNull LayoutEmptyListBinding emptyAppointmentList,
      @NonNull LinearLayout linearAppointmentListContainer,
      @NonNull LayoutProgressBinding progressAppointmentList,
      @NonNull RecyclerView recyclerAppointmentList, @NonNull SearchView searchAppointmentList,
      @NonNull SwipeRefreshLayout swipeAppointmentList, @NonNull Toolbar toolbarAppointmentList) {
    this.rootView = rootView;
    this.cardAppointmentListHeader = cardAppointmentListHeader;
    this.emptyAppointmentList = emptyAppointmentList;
    this.linearAppointmentListContainer = linearAppointmentListContainer;
    this.progressAppointmentList = progressAppointmentList;
    this.recyclerAppointmentList = recyclerAppointmentList;
    this.searchAppointmentList = searchAppointmentList;
    this.swipeAppointmentList = swipeAppointmentList;
    this.toolbarAppointmentList = toolbarAppointmentList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but is never attached to there. addView
   * attaches only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The header is checked first, so a layout missing every child reports
      // card_appointment_list_header and nothing after it.
      id = R.id.card_appointment_list_header;
      View cardAppointmentListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardAppointmentListHeader == null) {
        break missingId;
      }
      // Each nested binding is made right after its view is found. If a later view is missing, the
      // bindings already made are discarded when the exception is thrown.
      LayoutTotalSyncBinding binding_cardAppointmentListHeader = LayoutTotalSyncBinding.bind(cardAppointmentListHeader);

      id = R.id.empty_appointment_list;
      View emptyAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (emptyAppointmentList == null) {
        break missingId;
      }
      LayoutEmptyListBinding binding_emptyAppointmentList = LayoutEmptyListBinding.bind(emptyAppointmentList);

      id = R.id.linear_appointment_list_container;
      // The typed local casts the lookup result, so a view under this ID that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout linearAppointmentListContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearAppointmentListContainer == null) {
        break missingId;
      }

      id = R.id.progress_appointment_list;
      View progressAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (progressAppointmentList == null) {
        break missingId;
      }
      LayoutProgressBinding binding_progressAppointmentList = LayoutProgressBinding.bind(progressAppointmentList);

      id = R.id.recycler_appointment_list;
      RecyclerView recyclerAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppointmentList == null) {
        break missingId;
      }

      id = R.id.search_appointment_list;
      SearchView searchAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (searchAppointmentList == null) {
        break missingId;
      }

      id = R.id.swipe_appointment_list;
      SwipeRefreshLayout swipeAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (swipeAppointmentList == null) {
        break missingId;
      }

      id = R.id.toolbar_appointment_list;
      Toolbar toolbarAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppointmentList == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so bind needs a root of that class as well as all
      // eight children.
      return new ActivityAppointmentListBinding((LinearLayoutCompat) rootView,
          binding_cardAppointmentListHeader, binding_emptyAppointmentList,
          linearAppointmentListContainer, binding_progressAppointmentList, recyclerAppointmentList,
          searchAppointmentList, swipeAppointmentList, toolbarAppointmentList);
    }
    // id holds the ID whose lookup broke out, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
