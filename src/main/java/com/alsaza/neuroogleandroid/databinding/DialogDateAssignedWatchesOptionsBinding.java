/*
 * Holds typed references to the root layout and four buttons of the
 * dialog_date_assigned_watches_options layout, so callers can wire clicks without looking views up
 * themselves. Either inflate overload creates the view tree and hands it to bind. bind finds every
 * button by ID and constructs the object only when all four exist; otherwise it throws. After
 * that, every field points at a view inside the tree returned by getRoot, so the instance stays
 * tied to that one inflated layout.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;

public final class DialogDateAssignedWatchesOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayoutCompat because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonDialogDateAssignedWatchesOptionsAll;

  @NonNull
  public final MaterialButton buttonDialogDateAssignedWatchesOptionsCancel;

  @NonNull
  public final MaterialButton buttonDialogDateAssignedWatchesOptionsToday;

  @NonNull
  public final MaterialButton buttonDialogDateAssignedWatchesOptionsTodayUndone;

  /**
   * Private so that bind is the only way to build an instance, which is why every button field can
   * be marked non-null.
   */
  private DialogDateAssignedWatchesOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonDialogDateAssignedWatchesOptionsAll,
      @NonNull MaterialButton buttonDialogDateAssignedWatchesOptionsCancel,
      @NonNull MaterialButton buttonDialogDateAssignedWatchesOptionsToday,
      @NonNull MaterialButton buttonDialogDateAssignedWatchesOptionsTodayUndone) {
    this.rootView = rootView;
    this.buttonDialogDateAssignedWatchesOptionsAll = buttonDialogDateAssignedWatchesOptionsAll;
    this.buttonDialogDateAssignedWatchesOptionsCancel = buttonDialogDateAssignedWatchesOptionsCancel;
    this.buttonDialogDateAssignedWatchesOptionsToday = buttonDialogDateAssignedWatchesOptionsToday;
    this.buttonDialogDateAssignedWatchesOptionsTodayUndone = buttonDialogDateAssignedWatchesOptionsTodayUndone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateAssignedWatchesOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateAssignedWatchesOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below; the parent, when given,
    // only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_date_assigned_watches_options, parent, false);
    // attachToParent requires a non-null parent, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateAssignedWatchesOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so on a break id holds the ID of the first
    // button that was not found, and later buttons are not searched.
    missingId: {
      id = R.id.button_dialog_date_assigned_watches_options_all;
      MaterialButton buttonDialogDateAssignedWatchesOptionsAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogDateAssignedWatchesOptionsAll == null) {
        break missingId;
      }

      id = R.id.button_dialog_date_assigned_watches_options_cancel;
      MaterialButton buttonDialogDateAssignedWatchesOptionsCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogDateAssignedWatchesOptionsCancel == null) {
        break missingId;
      }

      id = R.id.button_dialog_date_assigned_watches_options_today;
      MaterialButton buttonDialogDateAssignedWatchesOptionsToday = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogDateAssignedWatchesOptionsToday == null) {
        break missingId;
      }

      id = R.id.button_dialog_date_assigned_watches_options_today_undone;
      MaterialButton buttonDialogDateAssignedWatchesOptionsTodayUndone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogDateAssignedWatchesOptionsTodayUndone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even when all
      // buttons were found.
      return new DialogDateAssignedWatchesOptionsBinding((LinearLayoutCompat) rootView,
          buttonDialogDateAssignedWatchesOptionsAll, buttonDialogDateAssignedWatchesOptionsCancel,
          buttonDialogDateAssignedWatchesOptionsToday, buttonDialogDateAssignedWatchesOptionsTodayUndone);
    }
    // Reached only through a break. Example: if the all button is found but the cancel one is not,
    // id is the cancel button's ID and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
