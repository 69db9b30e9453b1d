/*
 * Binds the list_item_adapter layout, a MaterialCardView whose only required child is one
 * MaterialTextView. Callers get an instance from inflate, which hands the new view to bind, or by
 * calling bind on a view they already hold. bind throws rather than return a partly filled object.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemAdapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind passes the root card for both.
   */
  @NonNull
  public final MaterialCardView cardListItemAdapter;

  @NonNull
  public final MaterialTextView textListItemAdapter;

  private ListItemAdapterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardListItemAdapter,
      @NonNull MaterialTextView textListItemAdapter) {
    this.rootView = rootView;
    this.cardListItemAdapter = cardListItemAdapter;
    this.textListItemAdapter = textListItemAdapter;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout parameters; attaching is left to the flag
    // check below.
    View root = inflater.inflate(R.layout.list_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root before any lookup, so a root of another type throws ClassCastException before
   * the child check. The one child is then searched for among the root's descendants by id.
   */
  @NonNull
  public static ListItemAdapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    MaterialCardView cardListItemAdapter = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.text_list_item_adapter;
      MaterialTextView textListItemAdapter = ViewBindings.findChildViewById(rootView, id);
      if (textListItemAdapter == null) {
        break missingId;
      }

      return new ListItemAdapterBinding((MaterialCardView) rootView, cardListItemAdapter,
          textListItemAdapter);
    }
    // The message names the id that failed, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
