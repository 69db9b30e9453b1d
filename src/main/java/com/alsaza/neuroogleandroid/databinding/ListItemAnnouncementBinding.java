/*
 * Binds the list_item_announcement layout: a MaterialCardView root holding an AppCompatImageButton
 * and a TextView. inflate creates the view and passes it to bind. bind checks the two children in
 * a fixed order and builds the object only when both exist, so the public fields are never null.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card itself, not to a child, so it and getRoot return the same view.
   */
  @NonNull
  public final MaterialCardView cardListItemAnnouncement;

  @NonNull
  public final AppCompatImageButton imageListItemAnnouncement;

  @NonNull
  public final TextView textListItemAnnouncement;

  private ListItemAnnouncementBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardListItemAnnouncement,
      @NonNull AppCompatImageButton imageListItemAnnouncement,
      @NonNull TextView textListItemAnnouncement) {
    this.rootView = rootView;
    this.cardListItemAnnouncement = cardListItemAnnouncement;
    this.imageListItemAnnouncement = imageListItemAnnouncement;
    this.textListItemAnnouncement = textListItemAnnouncement;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a supplied parent only provides layout
    // parameters, and attachToParent decides the addView call below.
    View root = inflater.inflate(R.layout.list_item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAnnouncementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of the wrong type throws ClassCastException
      // before any missing-view check.
      MaterialCardView cardListItemAnnouncement = (MaterialCardView) rootView;

      // The image button is checked before the text view. If both are missing, only the image
      // button's id is reported.
      id = R.id.image_listItemAnnouncement;
      AppCompatImageButton imageListItemAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemAnnouncement == null) {
        break missingId;
      }

      id = R.id.text_listItemAnnouncement;
      TextView textListItemAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (textListItemAnnouncement == null) {
        break missingId;
      }

      return new ListItemAnnouncementBinding((MaterialCardView) rootView, cardListItemAnnouncement,
          imageListItemAnnouncement, textListItemAnnouncement);
    }
    // id is the last value assigned before the break, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
