/*
 * Wraps a card inflated from list_item_mhrs_appointment and exposes typed, final references to its
 * phone ListView and seven text views. Both inflate overloads funnel into bind, which looks up
 * each child by id and builds the holder only once every lookup has succeeded; otherwise it
 * throws, naming the missing id. All fields are assigned once in the private constructor, so one
 * instance stays tied to the single view tree it was bound to.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemMhrsAppointmentBinding implements ViewBinding {
  /**
   * The card at the top of the inflated tree; getRoot returns this exact object.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child id.
   */
  @NonNull
  public final MaterialCardView cardListItemMhrsAppointment;

  @NonNull
  public final ListView listListItemMhrsAppointmentPhone;

  @NonNull
  public final AppCompatTextView txtListItemMhrsAppointmentAppointmentType;

  @NonNull
  public final AppCompatTextView txtListItemMhrsAppointmentBeginDate;

  @NonNull
  public final AppCompatTextView txtListItemMhrsAppointmentBirthDate;

  @NonNull
  public final AppCompatTextView txtListItemMhrsAppointmentEndDate;

  @NonNull
  public final AppCompatTextView txtListItemMhrsAppointmentFullname;

  @NonNull
  public final AppCompatTextView txtListItemMhrsAppointmentGender;

  @NonNull
  public final AppCompatTextView txtListItemMhrsAppointmentNewBorn;

  private ListItemMhrsAppointmentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardListItemMhrsAppointment,
      @NonNull ListView listListItemMhrsAppointmentPhone,
      @NonNull AppCompatTextView txtListItemMhrsAppointmentAppointmentType,
      @NonNull AppCompatTextView txtListItemMhrsAppointmentBeginDate,
      @NonNull AppCompatTextView txtListItemMhrsAppointmentBirthDate,
      @NonNull AppCompatTextView txtListItemMhrsAppointmentEndDate,
      @NonNull AppCompatTextView txtListItemMhrsAppointmentFullname,
      @NonNull AppCompatTextView txtListItemMhrsAppointmentGender,
      @NonNull AppCompatTextView txtListItemMhrsAppointmentNewBorn) {
    this.rootView = rootView;
    this.cardListItemMhrsAppointment = cardListItemMhrsAppointment;
    this.listListItemMhrsAppointmentPhone = listListItemMhrsAppointmentPhone;
    this.txtListItemMhrsAppointmentAppointmentType = txtListItemMhrsAppointmentAppointmentType;
    this.txtListItemMhrsAppointmentBeginDate = txtListItemMhrsAppointmentBeginDate;
    this.txtListItemMhrsAppointmentBirthDate = txtListItemMhrsAppointmentBirthDate;
    this.txtListItemMhrsAppointmentEndDate = txtListItemMhrsAppointmentEndDate;
    this.txtListItemMhrsAppointmentFullname = txtListItemMhrsAppointmentFullname;
    this.txtListItemMhrsAppointmentGender = txtListItemMhrsAppointmentGender;
    this.txtListItemMhrsAppointmentNewBorn = txtListItemMhrsAppointmentNewBorn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMhrsAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so layout_ attributes on the card's root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMhrsAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type, while attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.list_item_mhrs_appointment, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup still leaves the new view added to
    // parent.
    return bind(root);
  }

  /**
   * Casts rootView to MaterialCardView first, so a root of another type fails with
   * ClassCastException before any child is searched.
   */
  @NonNull
  public static ListItemMhrsAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    MaterialCardView cardListItemMhrsAppointment = (MaterialCardView) rootView;

    int id;
    // Lookups run in a fixed order inside this labeled block, and the first null breaks out with
    // id still holding that lookup's id; if both the gender and newBorn texts are absent, only the
    // gender id is reported because the newBorn lookup never runs.
    missingId: {
      id = R.id.list_listItemMhrsAppointment_phone;
      // findChildViewById returns a generic type, so a view of a different class under this id
      // fails with ClassCastException at the assignment rather than breaking out.
      ListView listListItemMhrsAppointmentPhone = ViewBindings.findChildViewById(rootView, id);
      if (listListItemMhrsAppointmentPhone == null) {
        break missingId;
      }

      id = R.id.txt_listItemMhrsAppointment_appointmentType;
      AppCompatTextView txtListItemMhrsAppointmentAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (txtListItemMhrsAppointmentAppointmentType == null) {
        break missingId;
      }

      id = R.id.txt_listItemMhrsAppointment_beginDate;
      AppCompatTextView txtListItemMhrsAppointmentBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (txtListItemMhrsAppointmentBeginDate == null) {
        break missingId;
      }

      id = R.id.txt_listItemMhrsAppointment_birthDate;
      AppCompatTextView txtListItemMhrsAppointmentBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtListItemMhrsAppointmentBirthDate == null) {
        break missingId;
      }

      id = R.id.txt_listItemMhrsAppointment_endDate;
      AppCompatTextView txtListItemMhrsAppointmentEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtListItemMhrsAppointmentEndDate == null) {
        break missingId;
      }

      id = R.id.txt_listItemMhrsAppointment_fullname;
      AppCompatTextView txtListItemMhrsAppointmentFullname = ViewBindings.findChildViewById(rootView, id);
      if (txtListItemMhrsAppointmentFullname == null) {
        break missingId;
      }

      id = R.id.txt_listItemMhrsAppointment_gender;
      AppCompatTextView txtListItemMhrsAppointmentGender = ViewBindings.findChildViewById(rootView, id);
      if (txtListItemMhrsAppointmentGender == null) {
        break missingId;
      }

      id = R.id.txt_listItemMhrsAppointment_newBorn;
      AppCompatTextView txtListItemMhrsAppointmentNewBorn = ViewBindings.findChildViewById(rootView, id);
      if (txtListItemMhrsAppointmentNewBorn == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root is cast again here for the
      // rootView argument.
      return new ListItemMhrsAppointmentBinding((MaterialCardView) rootView,
          cardListItemMhrsAppointment, listListItemMhrsAppointmentPhone,
          txtListItemMhrsAppointmentAppointmentType, txtListItemMhrsAppointmentBeginDate,
          txtListItemMhrsAppointmentBirthDate, txtListItemMhrsAppointmentEndDate,
          txtListItemMhrsAppointmentFullname, txtListItemMhrsAppointmentGender,
          txtListItemMhrsAppointmentNewBorn);
    }
    // getResourceName expands the numeric id into its full package:type/entry name so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
