/*
 * Wraps the diagnosis_drug_popup layout, whose root is itself a ListView, so bind needs no child
 * lookups.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsaza.neuroogleandroid.R;

/**
 * Exposes one widget, and it is the root: listViewDiagnosisDrugPopup and getRoot return the same
 * ListView.
 */
public final class DiagnosisDrugPopupBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listViewDiagnosisDrugPopup;

  private DiagnosisDrugPopupBinding(@NonNull ListView rootView,
      @NonNull ListView listViewDiagnosisDrugPopup) {
    this.rootView = rootView;
    this.listViewDiagnosisDrugPopup = listViewDiagnosisDrugPopup;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisDrugPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisDrugPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_drug_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisDrugPopupBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is just rootView, because
    // there are no child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ListView. The same
    // reference fills both constructor arguments.
    ListView listViewDiagnosisDrugPopup = (ListView) rootView;

    return new DiagnosisDrugPopupBinding((ListView) rootView, listViewDiagnosisDrugPopup);
  }
}
