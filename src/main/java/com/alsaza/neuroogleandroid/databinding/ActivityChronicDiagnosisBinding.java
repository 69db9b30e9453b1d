/*
 * Wraps the inflated activity_chronic_diagnosis layout, whose root is a LinearLayoutCompat, and
 * exposes its ten required children as final fields, with the toolbar child wrapped in its own
 * ToolbarBinding. Both inflate methods inflate the layout and pass the root to bind. bind looks up
 * every child by id and only then calls the private constructor, so a built instance never holds a
 * null field. If an id is absent, bind stops at the first one and throws a NullPointerException
 * naming that id's resource name.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityChronicDiagnosisBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayoutCompat, so a layout whose root is another
   * class fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonChronicDiagnosisQuery;

  @NonNull
  public final MaterialCardView cardChronicDiagnosisQuery;

  @NonNull
  public final MaterialCardView cardChronicDiagnosisResult;

  @NonNull
  public final TextInputEditText editChronicDiagnosisTc;

  @NonNull
  public final TextInputLayout inputLayoutChronicDiagnosis;

  @NonNull
  public final RecyclerView recyclerChronicDiagnosis;

  @NonNull
  public final TextView textChronicDiagnosisEmpty;

  @NonNull
  public final AppCompatTextView textChronicDiagnosisInfo;

  @NonNull
  public final MaterialTextView textChronicDiagnosisStatus;

  /**
   * A nested binding for the included toolbar layout rather than a view; the toolbar's own
   * children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarChronicDiagnosis;

  /**
   * Private so that bind is the only way in, which guarantees every argument was found before the
   * object exists.
   */
  private ActivityChronicDiagnosisBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonChronicDiagnosisQuery,
      @NonNull MaterialCardView cardChronicDiagnosisQuery,
      @NonNull MaterialCardView cardChronicDiagnosisResult,
      @NonNull TextInputEditText editChronicDiagnosisTc,
      @NonNull TextInputLayout inputLayoutChronicDiagnosis,
      @NonNull RecyclerView recyclerChronicDiagnosis, @NonNull TextView textChronicDiagnosisEmpty,
      @NonNull AppCompatTextView textChronicDiagnosisInfo,
      @NonNull MaterialTextView textChronicDiagnosisStatus,
      @NonNull ToolbarBinding toolbarChronicDiagnosis) {
    this.rootView = rootView;
    this.buttonChronicDiagnosisQuery = buttonChronicDiagnosisQuery;
    this.cardChronicDiagnosisQuery = cardChronicDiagnosisQuery;
    this.cardChronicDiagnosisResult = cardChronicDiagnosisResult;
    this.editChronicDiagnosisTc = editChronicDiagnosisTc;
    this.inputLayoutChronicDiagnosis = inputLayoutChronicDiagnosis;
    this.recyclerChronicDiagnosis = recyclerChronicDiagnosis;
    this.textChronicDiagnosisEmpty = textChronicDiagnosisEmpty;
    this.textChronicDiagnosisInfo = textChronicDiagnosisInfo;
    this.textChronicDiagnosisStatus = textChronicDiagnosisStatus;
    this.toolbarChronicDiagnosis = toolbarChronicDiagnosis;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronicDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChronicDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so parent still supplies layout
    // params even when not attaching; parent must be non-null whenever attachToParent is true, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.activity_chronic_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, but its lookups only search inside root, so attaching does not
    // change what is found.
    return bind(root);
  }

  @NonNull
  public static ActivityChronicDiagnosisBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of these lookups decides which id is reported when several are missing: if both
    // the button and the toolbar are absent, the message names button_chronic_diagnosis_query.
    missingId: {
      id = R.id.button_chronic_diagnosis_query;
      // The generic result type comes from the variable, so a view with this id but an unrelated
      // class fails with ClassCastException here instead of giving null.
      MaterialButton buttonChronicDiagnosisQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonChronicDiagnosisQuery == null) {
        break missingId;
      }

      id = R.id.card_chronic_diagnosis_query;
      MaterialCardView cardChronicDiagnosisQuery = ViewBindings.findChildViewById(rootView, id);
      if (cardChronicDiagnosisQuery == null) {
        break missingId;
      }

      id = R.id.card_chronic_diagnosis_result;
      MaterialCardView cardChronicDiagnosisResult = ViewBindings.findChildViewById(rootView, id);
      if (cardChronicDiagnosisResult == null) {
        break missingId;
      }

      id = R.id.edit_chronic_diagnosis_tc;
      TextInputEditText editChronicDiagnosisTc = ViewBindings.findChildViewById(rootView, id);
      if (editChronicDiagnosisTc == null) {
        break missingId;
      }

      id = R.id.inputLayout_chronic_diagnosis;
      TextInputLayout inputLayoutChronicDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutChronicDiagnosis == null) {
        break missingId;
      }

      id = R.id.recycler_chronic_diagnosis;
      RecyclerView recyclerChronicDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChronicDiagnosis == null) {
        break missingId;
      }

      id = R.id.text_chronic_diagnosis_empty;
      TextView textChronicDiagnosisEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiagnosisEmpty == null) {
        break missingId;
      }

      id = R.id.text_chronic_diagnosis_info;
      AppCompatTextView textChronicDiagnosisInfo = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiagnosisInfo == null) {
        break missingId;
      }

      id = R.id.text_chronic_diagnosis_status;
      MaterialTextView textChronicDiagnosisStatus = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiagnosisStatus == null) {
        break missingId;
      }

      id = R.id.toolbar_chronicDiagnosis;
      View toolbarChronicDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChronicDiagnosis == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped, since the field type is
      // ToolbarBinding; this is the last lookup, so all other children are already known to exist.
      ToolbarBinding binding_toolbarChronicDiagnosis = ToolbarBinding.bind(toolbarChronicDiagnosis);

      // Reached only after all ten lookups succeed; the cast of rootView is the only check on the
      // root's class.
      return new ActivityChronicDiagnosisBinding((LinearLayoutCompat) rootView,
          buttonChronicDiagnosisQuery, cardChronicDiagnosisQuery, cardChronicDiagnosisResult,
          editChronicDiagnosisTc, inputLayoutChronicDiagnosis, recyclerChronicDiagnosis,
          textChronicDiagnosisEmpty, textChronicDiagnosisInfo, textChronicDiagnosisStatus,
          binding_toolbarChronicDiagnosis);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns the number
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
