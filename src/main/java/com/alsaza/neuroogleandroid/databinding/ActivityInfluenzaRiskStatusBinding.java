/*
 * Collects the views of the activity_influenza_risk_status layout into typed, non-null fields, so
 * an activity can reach them through one object. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds twelve required views in a fixed order and constructs the
 * object only when every one is present; the first missing id aborts with a NullPointerException
 * that carries its resource name. The root must be a ConstraintLayout, and the toolbar is exposed
 * as a nested ToolbarBinding built from the toolbar view.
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

public final class ActivityInfluenzaRiskStatusBinding implements ViewBinding {
  /**
   * Same view that was given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonInfluenzaRiskStatusQuery;

  @NonNull
  public final MaterialCardView cardInfluenzaRiskStatusQuery;

  @NonNull
  public final MaterialCardView cardInfluenzaRiskStatusResult;

  @NonNull
  public final TextInputEditText editInfluenzaRiskStatusTc;

  @NonNull
  public final TextInputLayout inputLayoutInfluenzaRiskStatus;

  @NonNull
  public final MaterialTextView textInfluenzaRiskStatusCreationDate;

  @NonNull
  public final MaterialTextView textInfluenzaRiskStatusExplanation;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so the view in the layout under
   * text_influenza_risk_status_info must be assignable to that class.
   */
  @NonNull
  public final AppCompatTextView textInfluenzaRiskStatusInfo;

  @NonNull
  public final MaterialTextView textInfluenzaRiskStatusLevel;

  @NonNull
  public final MaterialTextView textInfluenzaRiskStatusUpdateDate;

  @NonNull
  public final MaterialTextView textInfluenzaRiskStatusVaccineStatus;

  /**
   * Binding created by ToolbarBinding.bind from the view with id toolbar_influenza_risk_status;
   * the raw toolbar view is not kept as a field.
   */
  @NonNull
  public final ToolbarBinding toolbarInfluenzaRiskStatus;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null value for
   * every parameter.
   */
  private ActivityInfluenzaRiskStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonInfluenzaRiskStatusQuery,
      @NonNull MaterialCardView cardInfluenzaRiskStatusQuery,
      @NonNull MaterialCardView cardInfluenzaRiskStatusResult,
      @NonNull TextInputEditText editInfluenzaRiskStatusTc,
      @NonNull TextInputLayout inputLayoutInfluenzaRiskStatus,
      @NonNull MaterialTextView textInfluenzaRiskStatusCreationDate,
      @NonNull MaterialTextView textInfluenzaRiskStatusExplanation,
      @NonNull AppCompatTextView textInfluenzaRiskStatusInfo,
      @NonNull MaterialTextView textInfluenzaRiskStatusLevel,
      @NonNull MaterialTextView textInfluenzaRiskStatusUpdateDate,
      @NonNull MaterialTextView textInfluenzaRiskStatusVaccineStatus,
      @NonNull ToolbarBinding toolbarInfluenzaRiskStatus) {
    this.rootView = rootView;
    this.buttonInfluenzaRiskStatusQuery = buttonInfluenzaRiskStatusQuery;
    this.cardInfluenzaRiskStatusQuery = cardInfluenzaRiskStatusQuery;
    this.cardInfluenzaRiskStatusResult = cardInfluenzaRiskStatusResult;
    this.editInfluenzaRiskStatusTc = editInfluenzaRiskStatusTc;
    this.inputLayoutInfluenzaRiskStatus = inputLayoutInfluenzaRiskStatus;
    this.textInfluenzaRiskStatusCreationDate = textInfluenzaRiskStatusCreationDate;
    this.textInfluenzaRiskStatusExplanation = textInfluenzaRiskStatusExplanation;
    this.textInfluenzaRiskStatusInfo = textInfluenzaRiskStatusInfo;
    this.textInfluenzaRiskStatusLevel = textInfluenzaRiskStatusLevel;
    this.textInfluenzaRiskStatusUpdateDate = textInfluenzaRiskStatusUpdateDate;
    this.textInfluenzaRiskStatusVaccineStatus = textInfluenzaRiskStatusVaccineStatus;
    this.toolbarInfluenzaRiskStatus = toolbarInfluenzaRiskStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfluenzaRiskStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfluenzaRiskStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment set to false lets the inflater derive layout params from it
    // without adding the root yet; addView below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_influenza_risk_status, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfluenzaRiskStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break from this block carries the failing id to the error code after it; falling out of
    // the block without a break never happens, because the block ends with a return.
    missingId: {
      id = R.id.button_influenza_risk_status_query;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails with ClassCastException at the assignment rather than with the missing-view error.
      MaterialButton buttonInfluenzaRiskStatusQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfluenzaRiskStatusQuery == null) {
        break missingId;
      }

      id = R.id.card_influenza_risk_status_query;
      MaterialCardView cardInfluenzaRiskStatusQuery = ViewBindings.findChildViewById(rootView, id);
      if (cardInfluenzaRiskStatusQuery == null) {
        break missingId;
      }

      id = R.id.card_influenza_risk_status_result;
      MaterialCardView cardInfluenzaRiskStatusResult = ViewBindings.findChildViewById(rootView, id);
      if (cardInfluenzaRiskStatusResult == null) {
        break missingId;
      }

      id = R.id.edit_influenza_risk_status_tc;
      TextInputEditText editInfluenzaRiskStatusTc = ViewBindings.findChildViewById(rootView, id);
      if (editInfluenzaRiskStatusTc == null) {
        break missingId;
      }

      id = R.id.inputLayout_influenza_risk_status;
      TextInputLayout inputLayoutInfluenzaRiskStatus = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutInfluenzaRiskStatus == null) {
        break missingId;
      }

      id = R.id.text_influenza_risk_status_creation_date;
      MaterialTextView textInfluenzaRiskStatusCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaRiskStatusCreationDate == null) {
        break missingId;
      }

      id = R.id.text_influenza_risk_status_explanation;
      MaterialTextView textInfluenzaRiskStatusExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaRiskStatusExplanation == null) {
        break missingId;
      }

      id = R.id.text_influenza_risk_status_info;
      AppCompatTextView textInfluenzaRiskStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaRiskStatusInfo == null) {
        break missingId;
      }

      id = R.id.text_influenza_risk_status_level;
      MaterialTextView textInfluenzaRiskStatusLevel = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaRiskStatusLevel == null) {
        break missingId;
      }

      id = R.id.text_influenza_risk_status_update_date;
      MaterialTextView textInfluenzaRiskStatusUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaRiskStatusUpdateDate == null) {
        break missingId;
      }

      id = R.id.text_influenza_risk_status_vaccine_status;
      MaterialTextView textInfluenzaRiskStatusVaccineStatus = ViewBindings.findChildViewById(rootView, id);
      if (textInfluenzaRiskStatusVaccineStatus == null) {
        break missingId;
      }

      id = R.id.toolbar_influenza_risk_status;
      // Looked up as a plain View because only ToolbarBinding.bind needs it; its specific type is
      // not checked here.
      View toolbarInfluenzaRiskStatus = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfluenzaRiskStatus == null) {
        break missingId;
      }
      // Called only after the null check, so ToolbarBinding.bind always receives an existing view.
      ToolbarBinding binding_toolbarInfluenzaRiskStatus = ToolbarBinding.bind(toolbarInfluenzaRiskStatus);

      // Reached only when all twelve lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ActivityInfluenzaRiskStatusBinding((ConstraintLayout) rootView,
          buttonInfluenzaRiskStatusQuery, cardInfluenzaRiskStatusQuery, cardInfluenzaRiskStatusResult,
          editInfluenzaRiskStatusTc, inputLayoutInfluenzaRiskStatus, textInfluenzaRiskStatusCreationDate,
          textInfluenzaRiskStatusExplanation, textInfluenzaRiskStatusInfo, textInfluenzaRiskStatusLevel,
          textInfluenzaRiskStatusUpdateDate, textInfluenzaRiskStatusVaccineStatus,
          binding_toolbarInfluenzaRiskStatus);
    }
    // id still holds the value assigned just before the failed lookup. For example, if the edit
    // field and the toolbar are both absent, the message names edit_influenza_risk_status_tc,
    // because the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
