/*
 * Gives typed access to the views of the activity_family_list layout under a LinearLayoutCompat
 * root. Three included layouts are held as their own binding objects, alongside a LinearLayout, a
 * RecyclerView, a SearchView, a SwipeRefreshLayout and a Toolbar. inflate creates the tree and
 * hands its root to bind. bind finds each child in a fixed order and either returns a complete
 * instance or throws a NullPointerException naming the first id it could not find. Each included
 * layout is wrapped as soon as it is found, so its nested bind runs in the middle of this
 * sequence.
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

public final class ActivityFamilyListBinding implements ViewBinding {
  /**
   * Root of the tree, private and exposed only by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the included header layout through its own binding; reach its views through this object,
   * not through a lookup on the root.
   */
  @NonNull
  public final LayoutTotalSyncBinding cardFamilyListHeader;

  @NonNull
  public final LayoutEmptyListBinding emptyFamilyList;

  @NonNull
  public final LinearLayout linearFamilyList;

  @NonNull
  public final LayoutProgressBinding progressFamilyList;

  @NonNull
  public final RecyclerView recyclerFamilyList;

  @NonNull
  public final SearchView searchFamilyList;

  @NonNull
  public final SwipeRefreshLayout swipeFamilyList;

  /**
   * A plain Toolbar view, not a nested binding, so its children are not bound here.
   */
  @NonNull
  public final Toolbar toolbarFamilyList;

  /**
   * Private; bind is the only caller and passes only views that were found.
   */
  private ActivityFamilyListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTotalSyncBinding cardFamilyListHeader,
      @NonNull LayoutEmptyListBinding emptyFamilyList, @NonNull LinearLayout linearFamilyList,
      @NonNull LayoutProgressBinding progressFamilyList,
      @NonNull RecyclerView recyclerFamilyList, @NonNull SearchView searchFamilyList,
      @NonNull SwipeRefreshLayout swipeFamilyList, @NonNull Toolbar toolbarFamilyList) {
    this.rootView = rootView;
    this.cardFamilyListHeader = cardFamilyListHeader;
    this.emptyFamilyList = emptyFamilyList;
    this.linearFamilyList = linearFamilyList;
    this.progressFamilyList = progressFamilyList;
    this.recyclerFamilyList = recyclerFamilyList;
    this.searchFamilyList = searchFamilyList;
    this.swipeFamilyList = swipeFamilyList;
    this.toolbarFamilyList = toolbarFamilyList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params; the caller
   * must attach the root.
   */
  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind gets the layout root, then attaches it by hand. attachToParent
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is cast until the constructor call. If the root is not a LinearLayoutCompat but every
   * child exists, the failure is a ClassCastException after all lookups.
   */
  @NonNull
  public static ActivityFamilyListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.card_family_list_header;
      // Looked up as a plain View and wrapped only after the null check, so a missing include is
      // reported with this layout's id.
      View cardFamilyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardFamilyListHeader == null) {
        break missingId;
      }
      LayoutTotalSyncBinding binding_cardFamilyListHeader = LayoutTotalSyncBinding.bind(cardFamilyListHeader);

      id = R.id.empty_family_list;
      View emptyFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyFamilyList == null) {
        break missingId;
      }
      LayoutEmptyListBinding binding_emptyFamilyList = LayoutEmptyListBinding.bind(emptyFamilyList);

      id = R.id.linear_family_list;
      LinearLayout linearFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (linearFamilyList == null) {
        break missingId;
      }

      id = R.id.progress_family_list;
      View progressFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (progressFamilyList == null) {
        break missingId;
      }
      LayoutProgressBinding binding_progressFamilyList = LayoutProgressBinding.bind(progressFamilyList);

      id = R.id.recycler_family_list;
      RecyclerView recyclerFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFamilyList == null) {
        break missingId;
      }

      id = R.id.search_family_list;
      SearchView searchFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (searchFamilyList == null) {
        break missingId;
      }

      id = R.id.swipe_family_list;
      SwipeRefreshLayout swipeFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (swipeFamilyList == null) {
        break missingId;
      }

      id = R.id.toolbar_familyList;
      // The generic lookup is assigned to Toolbar, so a view with this id of another type throws
      // ClassCastException here instead of breaking out.
      Toolbar toolbarFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFamilyList == null) {
        break missingId;
      }

      return new ActivityFamilyListBinding((LinearLayoutCompat) rootView,
          binding_cardFamilyListHeader, binding_emptyFamilyList, linearFamilyList,
          binding_progressFamilyList, recyclerFamilyList, searchFamilyList, swipeFamilyList,
          toolbarFamilyList);
    }
    // Reached only through a break; for example, an absent SearchView yields a message ending in
    // "id/search_family_list" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
