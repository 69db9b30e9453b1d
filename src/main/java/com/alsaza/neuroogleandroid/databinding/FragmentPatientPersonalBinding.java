/*
 * Binds the fragment_patient_personal layout, a FrameLayout with one TextView per personal detail,
 * named for birth date, blood type, spouse id and so on. inflate creates the layout from its
 * resource and gives its root to bind. bind resolves each child by id in a fixed order and stops
 * at the first absent one with a NullPointerException that names it. When all are found, the
 * private constructor stores them in final public fields, so callers can set text directly on
 * those views.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class FragmentPatientPersonalBinding implements ViewBinding {
  /**
   * Set once from the cast rootView in bind. It is typed FrameLayout because the cast in bind
   * demands that type of root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the sixteen TextView fields below is non-null once a binding exists, because bind
   * refuses to build a binding while any child is missing.
   */
  @NonNull
  public final TextView textFragmentPatientPersonalBirthDate;

  @NonNull
  public final TextView textFragmentPatientPersonalBloodType;

  @NonNull
  public final TextView textFragmentPatientPersonalDisability;

  @NonNull
  public final TextView textFragmentPatientPersonalEducationalStatus;

  @NonNull
  public final TextView textFragmentPatientPersonalFatherName;

  @NonNull
  public final TextView textFragmentPatientPersonalGender;

  @NonNull
  public final TextView textFragmentPatientPersonalMaritalStatus;

  @NonNull
  public final TextView textFragmentPatientPersonalMotherFullName;

  @NonNull
  public final TextView textFragmentPatientPersonalMotherId;

  @NonNull
  public final TextView textFragmentPatientPersonalMotherName;

  @NonNull
  public final TextView textFragmentPatientPersonalPhysicianAssignmentDate;

  @NonNull
  public final TextView textFragmentPatientPersonalProfession;

  @NonNull
  public final TextView textFragmentPatientPersonalSocialInsurance;

  @NonNull
  public final TextView textFragmentPatientPersonalSpecialCase;

  @NonNull
  public final TextView textFragmentPatientPersonalSpouseFullName;

  @NonNull
  public final TextView textFragmentPatientPersonalSpouseId;

  /**
   * Every parameter after rootView has the type TextView, so the compiler cannot catch two swapped
   * arguments. This order must match both the field assignments and the call in bind.
   */
  private FragmentPatientPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textFragmentPatientPersonalBirthDate,
      @NonNull TextView textFragmentPatientPersonalBloodType,
      @NonNull TextView textFragmentPatientPersonalDisability,
      @NonNull TextView textFragmentPatientPersonalEducationalStatus,
      @NonNull TextView textFragmentPatientPersonalFatherName,
      @NonNull TextView textFragmentPatientPersonalGender,
      @NonNull TextView textFragmentPatientPersonalMaritalStatus,
      @NonNull TextView textFragmentPatientPersonalMotherFullName,
      @NonNull TextView textFragmentPatientPersonalMotherId,
      @NonNull TextView textFragmentPatientPersonalMotherName,
      @NonNull TextView textFragmentPatientPersonalPhysicianAssignmentDate,
      @NonNull TextView textFragmentPatientPersonalProfession,
      @NonNull TextView textFragmentPatientPersonalSocialInsurance,
      @NonNull TextView textFragmentPatientPersonalSpecialCase,
      @NonNull TextView textFragmentPatientPersonalSpouseFullName,
      @NonNull TextView textFragmentPatientPersonalSpouseId) {
    this.rootView = rootView;
    this.textFragmentPatientPersonalBirthDate = textFragmentPatientPersonalBirthDate;
    this.textFragmentPatientPersonalBloodType = textFragmentPatientPersonalBloodType;
    this.textFragmentPatientPersonalDisability = textFragmentPatientPersonalDisability;
    this.textFragmentPatientPersonalEducationalStatus = textFragmentPatientPersonalEducationalStatus;
    this.textFragmentPatientPersonalFatherName = textFragmentPatientPersonalFatherName;
    this.textFragmentPatientPersonalGender = textFragmentPatientPersonalGender;
    this.textFragmentPatientPersonalMaritalStatus = textFragmentPatientPersonalMaritalStatus;
    this.textFragmentPatientPersonalMotherFullName = textFragmentPatientPersonalMotherFullName;
    this.textFragmentPatientPersonalMotherId = textFragmentPatientPersonalMotherId;
    this.textFragmentPatientPersonalMotherName = textFragmentPatientPersonalMotherName;
    this.textFragmentPatientPersonalPhysicianAssignmentDate = textFragmentPatientPersonalPhysicianAssignmentDate;
    this.textFragmentPatientPersonalProfession = textFragmentPatientPersonalProfession;
    this.textFragmentPatientPersonalSocialInsurance = textFragmentPatientPersonalSocialInsurance;
    this.textFragmentPatientPersonalSpecialCase = textFragmentPatientPersonalSpecialCase;
    this.textFragmentPatientPersonalSpouseFullName = textFragmentPatientPersonalSpouseFullName;
    this.textFragmentPatientPersonalSpouseId = textFragmentPatientPersonalSpouseId;
  }

  /**
   * Returns the same FrameLayout object that bind received and cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the FrameLayout root itself. Passing parent
    // only lets it supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_patient_personal, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers must supply both or
      // neither.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientPersonalBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the id just searched.
    missingId: {
      // The id names mix camelCase and snake_case, as in birthDate next to blood_type. An id
      // renamed in the layout must be matched exactly here, or the lookup returns null.
      id = R.id.text_fragment_patient_personal_birthDate;
      // findChildViewById searches below rootView. Its generic result is cast to TextView here, so
      // a different view type under this id throws ClassCastException.
      TextView textFragmentPatientPersonalBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalBirthDate == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_blood_type;
      TextView textFragmentPatientPersonalBloodType = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalBloodType == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_disability;
      TextView textFragmentPatientPersonalDisability = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalDisability == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_educational_status;
      TextView textFragmentPatientPersonalEducationalStatus = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalEducationalStatus == null) {
        break missingId;
      }

      // fatherName, maritalStatus and motherName use the camelCase spelling, unlike the ids around
      // them.
      id = R.id.text_fragment_patient_personal_fatherName;
      TextView textFragmentPatientPersonalFatherName = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalFatherName == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_gender;
      TextView textFragmentPatientPersonalGender = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalGender == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_maritalStatus;
      TextView textFragmentPatientPersonalMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalMaritalStatus == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_mother_full_name;
      TextView textFragmentPatientPersonalMotherFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalMotherFullName == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_mother_id;
      TextView textFragmentPatientPersonalMotherId = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalMotherId == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_motherName;
      TextView textFragmentPatientPersonalMotherName = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalMotherName == null) {
        break missingId;
      }

      // Lookups stop at the first null. If this view and every later one were missing, only
      // physician_assignment_date would appear in the exception.
      id = R.id.text_fragment_patient_personal_physician_assignment_date;
      TextView textFragmentPatientPersonalPhysicianAssignmentDate = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalPhysicianAssignmentDate == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_profession;
      TextView textFragmentPatientPersonalProfession = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalProfession == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_social_insurance;
      TextView textFragmentPatientPersonalSocialInsurance = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalSocialInsurance == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_special_case;
      TextView textFragmentPatientPersonalSpecialCase = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalSpecialCase == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_personal_spouse_full_name;
      TextView textFragmentPatientPersonalSpouseFullName = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalSpouseFullName == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, all sixteen locals are known to be non-null.
      id = R.id.text_fragment_patient_personal_spouse_id;
      TextView textFragmentPatientPersonalSpouseId = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientPersonalSpouseId == null) {
        break missingId;
      }

      // The root is cast rather than searched, so bind requires a FrameLayout as rootView. Any
      // other root throws ClassCastException even after every child was found.
      return new FragmentPatientPersonalBinding((FrameLayout) rootView,
          textFragmentPatientPersonalBirthDate, textFragmentPatientPersonalBloodType,
          textFragmentPatientPersonalDisability, textFragmentPatientPersonalEducationalStatus,
          textFragmentPatientPersonalFatherName, textFragmentPatientPersonalGender,
          textFragmentPatientPersonalMaritalStatus, textFragmentPatientPersonalMotherFullName,
          textFragmentPatientPersonalMotherId, textFragmentPatientPersonalMotherName,
          textFragmentPatientPersonalPhysicianAssignmentDate,
          textFragmentPatientPersonalProfession, textFragmentPatientPersonalSocialInsurance,
          textFragmentPatientPersonalSpecialCase, textFragmentPatientPersonalSpouseFullName,
          textFragmentPatientPersonalSpouseId);
    }
    // For example, a layout lacking only the gender text passes the first five lookups and breaks
    // with id equal to R.id.text_fragment_patient_personal_gender. The message then carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
