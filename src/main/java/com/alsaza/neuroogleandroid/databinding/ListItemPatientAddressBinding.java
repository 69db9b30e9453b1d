/*
 * Wraps a card inflated from list_item_patient_address and exposes its two text views. Both
 * inflate overloads end in bind, which finds the address view and then the explanation view by id
 * and throws, naming the first one that is absent.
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

public final class ListItemPatientAddressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView textViewListItemPatientAddressAddress;

  @NonNull
  public final AppCompatTextView textViewListItemPatientAddressExplanation;

  /**
   * Private; instances come only from bind, after both lookups succeed.
   */
  private ListItemPatientAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView textViewListItemPatientAddressAddress,
      @NonNull AppCompatTextView textViewListItemPatientAddressExplanation) {
    this.rootView = rootView;
    this.textViewListItemPatientAddressAddress = textViewListItemPatientAddressAddress;
    this.textViewListItemPatientAddressExplanation = textViewListItemPatientAddressExplanation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with attachToParent true, the explicit addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_patient_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to MaterialCardView only at construction, after both lookups, so a missing
   * child is reported ahead of a wrong root type.
   */
  @NonNull
  public static ListItemPatientAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the address view is missing, the explanation lookup never runs and the address id is the
    // one named.
    missingId: {
      id = R.id.textView_listItemPatientAddress_address;
      AppCompatTextView textViewListItemPatientAddressAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemPatientAddressAddress == null) {
        break missingId;
      }

      id = R.id.textView_listItemPatientAddress_explanation;
      AppCompatTextView textViewListItemPatientAddressExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemPatientAddressExplanation == null) {
        break missingId;
      }

      return new ListItemPatientAddressBinding((MaterialCardView) rootView,
          textViewListItemPatientAddressAddress, textViewListItemPatientAddressExplanation);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
