/*
 * Binds the specific-watch screen's layout, whose root is a CoordinatorLayout, to typed
 * references. inflate builds the tree from R.layout.activity_specific_watch and passes its root to
 * bind. bind finds each child by id in a fixed order, wraps the included general layout and the
 * toolbar in their own binding classes, and builds the instance only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.alsaza.neuroogleandroid.utility.view.MovableExtendedFloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySpecificWatchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarSpecificWatch;

  @NonNull
  public final MaterialCardView cardSpecificWatchIndividual;

  /**
   * Holds the same object as the private root. bind fills it from the root itself rather than from
   * a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorSpecificWatch;

  /**
   * Typed as the app's own MovableExtendedFloatingActionButton class, so the layout must use that
   * class under this id.
   */
  @NonNull
  public final MovableExtendedFloatingActionButton fabSpecificWatch;

  /**
   * This is the binding over the included general layout, not the raw view, so its widgets are
   * reached through this object.
   */
  @NonNull
  public final LayoutSpecificWatchGeneralBinding layoutSpecificWatch;

  @NonNull
  public final NestedScrollView nestedSpecificWatch;

  @NonNull
  public final AppCompatTextView textSpecificWatchContactType;

  @NonNull
  public final AppCompatTextView textSpecificWatchDate;

  @NonNull
  public final AppCompatTextView textSpecificWatchFullName;

  @NonNull
  public final AppCompatTextView textSpecificWatchProcessStatus;

  @NonNull
  public final AppCompatTextView textSpecificWatchTc;

  @NonNull
  public final AppCompatTextView textSpecificWatchWatchCount;

  @NonNull
  public final ToolbarBinding toolbarSpecificWatch;

  private ActivitySpecificWatchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarSpecificWatch,
      @NonNull MaterialCardView cardSpecificWatchIndividual,
      @NonNull CoordinatorLayout coordinatorSpecificWatch,
      @NonNull MovableExtendedFloatingActionButton fabSpecificWatch,
      @NonNull LayoutSpecificWatchGeneralBinding layoutSpecificWatch,
      @NonNull NestedScrollView nestedSpecificWatch,
      @NonNull AppCompatTextView textSpecificWatchContactType,
      @NonNull AppCompatTextView textSpecificWatchDate,
      @NonNull AppCompatTextView textSpecificWatchFullName,
      @NonNull AppCompatTextView textSpecificWatchProcessStatus,
      @NonNull AppCompatTextView textSpecificWatchTc,
      @NonNull AppCompatTextView textSpecificWatchWatchCount,
      @NonNull ToolbarBinding toolbarSpecificWatch) {
    this.rootView = rootView;
    this.appBarSpecificWatch = appBarSpecificWatch;
    this.cardSpecificWatchIndividual = cardSpecificWatchIndividual;
    this.coordinatorSpecificWatch = coordinatorSpecificWatch;
    this.fabSpecificWatch = fabSpecificWatch;
    this.layoutSpecificWatch = layoutSpecificWatch;
    this.nestedSpecificWatch = nestedSpecificWatch;
    this.textSpecificWatchContactType = textSpecificWatchContactType;
    this.textSpecificWatchDate = textSpecificWatchDate;
    this.textSpecificWatchFullName = textSpecificWatchFullName;
    this.textSpecificWatchProcessStatus = textSpecificWatchProcessStatus;
    this.textSpecificWatchTc = textSpecificWatchTc;
    this.textSpecificWatchWatchCount = textSpecificWatchWatchCount;
    this.toolbarSpecificWatch = toolbarSpecificWatch;
  }

  /**
   * Returns the same CoordinatorLayout that coordinatorSpecificWatch holds.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecificWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflated view, not the parent, comes back for bind.
    // Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_specific_watch, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificWatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported. For example, if
      // app_bar_specific_watch is absent, id still holds R.id.app_bar_specific_watch and none of
      // the later ids are checked.
      id = R.id.app_bar_specific_watch;
      AppBarLayout appBarSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (appBarSpecificWatch == null) {
        break missingId;
      }

      id = R.id.card_specificWatch_individual;
      MaterialCardView cardSpecificWatchIndividual = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecificWatchIndividual == null) {
        break missingId;
      }

      // The coordinator is the root itself, so it is cast rather than looked up, since
      // findChildViewById searches only descendants. A root of another type throws
      // ClassCastException here, before the remaining ids are checked.
      CoordinatorLayout coordinatorSpecificWatch = (CoordinatorLayout) rootView;

      id = R.id.fab_specificWatch;
      MovableExtendedFloatingActionButton fabSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (fabSpecificWatch == null) {
        break missingId;
      }

      id = R.id.layout_specificWatch;
      // Looked up as a plain View because the include is bound through
      // LayoutSpecificWatchGeneralBinding instead of being stored directly.
      View layoutSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecificWatch == null) {
        break missingId;
      }
      // Nested binding happens as soon as the include is found, before the scroll view and the
      // text fields are checked.
      LayoutSpecificWatchGeneralBinding binding_layoutSpecificWatch = LayoutSpecificWatchGeneralBinding.bind(layoutSpecificWatch);

      id = R.id.nested_specificWatch;
      NestedScrollView nestedSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (nestedSpecificWatch == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_contact_type;
      AppCompatTextView textSpecificWatchContactType = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchContactType == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_date;
      AppCompatTextView textSpecificWatchDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchDate == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_full_name;
      AppCompatTextView textSpecificWatchFullName = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchFullName == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_process_status;
      AppCompatTextView textSpecificWatchProcessStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchProcessStatus == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_tc;
      AppCompatTextView textSpecificWatchTc = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchTc == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_watch_count;
      AppCompatTextView textSpecificWatchWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchWatchCount == null) {
        break missingId;
      }

      id = R.id.toolbar_specificWatch;
      View toolbarSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpecificWatch == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarSpecificWatch = ToolbarBinding.bind(toolbarSpecificWatch);

      // The same root object is passed twice: once as rootView for getRoot and once as
      // coordinatorSpecificWatch.
      return new ActivitySpecificWatchBinding((CoordinatorLayout) rootView, appBarSpecificWatch,
          cardSpecificWatchIndividual, coordinatorSpecificWatch, fabSpecificWatch,
          binding_layoutSpecificWatch, nestedSpecificWatch, textSpecificWatchContactType,
          textSpecificWatchDate, textSpecificWatchFullName, textSpecificWatchProcessStatus,
          textSpecificWatchTc, textSpecificWatchWatchCount, binding_toolbarSpecificWatch);
    }
    // The recorded id is turned into its package:type/entry name, so the message reads like
    // "Missing required view with ID: <package>:id/text_specific_watch_tc" if that text were the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
