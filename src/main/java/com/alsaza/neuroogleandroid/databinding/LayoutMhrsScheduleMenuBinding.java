/*
 * Binds the schedule menu layout: a LinearLayoutCompat root with three MaterialCardView entries
 * beneath it, for change, delete and send-as-draft. inflate builds the tree from
 * R.layout.layout_mhrs_schedule_menu and defers to bind. bind finds the three cards by id in that
 * order and throws on the first one missing. The cards are public final fields, so callers attach
 * their click listeners to them directly.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutMhrsScheduleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardLayoutMhrsScheduleMenuChange;

  @NonNull
  public final MaterialCardView cardLayoutMhrsScheduleMenuDelete;

  @NonNull
  public final MaterialCardView cardLayoutMhrsScheduleMenuSendAsDraft;

  private LayoutMhrsScheduleMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardLayoutMhrsScheduleMenuChange,
      @NonNull MaterialCardView cardLayoutMhrsScheduleMenuDelete,
      @NonNull MaterialCardView cardLayoutMhrsScheduleMenuSendAsDraft) {
    this.rootView = rootView;
    this.cardLayoutMhrsScheduleMenuChange = cardLayoutMhrsScheduleMenuChange;
    this.cardLayoutMhrsScheduleMenuDelete = cardLayoutMhrsScheduleMenuDelete;
    this.cardLayoutMhrsScheduleMenuSendAsDraft = cardLayoutMhrsScheduleMenuSendAsDraft;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Without a parent the menu stays detached and its root layout_ attributes are not applied; the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static LayoutMhrsScheduleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMhrsScheduleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attaching left to the addView below, so the
    // view is added once at most.
    View root = inflater.inflate(R.layout.layout_mhrs_schedule_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat. The cast happens only after all three card lookups
   * succeed, so a missing card is reported before a wrong root type.
   */
  @NonNull
  public static LayoutMhrsScheduleMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_layout_mhrs_schedule_menu_change;
      MaterialCardView cardLayoutMhrsScheduleMenuChange = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutMhrsScheduleMenuChange == null) {
        break missingId;
      }

      id = R.id.card_layout_mhrs_schedule_menu_delete;
      MaterialCardView cardLayoutMhrsScheduleMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutMhrsScheduleMenuDelete == null) {
        break missingId;
      }

      id = R.id.card_layout_mhrs_schedule_menu_send_as_draft;
      MaterialCardView cardLayoutMhrsScheduleMenuSendAsDraft = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutMhrsScheduleMenuSendAsDraft == null) {
        break missingId;
      }

      return new LayoutMhrsScheduleMenuBinding((LinearLayoutCompat) rootView,
          cardLayoutMhrsScheduleMenuChange, cardLayoutMhrsScheduleMenuDelete,
          cardLayoutMhrsScheduleMenuSendAsDraft);
    }
    // Converts the failing id to its package:id/entry name, so the exception names the card that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
