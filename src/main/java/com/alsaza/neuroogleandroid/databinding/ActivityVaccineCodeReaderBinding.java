/*
 * Provides typed references to the activity_vaccine_code_reader layout under a LinearLayoutCompat
 * root: two buttons, two text views, and an included toolbar held as a nested ToolbarBinding.
 * Inflating creates the tree and hands it to bind. bind checks five ids in order and throws naming
 * the first one missing; otherwise it builds the binding with final fields.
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

/**
 * A view binding class for the Vaccine Code Reader activity layout file
 * Provides references to all widgets in the UI
 */
public final class ActivityVaccineCodeReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonVaccineCodeReaderCode;

  @NonNull
  public final MaterialButton buttonVaccineCodeReaderIp;

  @NonNull
  public final AppCompatTextView textVaccineCodeReaderIp;

  @NonNull
  public final AppCompatTextView textVaccineCodeReaderResult;

  /**
   * Stored as the nested binding produced from the included toolbar's root view, not as the view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbarVaccineCodeReader;

  private ActivityVaccineCodeReaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonVaccineCodeReaderCode,
      @NonNull MaterialButton buttonVaccineCodeReaderIp,
      @NonNull AppCompatTextView textVaccineCodeReaderIp,
      @NonNull AppCompatTextView textVaccineCodeReaderResult,
      @NonNull ToolbarBinding toolbarVaccineCodeReader) {
    this.rootView = rootView;
    this.buttonVaccineCodeReaderCode = buttonVaccineCodeReaderCode;
    this.buttonVaccineCodeReaderIp = buttonVaccineCodeReaderIp;
    this.textVaccineCodeReaderIp = textVaccineCodeReaderIp;
    this.textVaccineCodeReaderResult = textVaccineCodeReaderResult;
    this.toolbarVaccineCodeReader = toolbarVaccineCodeReader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachment off, leaving the returned root detached.
   */
  @NonNull
  public static ActivityVaccineCodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccineCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the flag, so the returned view is the layout root that
    // bind expects rather than the parent.
    View root = inflater.inflate(R.layout.activity_vaccine_code_reader, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccineCodeReaderBinding bind(@NonNull View rootView) {
    // Keeps the most recent id looked up so the error message can name the failing view.
    int id;
    missingId: {
      id = R.id.button_vaccine_code_reader_code;
      MaterialButton buttonVaccineCodeReaderCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonVaccineCodeReaderCode == null) {
        break missingId;
      }

      id = R.id.button_vaccine_code_reader_ip;
      MaterialButton buttonVaccineCodeReaderIp = ViewBindings.findChildViewById(rootView, id);
      if (buttonVaccineCodeReaderIp == null) {
        break missingId;
      }

      id = R.id.text_vaccine_code_reader_ip;
      AppCompatTextView textVaccineCodeReaderIp = ViewBindings.findChildViewById(rootView, id);
      if (textVaccineCodeReaderIp == null) {
        break missingId;
      }

      id = R.id.text_vaccine_code_reader_result;
      AppCompatTextView textVaccineCodeReaderResult = ViewBindings.findChildViewById(rootView, id);
      if (textVaccineCodeReaderResult == null) {
        break missingId;
      }

      id = R.id.toolbar_vaccine_code_reader;
      // Only the included layout's root is looked up here; it is then passed to
      // ToolbarBinding.bind.
      View toolbarVaccineCodeReader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVaccineCodeReader == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarVaccineCodeReader = ToolbarBinding.bind(toolbarVaccineCodeReader);

      // Reached only after all five lookups succeed. The root cast requires a LinearLayoutCompat.
      return new ActivityVaccineCodeReaderBinding((LinearLayoutCompat) rootView,
          buttonVaccineCodeReaderCode, buttonVaccineCodeReaderIp, textVaccineCodeReaderIp,
          textVaccineCodeReaderResult, binding_toolbarVaccineCodeReader);
    }
    // Resolves the id to its resource name. For example, a missing result text yields a message
    // ending in text_vaccine_code_reader_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
