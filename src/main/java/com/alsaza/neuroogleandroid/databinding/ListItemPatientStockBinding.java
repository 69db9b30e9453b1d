/*
 * Wraps one inflated list-item layout whose root is a MaterialCardView holding six TextViews, so
 * callers can set the amount, date, expiration date, explanation, movement and name texts through
 * typed fields instead of repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind, which resolves each child in a fixed order before the private constructor stores
 * them. A binding therefore exists only when all six views were found; otherwise bind throws and
 * reports the id of the first view it could not find.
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

public final class ListItemPatientStockBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to MaterialCardView, so
   * a layout whose root is another view class fails there with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textListItemPatientStockAmount;

  @NonNull
  public final TextView textListItemPatientStockDate;

  @NonNull
  public final TextView textListItemPatientStockExpirationDate;

  @NonNull
  public final TextView textListItemPatientStockExplanation;

  @NonNull
  public final TextView textListItemPatientStockMovement;

  @NonNull
  public final TextView textListItemPatientStockName;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ListItemPatientStockBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textListItemPatientStockAmount,
      @NonNull TextView textListItemPatientStockDate,
      @NonNull TextView textListItemPatientStockExpirationDate,
      @NonNull TextView textListItemPatientStockExplanation,
      @NonNull TextView textListItemPatientStockMovement,
      @NonNull TextView textListItemPatientStockName) {
    this.rootView = rootView;
    this.textListItemPatientStockAmount = textListItemPatientStockAmount;
    this.textListItemPatientStockDate = textListItemPatientStockDate;
    this.textListItemPatientStockExpirationDate = textListItemPatientStockExpirationDate;
    this.textListItemPatientStockExplanation = textListItemPatientStockExplanation;
    this.textListItemPatientStockMovement = textListItemPatientStockMovement;
    this.textListItemPatientStockName = textListItemPatientStockName;
  }

  /**
   * Returns the card itself, which is the view a list adapter or parent container adds to the
   * hierarchy; the TextView fields all lie beneath it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no container to turn them into
    // LayoutParams; use the three-argument form when the item will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; the parent is still given so the root's
    // layout_ attributes become LayoutParams suited to that parent, and attaching is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.list_item_patient_stock, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientStockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id still holds the resource id of
      // the view that was not found; because the checks run in this order, the first absent view
      // is the one reported.
      id = R.id.text_list_item_patient_stock_amount;
      TextView textListItemPatientStockAmount = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientStockAmount == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_stock_date;
      TextView textListItemPatientStockDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientStockDate == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_stock_expiration_date;
      TextView textListItemPatientStockExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientStockExpirationDate == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_stock_explanation;
      TextView textListItemPatientStockExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientStockExplanation == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_stock_movement;
      TextView textListItemPatientStockMovement = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientStockMovement == null) {
        break missingId;
      }

      id = R.id.text_list_item_patient_stock_name;
      TextView textListItemPatientStockName = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientStockName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast is not checked beforehand, so a root
      // of another class throws ClassCastException here instead of the missing-view error.
      return new ListItemPatientStockBinding((MaterialCardView) rootView,
          textListItemPatientStockAmount, textListItemPatientStockDate,
          textListItemPatientStockExpirationDate, textListItemPatientStockExplanation,
          textListItemPatientStockMovement, textListItemPatientStockName);
    }
    // Turns the numeric id into its full resource name (package:type/entry), so the message names
    // the view; for example, if only the date view is absent, the entry part is
    // text_list_item_patient_stock_date. An exception is thrown instead of returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
