/*
 * Wraps one inflated list-item layout whose root is a MaterialCardView holding thirteen TextViews,
 * arranged as value views with matching tag views for the last date, last PMS date, watch begin,
 * code, done and end dates, plus one for the patient's full name. Callers get these through typed
 * fields instead of findViewById. Both inflate overloads build the tree and pass it to bind, which
 * casts the root, resolves each child in a fixed order and only then calls the private
 * constructor. If any child is absent, bind throws with the resource name of the first missing id,
 * so no binding is ever returned with a null field.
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

public final class ListItemPostpartumWatchBinding implements ViewBinding {
  /**
   * Same object as cardPostpartumWatch, since bind passes the cast root for both; it is reached
   * through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Public alias of the root card, not a separate child view, so styling or click listeners set
   * through it act on the whole item.
   */
  @NonNull
  public final MaterialCardView cardPostpartumWatch;

  @NonNull
  public final TextView textPostpartumWatchLastDate;

  @NonNull
  public final TextView textPostpartumWatchLastDateTag;

  @NonNull
  public final TextView textPostpartumWatchLastPmsDate;

  @NonNull
  public final TextView textPostpartumWatchLastPmsDateTag;

  @NonNull
  public final TextView textPostpartumWatchPatientFullName;

  @NonNull
  public final TextView textPostpartumWatchWatchBeginDate;

  @NonNull
  public final TextView textPostpartumWatchWatchBeginDateTag;

  @NonNull
  public final TextView textPostpartumWatchWatchCode;

  @NonNull
  public final TextView textPostpartumWatchWatchCodeTag;

  @NonNull
  public final TextView textPostpartumWatchWatchDoneDate;

  @NonNull
  public final TextView textPostpartumWatchWatchDoneDateTag;

  @NonNull
  public final TextView textPostpartumWatchWatchEndDate;

  @NonNull
  public final TextView textPostpartumWatchWatchEndDateTag;

  /**
   * Private so that instances come only from bind, after every TextView has passed its null check;
   * the first two arguments receive the same card.
   */
  private ListItemPostpartumWatchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardPostpartumWatch,
      @NonNull TextView textPostpartumWatchLastDate,
      @NonNull TextView textPostpartumWatchLastDateTag,
      @NonNull TextView textPostpartumWatchLastPmsDate,
      @NonNull TextView textPostpartumWatchLastPmsDateTag,
      @NonNull TextView textPostpartumWatchPatientFullName,
      @NonNull TextView textPostpartumWatchWatchBeginDate,
      @NonNull TextView textPostpartumWatchWatchBeginDateTag,
      @NonNull TextView textPostpartumWatchWatchCode,
      @NonNull TextView textPostpartumWatchWatchCodeTag,
      @NonNull TextView textPostpartumWatchWatchDoneDate,
      @NonNull TextView textPostpartumWatchWatchDoneDateTag,
      @NonNull TextView textPostpartumWatchWatchEndDate,
      @NonNull TextView textPostpartumWatchWatchEndDateTag) {
    this.rootView = rootView;
    this.cardPostpartumWatch = cardPostpartumWatch;
    this.textPostpartumWatchLastDate = textPostpartumWatchLastDate;
    this.textPostpartumWatchLastDateTag = textPostpartumWatchLastDateTag;
    this.textPostpartumWatchLastPmsDate = textPostpartumWatchLastPmsDate;
    this.textPostpartumWatchLastPmsDateTag = textPostpartumWatchLastPmsDateTag;
    this.textPostpartumWatchPatientFullName = textPostpartumWatchPatientFullName;
    this.textPostpartumWatchWatchBeginDate = textPostpartumWatchWatchBeginDate;
    this.textPostpartumWatchWatchBeginDateTag = textPostpartumWatchWatchBeginDateTag;
    this.textPostpartumWatchWatchCode = textPostpartumWatchWatchCode;
    this.textPostpartumWatchWatchCodeTag = textPostpartumWatchWatchCodeTag;
    this.textPostpartumWatchWatchDoneDate = textPostpartumWatchWatchDoneDate;
    this.textPostpartumWatchWatchDoneDateTag = textPostpartumWatchWatchDoneDateTag;
    this.textPostpartumWatchWatchEndDate = textPostpartumWatchWatchEndDate;
    this.textPostpartumWatchWatchEndDateTag = textPostpartumWatchWatchEndDateTag;
  }

  /**
   * Returns the card that a list adapter or parent container places in the hierarchy; every
   * TextView field lies beneath it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPostpartumWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not converted into LayoutParams;
    // prefer the three-argument form for items placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPostpartumWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent is still given so the root receives
    // LayoutParams for that container, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.list_item_postpartum_watch, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPostpartumWatchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before a single child id is checked.
      MaterialCardView cardPostpartumWatch = (MaterialCardView) rootView;

      // Every lookup assigns id first, so a break leaves id naming the view that was not found;
      // the order of these checks decides which id is reported when several are absent.
      id = R.id.text_postpartum_watch_last_date;
      TextView textPostpartumWatchLastDate = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchLastDate == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_last_date_tag;
      TextView textPostpartumWatchLastDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchLastDateTag == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_last_pms_date;
      TextView textPostpartumWatchLastPmsDate = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchLastPmsDate == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_last_pms_date_tag;
      TextView textPostpartumWatchLastPmsDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchLastPmsDateTag == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_patient_full_name;
      TextView textPostpartumWatchPatientFullName = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchPatientFullName == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_begin_date;
      TextView textPostpartumWatchWatchBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchBeginDate == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_begin_date_tag;
      TextView textPostpartumWatchWatchBeginDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchBeginDateTag == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_code;
      TextView textPostpartumWatchWatchCode = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchCode == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_code_tag;
      TextView textPostpartumWatchWatchCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchCodeTag == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_done_date;
      TextView textPostpartumWatchWatchDoneDate = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchDoneDate == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_done_date_tag;
      TextView textPostpartumWatchWatchDoneDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchDoneDateTag == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_end_date;
      TextView textPostpartumWatchWatchEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchEndDate == null) {
        break missingId;
      }

      id = R.id.text_postpartum_watch_watch_end_date_tag;
      TextView textPostpartumWatchWatchEndDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPostpartumWatchWatchEndDateTag == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the root is cast a second time and
      // passed both as rootView and as cardPostpartumWatch.
      return new ListItemPostpartumWatchBinding((MaterialCardView) rootView, cardPostpartumWatch,
          textPostpartumWatchLastDate, textPostpartumWatchLastDateTag,
          textPostpartumWatchLastPmsDate, textPostpartumWatchLastPmsDateTag,
          textPostpartumWatchPatientFullName, textPostpartumWatchWatchBeginDate,
          textPostpartumWatchWatchBeginDateTag, textPostpartumWatchWatchCode,
          textPostpartumWatchWatchCodeTag, textPostpartumWatchWatchDoneDate,
          textPostpartumWatchWatchDoneDateTag, textPostpartumWatchWatchEndDate,
          textPostpartumWatchWatchEndDateTag);
    }
    // Converts the numeric id to its full resource name (package:type/entry). For example, if only
    // the code tag view is missing, the reported entry is text_postpartum_watch_watch_code_tag.
    // The exception ends the call, so callers never see a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
