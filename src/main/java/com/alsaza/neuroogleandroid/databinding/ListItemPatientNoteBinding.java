/*
 * Binds the note list-item layout to typed references: inflate builds the tree from
 * R.layout.list_item_patient_note and passes its root to bind, which takes the root itself as the
 * note card and finds the more image and two text views by id. bind returns a binding only when
 * all three lookups succeed and otherwise throws, naming the first missing id.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemPatientNoteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardListItemPatientNote;

  @NonNull
  public final AppCompatImageView imageListItemPatientNoteMore;

  @NonNull
  public final TextView textListItemPatientNoteDate;

  @NonNull
  public final TextView textListItemPatientNoteNote;

  private ListItemPatientNoteBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardListItemPatientNote,
      @NonNull AppCompatImageView imageListItemPatientNoteMore,
      @NonNull TextView textListItemPatientNoteDate, @NonNull TextView textListItemPatientNoteNote) {
    this.rootView = rootView;
    this.cardListItemPatientNote = cardListItemPatientNote;
    this.imageListItemPatientNoteMore = imageListItemPatientNoteMore;
    this.textListItemPatientNoteDate = textListItemPatientNoteDate;
    this.textListItemPatientNoteNote = textListItemPatientNoteNote;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPatientNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPatientNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned; attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_patient_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPatientNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The note card is the root, cast before any lookup, so a root that is not a
      // MaterialCardView fails before any missing view is reported.
      MaterialCardView cardListItemPatientNote = (MaterialCardView) rootView;

      // Lookups start here; this is the first assignment of id, and every break follows one, so id
      // is always set on the error path.
      id = R.id.image_listItemPatientNote_more;
      AppCompatImageView imageListItemPatientNoteMore = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemPatientNoteMore == null) {
        break missingId;
      }

      id = R.id.text_listItemPatientNote_date;
      TextView textListItemPatientNoteDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientNoteDate == null) {
        break missingId;
      }

      id = R.id.text_listItemPatientNote_note;
      TextView textListItemPatientNoteNote = ViewBindings.findChildViewById(rootView, id);
      if (textListItemPatientNoteNote == null) {
        break missingId;
      }

      return new ListItemPatientNoteBinding((MaterialCardView) rootView, cardListItemPatientNote,
          imageListItemPatientNoteMore, textListItemPatientNoteDate, textListItemPatientNoteNote);
    }
    // If the image and date are found but the note text is not, id is
    // R.id.text_listItemPatientNote_note and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
