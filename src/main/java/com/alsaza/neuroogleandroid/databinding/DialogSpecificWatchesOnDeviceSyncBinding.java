/*
 * Provides the root LinearLayoutCompat and three buttons of the
 * dialog_specific_watches_on_device_sync layout as final fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up the after, all and cancel buttons in that
 * order and either returns a complete instance or throws, naming the first missing ID.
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

public final class DialogSpecificWatchesOnDeviceSyncBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceSyncAfter;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceSyncAll;

  @NonNull
  public final MaterialButton buttonDialogSpecificWatchesOnDeviceSyncCancel;

  /**
   * Private, so each instance comes from bind with all three buttons already found.
   */
  private DialogSpecificWatchesOnDeviceSyncBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceSyncAfter,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceSyncAll,
      @NonNull MaterialButton buttonDialogSpecificWatchesOnDeviceSyncCancel) {
    this.rootView = rootView;
    this.buttonDialogSpecificWatchesOnDeviceSyncAfter = buttonDialogSpecificWatchesOnDeviceSyncAfter;
    this.buttonDialogSpecificWatchesOnDeviceSyncAll = buttonDialogSpecificWatchesOnDeviceSyncAll;
    this.buttonDialogSpecificWatchesOnDeviceSyncCancel = buttonDialogSpecificWatchesOnDeviceSyncCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecificWatchesOnDeviceSyncBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes are not turned into parameters
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecificWatchesOnDeviceSyncBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional step below adds the root afterwards, so bind sees
    // the layout root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.dialog_specific_watches_on_device_sync, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecificWatchesOnDeviceSyncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID it was searching for.
    missingId: {
      id = R.id.button_dialog_specific_watches_on_device_sync_after;
      MaterialButton buttonDialogSpecificWatchesOnDeviceSyncAfter = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceSyncAfter == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_on_device_sync_all;
      MaterialButton buttonDialogSpecificWatchesOnDeviceSyncAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceSyncAll == null) {
        break missingId;
      }

      id = R.id.button_dialog_specific_watches_on_device_sync_cancel;
      MaterialButton buttonDialogSpecificWatchesOnDeviceSyncCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSpecificWatchesOnDeviceSyncCancel == null) {
        break missingId;
      }

      return new DialogSpecificWatchesOnDeviceSyncBinding((LinearLayoutCompat) rootView,
          buttonDialogSpecificWatchesOnDeviceSyncAfter, buttonDialogSpecificWatchesOnDeviceSyncAll,
          buttonDialogSpecificWatchesOnDeviceSyncCancel);
    }
    // Example: if the after button is found but the all button is not, the second check breaks,
    // the cancel button is never searched, and the message names the all button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
