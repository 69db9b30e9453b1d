/*
 * Binds the schedule action card layout to typed fields for its two buttons, seven weekday
 * checkboxes, two text inputs, four image views, one spinner and two text views. inflate builds
 * the tree from R.layout.layout_mhrs_schedule_action and passes it to bind. bind looks up each of
 * the eighteen children by id in a fixed order and stops at the first one not found. Otherwise it
 * casts the root to MaterialCardView and stores everything through the private constructor.
 * Callers then read values and attach listeners through the public final fields, since the binding
 * runs no view logic of its own and keeps no state beyond these references.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutMhrsScheduleActionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The cancel and okay buttons get no click handling here; whoever holds the binding must set
   * their listeners.
   */
  @NonNull
  public final MaterialButton buttonMhrsScheduleActionCancel;

  @NonNull
  public final MaterialButton buttonMhrsScheduleActionOkay;

  /**
   * Seven checkbox fields, one per weekday name, follow alphabetical order (Friday first,
   * Wednesday last), not week order. The constructor and bind take them in that same order, and
   * because all seven share one type, two days swapped in a positional call would still compile.
   */
  @NonNull
  public final MaterialCheckBox checkMhrsScheduleActionFriday;

  @NonNull
  public final MaterialCheckBox checkMhrsScheduleActionMonday;

  @NonNull
  public final MaterialCheckBox checkMhrsScheduleActionSaturday;

  @NonNull
  public final MaterialCheckBox checkMhrsScheduleActionSunday;

  @NonNull
  public final MaterialCheckBox checkMhrsScheduleActionThursday;

  @NonNull
  public final MaterialCheckBox checkMhrsScheduleActionTuesday;

  @NonNull
  public final MaterialCheckBox checkMhrsScheduleActionWednesday;

  /**
   * Duration and patient count are bound as TextInputEditText views. The binding reads no text
   * from them, so parsing and checking their contents is left to the caller.
   */
  @NonNull
  public final TextInputEditText editMhrsScheduleActionDuration;

  @NonNull
  public final TextInputEditText editMhrsScheduleActionPatientCount;

  /**
   * Four image views cover the date and the time of both begin and end; the binding treats them as
   * plain views and sets no listeners on them.
   */
  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionBeginDate;

  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionBeginTime;

  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionEndDate;

  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionEndTime;

  /**
   * Bound as an AppCompatSpinner; no adapter or selection listener is set here.
   */
  @NonNull
  public final AppCompatSpinner spinnerMhrsScheduleActionAction;

  @NonNull
  public final MaterialTextView textMhrsScheduleActionBegin;

  @NonNull
  public final MaterialTextView textMhrsScheduleActionEnd;

  /**
   * Private. Of its eighteen view arguments, seven share the checkbox type, so the argument order
   * must match the order bind passes them in, and a swap between two checkboxes would not be
   * caught at compile time.
   */
  private LayoutMhrsScheduleActionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonMhrsScheduleActionCancel,
      @NonNull MaterialButton buttonMhrsScheduleActionOkay,
      @NonNull MaterialCheckBox checkMhrsScheduleActionFriday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionMonday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionSaturday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionSunday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionThursday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionTuesday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionWednesday,
      @NonNull TextInputEditText editMhrsScheduleActionDuration,
      @NonNull TextInputEditText editMhrsScheduleActionPatientCount,
      @NonNull AppCompatImageView imageMhrsScheduleActionBeginDate,
      @NonNull AppCompatImageView imageMhrsScheduleActionBeginTime,
      @NonNull AppCompatImageView imageMhrsScheduleActionEndDate,
      @NonNull AppCompatImageView imageMhrsScheduleActionEndTime,
      @NonNull AppCompatSpinner spinnerMhrsScheduleActionAction,
      @NonNull MaterialTextView textMhrsScheduleActionBegin,
      @NonNull MaterialTextView textMhrsScheduleActionEnd) {
    this.rootView = rootView;
    this.buttonMhrsScheduleActionCancel = buttonMhrsScheduleActionCancel;
    this.buttonMhrsScheduleActionOkay = buttonMhrsScheduleActionOkay;
    this.checkMhrsScheduleActionFriday = checkMhrsScheduleActionFriday;
    this.checkMhrsScheduleActionMonday = checkMhrsScheduleActionMonday;
    this.checkMhrsScheduleActionSaturday = checkMhrsScheduleActionSaturday;
    this.checkMhrsScheduleActionSunday = checkMhrsScheduleActionSunday;
    this.checkMhrsScheduleActionThursday = checkMhrsScheduleActionThursday;
    this.checkMhrsScheduleActionTuesday = checkMhrsScheduleActionTuesday;
    this.checkMhrsScheduleActionWednesday = checkMhrsScheduleActionWednesday;
    this.editMhrsScheduleActionDuration = editMhrsScheduleActionDuration;
    this.editMhrsScheduleActionPatientCount = editMhrsScheduleActionPatientCount;
    this.imageMhrsScheduleActionBeginDate = imageMhrsScheduleActionBeginDate;
    this.imageMhrsScheduleActionBeginTime = imageMhrsScheduleActionBeginTime;
    this.imageMhrsScheduleActionEndDate = imageMhrsScheduleActionEndDate;
    this.imageMhrsScheduleActionEndTime = imageMhrsScheduleActionEndTime;
    this.spinnerMhrsScheduleActionAction = spinnerMhrsScheduleActionAction;
    this.textMhrsScheduleActionBegin = textMhrsScheduleActionBegin;
    this.textMhrsScheduleActionEnd = textMhrsScheduleActionEnd;
  }

  /**
   * Returns the card cast in bind; its declared type is MaterialCardView, so callers need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the card stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static LayoutMhrsScheduleActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMhrsScheduleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout params here, because attachment is left to the
    // addView call below; that keeps the view from being added twice.
    View root = inflater.inflate(R.layout.layout_mhrs_schedule_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are checked only after any attach, so a failed bind still leaves the inflated card
    // in parent.
    return bind(root);
  }

  /**
   * Accepts a view that was inflated elsewhere. Each child is searched for by id under rootView,
   * and the first id with no match ends the lookups.
   */
  @NonNull
  public static LayoutMhrsScheduleActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With both the monday and sunday checkboxes missing, the break happens at monday, because
    // monday's lookup comes first, and the message names that id only.
    missingId: {
      id = R.id.button_mhrs_schedule_action_cancel;
      MaterialButton buttonMhrsScheduleActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMhrsScheduleActionCancel == null) {
        break missingId;
      }

      id = R.id.button_mhrs_schedule_action_okay;
      MaterialButton buttonMhrsScheduleActionOkay = ViewBindings.findChildViewById(rootView, id);
      if (buttonMhrsScheduleActionOkay == null) {
        break missingId;
      }

      id = R.id.check_mhrs_schedule_action_friday;
      MaterialCheckBox checkMhrsScheduleActionFriday = ViewBindings.findChildViewById(rootView, id);
      if (checkMhrsScheduleActionFriday == null) {
        break missingId;
      }

      id = R.id.check_mhrs_schedule_action_monday;
      MaterialCheckBox checkMhrsScheduleActionMonday = ViewBindings.findChildViewById(rootView, id);
      if (checkMhrsScheduleActionMonday == null) {
        break missingId;
      }

      id = R.id.check_mhrs_schedule_action_saturday;
      MaterialCheckBox checkMhrsScheduleActionSaturday = ViewBindings.findChildViewById(rootView, id);
      if (checkMhrsScheduleActionSaturday == null) {
        break missingId;
      }

      id = R.id.check_mhrs_schedule_action_sunday;
      MaterialCheckBox checkMhrsScheduleActionSunday = ViewBindings.findChildViewById(rootView, id);
      if (checkMhrsScheduleActionSunday == null) {
        break missingId;
      }

      id = R.id.check_mhrs_schedule_action_thursday;
      MaterialCheckBox checkMhrsScheduleActionThursday = ViewBindings.findChildViewById(rootView, id);
      if (checkMhrsScheduleActionThursday == null) {
        break missingId;
      }

      id = R.id.check_mhrs_schedule_action_tuesday;
      MaterialCheckBox checkMhrsScheduleActionTuesday = ViewBindings.findChildViewById(rootView, id);
      if (checkMhrsScheduleActionTuesday == null) {
        break missingId;
      }

      id = R.id.check_mhrs_schedule_action_wednesday;
      MaterialCheckBox checkMhrsScheduleActionWednesday = ViewBindings.findChildViewById(rootView, id);
      if (checkMhrsScheduleActionWednesday == null) {
        break missingId;
      }

      id = R.id.edit_mhrs_schedule_action_duration;
      TextInputEditText editMhrsScheduleActionDuration = ViewBindings.findChildViewById(rootView, id);
      if (editMhrsScheduleActionDuration == null) {
        break missingId;
      }

      id = R.id.edit_mhrs_schedule_action_patient_count;
      TextInputEditText editMhrsScheduleActionPatientCount = ViewBindings.findChildViewById(rootView, id);
      if (editMhrsScheduleActionPatientCount == null) {
        break missingId;
      }

      id = R.id.image_mhrs_schedule_action_begin_date;
      AppCompatImageView imageMhrsScheduleActionBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (imageMhrsScheduleActionBeginDate == null) {
        break missingId;
      }

      id = R.id.image_mhrs_schedule_action_begin_time;
      AppCompatImageView imageMhrsScheduleActionBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (imageMhrsScheduleActionBeginTime == null) {
        break missingId;
      }

      id = R.id.image_mhrs_schedule_action_end_date;
      AppCompatImageView imageMhrsScheduleActionEndDate = ViewBindings.findChildViewById(rootView, id);
      if (imageMhrsScheduleActionEndDate == null) {
        break missingId;
      }

      id = R.id.image_mhrs_schedule_action_end_time;
      AppCompatImageView imageMhrsScheduleActionEndTime = ViewBindings.findChildViewById(rootView, id);
      if (imageMhrsScheduleActionEndTime == null) {
        break missingId;
      }

      id = R.id.spinner_mhrs_schedule_action_action;
      AppCompatSpinner spinnerMhrsScheduleActionAction = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMhrsScheduleActionAction == null) {
        break missingId;
      }

      id = R.id.text_mhrs_schedule_action_begin;
      MaterialTextView textMhrsScheduleActionBegin = ViewBindings.findChildViewById(rootView, id);
      if (textMhrsScheduleActionBegin == null) {
        break missingId;
      }

      id = R.id.text_mhrs_schedule_action_end;
      MaterialTextView textMhrsScheduleActionEnd = ViewBindings.findChildViewById(rootView, id);
      if (textMhrsScheduleActionEnd == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast here throws ClassCastException if
      // the root is not a MaterialCardView, so a wrong root type is reported only after all
      // children are found.
      return new LayoutMhrsScheduleActionBinding((MaterialCardView) rootView,
          buttonMhrsScheduleActionCancel, buttonMhrsScheduleActionOkay, checkMhrsScheduleActionFriday,
          checkMhrsScheduleActionMonday, checkMhrsScheduleActionSaturday,
          checkMhrsScheduleActionSunday, checkMhrsScheduleActionThursday,
          checkMhrsScheduleActionTuesday, checkMhrsScheduleActionWednesday,
          editMhrsScheduleActionDuration, editMhrsScheduleActionPatientCount,
          imageMhrsScheduleActionBeginDate, imageMhrsScheduleActionBeginTime,
          imageMhrsScheduleActionEndDate, imageMhrsScheduleActionEndTime,
          spinnerMhrsScheduleActionAction, textMhrsScheduleActionBegin, textMhrsScheduleActionEnd);
    }
    // getResourceName maps the failing integer id back to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException instead of returning a binding with a null @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
