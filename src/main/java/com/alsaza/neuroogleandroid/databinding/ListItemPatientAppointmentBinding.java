/*
 * Turns the appointment list-item layout into typed view references: inflate builds the tree from
 * R.layout.list_item_patient_appointment and hands its root to bind, which looks up four required
 * children by id and stores them with the root in an immutable holder. bind can also be called on
 * a root inflated elsewhere. It either returns a binding whose every reference is non-null or
 * throws, naming the first id it could not find.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemPatientAppointmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView appCompatTextViewListItemPatientAppointmentDate;

  @NonNull
  public final MaterialCardView cardListItemPatientAppointmentContainer;

  @NonNull
  public final AppCompatImageView imageListItemPatientAppointmentMore;

  @NonNull
  public final AppCompatTextView textViewListItemPatientAppointmentNote;

  @NonNull
  public final AppCompatTextView textViewListItemPatientAppointmentType;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ListItemPatientAppointmentBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView appCompatTextViewListItemPatientAppointmentDate,
      @NonNull MaterialCardView cardListItemPatientAppointmentContainer,
      @NonNull AppCompatImageView imageListItemPatientAppointmentMore,
      @NonNull AppCompatTextView textViewListItemPatientAppointmentNote,
      @NonNull AppCompatTextView textViewListItemPatientAppointmentType) {
    this.rootView = rootView;
    this.appCompatTextViewListItemPatientAppointmentDate = appCompatTextViewListItemPatientAppointmentDate;
    this.cardListItemPatientAppointmentContainer = cardListItemPatientAppointmentContainer;
    this.imageListItemPatientAppointmentMore = imageListItemPatientAppointmentMore;
    this.textViewListItemPatientAppointmentNote = textViewListItemPatientAppointmentNote;
    this.textViewListItemPatientAppointmentType = textViewListItemPatientAppointmentType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, not the parent; a given
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.list_item_patient_appointment, parent, false);
    if (attachToParent) {
      // attachToParent may only be true with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error path after this block; reaching the return means all
    // views exist.
    missingId: {
      id = R.id.appCompatTextView_listItemPatientAppointment_date;
      AppCompatTextView appCompatTextViewListItemPatientAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextViewListItemPatientAppointmentDate == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup and no id change; the cast requires the
      // layout root to be a MaterialCardView.
      MaterialCardView cardListItemPatientAppointmentContainer = (MaterialCardView) rootView;

      id = R.id.image_list_item_patient_appointment_more;
      AppCompatImageView imageListItemPatientAppointmentMore = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemPatientAppointmentMore == null) {
        break missingId;
      }

      id = R.id.text_view_list_item_patient_appointment_note;
      AppCompatTextView textViewListItemPatientAppointmentNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemPatientAppointmentNote == null) {
        break missingId;
      }

      id = R.id.text_view_list_item_patient_appointment_type;
      AppCompatTextView textViewListItemPatientAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemPatientAppointmentType == null) {
        break missingId;
      }

      return new ListItemPatientAppointmentBinding((MaterialCardView) rootView,
          appCompatTextViewListItemPatientAppointmentDate, cardListItemPatientAppointmentContainer,
          imageListItemPatientAppointmentMore, textViewListItemPatientAppointmentNote,
          textViewListItemPatientAppointmentType);
    }
    // Reached only by a break, with id holding the failed lookup: if the date view exists but the
    // more image does not, id is R.id.image_list_item_patient_appointment_more and its resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
