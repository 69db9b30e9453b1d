/*
 * Maps the dialog_specific_watches_on_device_delete layout onto one object with a
 * LinearLayoutCompat root and five MaterialButton fields. Control runs from either inflate
 * overload into bind, or straight into bind when the caller already has the view. bind checks the
 * buttons one at a time and stops at the first one it cannot find. The object is immutable once
 * built: all fields are final and are set only by the private constructor, which bind calls after
 * every check has passed.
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

public final class DialogSpecificWatchesOnDeviceDeleteBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns the same LinearLayoutCompat type so
   * no cast is needed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteAll;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteBefore;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteCancel;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll;

  /**
   * Parameter order matches the order of the lookups in bind and of the fields: all, before,
   * before-synced, cancel, synced-all.
   */
  private DialogSpecificWatchesOnDeviceDeleteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteAll,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteBefore,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteCancel,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll) {
    this.rootView = rootView;
    this.buttonDialogSpecificWatchesOnDeviceDeleteAll = buttonDialogSpecificWatchesOnDeviceDeleteAll;
    this.buttonDialogSpecificWatchesOnDeviceDeleteBefore = buttonDialogSpecificWatchesOnDeviceDeleteBefore;
    this.buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced = buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced;
    this.buttonDialogSpecificWatchesOnDeviceDeleteCancel = buttonDialogSpecificWatchesOnDeviceDeleteCancel;
    this.buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll = buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecificWatchesOnDeviceDeleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecificWatchesOnDeviceDeleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; when present it only shapes the root's layout parameters, because
    // attaching is done separately.
    View root = inflater.inflate(R.layout.dialog_specific_watches_on_device_delete, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecificWatchesOnDeviceDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The variable id always holds the ID currently being searched for, so a break leaves it
    // pointing at the missing view.
    missingId: {
      id = R.id.button_dialog_specific_watches_on_device_delete_all;
      MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceDeleteAll == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_on_device_delete_before;
      MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteBefore = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceDeleteBefore == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_on_device_delete_before_synced;
      MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_on_device_delete_cancel;
      MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceDeleteCancel == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_on_device_delete_synced_all;
      MaterialButton buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll == null) {
        break missingId;
      }

      // Only reached if no lookup broke out; the root must be a LinearLayoutCompat or the cast
      // throws ClassCastException.
      return new DialogSpecificWatchesOnDeviceDeleteBinding((LinearLayoutCompat) rootView,
          buttonDialogSpecificWatchesOnDeviceDeleteAll,
          buttonDialogSpecificWatchesOnDeviceDeleteBefore,
          buttonDialogSpecificWatchesOnDeviceDeleteBeforeSynced,
          buttonDialogSpecificWatchesOnDeviceDeleteCancel,
          buttonDialogSpecificWatchesOnDeviceDeleteSyncedAll);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. Example:
    // if only the before-synced button is absent, the first two lookups succeed, the third breaks,
    // and the cancel and synced-all buttons are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
