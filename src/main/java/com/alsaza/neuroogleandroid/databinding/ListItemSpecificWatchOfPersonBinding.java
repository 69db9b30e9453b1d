/*
 * Turns one card from the layout list_item_specific_watch_of_person into an object whose fields
 * point straight at its child views, so callers can fill the card without looking views up by id.
 * Both inflate methods build the view tree and then hand it to bind. bind looks up every child by
 * id in a fixed order, and only when all of them are found does it call the private constructor,
 * which stores them in final fields. getRoot gives back the card so the caller can place it in a
 * list or a parent. If the layout lacks any expected id, bind throws instead of returning a partly
 * filled binding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds direct references to the views of one card in the list of a person's specific watches.
 */
public final class ListItemSpecificWatchOfPersonBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the same card as cardSpecificWatchOfPerson
   * because bind passes the root view in for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: the root of the layout is the card itself.
   */
  @NonNull
  public final MaterialCardView cardSpecificWatchOfPerson;

  /**
   * Set by bind from R.id.image_specific_watch_of_person_more, which is the first lookup bind
   * makes.
   */
  @NonNull
  public final AppCompatImageView imageSpecificWatchOfPersonMore;

  /**
   * Each text field from here down is set by bind from the view whose id is the snake_case form of
   * its name. For example, textSpecificWatchOfPersonNote comes from
   * R.id.text_specific_watch_of_person_note. Once a binding exists, none of these fields is null.
   */
  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonBodyTemp;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonBreath;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonCardinal;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonCough;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonDate;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonDiarrhea;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonDone;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonDoneReason;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonDoneReasonExplanation;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonFewer;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonFinishProcess;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonHeadAche;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonMusclePain;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonNote;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonOperationType;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonPhone;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonSample;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonSampleReason;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonSymptom;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonSymptomExplanation;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonSyncedWithNeuroogle;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonTasteSmell;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonUssDate;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonUssStatus;

  @NonNull
  public final AppCompatTextView textSpecificWatchOfPersonUssSysTakipNo;

  private ListItemSpecificWatchOfPersonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSpecificWatchOfPerson,
      @NonNull AppCompatImageView imageSpecificWatchOfPersonMore,
      @NonNull AppCompatTextView textSpecificWatchOfPersonBodyTemp,
      @NonNull AppCompatTextView textSpecificWatchOfPersonBreath,
      @NonNull AppCompatTextView textSpecificWatchOfPersonCardinal,
      @NonNull AppCompatTextView textSpecificWatchOfPersonCough,
      @NonNull AppCompatTextView textSpecificWatchOfPersonDate,
      @NonNull AppCompatTextView textSpecificWatchOfPersonDiarrhea,
      @NonNull AppCompatTextView textSpecificWatchOfPersonDone,
      @NonNull AppCompatTextView textSpecificWatchOfPersonDoneReason,
      @NonNull AppCompatTextView textSpecificWatchOfPersonDoneReasonExplanation,
      @NonNull AppCompatTextView textSpecificWatchOfPersonFewer,
      @NonNull AppCompatTextView textSpecificWatchOfPersonFinishProcess,
      @NonNull AppCompatTextView textSpecificWatchOfPersonHeadAche,
      @NonNull AppCompatTextView textSpecificWatchOfPersonMusclePain,
      @NonNull AppCompatTextView textSpecificWatchOfPersonNote,
      @NonNull AppCompatTextView textSpecificWatchOfPersonOperationType,
      @NonNull AppCompatTextView textSpecificWatchOfPersonPhone,
      @NonNull AppCompatTextView textSpecificWatchOfPersonSample,
      @NonNull AppCompatTextView textSpecificWatchOfPersonSampleReason,
      @NonNull AppCompatTextView textSpecificWatchOfPersonSymptom,
      @NonNull AppCompatTextView textSpecificWatchOfPersonSymptomExplanation,
      @NonNull AppCompatTextView textSpecificWatchOfPersonSyncedWithNeuroogle,
      @NonNull AppCompatTextView textSpecificWatchOfPersonTasteSmell,
      @NonNull AppCompatTextView textSpecificWatchOfPersonUssDate,
      @NonNull AppCompatTextView textSpecificWatchOfPersonUssStatus,
      @NonNull AppCompatTextView textSpecificWatchOfPersonUssSysTakipNo) {
    // The constructor only stores its arguments and does no checks of its own. Any new view must
    // be added in four places in the same way: a field, a parameter here, an assignment, and a
    // lookup in bind.
    this.rootView = rootView;
    this.cardSpecificWatchOfPerson = cardSpecificWatchOfPerson;
    this.imageSpecificWatchOfPersonMore = imageSpecificWatchOfPersonMore;
    this.textSpecificWatchOfPersonBodyTemp = textSpecificWatchOfPersonBodyTemp;
    this.textSpecificWatchOfPersonBreath = textSpecificWatchOfPersonBreath;
    this.textSpecificWatchOfPersonCardinal = textSpecificWatchOfPersonCardinal;
    this.textSpecificWatchOfPersonCough = textSpecificWatchOfPersonCough;
    this.textSpecificWatchOfPersonDate = textSpecificWatchOfPersonDate;
    this.textSpecificWatchOfPersonDiarrhea = textSpecificWatchOfPersonDiarrhea;
    this.textSpecificWatchOfPersonDone = textSpecificWatchOfPersonDone;
    this.textSpecificWatchOfPersonDoneReason = textSpecificWatchOfPersonDoneReason;
    this.textSpecificWatchOfPersonDoneReasonExplanation = textSpecificWatchOfPersonDoneReasonExplanation;
    this.textSpecificWatchOfPersonFewer = textSpecificWatchOfPersonFewer;
    this.textSpecificWatchOfPersonFinishProcess = textSpecificWatchOfPersonFinishProcess;
    this.textSpecificWatchOfPersonHeadAche = textSpecificWatchOfPersonHeadAche;
    this.textSpecificWatchOfPersonMusclePain = textSpecificWatchOfPersonMusclePain;
    this.textSpecificWatchOfPersonNote = textSpecificWatchOfPersonNote;
    this.textSpecificWatchOfPersonOperationType = textSpecificWatchOfPersonOperationType;
    this.textSpecificWatchOfPersonPhone = textSpecificWatchOfPersonPhone;
    this.textSpecificWatchOfPersonSample = textSpecificWatchOfPersonSample;
    this.textSpecificWatchOfPersonSampleReason = textSpecificWatchOfPersonSampleReason;
    this.textSpecificWatchOfPersonSymptom = textSpecificWatchOfPersonSymptom;
    this.textSpecificWatchOfPersonSymptomExplanation = textSpecificWatchOfPersonSymptomExplanation;
    this.textSpecificWatchOfPersonSyncedWithNeuroogle = textSpecificWatchOfPersonSyncedWithNeuroogle;
    this.textSpecificWatchOfPersonTasteSmell = textSpecificWatchOfPersonTasteSmell;
    this.textSpecificWatchOfPersonUssDate = textSpecificWatchOfPersonUssDate;
    this.textSpecificWatchOfPersonUssStatus = textSpecificWatchOfPersonUssStatus;
    this.textSpecificWatchOfPersonUssSysTakipNo = textSpecificWatchOfPersonUssSysTakipNo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card the binding was made from. This is the view to add to a list or parent, and
    // it is the same view whether it came from inflate or bind.
    return rootView;
  }

  @NonNull
  public static ListItemSpecificWatchOfPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Because of that, layout attributes in the
    // card's XML that are meant for a parent are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpecificWatchOfPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With attach set to true, LayoutInflater would
    // return the parent rather than the card. Passing the parent still lets the card get layout
    // params that suit that parent.
    View root = inflater.inflate(R.layout.list_item_specific_watch_of_person, parent, false);
    // When attachToParent is true, parent must be non-null, because the card is added to it here.
    // The card is added before bind runs, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is read through bind, so a layout missing an id fails here with the same message
    // as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ListItemSpecificWatchOfPersonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw. At that point id still holds the resource that was not found.
    missingId: {
      // The card is the root itself and is not looked up, so this step never breaks. A root of any
      // other view type fails here with a ClassCastException instead.
      MaterialCardView cardSpecificWatchOfPerson = (MaterialCardView) rootView;

      // Lookups run in this fixed order, and the first missing id ends the search. If the note and
      // phone views were both missing, only the note id would be reported, and the phone id would
      // show up only after the note view is restored.
      id = R.id.image_specific_watch_of_person_more;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type, so a view with this id but a different class fails with a
      // ClassCastException rather than the missing-view message.
      AppCompatImageView imageSpecificWatchOfPersonMore = ViewBindings.findChildViewById(rootView, id);
      if (imageSpecificWatchOfPersonMore == null) {
        break missingId;
      }

      // Same pattern as above: a null result means the layout has no descendant with this id, so
      // control jumps to the throw.
      id = R.id.text_specific_watch_of_person_body_temp;
      AppCompatTextView textSpecificWatchOfPersonBodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonBodyTemp == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_breath;
      AppCompatTextView textSpecificWatchOfPersonBreath = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonBreath == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_cardinal;
      AppCompatTextView textSpecificWatchOfPersonCardinal = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonCardinal == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_cough;
      AppCompatTextView textSpecificWatchOfPersonCough = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonCough == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_date;
      AppCompatTextView textSpecificWatchOfPersonDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonDate == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_diarrhea;
      AppCompatTextView textSpecificWatchOfPersonDiarrhea = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonDiarrhea == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_done;
      AppCompatTextView textSpecificWatchOfPersonDone = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonDone == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_done_reason;
      AppCompatTextView textSpecificWatchOfPersonDoneReason = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonDoneReason == null) {
        break missingId;
      }

      // Each explanation view, like this one and the symptom explanation below, is its own
      // required view. The binding fails if it is absent, even when the matching view above it is
      // present.
      id = R.id.text_specific_watch_of_person_done_reason_explanation;
      AppCompatTextView textSpecificWatchOfPersonDoneReasonExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonDoneReasonExplanation == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_fewer;
      AppCompatTextView textSpecificWatchOfPersonFewer = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonFewer == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_finish_process;
      AppCompatTextView textSpecificWatchOfPersonFinishProcess = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonFinishProcess == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_head_ache;
      AppCompatTextView textSpecificWatchOfPersonHeadAche = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonHeadAche == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_muscle_pain;
      AppCompatTextView textSpecificWatchOfPersonMusclePain = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonMusclePain == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_note;
      AppCompatTextView textSpecificWatchOfPersonNote = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonNote == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_operation_type;
      AppCompatTextView textSpecificWatchOfPersonOperationType = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonOperationType == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_phone;
      AppCompatTextView textSpecificWatchOfPersonPhone = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonPhone == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_sample;
      AppCompatTextView textSpecificWatchOfPersonSample = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonSample == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_sample_reason;
      AppCompatTextView textSpecificWatchOfPersonSampleReason = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonSampleReason == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_symptom;
      AppCompatTextView textSpecificWatchOfPersonSymptom = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonSymptom == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_symptom_explanation;
      AppCompatTextView textSpecificWatchOfPersonSymptomExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonSymptomExplanation == null) {
        break missingId;
      }

      // Each view is required; a layout without one of them fails the whole bind.
      id = R.id.text_specific_watch_of_person_synced_with_neuroogle;
      AppCompatTextView textSpecificWatchOfPersonSyncedWithNeuroogle = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonSyncedWithNeuroogle == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_taste_smell;
      AppCompatTextView textSpecificWatchOfPersonTasteSmell = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonTasteSmell == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_uss_date;
      AppCompatTextView textSpecificWatchOfPersonUssDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonUssDate == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_of_person_uss_status;
      AppCompatTextView textSpecificWatchOfPersonUssStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonUssStatus == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every view was found and the return below runs.
      id = R.id.text_specific_watch_of_person_uss_sys_takip_no;
      AppCompatTextView textSpecificWatchOfPersonUssSysTakipNo = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchOfPersonUssSysTakipNo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as cardSpecificWatchOfPerson,
      // so the two fields always refer to the same card.
      return new ListItemSpecificWatchOfPersonBinding((MaterialCardView) rootView, cardSpecificWatchOfPerson, imageSpecificWatchOfPersonMore, textSpecificWatchOfPersonBodyTemp, textSpecificWatchOfPersonBreath, textSpecificWatchOfPersonCardinal, textSpecificWatchOfPersonCough, textSpecificWatchOfPersonDate, textSpecificWatchOfPersonDiarrhea, textSpecificWatchOfPersonDone, textSpecificWatchOfPersonDoneReason, textSpecificWatchOfPersonDoneReasonExplanation, textSpecificWatchOfPersonFewer, textSpecificWatchOfPersonFinishProcess, textSpecificWatchOfPersonHeadAche, textSpecificWatchOfPersonMusclePain, textSpecificWatchOfPersonNote, textSpecificWatchOfPersonOperationType, textSpecificWatchOfPersonPhone, textSpecificWatchOfPersonSample, textSpecificWatchOfPersonSampleReason, textSpecificWatchOfPersonSymptom, textSpecificWatchOfPersonSymptomExplanation, textSpecificWatchOfPersonSyncedWithNeuroogle, textSpecificWatchOfPersonTasteSmell, textSpecificWatchOfPersonUssDate, textSpecificWatchOfPersonUssStatus, textSpecificWatchOfPersonUssSysTakipNo);
    }
    // Turns the numeric id into its resource name, in the form package:id/name. For example, a
    // missing note view gives a name ending in id/text_specific_watch_of_person_note.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so neither inflate nor bind ever hands back a binding
    // with a missing view. The message names the one id that broke the search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
