/*
 * Binds one schedule action card with five text views: action, duration, patient count, status and
 * time. Each inflate overload turns the layout into a view and passes it to bind, and bind alone
 * calls the private constructor after finding all five. The binding holds references only and
 * writes no text, so a caller sets every field after binding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the five text views of the schedule content list item (one action inside a day section);
 * construction fails unless all five are present.
 */
public final class ListItemContentMhrsScheduleBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as MaterialCardView, narrowing ViewBinding's View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView textListItemMhrsScheduleAction;

  @NonNull
  public final MaterialTextView textListItemMhrsScheduleDuration;

  @NonNull
  public final MaterialTextView textListItemMhrsSchedulePatientCount;

  @NonNull
  public final MaterialTextView textListItemMhrsScheduleStatus;

  @NonNull
  public final MaterialTextView textListItemMhrsScheduleTime;

  private ListItemContentMhrsScheduleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView textListItemMhrsScheduleAction,
      @NonNull MaterialTextView textListItemMhrsScheduleDuration,
      @NonNull MaterialTextView textListItemMhrsSchedulePatientCount,
      @NonNull MaterialTextView textListItemMhrsScheduleStatus,
      @NonNull MaterialTextView textListItemMhrsScheduleTime) {
    this.rootView = rootView;
    this.textListItemMhrsScheduleAction = textListItemMhrsScheduleAction;
    this.textListItemMhrsScheduleDuration = textListItemMhrsScheduleDuration;
    this.textListItemMhrsSchedulePatientCount = textListItemMhrsSchedulePatientCount;
    this.textListItemMhrsScheduleStatus = textListItemMhrsScheduleStatus;
    this.textListItemMhrsScheduleTime = textListItemMhrsScheduleTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContentMhrsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card comes back detached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContentMhrsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given. The parent only supplies
    // layout params, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.list_item_content_mhrs_schedule, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContentMhrsScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label and the local String below share the name missingId. Labels and variables live in
    // separate namespaces, so both are legal. A break here skips the return and lands on the
    // throw.
    missingId: {
      // The order of these five lookups fixes which id is named when more than one is absent: the
      // first gap wins. For example, if action and duration exist but patient count does not, id
      // is left at text_list_item_mhrs_schedule_patient_count.
      id = R.id.text_list_item_mhrs_schedule_action;
      MaterialTextView textListItemMhrsScheduleAction = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleAction == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_duration;
      MaterialTextView textListItemMhrsScheduleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleDuration == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_patient_count;
      MaterialTextView textListItemMhrsSchedulePatientCount = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsSchedulePatientCount == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_status;
      MaterialTextView textListItemMhrsScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleStatus == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_time;
      MaterialTextView textListItemMhrsScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleTime == null) {
        break missingId;
      }

      // The cast happens only after all five children are found. A root of another type therefore
      // fails with ClassCastException, never with the missing-view message.
      return new ListItemContentMhrsScheduleBinding((MaterialCardView) rootView,
          textListItemMhrsScheduleAction, textListItemMhrsScheduleDuration,
          textListItemMhrsSchedulePatientCount, textListItemMhrsScheduleStatus,
          textListItemMhrsScheduleTime);
    }
    // getResourceName yields the package:type/entry form, so the exception names the id as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
