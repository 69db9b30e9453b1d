/*
 * Collects the root LinearLayoutCompat and six MaterialButton fields of the
 * dialog_specific_watches_sort_options layout into one immutable object. Whether the caller starts
 * from a LayoutInflater or from an existing view, the work ends in bind. bind searches for the six
 * buttons in a fixed order: cancel, done status, family, firstname, lastname, notification date.
 * The first search that comes back empty ends the process with an exception naming that ID; only
 * when all six are present is the private constructor called, so no field of a returned instance
 * is null.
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

public final class DialogSpecificWatchesSortOptionsBinding implements ViewBinding {
  /**
   * The view handed to bind, kept so getRoot can return it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesSortOptionsCancel;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesSortOptionsDoneStatus;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesSortOptionsFamily;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesSortOptionsFirstname;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesSortOptionsLastname;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesSortOptionsNotificationDate;

  /**
   * Arguments arrive in the same order bind finds them, and each is stored unchanged.
   */
  private DialogSpecificWatchesSortOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonDialogSpecificWatchesSortOptionsCancel,
      @NonNull MaterialButton buttonDialogSpecificWatchesSortOptionsDoneStatus,
      @NonNull MaterialButton buttonDialogSpecificWatchesSortOptionsFamily,
      @NonNull MaterialButton buttonDialogSpecificWatchesSortOptionsFirstname,
      @NonNull MaterialButton buttonDialogSpecificWatchesSortOptionsLastname,
      @NonNull MaterialButton buttonDialogSpecificWatchesSortOptionsNotificationDate) {
    this.rootView = rootView;
    this.buttonDialogSpecificWatchesSortOptionsCancel = buttonDialogSpecificWatchesSortOptionsCancel;
    this.buttonDialogSpecificWatchesSortOptionsDoneStatus = buttonDialogSpecificWatchesSortOptionsDoneStatus;
    this.buttonDialogSpecificWatchesSortOptionsFamily = buttonDialogSpecificWatchesSortOptionsFamily;
    this.buttonDialogSpecificWatchesSortOptionsFirstname = buttonDialogSpecificWatchesSortOptionsFirstname;
    this.buttonDialogSpecificWatchesSortOptionsLastname = buttonDialogSpecificWatchesSortOptionsLastname;
    this.buttonDialogSpecificWatchesSortOptionsNotificationDate = buttonDialogSpecificWatchesSortOptionsNotificationDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecificWatchesSortOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecificWatchesSortOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind needs;
    // with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_specific_watches_sort_options, parent, false);
    if (attachToParent) {
      // attachToParent must only be true when a parent is passed, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecificWatchesSortOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used for early exit: any break skips the return below and goes straight to
    // building the error. Because id is set before every search, it names the view that was
    // missing.
    missingId: {
      id = R.id.button_dialog_specific_watches_sort_options_cancel;
      // Searches the views under rootView; null means none of them has this ID.
      MaterialButton buttonDialogSpecificWatchesSortOptionsCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesSortOptionsCancel == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_sort_options_done_status;
      MaterialButton buttonDialogSpecificWatchesSortOptionsDoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesSortOptionsDoneStatus == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_sort_options_family;
      MaterialButton buttonDialogSpecificWatchesSortOptionsFamily = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesSortOptionsFamily == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_sort_options_firstname;
      MaterialButton buttonDialogSpecificWatchesSortOptionsFirstname = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesSortOptionsFirstname == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_sort_options_lastname;
      MaterialButton buttonDialogSpecificWatchesSortOptionsLastname = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesSortOptionsLastname == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_sort_options_notification_date;
      MaterialButton buttonDialogSpecificWatchesSortOptionsNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesSortOptionsNotificationDate == null) {
        break missingId;
      }

      // All six buttons were found; the cast still throws ClassCastException if the layout's root
      // is some other type of view.
      return new DialogSpecificWatchesSortOptionsBinding((LinearLayoutCompat) rootView,
          buttonDialogSpecificWatchesSortOptionsCancel,
          buttonDialogSpecificWatchesSortOptionsDoneStatus,
          buttonDialogSpecificWatchesSortOptionsFamily,
          buttonDialogSpecificWatchesSortOptionsFirstname,
          buttonDialogSpecificWatchesSortOptionsLastname,
          buttonDialogSpecificWatchesSortOptionsNotificationDate);
    }
    // Example: if the cancel and done status buttons exist but the family button does not, id
    // equals R.id.button_dialog_specific_watches_sort_options_family here and the last three
    // buttons were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
