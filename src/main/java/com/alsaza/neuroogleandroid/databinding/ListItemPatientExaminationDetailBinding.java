/*
 * Binds the examination-detail list-item layout, whose only required child is one sub-header text
 * view under a root card: inflate builds the tree from
 * R.layout.list_item_patient_examination_detail and passes its root to bind. With a single lookup,
 * bind needs no labeled block and throws directly when the view is absent.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemPatientExaminationDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textViewListItemPatientExaminationDetailSubHeader;

  private ListItemPatientExaminationDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textViewListItemPatientExaminationDetailSubHeader) {
    this.rootView = rootView;
    this.textViewListItemPatientExaminationDetailSubHeader = textViewListItemPatientExaminationDetailSubHeader;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientExaminationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientExaminationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item root; a non-null parent is required below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_patient_examination_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientExaminationDetailBinding bind(@NonNull View rootView) {
    int id = R.id.textView_listItemPatientExaminationDetail_subHeader;
    TextView textViewListItemPatientExaminationDetailSubHeader = ViewBindings.findChildViewById(rootView, id);
    if (textViewListItemPatientExaminationDetailSubHeader == null) {
      // Fails at once, naming the sub-header's resource, since no other view is checked.
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The root must be a MaterialCardView for this cast to succeed.
    return new ListItemPatientExaminationDetailBinding((MaterialCardView) rootView,
        textViewListItemPatientExaminationDetailSubHeader);
  }
}
