/*
 * Wraps the fragment_patient_baby_watch layout, which exposes nothing but its FrameLayout root.
 * The inflate overloads build the tree and pass it to bind. bind looks up no children, so it
 * cannot fail for a missing id.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsaza.neuroogleandroid.R;

public final class FragmentPatientBabyWatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPatientBabyWatchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientBabyWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientBabyWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_patient_baby_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientBabyWatchBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView, and casting null succeeds in Java. Without this check,
    // a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentPatientBabyWatchBinding((FrameLayout) rootView);
  }
}
