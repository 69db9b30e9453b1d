/*
 * Wraps the search result card, whose MaterialCardView root holds a single TextView. inflate
 * creates it from R.layout.layout_search_result, and bind resolves that one child or throws with
 * its resource name.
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

public final class LayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textLayoutSearchResult;

  private LayoutSearchResultBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textLayoutSearchResult) {
    this.rootView = rootView;
    this.textLayoutSearchResult = textLayoutSearchResult;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides LayoutParams here; attaching is done by addView below, so
    // the card root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.text_layout_search_result;
      // Any TextView subclass under this id is accepted; a view of an unrelated class throws
      // ClassCastException at this assignment.
      TextView textLayoutSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutSearchResult == null) {
        break missingId;
      }

      return new LayoutSearchResultBinding((MaterialCardView) rootView, textLayoutSearchResult);
    }
    // Reached only through the break above, so id here is R.id.text_layout_search_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
