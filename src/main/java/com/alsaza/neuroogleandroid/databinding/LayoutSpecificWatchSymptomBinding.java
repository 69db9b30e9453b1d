/*
 * Wraps one inflated symptom layout whose root is a ScrollView, holding typed references to its
 * two edit fields, nine spinners and ten text views so callers need no repeated view lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up every child by ID
 * in a fixed order and either returns a fully populated binding or throws, naming an absent ID.
 * The views are stored in final fields at construction and never replaced, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.github.lorrilin.maskededittext.MaskedEditText;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, because the constructor is private; getRoot satisfies the
 * ViewBinding contract by returning the ScrollView root.
 */
public final class LayoutSpecificWatchSymptomBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to ScrollView; getRoot returns this same object on every call.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is non-null once constructed, because bind throws before reaching the
   * constructor if any lookup returns null.
   */
  @NonNull
  public final TextInputEditText editSpecificWatchSymptomExplanation;

  /**
   * Typed as MaskedEditText from an external library, so the layout must declare that widget class
   * for this ID. The lookup itself does no type check, and a different class fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaskedEditText editSpecificWatchSymptomFewer;

  /**
   * Nine spinners follow, and each has a text view with the same suffix further down.
   */
  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomBreath;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomCough;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomDiarrhea;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomFewer;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomHeadAche;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomMusclePain;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomSample;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomSampleReason;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchSymptomTasteSmell;

  /**
   * The ten text views repeat the nine spinner suffixes and add one more,
   * textSpecificWatchSymptomFewerTemp, which has no matching spinner.
   */
  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomBreath;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomCough;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomDiarrhea;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomFewer;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomFewerTemp;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomHeadAche;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomMusclePain;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomSample;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomSampleReason;

  @NonNull
  public final AppCompatTextView textSpecificWatchSymptomTasteSmell;

  /**
   * Private so that only bind can build an instance, after it has proved every argument non-null.
   * Most parameters share a type, so swapping two arguments in bind's return statement would still
   * compile and silently bind the wrong views.
   */
  private LayoutSpecificWatchSymptomBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editSpecificWatchSymptomExplanation,
      @NonNull MaskedEditText editSpecificWatchSymptomFewer,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomBreath,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomCough,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomDiarrhea,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomFewer,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomHeadAche,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomMusclePain,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomSample,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomSampleReason,
      @NonNull AppCompatSpinner spinnerSpecificWatchSymptomTasteSmell,
      @NonNull AppCompatTextView textSpecificWatchSymptomBreath,
      @NonNull AppCompatTextView textSpecificWatchSymptomCough,
      @NonNull AppCompatTextView textSpecificWatchSymptomDiarrhea,
      @NonNull AppCompatTextView textSpecificWatchSymptomFewer,
      @NonNull AppCompatTextView textSpecificWatchSymptomFewerTemp,
      @NonNull AppCompatTextView textSpecificWatchSymptomHeadAche,
      @NonNull AppCompatTextView textSpecificWatchSymptomMusclePain,
      @NonNull AppCompatTextView textSpecificWatchSymptomSample,
      @NonNull AppCompatTextView textSpecificWatchSymptomSampleReason,
      @NonNull AppCompatTextView textSpecificWatchSymptomTasteSmell) {
    this.rootView = rootView;
    this.editSpecificWatchSymptomExplanation = editSpecificWatchSymptomExplanation;
    this.editSpecificWatchSymptomFewer = editSpecificWatchSymptomFewer;
    this.spinnerSpecificWatchSymptomBreath = spinnerSpecificWatchSymptomBreath;
    this.spinnerSpecificWatchSymptomCough = spinnerSpecificWatchSymptomCough;
    this.spinnerSpecificWatchSymptomDiarrhea = spinnerSpecificWatchSymptomDiarrhea;
    this.spinnerSpecificWatchSymptomFewer = spinnerSpecificWatchSymptomFewer;
    this.spinnerSpecificWatchSymptomHeadAche = spinnerSpecificWatchSymptomHeadAche;
    this.spinnerSpecificWatchSymptomMusclePain = spinnerSpecificWatchSymptomMusclePain;
    this.spinnerSpecificWatchSymptomSample = spinnerSpecificWatchSymptomSample;
    this.spinnerSpecificWatchSymptomSampleReason = spinnerSpecificWatchSymptomSampleReason;
    this.spinnerSpecificWatchSymptomTasteSmell = spinnerSpecificWatchSymptomTasteSmell;
    this.textSpecificWatchSymptomBreath = textSpecificWatchSymptomBreath;
    this.textSpecificWatchSymptomCough = textSpecificWatchSymptomCough;
    this.textSpecificWatchSymptomDiarrhea = textSpecificWatchSymptomDiarrhea;
    this.textSpecificWatchSymptomFewer = textSpecificWatchSymptomFewer;
    this.textSpecificWatchSymptomFewerTemp = textSpecificWatchSymptomFewerTemp;
    this.textSpecificWatchSymptomHeadAche = textSpecificWatchSymptomHeadAche;
    this.textSpecificWatchSymptomMusclePain = textSpecificWatchSymptomMusclePain;
    this.textSpecificWatchSymptomSample = textSpecificWatchSymptomSample;
    this.textSpecificWatchSymptomSampleReason = textSpecificWatchSymptomSampleReason;
    this.textSpecificWatchSymptomTasteSmell = textSpecificWatchSymptomTasteSmell;
  }

  /**
   * Narrowing the return type from View to ScrollView lets callers use ScrollView methods without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. With a null parent LayoutInflater cannot build LayoutParams, so the
   * root element's layout_ attributes are not applied and the caller must attach the view and give
   * it a size.
   */
  @NonNull
  public static LayoutSpecificWatchSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since parent.addView is then called
   * on it.
   */
  @NonNull
  public static LayoutSpecificWatchSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here because with true LayoutInflater returns the parent
    // rather than the new root, and bind needs the root itself. Passing parent still lets the
    // inflater build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_specific_watch_symptom, parent, false);
    if (attachToParent) {
      // Adding the root after inflation keeps the LayoutParams the inflater built from parent, so
      // the result matches inflating with attachToRoot set to true.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view tree that is already inflated. Its resources supply the ID name for the error
   * message, and it must contain all twenty IDs below.
   */
  @NonNull
  public static LayoutSpecificWatchSymptomBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The labeled block acts as a single failure exit: each failed lookup breaks out to the error
    // code below, while success returns from inside the block, so the code after it runs only when
    // a view is missing.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so none of these IDs may be placed on the ScrollView.
      id = R.id.edit_specificWatchSymptom_explanation;
      TextInputEditText editSpecificWatchSymptomExplanation = ViewBindings.findChildViewById(rootView, id);
      // Example: if this first lookup returns null, id still equals
      // R.id.edit_specificWatchSymptom_explanation, and the exception message ends with that
      // resource's name.
      if (editSpecificWatchSymptomExplanation == null) {
        break missingId;
      }

      id = R.id.edit_specific_watch_symptom_fewer;
      MaskedEditText editSpecificWatchSymptomFewer = ViewBindings.findChildViewById(rootView, id);
      if (editSpecificWatchSymptomFewer == null) {
        break missingId;
      }

      // Lookup order only decides which absent ID gets reported when several are missing; it has
      // no effect on the binding that is built.
      id = R.id.spinner_specific_watch_symptom_breath;
      AppCompatSpinner spinnerSpecificWatchSymptomBreath = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomBreath == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_cough;
      AppCompatSpinner spinnerSpecificWatchSymptomCough = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomCough == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_diarrhea;
      AppCompatSpinner spinnerSpecificWatchSymptomDiarrhea = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomDiarrhea == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_fewer;
      AppCompatSpinner spinnerSpecificWatchSymptomFewer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomFewer == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_head_ache;
      AppCompatSpinner spinnerSpecificWatchSymptomHeadAche = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomHeadAche == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_muscle_pain;
      AppCompatSpinner spinnerSpecificWatchSymptomMusclePain = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomMusclePain == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_sample;
      AppCompatSpinner spinnerSpecificWatchSymptomSample = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomSample == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_sample_reason;
      AppCompatSpinner spinnerSpecificWatchSymptomSampleReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomSampleReason == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_symptom_taste_smell;
      AppCompatSpinner spinnerSpecificWatchSymptomTasteSmell = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchSymptomTasteSmell == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_breath;
      AppCompatTextView textSpecificWatchSymptomBreath = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomBreath == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_cough;
      AppCompatTextView textSpecificWatchSymptomCough = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomCough == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_diarrhea;
      AppCompatTextView textSpecificWatchSymptomDiarrhea = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomDiarrhea == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_fewer;
      AppCompatTextView textSpecificWatchSymptomFewer = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomFewer == null) {
        break missingId;
      }

      // Like every other lookup, this one is mandatory, because bind treats no view in this layout
      // as optional.
      id = R.id.text_specific_watch_symptom_fewer_temp;
      AppCompatTextView textSpecificWatchSymptomFewerTemp = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomFewerTemp == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_head_ache;
      AppCompatTextView textSpecificWatchSymptomHeadAche = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomHeadAche == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_muscle_pain;
      AppCompatTextView textSpecificWatchSymptomMusclePain = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomMusclePain == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_sample;
      AppCompatTextView textSpecificWatchSymptomSample = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomSample == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_sample_reason;
      AppCompatTextView textSpecificWatchSymptomSampleReason = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomSampleReason == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_symptom_taste_smell;
      AppCompatTextView textSpecificWatchSymptomTasteSmell = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchSymptomTasteSmell == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView. Any other root class throws
      // ClassCastException here, even after every child was found.
      return new LayoutSpecificWatchSymptomBinding((ScrollView) rootView,
          editSpecificWatchSymptomExplanation, editSpecificWatchSymptomFewer,
          spinnerSpecificWatchSymptomBreath, spinnerSpecificWatchSymptomCough,
          spinnerSpecificWatchSymptomDiarrhea, spinnerSpecificWatchSymptomFewer,
          spinnerSpecificWatchSymptomHeadAche, spinnerSpecificWatchSymptomMusclePain,
          spinnerSpecificWatchSymptomSample, spinnerSpecificWatchSymptomSampleReason,
          spinnerSpecificWatchSymptomTasteSmell, textSpecificWatchSymptomBreath,
          textSpecificWatchSymptomCough, textSpecificWatchSymptomDiarrhea,
          textSpecificWatchSymptomFewer, textSpecificWatchSymptomFewerTemp,
          textSpecificWatchSymptomHeadAche, textSpecificWatchSymptomMusclePain,
          textSpecificWatchSymptomSample, textSpecificWatchSymptomSampleReason,
          textSpecificWatchSymptomTasteSmell);
    }
    // getResourceName gives the fully qualified package:type/entry form, so the message identifies
    // exactly which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception needs no throws clause at call sites, and its message is the
    // only place where the absent ID appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
