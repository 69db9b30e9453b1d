/*
 * Maps the patient-contact list-item layout onto one image view and three text views: inflate
 * creates the tree from R.layout.list_item_patient_contact and passes its root to bind, which
 * finds each child by id and wraps them with the root card. Only a complete set yields a binding;
 * a missing view makes bind throw with that view's resource name.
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

public final class ListItemPatientContactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageListItemPatientContactMore;

  @NonNull
  public final AppCompatTextView textListItemPatientContactExplanation;

  @NonNull
  public final AppCompatTextView textListItemPatientContactTypeSubTypeRelationship;

  @NonNull
  public final AppCompatTextView textListItemPatientContactValue;

  /**
   * Reached only from bind once all four views are non-null.
   */
  private ListItemPatientContactBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageListItemPatientContactMore,
      @NonNull AppCompatTextView textListItemPatientContactExplanation,
      @NonNull AppCompatTextView textListItemPatientContactTypeSubTypeRelationship,
      @NonNull AppCompatTextView textListItemPatientContactValue) {
    this.rootView = rootView;
    this.imageListItemPatientContactMore = imageListItemPatientContactMore;
    this.textListItemPatientContactExplanation = textListItemPatientContactExplanation;
    this.textListItemPatientContactTypeSubTypeRelationship = textListItemPatientContactTypeSubTypeRelationship;
    this.textListItemPatientContactValue = textListItemPatientContactValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the item root is returned; a non-null parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.list_item_patient_contact, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks here to the error lines below; the return inside the block
    // runs only when none did.
    missingId: {
      // The more image is checked first, so if it and any text view are both missing, the message
      // names the image.
      id = R.id.image_list_item_patient_contact_more;
      AppCompatImageView imageListItemPatientContactMore = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemPatientContactMore == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_contact_explanation;
      AppCompatTextView textListItemPatientContactExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientContactExplanation == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_contact_type_sub_type_relationship;
      AppCompatTextView textListItemPatientContactTypeSubTypeRelationship = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientContactTypeSubTypeRelationship == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_contact_value;
      AppCompatTextView textListItemPatientContactValue = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientContactValue == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so it must be a MaterialCardView or a
      // ClassCastException follows.
      return new ListItemPatientContactBinding((MaterialCardView) rootView,
          imageListItemPatientContactMore, textListItemPatientContactExplanation,
          textListItemPatientContactTypeSubTypeRelationship, textListItemPatientContactValue);
    }
    // id keeps the failed lookup: if the explanation text is missing, id is
    // R.id.text_list_item_patient_contact_explanation and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
