/*
 * Wraps a small layout whose root is a LinearLayoutCompat, holding a DotAnimatedTextView and a
 * plain TextView. The inflate overloads build the view tree and hand the root to bind, which
 * requires both IDs. If either ID is absent, bind throws and names the missing resource instead of
 * returning a binding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.alsaza.neuroogleandroid.utility.view.DotAnimatedTextView;

public final class LayoutTextAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as the project's DotAnimatedTextView, so the layout must use that class for this ID, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DotAnimatedTextView progressDotsTxt;

  @NonNull
  public final TextView textToShow;

  private LayoutTextAnimationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DotAnimatedTextView progressDotsTxt, @NonNull TextView textToShow) {
    this.rootView = rootView;
    this.progressDotsTxt = progressDotsTxt;
    this.textToShow = textToShow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the root, not the parent. Passing
    // true for attachToParent then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_text_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // A failed lookup breaks out to the code below with id still set to the ID that was not found.
    missingId: {
      id = R.id.progress_dots_txt;
      DotAnimatedTextView progressDotsTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressDotsTxt == null) {
        break missingId;
      }

      id = R.id.text_to_show;
      TextView textToShow = ViewBindings.findChildViewById(rootView, id);
      if (textToShow == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws even though both children were
      // found.
      return new LayoutTextAnimationBinding((LinearLayoutCompat) rootView, progressDotsTxt,
          textToShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
