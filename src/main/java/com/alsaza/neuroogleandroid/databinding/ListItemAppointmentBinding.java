/*
 * Binds the list_item_appointment layout: a MaterialCardView root with four AppCompatTextView
 * children for date, note, patient and type. inflate creates the view tree and passes its root to
 * bind, which can also be used on its own for an existing view. bind looks the children up in
 * alphabetical id order and stops at the first one that is missing. An instance therefore exists
 * only when all four are present, and every public field is non-null.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemAppointmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since bind supplies the root card for both.
   */
  @NonNull
  public final MaterialCardView cardListItemAppointment;

  @NonNull
  public final AppCompatTextView textListItemAppointmentDate;

  @NonNull
  public final AppCompatTextView textListItemAppointmentNote;

  @NonNull
  public final AppCompatTextView textListItemAppointmentPatient;

  @NonNull
  public final AppCompatTextView textListItemAppointmentType;

  private ListItemAppointmentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardListItemAppointment,
      @NonNull AppCompatTextView textListItemAppointmentDate,
      @NonNull AppCompatTextView textListItemAppointmentNote,
      @NonNull AppCompatTextView textListItemAppointmentPatient,
      @NonNull AppCompatTextView textListItemAppointmentType) {
    this.rootView = rootView;
    this.cardListItemAppointment = cardListItemAppointment;
    this.textListItemAppointmentDate = textListItemAppointmentDate;
    this.textListItemAppointmentNote = textListItemAppointmentNote;
    this.textListItemAppointmentPatient = textListItemAppointmentPatient;
    this.textListItemAppointmentType = textListItemAppointmentType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent shape the layout parameters
    // without adding the view. A true flag then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAppointmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a MaterialCardView throws ClassCastException
      // instead of reaching the missing-view message.
      MaterialCardView cardListItemAppointment = (MaterialCardView) rootView;

      // Lookup order is date, note, patient, type. For example, if note and type are both absent,
      // date succeeds, note fails, and only note's id is reported.
      id = R.id.text_list_item_appointment_date;
      AppCompatTextView textListItemAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemAppointmentDate == null) {
        break missingId;
      }

      id = R.id.text_list_item_appointment_note;
      AppCompatTextView textListItemAppointmentNote = ViewBindings.findChildViewById(rootView, id);
      if (textListItemAppointmentNote == null) {
        break missingId;
      }

      id = R.id.text_list_item_appointment_patient;
      AppCompatTextView textListItemAppointmentPatient = ViewBindings.findChildViewById(rootView, id);
      if (textListItemAppointmentPatient == null) {
        break missingId;
      }

      id = R.id.text_list_item_appointment_type;
      AppCompatTextView textListItemAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (textListItemAppointmentType == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the card field. The remaining
      // arguments must stay in the constructor's parameter order, because all of them have the
      // same type and a swap would still compile.
      return new ListItemAppointmentBinding((MaterialCardView) rootView, cardListItemAppointment,
          textListItemAppointmentDate, textListItemAppointmentNote, textListItemAppointmentPatient,
          textListItemAppointmentType);
    }
    // getResourceName turns the failing id back into its package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
