/*
 * Wraps an inflated layout whose root is a ScrollView, holding typed references to one spinner,
 * its text view, and an explanation text field with its TextInputLayout container. The inflate
 * overloads build the view tree and pass the root to bind. bind looks up all four IDs in order and
 * builds the binding only if each one is found. If a view is missing, it throws a
 * NullPointerException that names the absent resource.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances exist only through bind; all four public fields are non-null because bind throws
 * before constructing if any of them is missing.
 */
public final class LayoutSpecificWatchUndoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextSpecificWatchUndoneExplanation;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchUndoneReason;

  /**
   * The TextInputLayout and the TextInputEditText inside it are looked up separately by their own
   * IDs, so the layout must give an ID to each of them.
   */
  @NonNull
  public final TextInputLayout textLayoutSpecificWatchUndoneExplanation;

  @NonNull
  public final AppCompatTextView textSpecificWatchUndoneReason;

  private LayoutSpecificWatchUndoneBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextSpecificWatchUndoneExplanation,
      @NonNull AppCompatSpinner spinnerSpecificWatchUndoneReason,
      @NonNull TextInputLayout textLayoutSpecificWatchUndoneExplanation,
      @NonNull AppCompatTextView textSpecificWatchUndoneReason) {
    this.rootView = rootView;
    this.editTextSpecificWatchUndoneExplanation = editTextSpecificWatchUndoneExplanation;
    this.spinnerSpecificWatchUndoneReason = spinnerSpecificWatchUndoneReason;
    this.textLayoutSpecificWatchUndoneExplanation = textLayoutSpecificWatchUndoneExplanation;
    this.textSpecificWatchUndoneReason = textSpecificWatchUndoneReason;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecificWatchUndoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecificWatchUndoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the new root itself rather than parent,
    // which bind needs; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_specific_watch_undone, parent, false);
    // Passing true for attachToParent requires a non-null parent, and the root is attached before
    // bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecificWatchUndoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Code after this block runs only when a lookup has failed, because success returns from
    // inside the block.
    missingId: {
      id = R.id.editText_specific_watch_undone_explanation;
      TextInputEditText editTextSpecificWatchUndoneExplanation = ViewBindings.findChildViewById(rootView, id);
      if (editTextSpecificWatchUndoneExplanation == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_undone_reason;
      AppCompatSpinner spinnerSpecificWatchUndoneReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchUndoneReason == null) {
        break missingId;
      }

      // A container ID is still required: if it is missing, bind fails here even when the edit
      // text inside it was found.
      id = R.id.text_layout_specific_watch_undone_explanation;
      TextInputLayout textLayoutSpecificWatchUndoneExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutSpecificWatchUndoneExplanation == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_undone_reason;
      AppCompatTextView textSpecificWatchUndoneReason = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchUndoneReason == null) {
        break missingId;
      }

      // The cast needs a ScrollView root and throws ClassCastException for any other root class.
      return new LayoutSpecificWatchUndoneBinding((ScrollView) rootView,
          editTextSpecificWatchUndoneExplanation, spinnerSpecificWatchUndoneReason,
          textLayoutSpecificWatchUndoneExplanation, textSpecificWatchUndoneReason);
    }
    // getResourceName gives the package:type/entry name of the ID that was being looked up when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
