/*
 * Binds the progress layout: a ConstraintLayout root holding a CircularProgressIndicator and a
 * MaterialTextView, each reached through a final field. inflate builds R.layout.layout_progress
 * and delegates to bind, which looks up the indicator before the text and reports the first one
 * that is missing.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressLayoutProgress;

  @NonNull
  public final MaterialTextView textLayoutProgress;

  private LayoutProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressLayoutProgress,
      @NonNull MaterialTextView textLayoutProgress) {
    this.rootView = rootView;
    this.progressLayoutProgress = progressLayoutProgress;
    this.textLayoutProgress = textLayoutProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes are dropped; use the three-argument form when
    // the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout itself; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.progress_layout_progress;
      // Lookup order decides which id the exception names when both are missing: the indicator is
      // checked first.
      CircularProgressIndicator progressLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutProgress == null) {
        break missingId;
      }

      id = R.id.text_layout_progress;
      MaterialTextView textLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, even when both
      // children were found.
      return new LayoutProgressBinding((ConstraintLayout) rootView, progressLayoutProgress,
          textLayoutProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
