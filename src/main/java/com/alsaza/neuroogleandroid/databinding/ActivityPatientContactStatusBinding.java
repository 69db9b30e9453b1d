/*
 * Binds activity_patient_contact_status, exposing ten parts from a ConstraintLayout root: a query
 * button, query and result cards, an input layout with its edit field, begin, end, status and info
 * texts, and a nested toolbar binding. inflate builds the view tree and bind resolves the parts by
 * id in field order, wrapping the toolbar in ToolbarBinding, before the private constructor stores
 * them. The first absent id stops bind with a NullPointerException naming it, so a binding is
 * never created with some fields unset. Callers read and write these views directly, and the
 * binding keeps no other state.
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

public final class ActivityPatientContactStatusBinding implements ViewBinding {
  /**
   * Root kept private and handed out through getRoot, typed as the ConstraintLayout that bind
   * casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPatientContactStatusQuery;

  @NonNull
  public final MaterialCardView cardPatientContactStatusQuery;

  @NonNull
  public final MaterialCardView cardPatientContactStatusResult;

  @NonNull
  public final TextInputEditText editPatientContactStatusTc;

  @NonNull
  public final TextInputLayout inputLayoutPatientContactStatus;

  @NonNull
  public final MaterialTextView textPatientContactStatusBegin;

  @NonNull
  public final MaterialTextView textPatientContactStatusEnd;

  /**
   * The only AppCompatTextView field, while the other texts are MaterialTextView. The layout must
   * declare a class assignable to AppCompatTextView here, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textPatientContactStatusInfo;

  @NonNull
  public final MaterialTextView textPatientContactStatusStatus;

  /**
   * Nested binding over the included toolbar, created in bind after the toolbar view is found.
   */
  @NonNull
  public final ToolbarBinding toolbarPatientContactStatus;

  private ActivityPatientContactStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPatientContactStatusQuery,
      @NonNull MaterialCardView cardPatientContactStatusQuery,
      @NonNull MaterialCardView cardPatientContactStatusResult,
      @NonNull TextInputEditText editPatientContactStatusTc,
      @NonNull TextInputLayout inputLayoutPatientContactStatus,
      @NonNull MaterialTextView textPatientContactStatusBegin,
      @NonNull MaterialTextView textPatientContactStatusEnd,
      @NonNull AppCompatTextView textPatientContactStatusInfo,
      @NonNull MaterialTextView textPatientContactStatusStatus,
      @NonNull ToolbarBinding toolbarPatientContactStatus) {
    this.rootView = rootView;
    this.buttonPatientContactStatusQuery = buttonPatientContactStatusQuery;
    this.cardPatientContactStatusQuery = cardPatientContactStatusQuery;
    this.cardPatientContactStatusResult = cardPatientContactStatusResult;
    this.editPatientContactStatusTc = editPatientContactStatusTc;
    this.inputLayoutPatientContactStatus = inputLayoutPatientContactStatus;
    this.textPatientContactStatusBegin = textPatientContactStatusBegin;
    this.textPatientContactStatusEnd = textPatientContactStatusEnd;
    this.textPatientContactStatusInfo = textPatientContactStatusInfo;
    this.textPatientContactStatusStatus = textPatientContactStatusStatus;
    this.toolbarPatientContactStatus = toolbarPatientContactStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientContactStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientContactStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and attachment is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_patient_contact_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPatientContactStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: every null check breaks to the throw below, and the return is its only normal
    // exit.
    missingId: {
      // id is set before each search so that, after a break, it still names the view that failed.
      id = R.id.button_patient_contact_status_query;
      MaterialButton buttonPatientContactStatusQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonPatientContactStatusQuery == null) {
        break missingId;
      }

      id = R.id.card_patient_contact_status_query;
      MaterialCardView cardPatientContactStatusQuery = ViewBindings.findChildViewById(rootView, id);
      if (cardPatientContactStatusQuery == null) {
        break missingId;
      }

      id = R.id.card_patient_contact_status_result;
      MaterialCardView cardPatientContactStatusResult = ViewBindings.findChildViewById(rootView, id);
      if (cardPatientContactStatusResult == null) {
        break missingId;
      }

      id = R.id.edit_patient_contact_status_tc;
      TextInputEditText editPatientContactStatusTc = ViewBindings.findChildViewById(rootView, id);
      if (editPatientContactStatusTc == null) {
        break missingId;
      }

      // The id is spelled inputLayout_patient_contact_status in mixed case, and the layout id must
      // match it exactly.
      id = R.id.inputLayout_patient_contact_status;
      TextInputLayout inputLayoutPatientContactStatus = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPatientContactStatus == null) {
        break missingId;
      }

      id = R.id.text_patient_contact_status_begin;
      MaterialTextView textPatientContactStatusBegin = ViewBindings.findChildViewById(rootView, id);
      if (textPatientContactStatusBegin == null) {
        break missingId;
      }

      id = R.id.text_patient_contact_status_end;
      MaterialTextView textPatientContactStatusEnd = ViewBindings.findChildViewById(rootView, id);
      if (textPatientContactStatusEnd == null) {
        break missingId;
      }

      id = R.id.text_patient_contact_status_info;
      AppCompatTextView textPatientContactStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPatientContactStatusInfo == null) {
        break missingId;
      }

      id = R.id.text_patient_contact_status_status;
      MaterialTextView textPatientContactStatusStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPatientContactStatusStatus == null) {
        break missingId;
      }

      id = R.id.toolbar_patient_contact_status;
      // Looked up as a plain View and null-checked, then wrapped by ToolbarBinding.bind, which
      // resolves the toolbar's own children.
      View toolbarPatientContactStatus = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPatientContactStatus == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarPatientContactStatus = ToolbarBinding.bind(toolbarPatientContactStatus);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPatientContactStatusBinding((ConstraintLayout) rootView,
          buttonPatientContactStatusQuery, cardPatientContactStatusQuery,
          cardPatientContactStatusResult, editPatientContactStatusTc, inputLayoutPatientContactStatus,
          textPatientContactStatusBegin, textPatientContactStatusEnd, textPatientContactStatusInfo,
          textPatientContactStatusStatus, binding_toolbarPatientContactStatus);
    }
    // Example: if edit_patient_contact_status_tc is absent, the button and both cards have been
    // found and id equals R.id.edit_patient_contact_status_tc. getResourceName turns it into the
    // full package:id/edit_patient_contact_status_tc name for the message, and the remaining six
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
