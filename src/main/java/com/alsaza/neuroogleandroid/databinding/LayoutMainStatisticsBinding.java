/*
 * Binds the statistics card layout to typed fields, so callers reach its eleven text views without
 * doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.layout_main_statistics and hands it to bind. bind finds each child by id and checks
 * that none is missing. It then wraps the root, which must be a MaterialCardView, together with
 * the children in one object whose fields never change after construction. The constructor is
 * private and only bind calls it, so every instance has passed those checks. A missing child
 * aborts with an exception that names its id, and no binding with a null field is ever returned.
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

public final class LayoutMainStatisticsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Value and label views come in pairs (baby, certain, child, mobile, pregnant), and each pair is
   * bound as two separate fields; the title is the one unpaired view.
   */
  @NonNull
  public final TextView textLayoutMainStatisticsBaby;

  @NonNull
  public final TextView textLayoutMainStatisticsBabyLabel;

  @NonNull
  public final TextView textLayoutMainStatisticsCertain;

  @NonNull
  public final TextView textLayoutMainStatisticsCertainLabel;

  @NonNull
  public final TextView textLayoutMainStatisticsChild;

  @NonNull
  public final TextView textLayoutMainStatisticsChildLabel;

  @NonNull
  public final TextView textLayoutMainStatisticsMobile;

  @NonNull
  public final TextView textLayoutMainStatisticsMobileLabel;

  @NonNull
  public final TextView textLayoutMainStatisticsPregnant;

  @NonNull
  public final TextView textLayoutMainStatisticsPregnantLabel;

  @NonNull
  public final TextView textLayoutMainStatisticsTitle;

  /**
   * Private, so an instance exists only after bind has confirmed every view; the arguments arrive
   * in the same order bind looks them up.
   */
  private LayoutMainStatisticsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textLayoutMainStatisticsBaby, @NonNull TextView textLayoutMainStatisticsBabyLabel,
      @NonNull TextView textLayoutMainStatisticsCertain,
      @NonNull TextView textLayoutMainStatisticsCertainLabel,
      @NonNull TextView textLayoutMainStatisticsChild,
      @NonNull TextView textLayoutMainStatisticsChildLabel,
      @NonNull TextView textLayoutMainStatisticsMobile,
      @NonNull TextView textLayoutMainStatisticsMobileLabel,
      @NonNull TextView textLayoutMainStatisticsPregnant,
      @NonNull TextView textLayoutMainStatisticsPregnantLabel,
      @NonNull TextView textLayoutMainStatisticsTitle) {
    this.rootView = rootView;
    this.textLayoutMainStatisticsBaby = textLayoutMainStatisticsBaby;
    this.textLayoutMainStatisticsBabyLabel = textLayoutMainStatisticsBabyLabel;
    this.textLayoutMainStatisticsCertain = textLayoutMainStatisticsCertain;
    this.textLayoutMainStatisticsCertainLabel = textLayoutMainStatisticsCertainLabel;
    this.textLayoutMainStatisticsChild = textLayoutMainStatisticsChild;
    this.textLayoutMainStatisticsChildLabel = textLayoutMainStatisticsChildLabel;
    this.textLayoutMainStatisticsMobile = textLayoutMainStatisticsMobile;
    this.textLayoutMainStatisticsMobileLabel = textLayoutMainStatisticsMobileLabel;
    this.textLayoutMainStatisticsPregnant = textLayoutMainStatisticsPregnant;
    this.textLayoutMainStatisticsPregnantLabel = textLayoutMainStatisticsPregnantLabel;
    this.textLayoutMainStatisticsTitle = textLayoutMainStatisticsTitle;
  }

  /**
   * Returns the card that bind cast from the view it was given; the narrowed return type spares
   * callers a cast when they place it in a parent.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's layout_ attributes and leaves the card detached,
   * so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutMainStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // and false stops it from attaching here; the explicit addView below does the attaching, so
    // the view is added only once.
    View root = inflater.inflate(R.layout.layout_main_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the
    // inflated card already inside parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, for example one pulled from a larger layout. The view must
   * be a MaterialCardView or the cast in the return throws ClassCastException, and that cast is
   * reached only after all eleven lookups succeed.
   */
  @NonNull
  public static LayoutMainStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried, so a break names exactly that view. The checks run in
    // field order: if both the baby label and the title are missing, the break happens at the baby
    // label and the message names it.
    missingId: {
      id = R.id.text_layoutMainStatistics_baby;
      TextView textLayoutMainStatisticsBaby = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsBaby == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_baby_label;
      TextView textLayoutMainStatisticsBabyLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsBabyLabel == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_certain;
      TextView textLayoutMainStatisticsCertain = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsCertain == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_certain_label;
      TextView textLayoutMainStatisticsCertainLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsCertainLabel == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_child;
      TextView textLayoutMainStatisticsChild = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsChild == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_child_label;
      TextView textLayoutMainStatisticsChildLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsChildLabel == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_mobile;
      TextView textLayoutMainStatisticsMobile = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsMobile == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_mobile_label;
      TextView textLayoutMainStatisticsMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsMobileLabel == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_pregnant;
      TextView textLayoutMainStatisticsPregnant = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsPregnant == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_pregnant_label;
      TextView textLayoutMainStatisticsPregnantLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsPregnantLabel == null) {
        break missingId;
      }

      id = R.id.text_layoutMainStatistics_title;
      TextView textLayoutMainStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutMainStatisticsTitle == null) {
        break missingId;
      }

      return new LayoutMainStatisticsBinding((MaterialCardView) rootView,
          textLayoutMainStatisticsBaby, textLayoutMainStatisticsBabyLabel,
          textLayoutMainStatisticsCertain, textLayoutMainStatisticsCertainLabel,
          textLayoutMainStatisticsChild, textLayoutMainStatisticsChildLabel,
          textLayoutMainStatisticsMobile, textLayoutMainStatisticsMobileLabel,
          textLayoutMainStatisticsPregnant, textLayoutMainStatisticsPregnantLabel,
          textLayoutMainStatisticsTitle);
    }
    // getResourceName turns the integer id back into its package:id/entry name, for example one
    // ending in id/text_layoutMainStatistics_title, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException instead of returning a binding with a null
    // @NonNull field; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
