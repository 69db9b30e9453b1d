/*
 * Wraps one inflated list-item layout whose root is a MaterialCardView holding thirteen TextViews:
 * value views with matching tag views for the last date, last PMS date, watch begin, code, done
 * and end dates, plus one for the patient's full name. Both inflate overloads produce the view
 * tree and hand it to bind, which casts the root and looks up each child by id in a fixed order.
 * Only when all are present does the private constructor store them, so every public field is
 * non-null. A missing child makes bind throw a NullPointerException that names the first absent
 * id.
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

public final class ListItemPregnantWatchBinding implements ViewBinding {
  /**
   * Holds the same card as cardPregnantWatch, because bind passes the cast root for both; callers
   * reach it through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Alias of the root card, not a nested child, so changes made through it apply to the whole list
   * item.
   */
  @NonNull
  public final MaterialCardView cardPregnantWatch;

  @NonNull
  public final TextView textPregnantWatchLastDate;

  @NonNull
  public final TextView textPregnantWatchLastDateTag;

  @NonNull
  public final TextView textPregnantWatchLastPmsDate;

  @NonNull
  public final TextView textPregnantWatchLastPmsDateTag;

  @NonNull
  public final TextView textPregnantWatchPatientFullName;

  @NonNull
  public final TextView textPregnantWatchWatchBeginDate;

  @NonNull
  public final TextView textPregnantWatchWatchBeginDateTag;

  @NonNull
  public final TextView textPregnantWatchWatchCode;

  @NonNull
  public final TextView textPregnantWatchWatchCodeTag;

  @NonNull
  public final TextView textPregnantWatchWatchDoneDate;

  @NonNull
  public final TextView textPregnantWatchWatchDoneDateTag;

  @NonNull
  public final TextView textPregnantWatchWatchEndDate;

  @NonNull
  public final TextView textPregnantWatchWatchEndDateTag;

  /**
   * Private so instances are built only in bind, after every TextView argument was found; the
   * first two arguments are the same view.
   */
  private ListItemPregnantWatchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardPregnantWatch, @NonNull TextView textPregnantWatchLastDate,
      @NonNull TextView textPregnantWatchLastDateTag,
      @NonNull TextView textPregnantWatchLastPmsDate,
      @NonNull TextView textPregnantWatchLastPmsDateTag,
      @NonNull TextView textPregnantWatchPatientFullName,
      @NonNull TextView textPregnantWatchWatchBeginDate,
      @NonNull TextView textPregnantWatchWatchBeginDateTag,
      @NonNull TextView textPregnantWatchWatchCode, @NonNull TextView textPregnantWatchWatchCodeTag,
      @NonNull TextView textPregnantWatchWatchDoneDate,
      @NonNull TextView textPregnantWatchWatchDoneDateTag,
      @NonNull TextView textPregnantWatchWatchEndDate,
      @NonNull TextView textPregnantWatchWatchEndDateTag) {
    this.rootView = rootView;
    this.cardPregnantWatch = cardPregnantWatch;
    this.textPregnantWatchLastDate = textPregnantWatchLastDate;
    this.textPregnantWatchLastDateTag = textPregnantWatchLastDateTag;
    this.textPregnantWatchLastPmsDate = textPregnantWatchLastPmsDate;
    this.textPregnantWatchLastPmsDateTag = textPregnantWatchLastPmsDateTag;
    this.textPregnantWatchPatientFullName = textPregnantWatchPatientFullName;
    this.textPregnantWatchWatchBeginDate = textPregnantWatchWatchBeginDate;
    this.textPregnantWatchWatchBeginDateTag = textPregnantWatchWatchBeginDateTag;
    this.textPregnantWatchWatchCode = textPregnantWatchWatchCode;
    this.textPregnantWatchWatchCodeTag = textPregnantWatchWatchCodeTag;
    this.textPregnantWatchWatchDoneDate = textPregnantWatchWatchDoneDate;
    this.textPregnantWatchWatchDoneDateTag = textPregnantWatchWatchDoneDateTag;
    this.textPregnantWatchWatchEndDate = textPregnantWatchWatchEndDate;
    this.textPregnantWatchWatchEndDateTag = textPregnantWatchWatchEndDateTag;
  }

  /**
   * Returns the card that a list adapter or parent container adds to the hierarchy, with all the
   * TextView fields beneath it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPregnantWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the root's layout_ attributes are not turned into
    // LayoutParams; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPregnantWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies matching LayoutParams for
    // the root, and addView below does the attaching.
    View root = inflater.inflate(R.layout.list_item_pregnant_watch, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPregnantWatchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    String missingId;
    int id;
    // The local String above and this block label share the name missingId; Java keeps labels in a
    // separate namespace, so break missingId jumps out of the block while the assignment after it
    // sets the string.
    missingId: {
      // Cast runs before any lookup, so a root of another view class fails with ClassCastException
      // ahead of the missing-view check.
      MaterialCardView cardPregnantWatch = (MaterialCardView) rootView;

      // Each step stores the id before the lookup, so after a break id still holds the first id
      // whose view was absent, and the order of these steps decides which id is reported.
      id = R.id.text_pregnant_watch_last_date;
      TextView textPregnantWatchLastDate = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchLastDate == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_last_date_tag;
      TextView textPregnantWatchLastDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchLastDateTag == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_last_pms_date;
      TextView textPregnantWatchLastPmsDate = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchLastPmsDate == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_last_pms_date_tag;
      TextView textPregnantWatchLastPmsDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchLastPmsDateTag == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_patient_full_name;
      TextView textPregnantWatchPatientFullName = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchPatientFullName == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_begin_date;
      TextView textPregnantWatchWatchBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchBeginDate == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_begin_date_tag;
      TextView textPregnantWatchWatchBeginDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchBeginDateTag == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_code;
      TextView textPregnantWatchWatchCode = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchCode == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_code_tag;
      TextView textPregnantWatchWatchCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchCodeTag == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_done_date;
      TextView textPregnantWatchWatchDoneDate = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchDoneDate == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_done_date_tag;
      TextView textPregnantWatchWatchDoneDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchDoneDateTag == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_end_date;
      TextView textPregnantWatchWatchEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchEndDate == null) {
        break missingId;
      }

      id = R.id.text_pregnant_watch_watch_end_date_tag;
      TextView textPregnantWatchWatchEndDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPregnantWatchWatchEndDateTag == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, as rootView
      // and as cardPregnantWatch.
      return new ListItemPregnantWatchBinding((MaterialCardView) rootView, cardPregnantWatch,
          textPregnantWatchLastDate, textPregnantWatchLastDateTag, textPregnantWatchLastPmsDate,
          textPregnantWatchLastPmsDateTag, textPregnantWatchPatientFullName,
          textPregnantWatchWatchBeginDate, textPregnantWatchWatchBeginDateTag,
          textPregnantWatchWatchCode, textPregnantWatchWatchCodeTag, textPregnantWatchWatchDoneDate,
          textPregnantWatchWatchDoneDateTag, textPregnantWatchWatchEndDate,
          textPregnantWatchWatchEndDateTag);
    }
    // Resolves the numeric id to its full resource name (package:type/entry). For example, if only
    // the end-date view is missing, the reported entry is text_pregnant_watch_watch_end_date. The
    // throw ends the call, so no partly filled binding is ever returned.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
