/*
 * Binds the activity_chronic_disease_list layout, whose root is a CoordinatorLayout, to three
 * plain views and four nested bindings for included layouts (header, empty state, progress and
 * toolbar). inflate inflates the layout and passes the root to bind, which finds each child in
 * order and wraps each include in its binding as soon as it is found. The first missing child
 * stops bind with a NullPointerException naming its id; otherwise the private constructor receives
 * every piece.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityChronicDiseaseListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutChronicDiseaseList;

  /**
   * The header card is bound through LayoutTotalSyncSearchBinding, so its inner views are reached
   * through that binding's fields rather than found here.
   */
  @NonNull
  public final LayoutTotalSyncSearchBinding cardChronicDiseaseListHeader;

  /**
   * The empty state and progress layouts are also nested bindings; toggling them goes through
   * their own getRoot and fields.
   */
  @NonNull
  public final LayoutEmptyListBinding emptyChronicDiseaseList;

  @NonNull
  public final LayoutProgressBinding progressChronicDiseaseList;

  @NonNull
  public final RecyclerView recyclerChronicDiseaseList;

  @NonNull
  public final SwipeRefreshLayout swipeChronicDiseaseList;

  @NonNull
  public final ToolbarBinding toolbarChronicDiseaseList;

  /**
   * Private so that bind alone creates instances, after every view and nested binding has been
   * found.
   */
  private ActivityChronicDiseaseListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayoutChronicDiseaseList,
      @NonNull LayoutTotalSyncSearchBinding cardChronicDiseaseListHeader,
      @NonNull LayoutEmptyListBinding emptyChronicDiseaseList,
      @NonNull LayoutProgressBinding progressChronicDiseaseList,
      @NonNull RecyclerView recyclerChronicDiseaseList,
      @NonNull SwipeRefreshLayout swipeChronicDiseaseList,
      @NonNull ToolbarBinding toolbarChronicDiseaseList) {
    this.rootView = rootView;
    this.appBarLayoutChronicDiseaseList = appBarLayoutChronicDiseaseList;
    this.cardChronicDiseaseListHeader = cardChronicDiseaseListHeader;
    this.emptyChronicDiseaseList = emptyChronicDiseaseList;
    this.progressChronicDiseaseList = progressChronicDiseaseList;
    this.recyclerChronicDiseaseList = recyclerChronicDiseaseList;
    this.swipeChronicDiseaseList = swipeChronicDiseaseList;
    this.toolbarChronicDiseaseList = toolbarChronicDiseaseList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronicDiseaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChronicDiseaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_chronic_disease_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so it gives the same result before or after the root is added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChronicDiseaseListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup and left unchanged on a break, so after the block it names the
    // first child that was not found.
    missingId: {
      id = R.id.appBarLayout_chronic_disease_list;
      AppBarLayout appBarLayoutChronicDiseaseList = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutChronicDiseaseList == null) {
        break missingId;
      }

      id = R.id.card_chronic_disease_list_header;
      // Includes are looked up as plain View because their fields hold bindings; the wrap happens
      // right after, before the next lookup.
      View cardChronicDiseaseListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardChronicDiseaseListHeader == null) {
        break missingId;
      }
      // Binding happens inside the sequence, so the header is wrapped before the empty, progress,
      // recycler, swipe and toolbar lookups run.
      LayoutTotalSyncSearchBinding binding_cardChronicDiseaseListHeader = LayoutTotalSyncSearchBinding.bind(cardChronicDiseaseListHeader);

      id = R.id.empty_chronic_disease_list;
      View emptyChronicDiseaseList = ViewBindings.findChildViewById(rootView, id);
      if (emptyChronicDiseaseList == null) {
        break missingId;
      }
      LayoutEmptyListBinding binding_emptyChronicDiseaseList = LayoutEmptyListBinding.bind(emptyChronicDiseaseList);

      id = R.id.progress_chronic_disease_list;
      View progressChronicDiseaseList = ViewBindings.findChildViewById(rootView, id);
      if (progressChronicDiseaseList == null) {
        break missingId;
      }
      LayoutProgressBinding binding_progressChronicDiseaseList = LayoutProgressBinding.bind(progressChronicDiseaseList);

      id = R.id.recycler_chronic_disease_list;
      RecyclerView recyclerChronicDiseaseList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChronicDiseaseList == null) {
        break missingId;
      }

      id = R.id.swipe_chronic_disease_list;
      // The declared type makes the generic lookup cast to SwipeRefreshLayout, so a different
      // class under this id throws ClassCastException instead of breaking out.
      SwipeRefreshLayout swipeChronicDiseaseList = ViewBindings.findChildViewById(rootView, id);
      if (swipeChronicDiseaseList == null) {
        break missingId;
      }

      id = R.id.toolbar_chronic_disease_list;
      View toolbarChronicDiseaseList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChronicDiseaseList == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarChronicDiseaseList = ToolbarBinding.bind(toolbarChronicDiseaseList);

      // Reached only when all seven lookups succeed; the four include fields get their bindings,
      // not the raw views found above.
      return new ActivityChronicDiseaseListBinding((CoordinatorLayout) rootView,
          appBarLayoutChronicDiseaseList, binding_cardChronicDiseaseListHeader,
          binding_emptyChronicDiseaseList, binding_progressChronicDiseaseList,
          recyclerChronicDiseaseList, swipeChronicDiseaseList, binding_toolbarChronicDiseaseList);
    }
    // Converts the numeric id saved at the break into its package:id/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
