/*
 * Wraps the three required children of the layout_unlisted_specific_watch layout (one
 * MaterialButton and two TextInputEditText fields inside a MaterialCardView root) so callers reach
 * them as typed fields rather than by id lookups. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that was inflated elsewhere. bind builds the object only after
 * every child has been found, so each public field is non-null once an instance exists.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutUnlistedSpecificWatchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonUnlistedSpecificWatchEnter;

  @NonNull
  public final TextInputEditText textUnlistedSpecificWatchFullname;

  @NonNull
  public final TextInputEditText textUnlistedSpecificWatchTc;

  private LayoutUnlistedSpecificWatchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonUnlistedSpecificWatchEnter,
      @NonNull TextInputEditText textUnlistedSpecificWatchFullname,
      @NonNull TextInputEditText textUnlistedSpecificWatchTc) {
    this.rootView = rootView;
    this.buttonUnlistedSpecificWatchEnter = buttonUnlistedSpecificWatchEnter;
    this.textUnlistedSpecificWatchFullname = textUnlistedSpecificWatchFullname;
    this.textUnlistedSpecificWatchTc = textUnlistedSpecificWatchTc;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlistedSpecificWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlistedSpecificWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout parameters,
    // and attaching happens just below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unlisted_specific_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnlistedSpecificWatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.button_unlisted_specific_watch_enter;
      MaterialButton buttonUnlistedSpecificWatchEnter = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlistedSpecificWatchEnter == null) {
        break missingId;
      }

      id = R.id.text_unlisted_specific_watch_fullname;
      TextInputEditText textUnlistedSpecificWatchFullname = ViewBindings.findChildViewById(rootView, id);
      if (textUnlistedSpecificWatchFullname == null) {
        break missingId;
      }

      id = R.id.text_unlisted_specific_watch_tc;
      TextInputEditText textUnlistedSpecificWatchTc = ViewBindings.findChildViewById(rootView, id);
      if (textUnlistedSpecificWatchTc == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // MaterialCardView throws ClassCastException here, not the missing-view error.
      return new LayoutUnlistedSpecificWatchBinding((MaterialCardView) rootView,
          buttonUnlistedSpecificWatchEnter, textUnlistedSpecificWatchFullname,
          textUnlistedSpecificWatchTc);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
