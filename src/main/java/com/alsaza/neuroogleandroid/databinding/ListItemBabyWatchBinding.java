/*
 * Binds the list_item_baby_watch layout: a MaterialCardView root with nine TextViews. Value views
 * are each followed by a _tag companion for begin date, done date, end date and watch code, and
 * one patient view has no companion. inflate builds the view and passes it to bind, which also
 * accepts a view inflated elsewhere. bind checks the ids in a fixed order and returns only a fully
 * filled object, so no public field is null. The resource ids mix camelCase
 * (text_babyWatch_beginDate) and snake_case (text_baby_watch_begin_date_tag), while the Java field
 * names stay uniform, so a layout edit must keep the ids exactly as bind spells them.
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

public final class ListItemBabyWatchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as the root card that getRoot returns, not a separate child.
   */
  @NonNull
  public final MaterialCardView cardBabyWatch;

  @NonNull
  public final TextView textBabyWatchBeginDate;

  @NonNull
  public final TextView textBabyWatchBeginDateTag;

  @NonNull
  public final TextView textBabyWatchDoneDate;

  @NonNull
  public final TextView textBabyWatchDoneDateTag;

  @NonNull
  public final TextView textBabyWatchEndDate;

  @NonNull
  public final TextView textBabyWatchEndDateTag;

  @NonNull
  public final TextView textBabyWatchPatient;

  @NonNull
  public final TextView textBabyWatchWatchCode;

  @NonNull
  public final TextView textBabyWatchWatchCodeTag;

  /**
   * Ten view parameters after rootView, nine of them TextViews. The call in bind must keep this
   * order, because a mix-up would still compile.
   */
  private ListItemBabyWatchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardBabyWatch, @NonNull TextView textBabyWatchBeginDate,
      @NonNull TextView textBabyWatchBeginDateTag, @NonNull TextView textBabyWatchDoneDate,
      @NonNull TextView textBabyWatchDoneDateTag, @NonNull TextView textBabyWatchEndDate,
      @NonNull TextView textBabyWatchEndDateTag, @NonNull TextView textBabyWatchPatient,
      @NonNull TextView textBabyWatchWatchCode, @NonNull TextView textBabyWatchWatchCodeTag) {
    this.rootView = rootView;
    this.cardBabyWatch = cardBabyWatch;
    this.textBabyWatchBeginDate = textBabyWatchBeginDate;
    this.textBabyWatchBeginDateTag = textBabyWatchBeginDateTag;
    this.textBabyWatchDoneDate = textBabyWatchDoneDate;
    this.textBabyWatchDoneDateTag = textBabyWatchDoneDateTag;
    this.textBabyWatchEndDate = textBabyWatchEndDate;
    this.textBabyWatchEndDateTag = textBabyWatchEndDateTag;
    this.textBabyWatchPatient = textBabyWatchPatient;
    this.textBabyWatchWatchCode = textBabyWatchWatchCode;
    this.textBabyWatchWatchCodeTag = textBabyWatchWatchCodeTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBabyWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBabyWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows layout parameters from a non-null parent. Adding the view is done
    // by addView when attachToParent is true, and that call needs a parent.
    View root = inflater.inflate(R.layout.list_item_baby_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBabyWatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException before the
      // missing-view check can run.
      MaterialCardView cardBabyWatch = (MaterialCardView) rootView;

      // Value ids use camelCase and their _tag partners use snake_case. Each lookup has to match
      // the layout's spelling, or it returns null and bind throws.
      id = R.id.text_babyWatch_beginDate;
      TextView textBabyWatchBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchBeginDate == null) {
        break missingId;
      }

      id = R.id.text_baby_watch_begin_date_tag;
      TextView textBabyWatchBeginDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchBeginDateTag == null) {
        break missingId;
      }

      id = R.id.text_babyWatch_doneDate;
      TextView textBabyWatchDoneDate = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchDoneDate == null) {
        break missingId;
      }

      id = R.id.text_baby_watch_done_date_tag;
      TextView textBabyWatchDoneDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchDoneDateTag == null) {
        break missingId;
      }

      id = R.id.text_babyWatch_endDate;
      TextView textBabyWatchEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchEndDate == null) {
        break missingId;
      }

      id = R.id.text_baby_watch_end_date_tag;
      TextView textBabyWatchEndDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchEndDateTag == null) {
        break missingId;
      }

      // The patient view breaks the value-and-tag pattern and has no companion. Its lookup sits
      // between end date and watch code.
      id = R.id.text_babyWatch_patient;
      TextView textBabyWatchPatient = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchPatient == null) {
        break missingId;
      }

      // Watch code is the one value id written fully in snake_case, unlike the other value ids
      // above.
      id = R.id.text_baby_watch_watch_code;
      TextView textBabyWatchWatchCode = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchWatchCode == null) {
        break missingId;
      }

      id = R.id.text_baby_watch_watch_code_tag;
      TextView textBabyWatchWatchCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (textBabyWatchWatchCodeTag == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, and the arguments follow the constructor's
      // parameter order.
      return new ListItemBabyWatchBinding((MaterialCardView) rootView, cardBabyWatch,
          textBabyWatchBeginDate, textBabyWatchBeginDateTag, textBabyWatchDoneDate,
          textBabyWatchDoneDateTag, textBabyWatchEndDate, textBabyWatchEndDateTag,
          textBabyWatchPatient, textBabyWatchWatchCode, textBabyWatchWatchCodeTag);
    }
    // For example, if text_babyWatch_doneDate is missing, id holds it after the third lookup
    // breaks, and the message ends in id/text_babyWatch_doneDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
