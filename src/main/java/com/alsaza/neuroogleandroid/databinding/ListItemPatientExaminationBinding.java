/*
 * Binds the examination list-item layout to its root card and two text views: inflate builds the
 * tree from R.layout.list_item_patient_examination and passes its root to bind, which finds both
 * views by id, returning a binding only if both exist and otherwise throwing with the missing id's
 * name.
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

public final class ListItemPatientExaminationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textListItemPatientExaminationDate;

  @NonNull
  public final TextView textListItemPatientExaminationProtocol;

  private ListItemPatientExaminationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textListItemPatientExaminationDate,
      @NonNull TextView textListItemPatientExaminationProtocol) {
    this.rootView = rootView;
    this.textListItemPatientExaminationDate = textListItemPatientExaminationDate;
    this.textListItemPatientExaminationProtocol = textListItemPatientExaminationProtocol;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root comes back; a given parent only lends layout params,
    // and attaching below needs it non-null.
    View root = inflater.inflate(R.layout.list_item_patient_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientExaminationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error lines after this block.
    missingId: {
      // The date is checked before the protocol, so if both are missing the message names the
      // date.
      id = R.id.text_list_item_patient_examination_date;
      TextView textListItemPatientExaminationDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientExaminationDate == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_examination_protocol;
      TextView textListItemPatientExaminationProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientExaminationProtocol == null) {
        break missingId;
      }

      // Casting only after both lookups means the root must be a MaterialCardView.
      return new ListItemPatientExaminationBinding((MaterialCardView) rootView,
          textListItemPatientExaminationDate, textListItemPatientExaminationProtocol);
    }
    // id holds whichever lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
