/*
 * Gives typed access to the views of the barcode scanning screen, which sit under a FrameLayout
 * root: a camera preview, a flash control image, a custom overlay view and a text label. The
 * inflate overloads build the tree and pass the root to bind, which checks each required child in
 * order. bind then either returns a fully filled instance or throws a NullPointerException naming
 * the first missing id.
 */
package com.renmeno.neuroogle.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeno.neuroogle.barcodescanner.R;
import com.renmeno.neuroogle.barcodescanner.ui.ViewFinderOverlay;

public final class ActivityBarcodeScanningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView ivFlashControl;

  /**
   * The lookup casts to ViewFinderOverlay, so a view of another class under this id raises
   * ClassCastException in bind.
   */
  @NonNull
  public final ViewFinderOverlay overlay;

  @NonNull
  public final TextView tvScanningWith;

  private ActivityBarcodeScanningBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull ImageView ivFlashControl,
      @NonNull ViewFinderOverlay overlay, @NonNull TextView tvScanningWith) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.ivFlashControl = ivFlashControl;
    this.overlay = overlay;
    this.tvScanningWith = tvScanningWith;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below by addView, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_barcode_scanning, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScanningBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so when one returns null the break leaves id on that view
    // and the later ones are skipped.
    missingId: {
      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.ivFlashControl;
      ImageView ivFlashControl = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashControl == null) {
        break missingId;
      }

      id = R.id.overlay;
      ViewFinderOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tvScanningWith;
      TextView tvScanningWith = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningWith == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the root is not a FrameLayout.
      return new ActivityBarcodeScanningBinding((FrameLayout) rootView, cameraPreview,
          ivFlashControl, overlay, tvScanningWith);
    }
    // Reached only by a break. A missing cameraPreview, for example, gives a message ending in the
    // package name followed by :id/cameraPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
