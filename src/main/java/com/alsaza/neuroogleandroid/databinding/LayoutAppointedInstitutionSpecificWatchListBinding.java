/*
 * Binds the layout_appointed_institution_specific_watch_list layout, a MaterialCardView root
 * containing a MaterialButton and a TextInputEditText. inflate creates the card and passes it to
 * bind, which must find both children by id before the private constructor is called. The first
 * one missing ends in a NullPointerException carrying its resource name.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutAppointedInstitutionSpecificWatchListBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonAppointedInstitutionSpecificWatchListQuery;

  @NonNull
  public final TextInputEditText textAppointedInstitutionSpecificWatchListCkys;

  private LayoutAppointedInstitutionSpecificWatchListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonAppointedInstitutionSpecificWatchListQuery,
      @NonNull TextInputEditText textAppointedInstitutionSpecificWatchListCkys) {
    this.rootView = rootView;
    this.buttonAppointedInstitutionSpecificWatchListQuery = buttonAppointedInstitutionSpecificWatchListQuery;
    this.textAppointedInstitutionSpecificWatchListCkys = textAppointedInstitutionSpecificWatchListCkys;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppointedInstitutionSpecificWatchListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppointedInstitutionSpecificWatchListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of by the inflater, so bind always
    // receives the card rather than the parent. A true value with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_appointed_institution_specific_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppointedInstitutionSpecificWatchListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The button is checked before the text field, so when both are missing the error names the
    // button's id.
    missingId: {
      id = R.id.button_appointed_institution_specific_watch_list_query;
      MaterialButton buttonAppointedInstitutionSpecificWatchListQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppointedInstitutionSpecificWatchListQuery == null) {
        break missingId;
      }

      id = R.id.text_appointed_institution_specific_watch_list_ckys;
      TextInputEditText textAppointedInstitutionSpecificWatchListCkys = ViewBindings.findChildViewById(rootView, id);
      if (textAppointedInstitutionSpecificWatchListCkys == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView, which throws ClassCastException if the layout's root
      // is another type.
      return new LayoutAppointedInstitutionSpecificWatchListBinding((MaterialCardView) rootView,
          buttonAppointedInstitutionSpecificWatchListQuery,
          textAppointedInstitutionSpecificWatchListCkys);
    }
    // Converts the int id kept from the failed lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
