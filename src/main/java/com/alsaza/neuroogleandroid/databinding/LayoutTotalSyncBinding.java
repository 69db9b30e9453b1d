/*
 * Wraps a layout whose root is a MaterialCardView holding two text views. The inflate overloads
 * build the view tree and pass its root to bind, which requires both IDs. If both are found, bind
 * builds the binding; if not, it throws a NullPointerException naming the absent ID. Fields are
 * final and non-null, set once from the tree handed to bind.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutTotalSyncBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Both text views are non-null here, because bind never constructs a binding after a failed
   * lookup.
   */
  @NonNull
  public final TextView textLayoutTotalSyncSync;

  @NonNull
  public final TextView textLayoutTotalSyncTotal;

  private LayoutTotalSyncBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textLayoutTotalSyncSync, @NonNull TextView textLayoutTotalSyncTotal) {
    this.rootView = rootView;
    this.textLayoutTotalSyncSync = textLayoutTotalSyncSync;
    this.textLayoutTotalSyncTotal = textLayoutTotalSyncTotal;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTotalSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTotalSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the inflated root as the return value;
    // passing true for attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_total_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTotalSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The labeled block gives a single failure exit, and id holds the lookup in progress when a
    // break leaves the block.
    missingId: {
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

      // The cast requires a MaterialCardView root and throws ClassCastException for any other root
      // class.
      return new LayoutTotalSyncBinding((MaterialCardView) rootView, textLayoutTotalSyncSync,
          textLayoutTotalSyncTotal);
    }
    // The ID is turned into its package:type/entry resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
