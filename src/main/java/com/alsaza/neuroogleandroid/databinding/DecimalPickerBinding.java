/*
 * Binds the decimal_picker layout, a LinearLayoutCompat containing add and subtract image buttons
 * and an EditText counter. bind finds the three children by id and reuses the root itself as
 * decimalPickerLayout, so that field and getRoot refer to the same object.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

/**
 * A view binding class for the decimal picker layout file
 * Provides references to all widgets in the UI
 */
public final class DecimalPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton addBtn;

  /**
   * Same object as rootView, exposed publicly under this name with the same type that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat decimalPickerLayout;

  @NonNull
  public final EditText numberCounter;

  @NonNull
  public final AppCompatImageButton subtractBtn;

  private DecimalPickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton addBtn, @NonNull LinearLayoutCompat decimalPickerLayout,
      @NonNull EditText numberCounter, @NonNull AppCompatImageButton subtractBtn) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.decimalPickerLayout = decimalPickerLayout;
    this.numberCounter = numberCounter;
    this.subtractBtn = subtractBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DecimalPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecimalPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the picker's own root. addView attaches it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.decimal_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecimalPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add, counter, subtract. The first null breaks out, and id still
    // holds that view's id for the message.
    missingId: {
      id = R.id.add_btn;
      AppCompatImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // The root layout itself is the decimal picker container
      LinearLayoutCompat decimalPickerLayout = (LinearLayoutCompat) rootView;

      id = R.id.number_counter;
      EditText numberCounter = ViewBindings.findChildViewById(rootView, id);
      if (numberCounter == null) {
        break missingId;
      }

      id = R.id.subtract_btn;
      AppCompatImageButton subtractBtn = ViewBindings.findChildViewById(rootView, id);
      if (subtractBtn == null) {
        break missingId;
      }

      // decimalPickerLayout and the first argument are both rootView cast to the same type, so
      // they refer to one view.
      return new DecimalPickerBinding((LinearLayoutCompat) rootView, addBtn, decimalPickerLayout,
          numberCounter, subtractBtn);
    }
    // Looks up the resource name for the failed id; for example, the name ends in number_counter
    // when the EditText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
