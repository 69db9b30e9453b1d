/*
 * Wraps the inflated child watch card so a list row can set its texts through typed fields.
 * inflate creates the layout and passes its root to bind. bind takes the card straight from the
 * root, checks the nine text views in turn, and builds the binding through the private
 * constructor. A missing text view stops bind with an exception naming its id, so a returned
 * binding has every view.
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

/**
 * Holds the views of one child watch list item (layout list_item_child_watch): the card, which is
 * the root, the patient name, and begin, done, end and code values, each with a tag view.
 */
public final class ListItemChildWatchBinding implements ViewBinding {
  /**
   * The same object as cardChildWatch; bind casts the root once for each of the two fields.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardChildWatch;

  @NonNull
  public final TextView textChildWatchBeginDate;

  @NonNull
  public final TextView textChildWatchBeginDateTag;

  @NonNull
  public final TextView textChildWatchDoneDate;

  @NonNull
  public final TextView textChildWatchDoneDateTag;

  @NonNull
  public final TextView textChildWatchEndDate;

  @NonNull
  public final TextView textChildWatchEndDateTag;

  @NonNull
  public final TextView textChildWatchPatient;

  @NonNull
  public final TextView textChildWatchWatchCode;

  @NonNull
  public final TextView textChildWatchWatchCodeTag;

  /**
   * Private, so bind is the only way to build one. Nine parameters share the TextView type, and
   * their order must match bind's call exactly, because a swap would still compile.
   */
  private ListItemChildWatchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardChildWatch, @NonNull TextView textChildWatchBeginDate,
      @NonNull TextView textChildWatchBeginDateTag, @NonNull TextView textChildWatchDoneDate,
      @NonNull TextView textChildWatchDoneDateTag, @NonNull TextView textChildWatchEndDate,
      @NonNull TextView textChildWatchEndDateTag, @NonNull TextView textChildWatchPatient,
      @NonNull TextView textChildWatchWatchCode, @NonNull TextView textChildWatchWatchCodeTag) {
    this.rootView = rootView;
    this.cardChildWatch = cardChildWatch;
    this.textChildWatchBeginDate = textChildWatchBeginDate;
    this.textChildWatchBeginDateTag = textChildWatchBeginDateTag;
    this.textChildWatchDoneDate = textChildWatchDoneDate;
    this.textChildWatchDoneDateTag = textChildWatchDoneDateTag;
    this.textChildWatchEndDate = textChildWatchEndDate;
    this.textChildWatchEndDateTag = textChildWatchEndDateTag;
    this.textChildWatchPatient = textChildWatchPatient;
    this.textChildWatchWatchCode = textChildWatchWatchCode;
    this.textChildWatchWatchCodeTag = textChildWatchWatchCodeTag;
  }

  /**
   * Returns the card that bind received as root.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChildWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned card to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChildWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the card rather than the parent;
    // attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.list_item_child_watch, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the card already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListItemChildWatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The root doubles as the card.
      MaterialCardView cardChildWatch = (MaterialCardView) rootView;

      // Lookups go in alphabetical field order: each value comes just before its tag, and the
      // patient name falls between the end date pair and the watch code pair.
      id = R.id.text_child_watch_begin_date;
      TextView textChildWatchBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchBeginDate == null) {
        break missingId;
      }

      id = R.id.text_child_watch_begin_date_tag;
      TextView textChildWatchBeginDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchBeginDateTag == null) {
        break missingId;
      }

      id = R.id.text_child_watch_done_date;
      TextView textChildWatchDoneDate = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchDoneDate == null) {
        break missingId;
      }

      id = R.id.text_child_watch_done_date_tag;
      TextView textChildWatchDoneDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchDoneDateTag == null) {
        break missingId;
      }

      id = R.id.text_child_watch_end_date;
      TextView textChildWatchEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchEndDate == null) {
        break missingId;
      }

      id = R.id.text_child_watch_end_date_tag;
      TextView textChildWatchEndDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchEndDateTag == null) {
        break missingId;
      }

      id = R.id.text_child_watch_patient;
      TextView textChildWatchPatient = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchPatient == null) {
        break missingId;
      }

      id = R.id.text_child_watch_watch_code;
      TextView textChildWatchWatchCode = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchWatchCode == null) {
        break missingId;
      }

      id = R.id.text_child_watch_watch_code_tag;
      TextView textChildWatchWatchCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (textChildWatchWatchCodeTag == null) {
        break missingId;
      }

      // This second cast is to the same type already cast above, so it cannot fail at this point.
      return new ListItemChildWatchBinding((MaterialCardView) rootView, cardChildWatch,
          textChildWatchBeginDate, textChildWatchBeginDateTag, textChildWatchDoneDate,
          textChildWatchDoneDateTag, textChildWatchEndDate, textChildWatchEndDateTag,
          textChildWatchPatient, textChildWatchWatchCode, textChildWatchWatchCodeTag);
    }
    // Reached only through a break. If a layout lacks text_child_watch_done_date_tag, the message
    // names that id even when later ids are also missing, because lookup stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the numeric id, goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
