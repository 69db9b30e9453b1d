/*
 * Binds the fragment_patient_pregnant_watch layout, which exposes no child views, so the binding
 * holds only its FrameLayout root. inflate creates the layout and passes the root to bind, which
 * does no id lookups.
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

public final class FragmentPatientPregnantWatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPatientPregnantWatchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientPregnantWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientPregnantWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_patient_pregnant_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientPregnantWatchBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null guard and the FrameLayout cast
    // below. The guard throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPatientPregnantWatchBinding((FrameLayout) rootView);
  }
}
