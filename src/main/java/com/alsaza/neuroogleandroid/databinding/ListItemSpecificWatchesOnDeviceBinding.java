/*
 * Holds typed references to the views of the list_item_specific_watches_on_device layout, which
 * has a MaterialCardView root with one image view and thirty text views. Callers either inflate
 * the layout through one of the two inflate overloads, both of which end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required child by resource ID in a
 * fixed order. Only when every child is found does it call the private constructor, so every
 * public field of a returned instance is non-null. An instance holds no other state and only hands
 * out these references.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the card through
 * getRoot.
 */
public final class ListItemSpecificWatchesOnDeviceBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to MaterialCardView, so a layout whose top element is another
   * type fails at that cast with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView. bind uses the root for this field and casts it again
   * for the root argument, so the card is public here while rootView stays private.
   */
  @NonNull
  public final MaterialCardView cardSpecificWatchesOnDevice;

  /**
   * The only child that is not a TextView. Like the others it is found by ID, so it can sit at any
   * depth below the card.
   */
  @NonNull
  public final AppCompatImageView imageListItemSpecificWatchesOnDeviceMore;

  /**
   * Each TextView field from here on is assigned once in the constructor and never reassigned.
   * bind has already checked that it is non-null, so callers can set text on it without their own
   * null checks.
   */
  @NonNull
  public final TextView textSpecificWatchesOnDeviceBodyTemp;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceBreath;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceCardinal;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceContactType;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceCough;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceDate;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceDiarrhea;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceDone;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceDoneReason;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceDoneReasonExplanation;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceFewer;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceFinishProcess;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceFullName;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceHeadAche;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceListed;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceMusclePain;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceNote;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceNotificationDate;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceOperation;

  @NonNull
  public final TextView textSpecificWatchesOnDevicePhone;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceSample;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceSampleReason;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceSymptom;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceSymptomExplanation;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceSync;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceSys;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceTasteSmell;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceTc;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceUss;

  @NonNull
  public final TextView textSpecificWatchesOnDeviceUssDate;

  /**
   * Private, so bind is the only way to build an instance. The arguments must follow the field
   * order exactly: every parameter after the first three is a TextView, so two swapped arguments
   * would still compile and silently bind the wrong views.
   */
  private ListItemSpecificWatchesOnDeviceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSpecificWatchesOnDevice,
      @NonNull AppCompatImageView imageListItemSpecificWatchesOnDeviceMore,
      @NonNull TextView textSpecificWatchesOnDeviceBodyTemp,
      @NonNull TextView textSpecificWatchesOnDeviceBreath,
      @NonNull TextView textSpecificWatchesOnDeviceCardinal,
      @NonNull TextView textSpecificWatchesOnDeviceContactType,
      @NonNull TextView textSpecificWatchesOnDeviceCough,
      @NonNull TextView textSpecificWatchesOnDeviceDate,
      @NonNull TextView textSpecificWatchesOnDeviceDiarrhea,
      @NonNull TextView textSpecificWatchesOnDeviceDone,
      @NonNull TextView textSpecificWatchesOnDeviceDoneReason,
      @NonNull TextView textSpecificWatchesOnDeviceDoneReasonExplanation,
      @NonNull TextView textSpecificWatchesOnDeviceFewer,
      @NonNull TextView textSpecificWatchesOnDeviceFinishProcess,
      @NonNull TextView textSpecificWatchesOnDeviceFullName,
      @NonNull TextView textSpecificWatchesOnDeviceHeadAche,
      @NonNull TextView textSpecificWatchesOnDeviceListed,
      @NonNull TextView textSpecificWatchesOnDeviceMusclePain,
      @NonNull TextView textSpecificWatchesOnDeviceNote,
      @NonNull TextView textSpecificWatchesOnDeviceNotificationDate,
      @NonNull TextView textSpecificWatchesOnDeviceOperation,
      @NonNull TextView textSpecificWatchesOnDevicePhone,
      @NonNull TextView textSpecificWatchesOnDeviceSample,
      @NonNull TextView textSpecificWatchesOnDeviceSampleReason,
      @NonNull TextView textSpecificWatchesOnDeviceSymptom,
      @NonNull TextView textSpecificWatchesOnDeviceSymptomExplanation,
      @NonNull TextView textSpecificWatchesOnDeviceSync,
      @NonNull TextView textSpecificWatchesOnDeviceSys,
      @NonNull TextView textSpecificWatchesOnDeviceTasteSmell,
      @NonNull TextView textSpecificWatchesOnDeviceTc,
      @NonNull TextView textSpecificWatchesOnDeviceUss,
      @NonNull TextView textSpecificWatchesOnDeviceUssDate) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.cardSpecificWatchesOnDevice = cardSpecificWatchesOnDevice;
    this.imageListItemSpecificWatchesOnDeviceMore = imageListItemSpecificWatchesOnDeviceMore;
    this.textSpecificWatchesOnDeviceBodyTemp = textSpecificWatchesOnDeviceBodyTemp;
    this.textSpecificWatchesOnDeviceBreath = textSpecificWatchesOnDeviceBreath;
    this.textSpecificWatchesOnDeviceCardinal = textSpecificWatchesOnDeviceCardinal;
    this.textSpecificWatchesOnDeviceContactType = textSpecificWatchesOnDeviceContactType;
    this.textSpecificWatchesOnDeviceCough = textSpecificWatchesOnDeviceCough;
    this.textSpecificWatchesOnDeviceDate = textSpecificWatchesOnDeviceDate;
    this.textSpecificWatchesOnDeviceDiarrhea = textSpecificWatchesOnDeviceDiarrhea;
    this.textSpecificWatchesOnDeviceDone = textSpecificWatchesOnDeviceDone;
    this.textSpecificWatchesOnDeviceDoneReason = textSpecificWatchesOnDeviceDoneReason;
    this.textSpecificWatchesOnDeviceDoneReasonExplanation = textSpecificWatchesOnDeviceDoneReasonExplanation;
    this.textSpecificWatchesOnDeviceFewer = textSpecificWatchesOnDeviceFewer;
    this.textSpecificWatchesOnDeviceFinishProcess = textSpecificWatchesOnDeviceFinishProcess;
    this.textSpecificWatchesOnDeviceFullName = textSpecificWatchesOnDeviceFullName;
    this.textSpecificWatchesOnDeviceHeadAche = textSpecificWatchesOnDeviceHeadAche;
    this.textSpecificWatchesOnDeviceListed = textSpecificWatchesOnDeviceListed;
    this.textSpecificWatchesOnDeviceMusclePain = textSpecificWatchesOnDeviceMusclePain;
    this.textSpecificWatchesOnDeviceNote = textSpecificWatchesOnDeviceNote;
    this.textSpecificWatchesOnDeviceNotificationDate = textSpecificWatchesOnDeviceNotificationDate;
    this.textSpecificWatchesOnDeviceOperation = textSpecificWatchesOnDeviceOperation;
    this.textSpecificWatchesOnDevicePhone = textSpecificWatchesOnDevicePhone;
    this.textSpecificWatchesOnDeviceSample = textSpecificWatchesOnDeviceSample;
    this.textSpecificWatchesOnDeviceSampleReason = textSpecificWatchesOnDeviceSampleReason;
    this.textSpecificWatchesOnDeviceSymptom = textSpecificWatchesOnDeviceSymptom;
    this.textSpecificWatchesOnDeviceSymptomExplanation = textSpecificWatchesOnDeviceSymptomExplanation;
    this.textSpecificWatchesOnDeviceSync = textSpecificWatchesOnDeviceSync;
    this.textSpecificWatchesOnDeviceSys = textSpecificWatchesOnDeviceSys;
    this.textSpecificWatchesOnDeviceTasteSmell = textSpecificWatchesOnDeviceTasteSmell;
    this.textSpecificWatchesOnDeviceTc = textSpecificWatchesOnDeviceTc;
    this.textSpecificWatchesOnDeviceUss = textSpecificWatchesOnDeviceUss;
    this.textSpecificWatchesOnDeviceUssDate = textSpecificWatchesOnDeviceUssDate;
  }

  /**
   * Returns the card itself, with the narrower MaterialCardView return type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; whoever later
   * adds the card to a container decides them.
   */
  @NonNull
  public static ListItemSpecificWatchesOnDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so both overloads share one inflation path.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but with attach set to false, so the root receives layout params
   * built for parent without being added yet. The flag then decides whether it is added by hand. A
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ListItemSpecificWatchesOnDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, the card, rather than
    // parent. With true it would return parent, and bind's cast to MaterialCardView would fail.
    View root = inflater.inflate(R.layout.list_item_specific_watches_on_device, parent, false);
    if (attachToParent) {
      // Attaches the card to parent only on request; the binding wraps the same card either way.
      parent.addView(root);
    }
    // A missing child makes bind throw, so a layout that drops one of these IDs fails here at
    // inflate time rather than later, when a field is first used.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. rootView must be the card itself, not a container that
   * holds it.
   */
  @NonNull
  public static ListItemSpecificWatchesOnDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return. id is left
    // holding the ID that was not found, and the code after the block turns it into the error
    // message.
    missingId: {
      // The root needs no lookup and becomes this field directly. If the root is not a
      // MaterialCardView, this line throws ClassCastException instead of reporting a missing ID.
      MaterialCardView cardSpecificWatchesOnDevice = (MaterialCardView) rootView;

      // id is assigned before each lookup so that on failure it names exactly the view being
      // sought.
      id = R.id.image_list_item_specific_watches_on_device_more;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. The
      // result is cast to the declared type on assignment, so a view of another class under this
      // ID fails with ClassCastException.
      AppCompatImageView imageListItemSpecificWatchesOnDeviceMore = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemSpecificWatchesOnDeviceMore == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the field names. When several views are absent, only
      // the first in that order is reported; with both body_temp and uss_date missing, for
      // example, the error names body_temp.
      id = R.id.text_specific_watches_on_device_body_temp;
      TextView textSpecificWatchesOnDeviceBodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceBodyTemp == null) {
        break missingId;
      }

      // Trace: if only the breath view is missing, the image and body_temp lookups succeed, id is
      // then set to text_specific_watches_on_device_breath, this null check breaks, and the error
      // reports that name.
      id = R.id.text_specific_watches_on_device_breath;
      TextView textSpecificWatchesOnDeviceBreath = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceBreath == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_cardinal;
      TextView textSpecificWatchesOnDeviceCardinal = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceCardinal == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_contact_type;
      TextView textSpecificWatchesOnDeviceContactType = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceContactType == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_cough;
      TextView textSpecificWatchesOnDeviceCough = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceCough == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_date;
      TextView textSpecificWatchesOnDeviceDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceDate == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_diarrhea;
      TextView textSpecificWatchesOnDeviceDiarrhea = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceDiarrhea == null) {
        break missingId;
      }

      // done, done_reason and done_reason_explanation are separate IDs with separate checks.
      // Removing any one of them from the layout makes bind fail even if the other two remain.
      id = R.id.text_specific_watches_on_device_done;
      TextView textSpecificWatchesOnDeviceDone = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceDone == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_done_reason;
      TextView textSpecificWatchesOnDeviceDoneReason = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceDoneReason == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_done_reason_explanation;
      TextView textSpecificWatchesOnDeviceDoneReasonExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceDoneReasonExplanation == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_fewer;
      TextView textSpecificWatchesOnDeviceFewer = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceFewer == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_finish_process;
      TextView textSpecificWatchesOnDeviceFinishProcess = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceFinishProcess == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_full_name;
      TextView textSpecificWatchesOnDeviceFullName = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceFullName == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_head_ache;
      TextView textSpecificWatchesOnDeviceHeadAche = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceHeadAche == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_listed;
      TextView textSpecificWatchesOnDeviceListed = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceListed == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_muscle_pain;
      TextView textSpecificWatchesOnDeviceMusclePain = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceMusclePain == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_note;
      TextView textSpecificWatchesOnDeviceNote = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceNote == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_notification_date;
      TextView textSpecificWatchesOnDeviceNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceNotificationDate == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_operation;
      TextView textSpecificWatchesOnDeviceOperation = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceOperation == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_phone;
      TextView textSpecificWatchesOnDevicePhone = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDevicePhone == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_sample;
      TextView textSpecificWatchesOnDeviceSample = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceSample == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_sample_reason;
      TextView textSpecificWatchesOnDeviceSampleReason = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceSampleReason == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_symptom;
      TextView textSpecificWatchesOnDeviceSymptom = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceSymptom == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_symptom_explanation;
      TextView textSpecificWatchesOnDeviceSymptomExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceSymptomExplanation == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_sync;
      TextView textSpecificWatchesOnDeviceSync = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceSync == null) {
        break missingId;
      }

      // sync and sys are distinct IDs checked one after the other, and both must exist.
      id = R.id.text_specific_watches_on_device_sys;
      TextView textSpecificWatchesOnDeviceSys = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceSys == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_taste_smell;
      TextView textSpecificWatchesOnDeviceTasteSmell = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceTasteSmell == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_tc;
      TextView textSpecificWatchesOnDeviceTc = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceTc == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_on_device_uss;
      TextView textSpecificWatchesOnDeviceUss = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceUss == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty-one children were found.
      id = R.id.text_specific_watches_on_device_uss_date;
      TextView textSpecificWatchesOnDeviceUssDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOnDeviceUssDate == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object already
      // held in cardSpecificWatchesOnDevice. The remaining arguments follow the constructor's
      // parameter order.
      return new ListItemSpecificWatchesOnDeviceBinding((MaterialCardView) rootView,
          cardSpecificWatchesOnDevice, imageListItemSpecificWatchesOnDeviceMore,
          textSpecificWatchesOnDeviceBodyTemp, textSpecificWatchesOnDeviceBreath,
          textSpecificWatchesOnDeviceCardinal, textSpecificWatchesOnDeviceContactType,
          textSpecificWatchesOnDeviceCough, textSpecificWatchesOnDeviceDate,
          textSpecificWatchesOnDeviceDiarrhea, textSpecificWatchesOnDeviceDone,
          textSpecificWatchesOnDeviceDoneReason, textSpecificWatchesOnDeviceDoneReasonExplanation,
          textSpecificWatchesOnDeviceFewer, textSpecificWatchesOnDeviceFinishProcess,
          textSpecificWatchesOnDeviceFullName, textSpecificWatchesOnDeviceHeadAche,
          textSpecificWatchesOnDeviceListed, textSpecificWatchesOnDeviceMusclePain,
          textSpecificWatchesOnDeviceNote, textSpecificWatchesOnDeviceNotificationDate,
          textSpecificWatchesOnDeviceOperation, textSpecificWatchesOnDevicePhone,
          textSpecificWatchesOnDeviceSample, textSpecificWatchesOnDeviceSampleReason,
          textSpecificWatchesOnDeviceSymptom, textSpecificWatchesOnDeviceSymptomExplanation,
          textSpecificWatchesOnDeviceSync, textSpecificWatchesOnDeviceSys,
          textSpecificWatchesOnDeviceTasteSmell, textSpecificWatchesOnDeviceTc,
          textSpecificWatchesOnDeviceUss, textSpecificWatchesOnDeviceUssDate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the layout entry instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a partly filled binding. Callers that must survive a
    // mismatched layout have to catch this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
