/*
 * Wraps the fragment_patient_child_watch layout, which exposes nothing but its FrameLayout root.
 * inflate creates the tree and calls bind. bind only checks for null and casts, because no child
 * views are required.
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

public final class FragmentPatientChildWatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPatientChildWatchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientChildWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientChildWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_patient_child_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientChildWatchBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is the only thing that rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new FragmentPatientChildWatchBinding((FrameLayout) rootView);
  }
}
