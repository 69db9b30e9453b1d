/*
 * Collects the views of the physician-query screen into one object: a query button, two cards, a
 * text input with its layout, an info text, six result text views and a toolbar. The inflate
 * methods build the tree from the layout resource and pass the root to bind. bind looks up each id
 * beneath the root in turn. Only the toolbar is wrapped in a nested binding; the rest are kept as
 * typed widgets. A missing view aborts bind with a NullPointerException naming the first absent
 * id, so any returned instance has all thirteen view fields filled.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPhysicianQueryBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each widget field is found by its own id anywhere under the root, not through its parent card.
   * A view can therefore move into or out of a card without changing bind, as long as its id and
   * class stay the same.
   */
  @NonNull
  public final MaterialButton btnPhysicianOfPatientQuery;

  @NonNull
  public final MaterialCardView cardInfluenzaRiskStatusQuery;

  @NonNull
  public final MaterialCardView cardPhysicianOfPatientResult;

  @NonNull
  public final TextInputEditText editPhysicianOfPatientTc;

  @NonNull
  public final TextInputLayout inputLayoutInfluenzaRiskStatus;

  @NonNull
  public final AppCompatTextView textInfluenzaRiskStatusInfo;

  /**
   * The only nested binding in this class: its inner views are reached through this object, not as
   * fields here.
   */
  @NonNull
  public final ToolbarBinding toolbarPhysicianOfPatient;

  @NonNull
  public final MaterialTextView txtPhysicianOfPatientDate;

  @NonNull
  public final MaterialTextView txtPhysicianOfPatientPatient;

  @NonNull
  public final MaterialTextView txtPhysicianOfPatientPhysician;

  @NonNull
  public final MaterialTextView txtPhysicianOfPatientUnitAddress;

  @NonNull
  public final MaterialTextView txtPhysicianOfPatientUnitCode;

  @NonNull
  public final MaterialTextView txtPhysicianOfPatientUnitName;

  /**
   * Private so that objects come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityPhysicianQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPhysicianOfPatientQuery,
      @NonNull MaterialCardView cardInfluenzaRiskStatusQuery,
      @NonNull MaterialCardView cardPhysicianOfPatientResult,
      @NonNull TextInputEditText editPhysicianOfPatientTc,
      @NonNull TextInputLayout inputLayoutInfluenzaRiskStatus,
      @NonNull AppCompatTextView textInfluenzaRiskStatusInfo,
      @NonNull ToolbarBinding toolbarPhysicianOfPatient,
      @NonNull MaterialTextView txtPhysicianOfPatientDate,
      @NonNull MaterialTextView txtPhysicianOfPatientPatient,
      @NonNull MaterialTextView txtPhysicianOfPatientPhysician,
      @NonNull MaterialTextView txtPhysicianOfPatientUnitAddress,
      @NonNull MaterialTextView txtPhysicianOfPatientUnitCode,
      @NonNull MaterialTextView txtPhysicianOfPatientUnitName) {
    this.rootView = rootView;
    this.btnPhysicianOfPatientQuery = btnPhysicianOfPatientQuery;
    this.cardInfluenzaRiskStatusQuery = cardInfluenzaRiskStatusQuery;
    this.cardPhysicianOfPatientResult = cardPhysicianOfPatientResult;
    this.editPhysicianOfPatientTc = editPhysicianOfPatientTc;
    this.inputLayoutInfluenzaRiskStatus = inputLayoutInfluenzaRiskStatus;
    this.textInfluenzaRiskStatusInfo = textInfluenzaRiskStatusInfo;
    this.toolbarPhysicianOfPatient = toolbarPhysicianOfPatient;
    this.txtPhysicianOfPatientDate = txtPhysicianOfPatientDate;
    this.txtPhysicianOfPatientPatient = txtPhysicianOfPatientPatient;
    this.txtPhysicianOfPatientPhysician = txtPhysicianOfPatientPhysician;
    this.txtPhysicianOfPatientUnitAddress = txtPhysicianOfPatientUnitAddress;
    this.txtPhysicianOfPatientUnitCode = txtPhysicianOfPatientUnitCode;
    this.txtPhysicianOfPatientUnitName = txtPhysicianOfPatientUnitName;
  }

  /**
   * Returns the ConstraintLayout root, the view to place on screen or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root gets no container layout params; attaching it is left to the
   * caller.
   */
  @NonNull
  public static ActivityPhysicianQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicianQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, because a true value would make inflate return
    // parent rather than the layout's root. Attaching is done below by addView, so bind still
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_physician_query, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicianQueryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups follow the field order and stop at the first failure, with id reassigned just before
    // each one. If, say, both the button and the unit-name text are absent, id still holds
    // R.id.btn_physicianOfPatient_query at the break, so only that id is reported.
    missingId: {
      id = R.id.btn_physicianOfPatient_query;
      // The generic result is cast at this assignment, so a view found at this id but of another
      // class throws ClassCastException instead of reaching the missing-view path.
      MaterialButton btnPhysicianOfPatientQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnPhysicianOfPatientQuery == null) {
        break missingId;
      }

      id = R.id.card_influenza_risk_status_query;
      MaterialCardView cardInfluenzaRiskStatusQuery = ViewBindings.findChildViewById(rootView, id);
      if (cardInfluenzaRiskStatusQuery == null) {
        break missingId;
      }

      id = R.id.card_physicianOfPatient_result;
      MaterialCardView cardPhysicianOfPatientResult = ViewBindings.findChildViewById(rootView, id);
      if (cardPhysicianOfPatientResult == null) {
        break missingId;
      }

      id = R.id.edit_physicianOfPatient_tc;
      TextInputEditText editPhysicianOfPatientTc = ViewBindings.findChildViewById(rootView, id);
      if (editPhysicianOfPatientTc == null) {
        break missingId;
      }

      id = R.id.inputLayout_influenza_risk_status;
      TextInputLayout inputLayoutInfluenzaRiskStatus = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutInfluenzaRiskStatus == null) {
        break missingId;
      }

      id = R.id.text_influenza_risk_status_info;
      AppCompatTextView textInfluenzaRiskStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaRiskStatusInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_physicianOfPatient;
      // Looked up as a plain View because the toolbar's own structure is handled by
      // ToolbarBinding.bind just below.
      View toolbarPhysicianOfPatient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPhysicianOfPatient == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarPhysicianOfPatient = ToolbarBinding.bind(toolbarPhysicianOfPatient);

      id = R.id.txt_physicianOfPatient_date;
      MaterialTextView txtPhysicianOfPatientDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPhysicianOfPatientDate == null) {
        break missingId;
      }

      id = R.id.txt_physicianOfPatient_patient;
      MaterialTextView txtPhysicianOfPatientPatient = ViewBindings.findChildViewById(rootView, id);
      if (txtPhysicianOfPatientPatient == null) {
        break missingId;
      }

      id = R.id.txt_physicianOfPatient_physician;
      MaterialTextView txtPhysicianOfPatientPhysician = ViewBindings.findChildViewById(rootView, id);
      if (txtPhysicianOfPatientPhysician == null) {
        break missingId;
      }

      id = R.id.txt_physicianOfPatient_unitAddress;
      MaterialTextView txtPhysicianOfPatientUnitAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPhysicianOfPatientUnitAddress == null) {
        break missingId;
      }

      id = R.id.txt_physicianOfPatient_unitCode;
      MaterialTextView txtPhysicianOfPatientUnitCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPhysicianOfPatientUnitCode == null) {
        break missingId;
      }

      id = R.id.txt_physicianOfPatient_unitName;
      MaterialTextView txtPhysicianOfPatientUnitName = ViewBindings.findChildViewById(rootView, id);
      if (txtPhysicianOfPatientUnitName == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityPhysicianQueryBinding((ConstraintLayout) rootView,
          btnPhysicianOfPatientQuery, cardInfluenzaRiskStatusQuery, cardPhysicianOfPatientResult,
          editPhysicianOfPatientTc, inputLayoutInfluenzaRiskStatus, textInfluenzaRiskStatusInfo,
          binding_toolbarPhysicianOfPatient, txtPhysicianOfPatientDate,
          txtPhysicianOfPatientPatient, txtPhysicianOfPatientPhysician,
          txtPhysicianOfPatientUnitAddress, txtPhysicianOfPatientUnitCode,
          txtPhysicianOfPatientUnitName);
    }
    // Only reached via break. getResourceName maps the numeric id to its package:type/entry name,
    // for example com.alsaza.neuroogleandroid:id/txt_physicianOfPatient_unitName when that text
    // view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
