/*
 * Gives typed access to the root and the five buttons of the
 * dialog_influenza_patient_list_sort_options layout: one cancel button and four others. A caller
 * can inflate the layout with one of the inflate overloads, or hand an already inflated view to
 * bind. Both routes end in bind, which resolves the buttons in a fixed order and either builds the
 * object or throws. Because the constructor is private and only bind calls it, a returned instance
 * always holds all five buttons and a root of type LinearLayoutCompat.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;

public final class DialogInfluenzaPatientListSortOptionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; all five buttons sit below it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonDialogInfluenzaPatientListSortOptionsBirthdate;

  @NonNull
  public final MaterialButton buttonDialogInfluenzaPatientListSortOptionsCancel;

  @NonNull
  public final MaterialButton buttonDialogInfluenzaPatientListSortOptionsFamily;

  @NonNull
  public final MaterialButton buttonDialogInfluenzaPatientListSortOptionsFirstname;

  @NonNull
  public final MaterialButton buttonDialogInfluenzaPatientListSortOptionsLastname;

  /**
   * Only bind calls this, after checking every button against null, so the non-null fields hold
   * for every instance.
   */
  private DialogInfluenzaPatientListSortOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonDialogInfluenzaPatientListSortOptionsBirthdate,
      @NonNull MaterialButton buttonDialogInfluenzaPatientListSortOptionsCancel,
      @NonNull MaterialButton buttonDialogInfluenzaPatientListSortOptionsFamily,
      @NonNull MaterialButton buttonDialogInfluenzaPatientListSortOptionsFirstname,
      @NonNull MaterialButton buttonDialogInfluenzaPatientListSortOptionsLastname) {
    this.rootView = rootView;
    this.buttonDialogInfluenzaPatientListSortOptionsBirthdate = buttonDialogInfluenzaPatientListSortOptionsBirthdate;
    this.buttonDialogInfluenzaPatientListSortOptionsCancel = buttonDialogInfluenzaPatientListSortOptionsCancel;
    this.buttonDialogInfluenzaPatientListSortOptionsFamily = buttonDialogInfluenzaPatientListSortOptionsFamily;
    this.buttonDialogInfluenzaPatientListSortOptionsFirstname = buttonDialogInfluenzaPatientListSortOptionsFirstname;
    this.buttonDialogInfluenzaPatientListSortOptionsLastname = buttonDialogInfluenzaPatientListSortOptionsLastname;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfluenzaPatientListSortOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfluenzaPatientListSortOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that bind always receives the layout's own root;
    // attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_influenza_patient_list_sort_options, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, so both must
      // be given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfluenzaPatientListSortOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the error below.
    // id is overwritten before each search, which is how the error knows which button was missing.
    missingId: {
      id = R.id.button_dialog_influenza_patient_list_sort_options_birthdate;
      // Looks among the views under rootView; a null result means none of them has this ID.
      MaterialButton buttonDialogInfluenzaPatientListSortOptionsBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogInfluenzaPatientListSortOptionsBirthdate == null) {
        break missingId;
      }

      id = R.id.button_dialog_influenza_patient_list_sort_options_cancel;
      MaterialButton buttonDialogInfluenzaPatientListSortOptionsCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogInfluenzaPatientListSortOptionsCancel == null) {
        break missingId;
      }

      id = R.id.button_dialog_influenza_patient_list_sort_options_family;
      MaterialButton buttonDialogInfluenzaPatientListSortOptionsFamily = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogInfluenzaPatientListSortOptionsFamily == null) {
        break missingId;
      }

      id = R.id.button_dialog_influenza_patient_list_sort_options_firstname;
      MaterialButton buttonDialogInfluenzaPatientListSortOptionsFirstname = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogInfluenzaPatientListSortOptionsFirstname == null) {
        break missingId;
      }

      id = R.id.button_dialog_influenza_patient_list_sort_options_lastname;
      MaterialButton buttonDialogInfluenzaPatientListSortOptionsLastname = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogInfluenzaPatientListSortOptionsLastname == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayoutCompat
      // fails here with ClassCastException.
      return new DialogInfluenzaPatientListSortOptionsBinding((LinearLayoutCompat) rootView,
          buttonDialogInfluenzaPatientListSortOptionsBirthdate,
          buttonDialogInfluenzaPatientListSortOptionsCancel,
          buttonDialogInfluenzaPatientListSortOptionsFamily,
          buttonDialogInfluenzaPatientListSortOptionsFirstname,
          buttonDialogInfluenzaPatientListSortOptionsLastname);
    }
    // For example, with the birthdate and cancel buttons present but the family button missing,
    // the block breaks at the third check and the message names the family button's ID; the
    // firstname and lastname buttons are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
