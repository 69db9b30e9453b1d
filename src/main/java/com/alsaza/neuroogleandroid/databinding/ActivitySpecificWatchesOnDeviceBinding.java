/*
 * Gives typed access to the views of the activity_specific_watches_on_device layout, whose root is
 * a LinearLayoutCompat. Both inflate overloads create the view tree and hand its root to bind.
 * Callers can also pass an already inflated tree to bind directly. bind looks up each required
 * child by id, wraps the included search card in its own LayoutSearchResultBinding, and passes
 * everything to the private constructor. The resulting object holds final references that are set
 * once and never change.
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

/**
 * A view binding class for the Specific Watches on Device activity layout file
 * Provides references to all widgets in the UI
 */
public final class ActivitySpecificWatchesOnDeviceBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to this type, so binding a tree
   * whose root is another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a nested binding rather than a raw view. It is built from the included card found under
   * the root, so the card's own widgets are reached through this object.
   */
  @NonNull
  public final LayoutSearchResultBinding cardSpecificWatchesOnDeviceSearch;

  @NonNull
  public final LinearLayoutCompat linearSpecificWatchesOnDeviceContainer;

  @NonNull
  public final ProgressBar progressSpecificWatchesOnDevice;

  @NonNull
  public final RecyclerView recyclerSpecificWatchesOnDevice;

  @NonNull
  public final SearchView searchSpecificWatchesOnDevice;

  @NonNull
  public final SwipeRefreshLayout swipeSpecificWatchesOnDevice;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceEmpty;

  @NonNull
  public final Toolbar toolbarSpecificWatchesOnDevice;

  /**
   * Private so that instances come only from bind, which passes each argument only after its
   * lookup returned non-null.
   */
  private ActivitySpecificWatchesOnDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutSearchResultBinding cardSpecificWatchesOnDeviceSearch,
      @NonNull LinearLayoutCompat linearSpecificWatchesOnDeviceContainer,
      @NonNull ProgressBar progressSpecificWatchesOnDevice,
      @NonNull RecyclerView recyclerSpecificWatchesOnDevice,
      @NonNull SearchView searchSpecificWatchesOnDevice,
      @NonNull SwipeRefreshLayout swipeSpecificWatchesOnDevice,
      @NonNull TextView textSpecificWatchesOnDeviceEmpty,
      @NonNull Toolbar toolbarSpecificWatchesOnDevice) {
    this.rootView = rootView;
    this.cardSpecificWatchesOnDeviceSearch = cardSpecificWatchesOnDeviceSearch;
    this.linearSpecificWatchesOnDeviceContainer = linearSpecificWatchesOnDeviceContainer;
    this.progressSpecificWatchesOnDevice = progressSpecificWatchesOnDevice;
    this.recyclerSpecificWatchesOnDevice = recyclerSpecificWatchesOnDevice;
    this.searchSpecificWatchesOnDevice = searchSpecificWatchesOnDevice;
    this.swipeSpecificWatchesOnDevice = swipeSpecificWatchesOnDevice;
    this.textSpecificWatchesOnDeviceEmpty = textSpecificWatchesOnDeviceEmpty;
    this.toolbarSpecificWatchesOnDevice = toolbarSpecificWatchesOnDevice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the caller must place getRoot itself.
   */
  @NonNull
  public static ActivitySpecificWatchesOnDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificWatchesOnDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // needs rather than the parent. A given parent still supplies the layout params, and
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_specific_watches_on_device, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificWatchesOnDeviceBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the first view
    // that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the single error path below. Reaching the
    // return means all eight lookups succeeded.
    missingId: {
      id = R.id.card_specific_watches_on_device_search;
      View cardSpecificWatchesOnDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecificWatchesOnDeviceSearch == null) {
        break missingId;
      }
      // The card is the root of an included layout, so it is handed to that layout's binding, and
      // only the nested binding is kept.
      LayoutSearchResultBinding binding_cardSpecificWatchesOnDeviceSearch = LayoutSearchResultBinding.bind(cardSpecificWatchesOnDeviceSearch);

      id = R.id.linear_specific_watches_on_device_container;
      LinearLayoutCompat linearSpecificWatchesOnDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearSpecificWatchesOnDeviceContainer == null) {
        break missingId;
      }

      id = R.id.progress_specific_watches_on_device;
      ProgressBar progressSpecificWatchesOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (progressSpecificWatchesOnDevice == null) {
        break missingId;
      }

      id = R.id.recycler_specific_watches_on_device;
      RecyclerView recyclerSpecificWatchesOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpecificWatchesOnDevice == null) {
        break missingId;
      }

      id = R.id.search_specific_watches_on_device;
      SearchView searchSpecificWatchesOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (searchSpecificWatchesOnDevice == null) {
        break missingId;
      }

      id = R.id.swipe_specific_watches_on_device;
      SwipeRefreshLayout swipeSpecificWatchesOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (swipeSpecificWatchesOnDevice == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_empty;
      TextView textSpecificWatchesOnDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_specific_watches_on_device;
      Toolbar toolbarSpecificWatchesOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpecificWatchesOnDevice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivitySpecificWatchesOnDeviceBinding((LinearLayoutCompat) rootView,
          binding_cardSpecificWatchesOnDeviceSearch, linearSpecificWatchesOnDeviceContainer,
          progressSpecificWatchesOnDevice, recyclerSpecificWatchesOnDevice,
          searchSpecificWatchesOnDevice, swipeSpecificWatchesOnDevice,
          textSpecificWatchesOnDeviceEmpty, toolbarSpecificWatchesOnDevice);
    }
    // Turns the numeric id into its package:type/name resource name so the message says which view
    // is absent. For example, a missing toolbar gives a name ending in
    // toolbar_specific_watches_on_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
