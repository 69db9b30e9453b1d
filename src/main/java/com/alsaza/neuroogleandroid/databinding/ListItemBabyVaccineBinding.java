/*
 * Binds the list_item_baby_vaccine layout: a MaterialCardView root with thirteen TextViews. Six of
 * them are paired, each value view with a companion view whose id ends in _tag (vaccination date,
 * begin date, code, dose, end date and name), and one patient-name view has no pair. inflate
 * creates the view and passes it to bind, or bind is called directly on an existing view. bind
 * checks the thirteen ids one by one and builds the object only when none is missing, so each
 * public field is non-null. Adding a view to the layout means adding a field, a constructor
 * parameter, a lookup and a constructor argument in matching positions.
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

public final class ListItemBabyVaccineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Points at the root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardBabyVaccine;

  @NonNull
  public final TextView textBabyVaccinationDate;

  @NonNull
  public final TextView textBabyVaccinationDateTag;

  @NonNull
  public final TextView textBabyVaccineBeginDate;

  @NonNull
  public final TextView textBabyVaccineBeginDateTag;

  @NonNull
  public final TextView textBabyVaccineCode;

  @NonNull
  public final TextView textBabyVaccineCodeTag;

  @NonNull
  public final TextView textBabyVaccineDose;

  @NonNull
  public final TextView textBabyVaccineDoseTag;

  @NonNull
  public final TextView textBabyVaccineEndDate;

  @NonNull
  public final TextView textBabyVaccineEndDateTag;

  @NonNull
  public final TextView textBabyVaccineName;

  @NonNull
  public final TextView textBabyVaccineNameTag;

  @NonNull
  public final TextView textBabyVaccinePatientName;

  /**
   * Fourteen parameters after rootView, all but the first of type TextView. The call in bind must
   * list them in exactly this order, because a swap would compile and silently bind the wrong
   * views.
   */
  private ListItemBabyVaccineBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardBabyVaccine, @NonNull TextView textBabyVaccinationDate,
      @NonNull TextView textBabyVaccinationDateTag, @NonNull TextView textBabyVaccineBeginDate,
      @NonNull TextView textBabyVaccineBeginDateTag, @NonNull TextView textBabyVaccineCode,
      @NonNull TextView textBabyVaccineCodeTag, @NonNull TextView textBabyVaccineDose,
      @NonNull TextView textBabyVaccineDoseTag, @NonNull TextView textBabyVaccineEndDate,
      @NonNull TextView textBabyVaccineEndDateTag, @NonNull TextView textBabyVaccineName,
      @NonNull TextView textBabyVaccineNameTag, @NonNull TextView textBabyVaccinePatientName) {
    this.rootView = rootView;
    this.cardBabyVaccine = cardBabyVaccine;
    this.textBabyVaccinationDate = textBabyVaccinationDate;
    this.textBabyVaccinationDateTag = textBabyVaccinationDateTag;
    this.textBabyVaccineBeginDate = textBabyVaccineBeginDate;
    this.textBabyVaccineBeginDateTag = textBabyVaccineBeginDateTag;
    this.textBabyVaccineCode = textBabyVaccineCode;
    this.textBabyVaccineCodeTag = textBabyVaccineCodeTag;
    this.textBabyVaccineDose = textBabyVaccineDose;
    this.textBabyVaccineDoseTag = textBabyVaccineDoseTag;
    this.textBabyVaccineEndDate = textBabyVaccineEndDate;
    this.textBabyVaccineEndDateTag = textBabyVaccineEndDateTag;
    this.textBabyVaccineName = textBabyVaccineName;
    this.textBabyVaccineNameTag = textBabyVaccineNameTag;
    this.textBabyVaccinePatientName = textBabyVaccinePatientName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBabyVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBabyVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A parent given here only supplies layout
    // parameters, and a true attachToParent adds the view below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_baby_vaccine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBabyVaccineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a root of any other type throws ClassCastException before a
      // single child is looked up.
      MaterialCardView cardBabyVaccine = (MaterialCardView) rootView;

      // Each value id is checked right before its _tag id. For example, if
      // text_baby_vaccine_code_tag is absent, the five earlier lookups succeed, the sixth breaks
      // out, and the message ends in id/text_baby_vaccine_code_tag, even if later views are
      // missing too.
      id = R.id.text_baby_vaccination_date;
      TextView textBabyVaccinationDate = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccinationDate == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccination_date_tag;
      TextView textBabyVaccinationDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccinationDateTag == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_begin_date;
      TextView textBabyVaccineBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineBeginDate == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_begin_date_tag;
      TextView textBabyVaccineBeginDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineBeginDateTag == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_code;
      TextView textBabyVaccineCode = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineCode == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_code_tag;
      TextView textBabyVaccineCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineCodeTag == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_dose;
      TextView textBabyVaccineDose = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineDose == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_dose_tag;
      TextView textBabyVaccineDoseTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineDoseTag == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_end_date;
      TextView textBabyVaccineEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineEndDate == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_end_date_tag;
      TextView textBabyVaccineEndDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineEndDateTag == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_name;
      TextView textBabyVaccineName = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineName == null) {
        break missingId;
      }

      id = R.id.text_baby_vaccine_name_tag;
      TextView textBabyVaccineNameTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccineNameTag == null) {
        break missingId;
      }

      // The last lookup has no _tag partner, so the thirteenth check closes the chain.
      id = R.id.text_baby_vaccine_patient_name;
      TextView textBabyVaccinePatientName = ViewBindings.findChildViewById(rootView, id);
      if (textBabyVaccinePatientName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the argument order mirrors the
      // constructor.
      return new ListItemBabyVaccineBinding((MaterialCardView) rootView, cardBabyVaccine,
          textBabyVaccinationDate, textBabyVaccinationDateTag, textBabyVaccineBeginDate,
          textBabyVaccineBeginDateTag, textBabyVaccineCode, textBabyVaccineCodeTag,
          textBabyVaccineDose, textBabyVaccineDoseTag, textBabyVaccineEndDate,
          textBabyVaccineEndDateTag, textBabyVaccineName, textBabyVaccineNameTag,
          textBabyVaccinePatientName);
    }
    // Reports just the first missing id in lookup order; getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
