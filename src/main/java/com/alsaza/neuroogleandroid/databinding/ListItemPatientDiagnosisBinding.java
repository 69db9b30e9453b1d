/*
 * Wraps the diagnosis list-item layout as three typed text-view references plus the root card:
 * inflate builds the tree from R.layout.list_item_patient_diagnosis and passes it to bind, which
 * finds each text view by id. bind returns only a complete binding and otherwise throws, naming
 * the first id not found.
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

public final class ListItemPatientDiagnosisBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView textListItemPatientDiagnosisDiagnosis;

  @NonNull
  public final MaterialTextView textListItemPatientDiagnosisIcd;

  @NonNull
  public final MaterialTextView textListItemPatientDiagnosisMain;

  /**
   * Private; bind supplies every argument after checking it is non-null.
   */
  private ListItemPatientDiagnosisBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView textListItemPatientDiagnosisDiagnosis,
      @NonNull MaterialTextView textListItemPatientDiagnosisIcd,
      @NonNull MaterialTextView textListItemPatientDiagnosisMain) {
    this.rootView = rootView;
    this.textListItemPatientDiagnosisDiagnosis = textListItemPatientDiagnosisDiagnosis;
    this.textListItemPatientDiagnosisIcd = textListItemPatientDiagnosisIcd;
    this.textListItemPatientDiagnosisMain = textListItemPatientDiagnosisMain;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false; parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.list_item_patient_diagnosis, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientDiagnosisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any null lookup skips the return and lands on the error lines below.
    missingId: {
      id = R.id.text_list_item_patient_diagnosis_diagnosis;
      MaterialTextView textListItemPatientDiagnosisDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientDiagnosisDiagnosis == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_diagnosis_icd;
      MaterialTextView textListItemPatientDiagnosisIcd = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientDiagnosisIcd == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_diagnosis_main;
      MaterialTextView textListItemPatientDiagnosisMain = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientDiagnosisMain == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast is checked only here, after all three views
      // are found.
      return new ListItemPatientDiagnosisBinding((MaterialCardView) rootView,
          textListItemPatientDiagnosisDiagnosis, textListItemPatientDiagnosisIcd,
          textListItemPatientDiagnosisMain);
    }
    // With the diagnosis text present but the icd text absent, id is
    // R.id.text_list_item_patient_diagnosis_icd and that resource name goes into the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
