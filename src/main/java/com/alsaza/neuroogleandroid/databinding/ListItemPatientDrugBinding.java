/*
 * Binds the drug list-item layout to its root card and two text views: inflate builds the tree
 * from R.layout.list_item_patient_drug and bind finds each text view by id, returning a binding
 * only when both exist and otherwise throwing with the missing id's name.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemPatientDrugBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView textListItemPatientDrugDrugName;

  @NonNull
  public final MaterialTextView textListItemPatientDrugUsage;

  private ListItemPatientDrugBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView textListItemPatientDrugDrugName,
      @NonNull MaterialTextView textListItemPatientDrugUsage) {
    this.rootView = rootView;
    this.textListItemPatientDrugDrugName = textListItemPatientDrugDrugName;
    this.textListItemPatientDrugUsage = textListItemPatientDrugUsage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root; any attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_patient_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientDrugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Either lookup failing breaks out here, skipping the constructor call.
    missingId: {
      id = R.id.text_list_item_patient_drug_drug_name;
      MaterialTextView textListItemPatientDrugDrugName = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientDrugDrugName == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_drug_usage;
      MaterialTextView textListItemPatientDrugUsage = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientDrugUsage == null) {
        break missingId;
      }

      // The cast runs after both lookups, so the root must be a MaterialCardView.
      return new ListItemPatientDrugBinding((MaterialCardView) rootView,
          textListItemPatientDrugDrugName, textListItemPatientDrugUsage);
    }
    // id names the failed lookup: if the drug name is found but the usage text is not, id is
    // R.id.text_list_item_patient_drug_usage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
