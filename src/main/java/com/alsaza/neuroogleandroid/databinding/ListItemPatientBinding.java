/*
 * Turns the patient list-item layout into typed references to eight text views: inflate builds the
 * tree from R.layout.list_item_patient and passes its root to bind, which finds each child by id
 * in a fixed order and wraps them with the root card. bind can also take a root inflated
 * elsewhere. The result is all-or-nothing: bind returns only when every view exists and otherwise
 * throws, naming the first missing id.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemPatientBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textListItemPatientBirthdate;

  @NonNull
  public final TextView textListItemPatientBloodType;

  @NonNull
  public final TextView textListItemPatientFatherName;

  @NonNull
  public final TextView textListItemPatientFullname;

  @NonNull
  public final TextView textListItemPatientGender;

  @NonNull
  public final TextView textListItemPatientMaritalStatus;

  @NonNull
  public final TextView textListItemPatientMotherName;

  @NonNull
  public final TextView textListItemPatientTc;

  /**
   * Private so that only bind, having found all eight views, can build an instance.
   */
  private ListItemPatientBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textListItemPatientBirthdate, @NonNull TextView textListItemPatientBloodType,
      @NonNull TextView textListItemPatientFatherName, @NonNull TextView textListItemPatientFullname,
      @NonNull TextView textListItemPatientGender,
      @NonNull TextView textListItemPatientMaritalStatus,
      @NonNull TextView textListItemPatientMotherName, @NonNull TextView textListItemPatientTc) {
    this.rootView = rootView;
    this.textListItemPatientBirthdate = textListItemPatientBirthdate;
    this.textListItemPatientBloodType = textListItemPatientBloodType;
    this.textListItemPatientFatherName = textListItemPatientFatherName;
    this.textListItemPatientFullname = textListItemPatientFullname;
    this.textListItemPatientGender = textListItemPatientGender;
    this.textListItemPatientMaritalStatus = textListItemPatientMaritalStatus;
    this.textListItemPatientMotherName = textListItemPatientMotherName;
    this.textListItemPatientTc = textListItemPatientTc;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root; parent, if any, only lends layout
    // params, and adding happens in the next step.
    View root = inflater.inflate(R.layout.list_item_patient, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block to the error lines after it, skipping the
    // constructor.
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the
      // earliest, here birthdate before blood type and so on.
      id = R.id.text_list_item_patient_birthdate;
      TextView textListItemPatientBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientBirthdate == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_blood_type;
      TextView textListItemPatientBloodType = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientBloodType == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_father_name;
      TextView textListItemPatientFatherName = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientFatherName == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_fullname;
      TextView textListItemPatientFullname = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientFullname == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_gender;
      TextView textListItemPatientGender = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientGender == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_marital_status;
      TextView textListItemPatientMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientMaritalStatus == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_mother_name;
      TextView textListItemPatientMotherName = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientMotherName == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_tc;
      TextView textListItemPatientTc = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientTc == null) {
        break missingId;
      }

      // The root cast comes only after all eight lookups succeed, so a root that is not a
      // MaterialCardView fails with ClassCastException rather than the missing-view error.
      return new ListItemPatientBinding((MaterialCardView) rootView, textListItemPatientBirthdate,
          textListItemPatientBloodType, textListItemPatientFatherName, textListItemPatientFullname,
          textListItemPatientGender, textListItemPatientMaritalStatus, textListItemPatientMotherName,
          textListItemPatientTc);
    }
    // id is the lookup that returned null: with birthdate and blood type present but father name
    // absent, id is R.id.text_list_item_patient_father_name, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
