/*
 * Wraps the inflated schedule layout so an activity can reach its controls as typed fields instead
 * of repeated lookups. Calls run inflate(inflater), then the three-argument inflate, then bind,
 * then the private constructor, and bind can also be called on a view tree inflated elsewhere.
 * bind resolves each required id in turn and stops at the first one it cannot find, throwing an
 * exception that names that id. The toolbar is handled by a nested ToolbarBinding rather than by a
 * field per view. All fields are final and set once, so a binding holds the views found at bind
 * time.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.alsaza.neuroogleandroid.utility.view.ELESupportedRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for activity_mhrs_h_schedule: the week label with its previous and next buttons,
 * then one row per weekday (label, start and end arrows, recycler and empty text). Every field is
 * non-null because bind throws before construction if any required view is absent.
 */
public final class ActivityMhrsHScheduleBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; bind casts the passed view to
   * LinearLayoutCompat, so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Matched by id button_mhrs_schedule_next, the first view bind checks; a layout without it fails
   * on that id before any other is looked at.
   */
  @NonNull
  public final MaterialButton buttonMhrsScheduleNext;

  /**
   * Matched by id button_mhrs_schedule_previous and checked second, right after the next button.
   */
  @NonNull
  public final MaterialButton buttonMhrsSchedulePrevious;

  /**
   * Seven empty text views, one per weekday, declared in alphabetical order of day name (Friday
   * first, Wednesday last), not calendar order; the constructor and bind use the same order.
   */
  @NonNull
  public final TextView emptyMhrsScheduleFriday;

  @NonNull
  public final TextView emptyMhrsScheduleMonday;

  @NonNull
  public final TextView emptyMhrsScheduleSaturday;

  @NonNull
  public final TextView emptyMhrsScheduleSunday;

  @NonNull
  public final TextView emptyMhrsScheduleThursday;

  @NonNull
  public final TextView emptyMhrsScheduleTuesday;

  @NonNull
  public final TextView emptyMhrsScheduleWednesday;

  /**
   * Fourteen image views, an End and a Start view for each of the seven days, End before Start
   * within each day, again with days in alphabetical order.
   */
  @NonNull
  public final ImageView imageListItemMhrsScheduleFridayEnd;

  @NonNull
  public final ImageView imageListItemMhrsScheduleFridayStart;

  @NonNull
  public final ImageView imageListItemMhrsScheduleMondayEnd;

  @NonNull
  public final ImageView imageListItemMhrsScheduleMondayStart;

  @NonNull
  public final ImageView imageListItemMhrsScheduleSaturdayEnd;

  @NonNull
  public final ImageView imageListItemMhrsScheduleSaturdayStart;

  @NonNull
  public final ImageView imageListItemMhrsScheduleSundayEnd;

  @NonNull
  public final ImageView imageListItemMhrsScheduleSundayStart;

  @NonNull
  public final ImageView imageListItemMhrsScheduleThursdayEnd;

  @NonNull
  public final ImageView imageListItemMhrsScheduleThursdayStart;

  @NonNull
  public final ImageView imageListItemMhrsScheduleTuesdayEnd;

  @NonNull
  public final ImageView imageListItemMhrsScheduleTuesdayStart;

  @NonNull
  public final ImageView imageListItemMhrsScheduleWednesdayEnd;

  @NonNull
  public final ImageView imageListItemMhrsScheduleWednesdayStart;

  /**
   * Seven recyclers of the ELESupportedRecyclerView type, one per weekday; bind assigns each
   * lookup result to this type, so a view of another class under the same id fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ELESupportedRecyclerView recyclerMhrsScheduleFriday;

  @NonNull
  public final ELESupportedRecyclerView recyclerMhrsScheduleMonday;

  @NonNull
  public final ELESupportedRecyclerView recyclerMhrsScheduleSaturday;

  @NonNull
  public final ELESupportedRecyclerView recyclerMhrsScheduleSunday;

  @NonNull
  public final ELESupportedRecyclerView recyclerMhrsScheduleThursday;

  @NonNull
  public final ELESupportedRecyclerView recyclerMhrsScheduleTuesday;

  @NonNull
  public final ELESupportedRecyclerView recyclerMhrsScheduleWednesday;

  /**
   * A single scroll container for the whole schedule, looked up by id like the per-day views.
   */
  @NonNull
  public final ScrollView scrollMhrsSchedule;

  /**
   * Seven day label text views, one per weekday, in the same alphabetical day order as the other
   * per-day groups.
   */
  @NonNull
  public final TextView textListItemMhrsScheduleFriday;

  @NonNull
  public final TextView textListItemMhrsScheduleMonday;

  @NonNull
  public final TextView textListItemMhrsScheduleSaturday;

  @NonNull
  public final TextView textListItemMhrsScheduleSunday;

  @NonNull
  public final TextView textListItemMhrsScheduleThursday;

  @NonNull
  public final TextView textListItemMhrsScheduleTuesday;

  @NonNull
  public final TextView textListItemMhrsScheduleWednesday;

  /**
   * A single view rather than one per day; bind looks it up second to last, just before the
   * toolbar.
   */
  @NonNull
  public final TextView textMhrsScheduleWeek;

  /**
   * Holds a nested binding rather than a view: bind finds the toolbar's root by id and wraps it,
   * so the toolbar's inner views are reached through this field's own members.
   */
  @NonNull
  public final ToolbarBinding toolbarMhrsSchedule;

  /**
   * Private, so instances come only from bind, which supplies each argument after its null check.
   * The parameter order must match bind's new call position by position; most parameters share a
   * type, so a swap would compile but wire the wrong view to a field.
   */
  private ActivityMhrsHScheduleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonMhrsScheduleNext,
      @NonNull MaterialButton buttonMhrsSchedulePrevious,
      @NonNull TextView emptyMhrsScheduleFriday,
      @NonNull TextView emptyMhrsScheduleMonday,
      @NonNull TextView emptyMhrsScheduleSaturday,
      @NonNull TextView emptyMhrsScheduleSunday,
      @NonNull TextView emptyMhrsScheduleThursday,
      @NonNull TextView emptyMhrsScheduleTuesday,
      @NonNull TextView emptyMhrsScheduleWednesday,
      @NonNull ImageView imageListItemMhrsScheduleFridayEnd,
      @NonNull ImageView imageListItemMhrsScheduleFridayStart,
      @NonNull ImageView imageListItemMhrsScheduleMondayEnd,
      @NonNull ImageView imageListItemMhrsScheduleMondayStart,
      @NonNull ImageView imageListItemMhrsScheduleSaturdayEnd,
      @NonNull ImageView imageListItemMhrsScheduleSaturdayStart,
      @NonNull ImageView imageListItemMhrsScheduleSundayEnd,
      @NonNull ImageView imageListItemMhrsScheduleSundayStart,
      @NonNull ImageView imageListItemMhrsScheduleThursdayEnd,
      @NonNull ImageView imageListItemMhrsScheduleThursdayStart,
      @NonNull ImageView imageListItemMhrsScheduleTuesdayEnd,
      @NonNull ImageView imageListItemMhrsScheduleTuesdayStart,
      @NonNull ImageView imageListItemMhrsScheduleWednesdayEnd,
      @NonNull ImageView imageListItemMhrsScheduleWednesdayStart,
      @NonNull ELESupportedRecyclerView recyclerMhrsScheduleFriday,
      @NonNull ELESupportedRecyclerView recyclerMhrsScheduleMonday,
      @NonNull ELESupportedRecyclerView recyclerMhrsScheduleSaturday,
      @NonNull ELESupportedRecyclerView recyclerMhrsScheduleSunday,
      @NonNull ELESupportedRecyclerView recyclerMhrsScheduleThursday,
      @NonNull ELESupportedRecyclerView recyclerMhrsScheduleTuesday,
      @NonNull ELESupportedRecyclerView recyclerMhrsScheduleWednesday,
      @NonNull ScrollView scrollMhrsSchedule,
      @NonNull TextView textListItemMhrsScheduleFriday,
      @NonNull TextView textListItemMhrsScheduleMonday,
      @NonNull TextView textListItemMhrsScheduleSaturday,
      @NonNull TextView textListItemMhrsScheduleSunday,
      @NonNull TextView textListItemMhrsScheduleThursday,
      @NonNull TextView textListItemMhrsScheduleTuesday,
      @NonNull TextView textListItemMhrsScheduleWednesday,
      @NonNull TextView textMhrsScheduleWeek,
      @NonNull ToolbarBinding toolbarMhrsSchedule) {
    // Plain assignments only; no view is configured or touched here.
    this.rootView = rootView;
    this.buttonMhrsScheduleNext = buttonMhrsScheduleNext;
    this.buttonMhrsSchedulePrevious = buttonMhrsSchedulePrevious;
    this.emptyMhrsScheduleFriday = emptyMhrsScheduleFriday;
    this.emptyMhrsScheduleMonday = emptyMhrsScheduleMonday;
    this.emptyMhrsScheduleSaturday = emptyMhrsScheduleSaturday;
    this.emptyMhrsScheduleSunday = emptyMhrsScheduleSunday;
    this.emptyMhrsScheduleThursday = emptyMhrsScheduleThursday;
    this.emptyMhrsScheduleTuesday = emptyMhrsScheduleTuesday;
    this.emptyMhrsScheduleWednesday = emptyMhrsScheduleWednesday;
    this.imageListItemMhrsScheduleFridayEnd = imageListItemMhrsScheduleFridayEnd;
    this.imageListItemMhrsScheduleFridayStart = imageListItemMhrsScheduleFridayStart;
    this.imageListItemMhrsScheduleMondayEnd = imageListItemMhrsScheduleMondayEnd;
    this.imageListItemMhrsScheduleMondayStart = imageListItemMhrsScheduleMondayStart;
    this.imageListItemMhrsScheduleSaturdayEnd = imageListItemMhrsScheduleSaturdayEnd;
    this.imageListItemMhrsScheduleSaturdayStart = imageListItemMhrsScheduleSaturdayStart;
    this.imageListItemMhrsScheduleSundayEnd = imageListItemMhrsScheduleSundayEnd;
    this.imageListItemMhrsScheduleSundayStart = imageListItemMhrsScheduleSundayStart;
    this.imageListItemMhrsScheduleThursdayEnd = imageListItemMhrsScheduleThursdayEnd;
    this.imageListItemMhrsScheduleThursdayStart = imageListItemMhrsScheduleThursdayStart;
    this.imageListItemMhrsScheduleTuesdayEnd = imageListItemMhrsScheduleTuesdayEnd;
    this.imageListItemMhrsScheduleTuesdayStart = imageListItemMhrsScheduleTuesdayStart;
    this.imageListItemMhrsScheduleWednesdayEnd = imageListItemMhrsScheduleWednesdayEnd;
    this.imageListItemMhrsScheduleWednesdayStart = imageListItemMhrsScheduleWednesdayStart;
    this.recyclerMhrsScheduleFriday = recyclerMhrsScheduleFriday;
    this.recyclerMhrsScheduleMonday = recyclerMhrsScheduleMonday;
    this.recyclerMhrsScheduleSaturday = recyclerMhrsScheduleSaturday;
    this.recyclerMhrsScheduleSunday = recyclerMhrsScheduleSunday;
    this.recyclerMhrsScheduleThursday = recyclerMhrsScheduleThursday;
    this.recyclerMhrsScheduleTuesday = recyclerMhrsScheduleTuesday;
    this.recyclerMhrsScheduleWednesday = recyclerMhrsScheduleWednesday;
    this.scrollMhrsSchedule = scrollMhrsSchedule;
    this.textListItemMhrsScheduleFriday = textListItemMhrsScheduleFriday;
    this.textListItemMhrsScheduleMonday = textListItemMhrsScheduleMonday;
    this.textListItemMhrsScheduleSaturday = textListItemMhrsScheduleSaturday;
    this.textListItemMhrsScheduleSunday = textListItemMhrsScheduleSunday;
    this.textListItemMhrsScheduleThursday = textListItemMhrsScheduleThursday;
    this.textListItemMhrsScheduleTuesday = textListItemMhrsScheduleTuesday;
    this.textListItemMhrsScheduleWednesday = textListItemMhrsScheduleWednesday;
    this.textMhrsScheduleWeek = textMhrsScheduleWeek;
    this.toolbarMhrsSchedule = toolbarMhrsSchedule;
  }

  /**
   * Returns the same LinearLayoutCompat that bind received, which callers use as the view to set
   * as content or to attach.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root element's layout_ attributes are not
   * resolved against a parent; the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityMhrsHScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMhrsHScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_mhrs_h_schedule, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, as long as its root is a LinearLayoutCompat
   * holding every required id.
   */
  @NonNull
  public static ActivityMhrsHScheduleBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it is the id of the first view that was not found.
    int id;
    // Each break jumps past the end of this block and skips the constructor call; only a run where
    // every lookup succeeds reaches the return.
    missingId: {
      // Lookups run in field order, and the first failure decides the reported id: if both the
      // next button and the scroll view are absent, only button_mhrs_schedule_next is reported.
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

      // Empty text lookups, one per weekday, in alphabetical day order.
      id = R.id.empty_mhrs_schedule_friday;
      TextView emptyMhrsScheduleFriday = ViewBindings.findChildViewById(rootView, id);
      if (emptyMhrsScheduleFriday == null) {
        break missingId;
      }

      id = R.id.empty_mhrs_schedule_monday;
      TextView emptyMhrsScheduleMonday = ViewBindings.findChildViewById(rootView, id);
      if (emptyMhrsScheduleMonday == null) {
        break missingId;
      }

      id = R.id.empty_mhrs_schedule_saturday;
      TextView emptyMhrsScheduleSaturday = ViewBindings.findChildViewById(rootView, id);
      if (emptyMhrsScheduleSaturday == null) {
        break missingId;
      }

      id = R.id.empty_mhrs_schedule_sunday;
      TextView emptyMhrsScheduleSunday = ViewBindings.findChildViewById(rootView, id);
      if (emptyMhrsScheduleSunday == null) {
        break missingId;
      }

      id = R.id.empty_mhrs_schedule_thursday;
      TextView emptyMhrsScheduleThursday = ViewBindings.findChildViewById(rootView, id);
      if (emptyMhrsScheduleThursday == null) {
        break missingId;
      }

      id = R.id.empty_mhrs_schedule_tuesday;
      TextView emptyMhrsScheduleTuesday = ViewBindings.findChildViewById(rootView, id);
      if (emptyMhrsScheduleTuesday == null) {
        break missingId;
      }

      id = R.id.empty_mhrs_schedule_wednesday;
      TextView emptyMhrsScheduleWednesday = ViewBindings.findChildViewById(rootView, id);
      if (emptyMhrsScheduleWednesday == null) {
        break missingId;
      }

      // Fourteen image lookups follow, End before Start for each day.
      id = R.id.image_list_item_mhrs_schedule_friday_end;
      ImageView imageListItemMhrsScheduleFridayEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleFridayEnd == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_friday_start;
      ImageView imageListItemMhrsScheduleFridayStart = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleFridayStart == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_monday_end;
      ImageView imageListItemMhrsScheduleMondayEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleMondayEnd == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_monday_start;
      ImageView imageListItemMhrsScheduleMondayStart = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleMondayStart == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_saturday_end;
      ImageView imageListItemMhrsScheduleSaturdayEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleSaturdayEnd == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_saturday_start;
      ImageView imageListItemMhrsScheduleSaturdayStart = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleSaturdayStart == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_sunday_end;
      ImageView imageListItemMhrsScheduleSundayEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleSundayEnd == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_sunday_start;
      ImageView imageListItemMhrsScheduleSundayStart = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleSundayStart == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_thursday_end;
      ImageView imageListItemMhrsScheduleThursdayEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleThursdayEnd == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_thursday_start;
      ImageView imageListItemMhrsScheduleThursdayStart = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleThursdayStart == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_tuesday_end;
      ImageView imageListItemMhrsScheduleTuesdayEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleTuesdayEnd == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_tuesday_start;
      ImageView imageListItemMhrsScheduleTuesdayStart = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleTuesdayStart == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_wednesday_end;
      ImageView imageListItemMhrsScheduleWednesdayEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleWednesdayEnd == null) {
        break missingId;
      }

      id = R.id.image_list_item_mhrs_schedule_wednesday_start;
      ImageView imageListItemMhrsScheduleWednesdayStart = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMhrsScheduleWednesdayStart == null) {
        break missingId;
      }

      // Recycler lookups; the result is assigned straight to ELESupportedRecyclerView, so its
      // class is checked here as well as its presence.
      id = R.id.recycler_mhrs_schedule_friday;
      ELESupportedRecyclerView recyclerMhrsScheduleFriday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsScheduleFriday == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_schedule_monday;
      ELESupportedRecyclerView recyclerMhrsScheduleMonday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsScheduleMonday == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_schedule_saturday;
      ELESupportedRecyclerView recyclerMhrsScheduleSaturday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsScheduleSaturday == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_schedule_sunday;
      ELESupportedRecyclerView recyclerMhrsScheduleSunday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsScheduleSunday == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_schedule_thursday;
      ELESupportedRecyclerView recyclerMhrsScheduleThursday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsScheduleThursday == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_schedule_tuesday;
      ELESupportedRecyclerView recyclerMhrsScheduleTuesday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsScheduleTuesday == null) {
        break missingId;
      }

      id = R.id.recycler_mhrs_schedule_wednesday;
      ELESupportedRecyclerView recyclerMhrsScheduleWednesday = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMhrsScheduleWednesday == null) {
        break missingId;
      }

      // Scroll container lookup, placed between the recyclers and the day labels by alphabetical
      // field order.
      id = R.id.scroll_mhrs_schedule;
      ScrollView scrollMhrsSchedule = ViewBindings.findChildViewById(rootView, id);
      if (scrollMhrsSchedule == null) {
        break missingId;
      }

      // Day label lookups, one per weekday, in alphabetical day order.
      id = R.id.text_list_item_mhrs_schedule_friday;
      TextView textListItemMhrsScheduleFriday = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleFriday == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_monday;
      TextView textListItemMhrsScheduleMonday = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleMonday == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_saturday;
      TextView textListItemMhrsScheduleSaturday = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleSaturday == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_sunday;
      TextView textListItemMhrsScheduleSunday = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleSunday == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_thursday;
      TextView textListItemMhrsScheduleThursday = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleThursday == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_tuesday;
      TextView textListItemMhrsScheduleTuesday = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleTuesday == null) {
        break missingId;
      }

      id = R.id.text_list_item_mhrs_schedule_wednesday;
      TextView textListItemMhrsScheduleWednesday = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMhrsScheduleWednesday == null) {
        break missingId;
      }

      // Week label lookup, the last plain view checked before the toolbar.
      id = R.id.text_mhrs_schedule_week;
      TextView textMhrsScheduleWeek = ViewBindings.findChildViewById(rootView, id);
      if (textMhrsScheduleWeek == null) {
        break missingId;
      }

      // Fetched as a plain View since only the toolbar's root is needed here; typed access to its
      // parts comes from the nested binding built next.
      id = R.id.toolbar_mhrs_schedule;
      View toolbarMhrsSchedule = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMhrsSchedule == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the toolbar's own children, and any exception it raises
      // propagates from this call instead of going through missingId.
      ToolbarBinding binding_toolbarMhrsSchedule = ToolbarBinding.bind(toolbarMhrsSchedule);

      // rootView is cast only after all lookups succeed, so a root of the wrong type passes every
      // lookup and then fails here with a ClassCastException.
      return new ActivityMhrsHScheduleBinding((LinearLayoutCompat) rootView,
          buttonMhrsScheduleNext, buttonMhrsSchedulePrevious, emptyMhrsScheduleFriday,
          emptyMhrsScheduleMonday, emptyMhrsScheduleSaturday, emptyMhrsScheduleSunday,
          emptyMhrsScheduleThursday, emptyMhrsScheduleTuesday, emptyMhrsScheduleWednesday,
          imageListItemMhrsScheduleFridayEnd, imageListItemMhrsScheduleFridayStart,
          imageListItemMhrsScheduleMondayEnd, imageListItemMhrsScheduleMondayStart,
          imageListItemMhrsScheduleSaturdayEnd, imageListItemMhrsScheduleSaturdayStart,
          imageListItemMhrsScheduleSundayEnd, imageListItemMhrsScheduleSundayStart,
          imageListItemMhrsScheduleThursdayEnd, imageListItemMhrsScheduleThursdayStart,
          imageListItemMhrsScheduleTuesdayEnd, imageListItemMhrsScheduleTuesdayStart,
          imageListItemMhrsScheduleWednesdayEnd, imageListItemMhrsScheduleWednesdayStart,
          recyclerMhrsScheduleFriday, recyclerMhrsScheduleMonday, recyclerMhrsScheduleSaturday,
          recyclerMhrsScheduleSunday, recyclerMhrsScheduleThursday, recyclerMhrsScheduleTuesday,
          recyclerMhrsScheduleWednesday, scrollMhrsSchedule, textListItemMhrsScheduleFriday,
          textListItemMhrsScheduleMonday, textListItemMhrsScheduleSaturday,
          textListItemMhrsScheduleSunday, textListItemMhrsScheduleThursday,
          textListItemMhrsScheduleTuesday, textListItemMhrsScheduleWednesday, textMhrsScheduleWeek,
          binding_toolbarMhrsSchedule);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, such as one ending in id/button_mhrs_schedule_previous when only that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name rather than the number, so the missing view
    // can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
