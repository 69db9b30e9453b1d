/*
 * Wraps the views of the activity_laboratory_barcode_reader layout in one object: two buttons, two
 * text views and a toolbar, each as a non-null field. The inflate overloads create the layout and
 * pass its root to bind. bind checks the five ids in order and either returns a complete object or
 * throws a NullPointerException naming the first missing one. The root must be a
 * LinearLayoutCompat, and the toolbar is reached through a nested ToolbarBinding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityLaboratoryBarcodeReaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonLaboratoryBarcodeReaderBarcode;

  @NonNull
  public final MaterialButton buttonLaboratoryBarcodeReaderIp;

  @NonNull
  public final AppCompatTextView textLaboratoryBarcodeReaderIp;

  @NonNull
  public final AppCompatTextView textLaboratoryBarcodeReaderResult;

  /**
   * Nested binding made from the toolbar_laboratory_barcode_reader view rather than the view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLaboratoryBarcodeReader;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ActivityLaboratoryBarcodeReaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonLaboratoryBarcodeReaderBarcode,
      @NonNull MaterialButton buttonLaboratoryBarcodeReaderIp,
      @NonNull AppCompatTextView textLaboratoryBarcodeReaderIp,
      @NonNull AppCompatTextView textLaboratoryBarcodeReaderResult,
      @NonNull ToolbarBinding toolbarLaboratoryBarcodeReader) {
    this.rootView = rootView;
    this.buttonLaboratoryBarcodeReaderBarcode = buttonLaboratoryBarcodeReaderBarcode;
    this.buttonLaboratoryBarcodeReaderIp = buttonLaboratoryBarcodeReaderIp;
    this.textLaboratoryBarcodeReaderIp = textLaboratoryBarcodeReaderIp;
    this.textLaboratoryBarcodeReaderResult = textLaboratoryBarcodeReaderResult;
    this.toolbarLaboratoryBarcodeReader = toolbarLaboratoryBarcodeReader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaboratoryBarcodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaboratoryBarcodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment stays off; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_laboratory_barcode_reader, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a parent
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaboratoryBarcodeReaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each lookup either succeeds and moves on or breaks to the error code with id set to the view
    // that is missing.
    missingId: {
      id = R.id.button_laboratory_barcode_reader_barcode;
      MaterialButton buttonLaboratoryBarcodeReaderBarcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonLaboratoryBarcodeReaderBarcode == null) {
        break missingId;
      }

      id = R.id.button_laboratory_barcode_reader_ip;
      MaterialButton buttonLaboratoryBarcodeReaderIp = ViewBindings.findChildViewById(rootView, id);
      if (buttonLaboratoryBarcodeReaderIp == null) {
        break missingId;
      }

      id = R.id.text_laboratory_barcode_reader_ip;
      AppCompatTextView textLaboratoryBarcodeReaderIp = ViewBindings.findChildViewById(rootView, id);
      if (textLaboratoryBarcodeReaderIp == null) {
        break missingId;
      }

      id = R.id.text_laboratory_barcode_reader_result;
      AppCompatTextView textLaboratoryBarcodeReaderResult = ViewBindings.findChildViewById(rootView, id);
      if (textLaboratoryBarcodeReaderResult == null) {
        break missingId;
      }

      id = R.id.toolbar_laboratory_barcode_reader;
      // Fetched as a plain View, since it is only passed on to ToolbarBinding.bind.
      View toolbarLaboratoryBarcodeReader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLaboratoryBarcodeReader == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to exist.
      ToolbarBinding binding_toolbarLaboratoryBarcodeReader = ToolbarBinding.bind(toolbarLaboratoryBarcodeReader);

      // Reached only when all five lookups succeed; a root of any class other than
      // LinearLayoutCompat causes a ClassCastException here.
      return new ActivityLaboratoryBarcodeReaderBinding((LinearLayoutCompat) rootView,
          buttonLaboratoryBarcodeReaderBarcode, buttonLaboratoryBarcodeReaderIp,
          textLaboratoryBarcodeReaderIp, textLaboratoryBarcodeReaderResult,
          binding_toolbarLaboratoryBarcodeReader);
    }
    // Reports only the first gap in lookup order: if both the IP button and the result text are
    // missing, the message names button_laboratory_barcode_reader_ip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
