/*
 * Binds the layout_finger_print layout: a ConstraintLayout root, also exposed as activityMain,
 * with two AppCompatTextViews and an AppCompatImageView. bind casts the root and looks up
 * description, icon and title by id in that order. It returns the binding only when all three
 * exist, otherwise throwing with the first missing id's name.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class LayoutFingerPrintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final AppCompatTextView fingerPrintDescription;

  @NonNull
  public final AppCompatImageView fingerPrintIcon;

  @NonNull
  public final AppCompatTextView fingerPrintTitle;

  private LayoutFingerPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain,
      @NonNull AppCompatTextView fingerPrintDescription,
      @NonNull AppCompatImageView fingerPrintIcon,
      @NonNull AppCompatTextView fingerPrintTitle) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.fingerPrintDescription = fingerPrintDescription;
    this.fingerPrintIcon = fingerPrintIcon;
    this.fingerPrintTitle = fingerPrintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFingerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFingerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done with addView afterwards so bind gets the inflated root, not the parent; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_finger_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFingerPrintBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Cast instead of looked up, since the child search excludes the root; a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      id = R.id.finger_print_description;
      AppCompatTextView fingerPrintDescription = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintDescription == null) {
        break missingId;
      }

      id = R.id.finger_print_icon;
      // A view under this id that is not an AppCompatImageView throws ClassCastException from the
      // generic lookup instead of being reported as missing.
      AppCompatImageView fingerPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintIcon == null) {
        break missingId;
      }

      id = R.id.finger_print_title;
      AppCompatTextView fingerPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintTitle == null) {
        break missingId;
      }

      return new LayoutFingerPrintBinding((ConstraintLayout) rootView, activityMain,
          fingerPrintDescription, fingerPrintIcon, fingerPrintTitle);
    }
    // Reached only through a break, with id left at the failed lookup, such as the title's id when
    // description and icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
