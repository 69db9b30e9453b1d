/*
 * Binds a patient card layout whose root MaterialCardView holds two text views, one for fullname
 * and one for tc. bind casts the root first and stores it twice, once as the private root and once
 * as the public layoutMobileProtocolPatientCard field. It then looks up the two text views and
 * throws on the first one missing. inflate builds the tree from
 * R.layout.layout_mobile_protocol_patient and defers to bind.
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

public final class LayoutMobileProtocolPatientBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as getRoot(), so a listener or property set through either one
   * reaches the same card.
   */
  @NonNull
  public final MaterialCardView layoutMobileProtocolPatientCard;

  @NonNull
  public final TextView layoutMobileProtocolPatientFullname;

  @NonNull
  public final TextView layoutMobileProtocolPatientTc;

  private LayoutMobileProtocolPatientBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView layoutMobileProtocolPatientCard,
      @NonNull TextView layoutMobileProtocolPatientFullname,
      @NonNull TextView layoutMobileProtocolPatientTc) {
    this.rootView = rootView;
    this.layoutMobileProtocolPatientCard = layoutMobileProtocolPatientCard;
    this.layoutMobileProtocolPatientFullname = layoutMobileProtocolPatientFullname;
    this.layoutMobileProtocolPatientTc = layoutMobileProtocolPatientTc;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileProtocolPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only for layout params; attaching happens through the addView
   * below, once, when attachToParent is true.
   */
  @NonNull
  public static LayoutMobileProtocolPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_protocol_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMobileProtocolPatientBinding bind(@NonNull View rootView) {
    // The root card is itself exposed as a bound view.
    MaterialCardView layoutMobileProtocolPatientCard = (MaterialCardView) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // With both text views missing, the break happens at fullname, since it is checked before tc.
    missingId: {
      id = R.id.layoutMobileProtocolPatient_fullname;
      TextView layoutMobileProtocolPatientFullname = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileProtocolPatientFullname == null) {
        break missingId;
      }

      id = R.id.layoutMobileProtocolPatient_tc;
      TextView layoutMobileProtocolPatientTc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileProtocolPatientTc == null) {
        break missingId;
      }

      // rootView is cast again here, so the same card object fills both the root and the card
      // field.
      return new LayoutMobileProtocolPatientBinding((MaterialCardView) rootView,
          layoutMobileProtocolPatientCard, layoutMobileProtocolPatientFullname,
          layoutMobileProtocolPatientTc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
