/*
 * Holds direct references to the views of the activity_mhrs_schedule layout: two navigation
 * buttons, a recycler, two week text views and a nested toolbar binding. Callers can then reach
 * these views without repeated lookups. Both inflate overloads lead into bind. bind finds each
 * required child by id, wraps the toolbar view in ToolbarBinding, and only then calls the private
 * constructor. A missing view stops bind at the first absent id in lookup order and raises a
 * NullPointerException naming that resource. The root must be a LinearLayoutCompat, because bind
 * casts it to that type.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMhrsScheduleBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonMhrsScheduleNext;

  @NonNull
  public final MaterialButton buttonMhrsSchedulePrevious;

  @NonNull
  public final RecyclerView recyclerMhrsSchedule;

  @NonNull
  public final MaterialTextView textMhrsScheduleWeek;

  @NonNull
  public final MaterialTextView textMhrsScheduleWeekStats;

  /**
   * Holds a ToolbarBinding over the included toolbar view rather than the view itself, so the
   * toolbar's own children are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbarMhrsScheduleNested;

  private ActivityMhrsScheduleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonMhrsScheduleNext,
      @NonNull MaterialButton buttonMhrsSchedulePrevious, @NonNull RecyclerView recyclerMhrsSchedule,
      @NonNull MaterialTextView textMhrsScheduleWeek,
      @NonNull MaterialTextView textMhrsScheduleWeekStats,
      @NonNull ToolbarBinding toolbarMhrsScheduleNested) {
    this.rootView = rootView;
    this.buttonMhrsScheduleNext = buttonMhrsScheduleNext;
    this.buttonMhrsSchedulePrevious = buttonMhrsSchedulePrevious;
    this.recyclerMhrsSchedule = recyclerMhrsSchedule;
    this.textMhrsScheduleWeek = textMhrsScheduleWeek;
    this.textMhrsScheduleWeekStats = textMhrsScheduleWeekStats;
    this.toolbarMhrsScheduleNested = toolbarMhrsScheduleNested;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMhrsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMhrsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added manually below when the flag is
    // set; with attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mhrs_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMhrsScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block and falls through to the throw, and the
    // return at its end is the only normal exit.
    missingId: {
      // id is assigned before each search, so after a break it still holds the id that was not
      // found.
      id = R.id.button_mhrs_schedule_next;
      MaterialButton buttonMhrsScheduleNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonMhrsScheduleNext == null) {
        break missingId;
      }

      id = R.id.button_mhrs_schedule_previous;
      MaterialButton buttonMhrsSchedulePrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonMhrsSchedulePrevious == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_schedule;
      RecyclerView recyclerMhrsSchedule = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsSchedule == null) {
        break missingId;
      }

      id = R.id.text_mhrs_schedule_week;
      MaterialTextView textMhrsScheduleWeek = ViewBindings.findChildViewById(rootView, id);
      if (textMhrsScheduleWeek == null) {
        break missingId;
      }

      id = R.id.text_mhrs_schedule_week_stats;
      MaterialTextView textMhrsScheduleWeekStats = ViewBindings.findChildViewById(rootView, id);
      if (textMhrsScheduleWeekStats == null) {
        break missingId;
      }

      id = R.id.toolbar_mhrs_schedule_nested;
      // The toolbar slot is fetched as a plain View and null-checked like the others before
      // ToolbarBinding.bind resolves its own children.
      View toolbarMhrsScheduleNested = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMhrsScheduleNested == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarMhrsScheduleNested = ToolbarBinding.bind(toolbarMhrsScheduleNested);

      // This cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityMhrsScheduleBinding((LinearLayoutCompat) rootView,
          buttonMhrsScheduleNext, buttonMhrsSchedulePrevious, recyclerMhrsSchedule,
          textMhrsScheduleWeek, textMhrsScheduleWeekStats, binding_toolbarMhrsScheduleNested);
    }
    // Example: if both buttons are found but recycler_mhrs_schedule is absent, id stays
    // R.id.recycler_mhrs_schedule. The message then ends with its full resource name of the form
    // package:id/recycler_mhrs_schedule, and the two buttons found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
