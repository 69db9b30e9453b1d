/*
 * Wraps a layout whose root is a MaterialCardView and which holds a search field and two text
 * views. The inflate overloads build the view tree and pass its root to bind. bind requires all
 * three IDs, checking them in order, and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException that names the first absent ID it reached.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutTotalSyncSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the androidx AppCompat SearchView, not the platform widget, so the layout must declare
   * that class for the ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView textSync;

  @NonNull
  public final TextView textTotal;

  private LayoutTotalSyncSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull SearchView search, @NonNull TextView textSync, @NonNull TextView textTotal) {
    this.rootView = rootView;
    this.search = search;
    this.textSync = textSync;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTotalSyncSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTotalSyncSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the root itself; passing true for
    // attachToParent then requires a non-null parent, and the root is attached before bind runs.
    View root = inflater.inflate(R.layout.layout_total_sync_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTotalSyncSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The search ID is checked first, so if it and a text view are both absent, only the search
      // ID is reported.
      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text_sync;
      TextView textSync = ViewBindings.findChildViewById(rootView, id);
      if (textSync == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root and throws for any other root class, even after
      // all three children were found.
      return new LayoutTotalSyncSearchBinding((MaterialCardView) rootView, search, textSync,
          textTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
