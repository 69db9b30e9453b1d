/*
 * Binds the activity_chronic_disease layout, whose root is a ConstraintLayout, exposing thirteen
 * required children as final fields, the toolbar among them as a nested ToolbarBinding. inflate
 * inflates the layout and calls bind, which finds each child by id in a fixed order and builds the
 * object only when all are found. The first missing id ends the search and is reported in a
 * NullPointerException, so callers never see a partly filled binding. Several fields are
 * MaterialTextViews for the queried value and unit details, each looked up separately.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityChronicDiseaseBinding implements ViewBinding {
  /**
   * Holds the root passed to bind after it is cast to ConstraintLayout; getRoot returns this same
   * instance every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonChronicDiseaseQuery;

  @NonNull
  public final MaterialCardView cardChronicDiseaseQuery;

  @NonNull
  public final MaterialCardView cardChronicDiseaseResult;

  /**
   * Typed as AppCompatEditText, so the view with this id must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final AppCompatEditText editChronicDiseaseTc;

  @NonNull
  public final TextInputLayout inputLayoutChronicDisease;

  @NonNull
  public final RecyclerView recyclerChronicDisease;

  @NonNull
  public final AppCompatTextView textChronicDiseaseInfo;

  @NonNull
  public final MaterialTextView textChronicDiseaseTc;

  @NonNull
  public final MaterialTextView textChronicDiseaseUnitCode;

  @NonNull
  public final MaterialTextView textChronicDiseaseUnitDistrict;

  @NonNull
  public final MaterialTextView textChronicDiseaseUnitName;

  @NonNull
  public final MaterialTextView textChronicDiseaseUnitProvince;

  /**
   * Not a view but the binding of the included toolbar layout, built from the child view found
   * under toolbar_chronic_disease.
   */
  @NonNull
  public final ToolbarBinding toolbarChronicDisease;

  /**
   * Private so instances come only from bind, after each of the thirteen children has been found
   * non-null.
   */
  private ActivityChronicDiseaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonChronicDiseaseQuery,
      @NonNull MaterialCardView cardChronicDiseaseQuery,
      @NonNull MaterialCardView cardChronicDiseaseResult,
      @NonNull AppCompatEditText editChronicDiseaseTc,
      @NonNull TextInputLayout inputLayoutChronicDisease,
      @NonNull RecyclerView recyclerChronicDisease, @NonNull AppCompatTextView textChronicDiseaseInfo,
      @NonNull MaterialTextView textChronicDiseaseTc,
      @NonNull MaterialTextView textChronicDiseaseUnitCode,
      @NonNull MaterialTextView textChronicDiseaseUnitDistrict,
      @NonNull MaterialTextView textChronicDiseaseUnitName,
      @NonNull MaterialTextView textChronicDiseaseUnitProvince,
      @NonNull ToolbarBinding toolbarChronicDisease) {
    this.rootView = rootView;
    this.buttonChronicDiseaseQuery = buttonChronicDiseaseQuery;
    this.cardChronicDiseaseQuery = cardChronicDiseaseQuery;
    this.cardChronicDiseaseResult = cardChronicDiseaseResult;
    this.editChronicDiseaseTc = editChronicDiseaseTc;
    this.inputLayoutChronicDisease = inputLayoutChronicDisease;
    this.recyclerChronicDisease = recyclerChronicDisease;
    this.textChronicDiseaseInfo = textChronicDiseaseInfo;
    this.textChronicDiseaseTc = textChronicDiseaseTc;
    this.textChronicDiseaseUnitCode = textChronicDiseaseUnitCode;
    this.textChronicDiseaseUnitDistrict = textChronicDiseaseUnitDistrict;
    this.textChronicDiseaseUnitName = textChronicDiseaseUnitName;
    this.textChronicDiseaseUnitProvince = textChronicDiseaseUnitProvince;
    this.toolbarChronicDisease = toolbarChronicDisease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChronicDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is built without parent layout params and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChronicDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens on the next
    // line, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chronic_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search under root only, so the result is the same whether or not root was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChronicDiseaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block exits early on the first null lookup, and id keeps the value of that lookup for
    // the error message below.
    missingId: {
      id = R.id.button_chronic_disease_query;
      // The declared variable type drives the generic cast, so a wrong view class under this id
      // throws ClassCastException rather than returning null.
      MaterialButton buttonChronicDiseaseQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonChronicDiseaseQuery == null) {
        break missingId;
      }

      id = R.id.card_chronic_disease_query;
      MaterialCardView cardChronicDiseaseQuery = ViewBindings.findChildViewById(rootView, id);
      if (cardChronicDiseaseQuery == null) {
        break missingId;
      }

      id = R.id.card_chronic_disease_result;
      MaterialCardView cardChronicDiseaseResult = ViewBindings.findChildViewById(rootView, id);
      if (cardChronicDiseaseResult == null) {
        break missingId;
      }

      id = R.id.edit_chronic_disease_tc;
      // Must match the class declared for this id; with a different class, this lookup throws
      // instead of breaking out.
      AppCompatEditText editChronicDiseaseTc = ViewBindings.findChildViewById(rootView, id);
      if (editChronicDiseaseTc == null) {
        break missingId;
      }

      id = R.id.inputLayout_chronic_disease;
      TextInputLayout inputLayoutChronicDisease = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutChronicDisease == null) {
        break missingId;
      }

      id = R.id.recycler_chronic_disease;
      RecyclerView recyclerChronicDisease = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChronicDisease == null) {
        break missingId;
      }

      id = R.id.text_chronic_disease_info;
      AppCompatTextView textChronicDiseaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiseaseInfo == null) {
        break missingId;
      }

      id = R.id.text_chronic_disease_tc;
      MaterialTextView textChronicDiseaseTc = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiseaseTc == null) {
        break missingId;
      }

      // The four unit text views are checked in the order code, district, name, province; if two
      // are missing, the earlier one in this order is the one named.
      id = R.id.text_chronic_disease_unit_code;
      MaterialTextView textChronicDiseaseUnitCode = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiseaseUnitCode == null) {
        break missingId;
      }

      id = R.id.text_chronic_disease_unit_district;
      MaterialTextView textChronicDiseaseUnitDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiseaseUnitDistrict == null) {
        break missingId;
      }

      id = R.id.text_chronic_disease_unit_name;
      MaterialTextView textChronicDiseaseUnitName = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiseaseUnitName == null) {
        break missingId;
      }

      id = R.id.text_chronic_disease_unit_province;
      MaterialTextView textChronicDiseaseUnitProvince = ViewBindings.findChildViewById(rootView, id);
      if (textChronicDiseaseUnitProvince == null) {
        break missingId;
      }

      id = R.id.toolbar_chronic_disease;
      View toolbarChronicDisease = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChronicDisease == null) {
        break missingId;
      }
      // Wrapped into ToolbarBinding only after the include is found, and only once every earlier
      // child is known to exist.
      ToolbarBinding binding_toolbarChronicDisease = ToolbarBinding.bind(toolbarChronicDisease);

      // Reached only when all thirteen lookups succeeded; the cast here is the only check that the
      // root really is a ConstraintLayout.
      return new ActivityChronicDiseaseBinding((ConstraintLayout) rootView,
          buttonChronicDiseaseQuery, cardChronicDiseaseQuery, cardChronicDiseaseResult,
          editChronicDiseaseTc, inputLayoutChronicDisease, recyclerChronicDisease,
          textChronicDiseaseInfo, textChronicDiseaseTc, textChronicDiseaseUnitCode,
          textChronicDiseaseUnitDistrict, textChronicDiseaseUnitName, textChronicDiseaseUnitProvince,
          binding_toolbarChronicDisease);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message gives a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
