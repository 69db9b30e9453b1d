/*
 * Wraps a card inflated from list_item_operation and exposes the card plus five text views. The
 * inflate overloads build the tree and hand it to bind, which casts the root, looks up the text
 * views by id in order, and returns a holder only when all five are found.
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

public final class ListItemOperationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind assigns it from a cast of the root, not from a child lookup, so
   * no separate id is used for it.
   */
  @NonNull
  public final MaterialCardView cardListItemOperation;

  @NonNull
  public final TextView textListItemOperationAge;

  @NonNull
  public final TextView textListItemOperationAppointment;

  @NonNull
  public final TextView textListItemOperationDate;

  @NonNull
  public final TextView textListItemOperationFullName;

  @NonNull
  public final TextView textListItemOperationRegistered;

  /**
   * Private; bind passes the root twice, once as rootView and once as cardListItemOperation.
   */
  private ListItemOperationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardListItemOperation, @NonNull TextView textListItemOperationAge,
      @NonNull TextView textListItemOperationAppointment,
      @NonNull TextView textListItemOperationDate,
      @NonNull TextView textListItemOperationFullName,
      @NonNull TextView textListItemOperationRegistered) {
    this.rootView = rootView;
    this.cardListItemOperation = cardListItemOperation;
    this.textListItemOperationAge = textListItemOperationAge;
    this.textListItemOperationAppointment = textListItemOperationAppointment;
    this.textListItemOperationDate = textListItemOperationDate;
    this.textListItemOperationFullName = textListItemOperationFullName;
    this.textListItemOperationRegistered = textListItemOperationRegistered;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only guides layout params; attaching happens below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    MaterialCardView cardListItemOperation = (MaterialCardView) rootView;

    int id;
    // Each null result breaks out with id set to that lookup; if date and full name are both
    // missing, only the date id is reported, since lookups stop at the first failure.
    missingId: {
      id = R.id.text_list_item_operation_age;
      TextView textListItemOperationAge = ViewBindings.findChildViewById(rootView, id);
      if (textListItemOperationAge == null) {
        break missingId;
      }

      id = R.id.text_list_item_operation_appointment;
      TextView textListItemOperationAppointment = ViewBindings.findChildViewById(rootView, id);
      if (textListItemOperationAppointment == null) {
        break missingId;
      }

      id = R.id.text_list_item_operation_date;
      TextView textListItemOperationDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemOperationDate == null) {
        break missingId;
      }

      id = R.id.text_list_item_operation_full_name;
      TextView textListItemOperationFullName = ViewBindings.findChildViewById(rootView, id);
      if (textListItemOperationFullName == null) {
        break missingId;
      }

      id = R.id.text_list_item_operation_registered;
      TextView textListItemOperationRegistered = ViewBindings.findChildViewById(rootView, id);
      if (textListItemOperationRegistered == null) {
        break missingId;
      }

      // Only reached after all five text views were found.
      return new ListItemOperationBinding((MaterialCardView) rootView, cardListItemOperation,
          textListItemOperationAge, textListItemOperationAppointment, textListItemOperationDate,
          textListItemOperationFullName, textListItemOperationRegistered);
    }
    // The exception message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
