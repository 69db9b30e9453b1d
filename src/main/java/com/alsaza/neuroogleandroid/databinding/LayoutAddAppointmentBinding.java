/*
 * Binds the layout_add_appointment layout, whose LinearLayoutCompat root holds two
 * TextInputEditText fields and an AppCompatSpinner. inflate produces the root and hands it to
 * bind. bind looks up the date field, then the note, then the spinner, and either builds the
 * binding through the private constructor or throws naming the first id absent.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutAddAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText editLayoutAddAppointmentDate;

  @NonNull
  public final TextInputEditText editLayoutAddAppointmentNote;

  @NonNull
  public final AppCompatSpinner spinnerLayoutAddAppointmentType;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which ensure all three
   * views exist.
   */
  private LayoutAddAppointmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText editLayoutAddAppointmentDate,
      @NonNull TextInputEditText editLayoutAddAppointmentNote,
      @NonNull AppCompatSpinner spinnerLayoutAddAppointmentType) {
    this.rootView = rootView;
    this.editLayoutAddAppointmentDate = editLayoutAddAppointmentDate;
    this.editLayoutAddAppointmentNote = editLayoutAddAppointmentNote;
    this.spinnerLayoutAddAppointmentType = spinnerLayoutAddAppointmentType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root pointing at the inflated view, since inflating with attach true
    // returns the parent instead. It also means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddAppointmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.edit_layoutAddAppointment_date;
      TextInputEditText editLayoutAddAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutAddAppointmentDate == null) {
        break missingId;
      }

      id = R.id.edit_layoutAddAppointment_note;
      TextInputEditText editLayoutAddAppointmentNote = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutAddAppointmentNote == null) {
        break missingId;
      }

      id = R.id.spinner_layoutAddAppointment_type;
      // The generic lookup casts to AppCompatSpinner, so a view of another type under this id
      // throws ClassCastException rather than breaking out.
      AppCompatSpinner spinnerLayoutAddAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutAddAppointmentType == null) {
        break missingId;
      }

      return new LayoutAddAppointmentBinding((LinearLayoutCompat) rootView,
          editLayoutAddAppointmentDate, editLayoutAddAppointmentNote,
          spinnerLayoutAddAppointmentType);
    }
    // Reached only by a break, with id holding the lookup that returned null. For example, it
    // holds the note field's id when the date field was found but the note was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
