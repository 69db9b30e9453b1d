/*
 * Binds the activity_mhrs_action layout to typed, final view references so callers can reach each
 * widget without their own ID lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind, which looks up every required child by ID in a fixed order
 * and builds an instance only if all are found. The first absent ID ends the search and is
 * reported by resource name in a NullPointerException. The root view fills both rootView and
 * coordinatorMhrsAction, and the toolbar child is wrapped in its own nested ToolbarBinding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for the activity_mhrs_action.xml layout file.
 */
public final class ActivityMhrsActionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root object here and to coordinatorMhrsAction,
   * so the two fields always refer to one view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonMhrsScheduleActionCancel;

  @NonNull
  public final MaterialButton buttonMhrsScheduleActionOkay;

  /**
   * One check box per weekday; each of the seven is looked up on its own, so a layout lacking any
   * one of them makes bind fail.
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
   * Not found by ID: bind takes the root view itself for this field.
   */
  @NonNull
  public final LinearLayoutCompat coordinatorMhrsAction;

  @NonNull
  public final TextInputEditText editMhrsScheduleActionDuration;

  @NonNull
  public final TextInputEditText editMhrsScheduleActionPatientCount;

  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionBeginDate;

  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionBeginTime;

  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionEndDate;

  @NonNull
  public final AppCompatImageView imageMhrsScheduleActionEndTime;

  @NonNull
  public final LinearLayoutCompat linearMhrsAction;

  @NonNull
  public final ScrollView scrollMhrsAction;

  @NonNull
  public final AppCompatSpinner spinnerMhrsScheduleActionAction;

  @NonNull
  public final MaterialTextView textMhrsScheduleActionBegin;

  @NonNull
  public final MaterialTextView textMhrsScheduleActionEnd;

  /**
   * A nested binding built from the toolbar child view, so the toolbar's own children are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final ToolbarBinding toolbarMhrsAction;

  /**
   * Private, so the only instances are those bind creates after every lookup succeeded; each
   * argument is therefore non-null when it arrives here.
   */
  private ActivityMhrsActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonMhrsScheduleActionCancel,
      @NonNull MaterialButton buttonMhrsScheduleActionOkay,
      @NonNull MaterialCheckBox checkMhrsScheduleActionFriday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionMonday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionSaturday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionSunday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionThursday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionTuesday,
      @NonNull MaterialCheckBox checkMhrsScheduleActionWednesday,
      @NonNull LinearLayoutCompat coordinatorMhrsAction,
      @NonNull TextInputEditText editMhrsScheduleActionDuration,
      @NonNull TextInputEditText editMhrsScheduleActionPatientCount,
      @NonNull AppCompatImageView imageMhrsScheduleActionBeginDate,
      @NonNull AppCompatImageView imageMhrsScheduleActionBeginTime,
      @NonNull AppCompatImageView imageMhrsScheduleActionEndDate,
      @NonNull AppCompatImageView imageMhrsScheduleActionEndTime,
      @NonNull LinearLayoutCompat linearMhrsAction, @NonNull ScrollView scrollMhrsAction,
      @NonNull AppCompatSpinner spinnerMhrsScheduleActionAction,
      @NonNull MaterialTextView textMhrsScheduleActionBegin,
      @NonNull MaterialTextView textMhrsScheduleActionEnd, @NonNull ToolbarBinding toolbarMhrsAction) {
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
    this.coordinatorMhrsAction = coordinatorMhrsAction;
    this.editMhrsScheduleActionDuration = editMhrsScheduleActionDuration;
    this.editMhrsScheduleActionPatientCount = editMhrsScheduleActionPatientCount;
    this.imageMhrsScheduleActionBeginDate = imageMhrsScheduleActionBeginDate;
    this.imageMhrsScheduleActionBeginTime = imageMhrsScheduleActionBeginTime;
    this.imageMhrsScheduleActionEndDate = imageMhrsScheduleActionEndDate;
    this.imageMhrsScheduleActionEndTime = imageMhrsScheduleActionEndTime;
    this.linearMhrsAction = linearMhrsAction;
    this.scrollMhrsAction = scrollMhrsAction;
    this.spinnerMhrsScheduleActionAction = spinnerMhrsScheduleActionAction;
    this.textMhrsScheduleActionBegin = textMhrsScheduleActionBegin;
    this.textMhrsScheduleActionEnd = textMhrsScheduleActionEnd;
    this.toolbarMhrsAction = toolbarMhrsAction;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayoutCompat, which is valid
   * because bind casts the root to that type before construction.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no parent to resolve against and the tree
   * is left detached for the caller to attach.
   */
  @NonNull
  public static ActivityMhrsActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand, so bind always receives the
   * inflated root, not the parent. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityMhrsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the parent while
    // keeping the returned view the layout's own root.
    View root = inflater.inflate(R.layout.activity_mhrs_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. rootView must be a LinearLayoutCompat, or
   * the cast below throws a ClassCastException.
   */
  @NonNull
  public static ActivityMhrsActionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup so that a break leaves id holding the ID that failed.
    // Example: if both the okay button and the Friday check box are absent, the okay lookup runs
    // first and breaks, so the message names button_mhrs_schedule_action_okay and the Friday box
    // is never checked.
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

      // The cast runs after the seven check-box lookups: a missing check box gives the
      // NullPointerException, while a root of the wrong type with all check boxes present gives a
      // ClassCastException here.
      LinearLayoutCompat coordinatorMhrsAction = (LinearLayoutCompat) rootView;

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

      id = R.id.linear_mhrs_action;
      LinearLayoutCompat linearMhrsAction = ViewBindings.findChildViewById(rootView, id);
      if (linearMhrsAction == null) {
        break missingId;
      }

      id = R.id.scroll_mhrs_action;
      ScrollView scrollMhrsAction = ViewBindings.findChildViewById(rootView, id);
      if (scrollMhrsAction == null) {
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

      id = R.id.toolbar_mhrs_action;
      // Fetched as a plain View because its typed wrapper comes from ToolbarBinding.bind.
      View toolbarMhrsAction = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMhrsAction == null) {
        break missingId;
      }
      // Last step before construction, so the nested bind runs only after every other view here
      // has been found.
      ToolbarBinding binding_toolbarMhrsAction = ToolbarBinding.bind(toolbarMhrsAction);

      // The root appears twice in this call, once as rootView and once as coordinatorMhrsAction.
      return new ActivityMhrsActionBinding((LinearLayoutCompat) rootView,
          buttonMhrsScheduleActionCancel, buttonMhrsScheduleActionOkay,
          checkMhrsScheduleActionFriday, checkMhrsScheduleActionMonday,
          checkMhrsScheduleActionSaturday, checkMhrsScheduleActionSunday,
          checkMhrsScheduleActionThursday, checkMhrsScheduleActionTuesday,
          checkMhrsScheduleActionWednesday, coordinatorMhrsAction, editMhrsScheduleActionDuration,
          editMhrsScheduleActionPatientCount, imageMhrsScheduleActionBeginDate,
          imageMhrsScheduleActionBeginTime, imageMhrsScheduleActionEndDate,
          imageMhrsScheduleActionEndTime, linearMhrsAction, scrollMhrsAction,
          spinnerMhrsScheduleActionAction, textMhrsScheduleActionBegin, textMhrsScheduleActionEnd,
          binding_toolbarMhrsAction);
    }
    // Reached only through a break; id holds the failing lookup's ID, turned into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind and so out of both inflate overloads; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
