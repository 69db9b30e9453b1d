/*
 * Holds direct references to the seven text views of the patient statistics card, so callers can
 * set their text without repeated lookups. Either inflate method builds the card from
 * R.layout.layout_patient_statistics and hands the root to bind. bind finds each child by id in a
 * fixed order, casts the root to MaterialCardView and stores everything in final fields. The first
 * id that is absent ends binding with an exception that names it.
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

public final class LayoutPatientStatisticsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as MaterialCardView so
   * callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textLayoutPatientStatisticsBaby;

  @NonNull
  public final TextView textLayoutPatientStatisticsCertain;

  @NonNull
  public final TextView textLayoutPatientStatisticsChild;

  @NonNull
  public final TextView textLayoutPatientStatisticsFertile;

  @NonNull
  public final TextView textLayoutPatientStatisticsOld;

  @NonNull
  public final TextView textLayoutPatientStatisticsSync;

  @NonNull
  public final TextView textLayoutPatientStatisticsWoman;

  /**
   * Private, so instances come only from bind, which first checks that every argument was found;
   * no field is reassigned afterwards.
   */
  private LayoutPatientStatisticsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textLayoutPatientStatisticsBaby,
      @NonNull TextView textLayoutPatientStatisticsCertain,
      @NonNull TextView textLayoutPatientStatisticsChild,
      @NonNull TextView textLayoutPatientStatisticsFertile,
      @NonNull TextView textLayoutPatientStatisticsOld,
      @NonNull TextView textLayoutPatientStatisticsSync,
      @NonNull TextView textLayoutPatientStatisticsWoman) {
    this.rootView = rootView;
    this.textLayoutPatientStatisticsBaby = textLayoutPatientStatisticsBaby;
    this.textLayoutPatientStatisticsCertain = textLayoutPatientStatisticsCertain;
    this.textLayoutPatientStatisticsChild = textLayoutPatientStatisticsChild;
    this.textLayoutPatientStatisticsFertile = textLayoutPatientStatisticsFertile;
    this.textLayoutPatientStatisticsOld = textLayoutPatientStatisticsOld;
    this.textLayoutPatientStatisticsSync = textLayoutPatientStatisticsSync;
    this.textLayoutPatientStatisticsWoman = textLayoutPatientStatisticsWoman;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPatientStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_* attributes on the card's root have no parent to build
    // LayoutParams from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPatientStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies LayoutParams,
    // and the inflater returns the card root rather than the parent, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.layout_patient_statistics, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPatientStatisticsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.text_layout_patient_statistics_baby;
      // findChildViewById searches below rootView, not rootView itself; its result is typed by the
      // assignment, so a view of an unrelated class under this id throws ClassCastException here
      // instead of yielding null.
      TextView textLayoutPatientStatisticsBaby = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPatientStatisticsBaby == null) {
        break missingId;
      }

      id = R.id.text_layout_patient_statistics_certain;
      TextView textLayoutPatientStatisticsCertain = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPatientStatisticsCertain == null) {
        break missingId;
      }

      id = R.id.text_layout_patient_statistics_child;
      TextView textLayoutPatientStatisticsChild = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPatientStatisticsChild == null) {
        break missingId;
      }

      id = R.id.text_layout_patient_statistics_fertile;
      TextView textLayoutPatientStatisticsFertile = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPatientStatisticsFertile == null) {
        break missingId;
      }

      id = R.id.text_layout_patient_statistics_old;
      TextView textLayoutPatientStatisticsOld = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPatientStatisticsOld == null) {
        break missingId;
      }

      id = R.id.text_layout_patient_statistics_sync;
      TextView textLayoutPatientStatisticsSync = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPatientStatisticsSync == null) {
        break missingId;
      }

      id = R.id.text_layout_patient_statistics_woman;
      TextView textLayoutPatientStatisticsWoman = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutPatientStatisticsWoman == null) {
        break missingId;
      }

      // Needs the root to be a MaterialCardView; any other root throws ClassCastException even
      // after all seven lookups succeed.
      return new LayoutPatientStatisticsBinding((MaterialCardView) rootView,
          textLayoutPatientStatisticsBaby, textLayoutPatientStatisticsCertain,
          textLayoutPatientStatisticsChild, textLayoutPatientStatisticsFertile,
          textLayoutPatientStatisticsOld, textLayoutPatientStatisticsSync,
          textLayoutPatientStatisticsWoman);
    }
    // Example: if text_layout_patient_statistics_old is absent, the first four lookups pass, id
    // keeps that value, and getResourceName turns it into its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
