/*
 * Gives typed access to the views of the activity_specific_watches_of_person layout, whose root is
 * a CoordinatorLayout. Both inflate overloads inflate that layout and pass its root to bind, which
 * can also be used on its own. bind finds thirteen views by ID, then wraps a fourteenth, the
 * included toolbar, in its own ToolbarBinding. It returns an instance only when every lookup
 * succeeds and otherwise throws. After construction an instance holds only final references.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.alsaza.neuroogleandroid.utility.view.MovableExtendedFloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySpecificWatchesOfPersonBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the CoordinatorLayout type. bind casts to this type, so the
   * layout root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarSpecificWatchesOfPerson;

  @NonNull
  public final MaterialCardView cardSpecificWatchesOfPersonIndividual;

  /**
   * Declared as the custom MovableExtendedFloatingActionButton type, so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public final MovableExtendedFloatingActionButton fabSpecificWatchesOfPerson;

  @NonNull
  public final ProgressBar progressSpecificWatchesOfPerson;

  @NonNull
  public final RecyclerView recyclerSpecificWatchesOfPerson;

  @NonNull
  public final SwipeRefreshLayout swipeSpecificWatchesOfPerson;

  @NonNull
  public final AppCompatTextView textSpecificWatchesOfPersonContactType;

  @NonNull
  public final AppCompatTextView textSpecificWatchesOfPersonDate;

  /**
   * A plain TextView, unlike the other text fields, so only TextView members are reachable through
   * it without a cast.
   */
  @NonNull
  public final TextView textSpecificWatchesOfPersonEmpty;

  @NonNull
  public final AppCompatTextView textSpecificWatchesOfPersonFullname;

  @NonNull
  public final AppCompatTextView textSpecificWatchesOfPersonProcessStatus;

  @NonNull
  public final AppCompatTextView textSpecificWatchesOfPersonTc;

  @NonNull
  public final AppCompatTextView textSpecificWatchesOfPersonWatchCount;

  /**
   * A nested binding instead of a view: the included toolbar's children are reached through this
   * object, and its root through its getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbarSpecificWatchesOfPerson;

  /**
   * Private so that instances come only from bind, which never passes null.
   */
  private ActivitySpecificWatchesOfPersonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarSpecificWatchesOfPerson,
      @NonNull MaterialCardView cardSpecificWatchesOfPersonIndividual,
      @NonNull MovableExtendedFloatingActionButton fabSpecificWatchesOfPerson,
      @NonNull ProgressBar progressSpecificWatchesOfPerson,
      @NonNull RecyclerView recyclerSpecificWatchesOfPerson,
      @NonNull SwipeRefreshLayout swipeSpecificWatchesOfPerson,
      @NonNull AppCompatTextView textSpecificWatchesOfPersonContactType,
      @NonNull AppCompatTextView textSpecificWatchesOfPersonDate,
      @NonNull TextView textSpecificWatchesOfPersonEmpty,
      @NonNull AppCompatTextView textSpecificWatchesOfPersonFullname,
      @NonNull AppCompatTextView textSpecificWatchesOfPersonProcessStatus,
      @NonNull AppCompatTextView textSpecificWatchesOfPersonTc,
      @NonNull AppCompatTextView textSpecificWatchesOfPersonWatchCount,
      @NonNull ToolbarBinding toolbarSpecificWatchesOfPerson) {
    this.rootView = rootView;
    this.appBarSpecificWatchesOfPerson = appBarSpecificWatchesOfPerson;
    this.cardSpecificWatchesOfPersonIndividual = cardSpecificWatchesOfPersonIndividual;
    this.fabSpecificWatchesOfPerson = fabSpecificWatchesOfPerson;
    this.progressSpecificWatchesOfPerson = progressSpecificWatchesOfPerson;
    this.recyclerSpecificWatchesOfPerson = recyclerSpecificWatchesOfPerson;
    this.swipeSpecificWatchesOfPerson = swipeSpecificWatchesOfPerson;
    this.textSpecificWatchesOfPersonContactType = textSpecificWatchesOfPersonContactType;
    this.textSpecificWatchesOfPersonDate = textSpecificWatchesOfPersonDate;
    this.textSpecificWatchesOfPersonEmpty = textSpecificWatchesOfPersonEmpty;
    this.textSpecificWatchesOfPersonFullname = textSpecificWatchesOfPersonFullname;
    this.textSpecificWatchesOfPersonProcessStatus = textSpecificWatchesOfPersonProcessStatus;
    this.textSpecificWatchesOfPersonTc = textSpecificWatchesOfPersonTc;
    this.textSpecificWatchesOfPersonWatchCount = textSpecificWatchesOfPersonWatchCount;
    this.toolbarSpecificWatchesOfPerson = toolbarSpecificWatchesOfPerson;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout root gets no parent LayoutParams and stays detached until
   * the caller attaches it.
   */
  @NonNull
  public static ActivitySpecificWatchesOfPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificWatchesOfPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the CoordinatorLayout root and
    // not the parent. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_specific_watches_of_person, parent, false);
    // With a null parent and attachToParent true, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificWatchesOfPersonBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the ID of the failed lookup survives the break and can be
    // named in the exception.
    int id;
    // Fourteen lookups in a fixed order, each setting id before it searches. The first null breaks
    // out at once, so a layout missing several views reports only the earliest in this order.
    missingId: {
      id = R.id.appBar_specific_watches_of_person;
      AppBarLayout appBarSpecificWatchesOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (appBarSpecificWatchesOfPerson == null) {
        break missingId;
      }

      id = R.id.card_specific_watches_of_person_individual;
      MaterialCardView cardSpecificWatchesOfPersonIndividual = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecificWatchesOfPersonIndividual == null) {
        break missingId;
      }

      id = R.id.fab_specific_watches_of_person;
      // The view with this ID must be a MovableExtendedFloatingActionButton or a subclass, or the
      // assignment fails with ClassCastException and not the missing-ID error.
      MovableExtendedFloatingActionButton fabSpecificWatchesOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (fabSpecificWatchesOfPerson == null) {
        break missingId;
      }

      id = R.id.progress_specific_watches_of_person;
      ProgressBar progressSpecificWatchesOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (progressSpecificWatchesOfPerson == null) {
        break missingId;
      }

      id = R.id.recycler_specific_watches_of_person;
      RecyclerView recyclerSpecificWatchesOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpecificWatchesOfPerson == null) {
        break missingId;
      }

      id = R.id.swipe_specific_watches_of_person;
      SwipeRefreshLayout swipeSpecificWatchesOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (swipeSpecificWatchesOfPerson == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_of_person_contact_type;
      AppCompatTextView textSpecificWatchesOfPersonContactType = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOfPersonContactType == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_of_person_date;
      AppCompatTextView textSpecificWatchesOfPersonDate = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOfPersonDate == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_of_person_empty;
      TextView textSpecificWatchesOfPersonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOfPersonEmpty == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_of_person_fullname;
      AppCompatTextView textSpecificWatchesOfPersonFullname = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOfPersonFullname == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_of_person_process_status;
      AppCompatTextView textSpecificWatchesOfPersonProcessStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOfPersonProcessStatus == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_of_person_tc;
      AppCompatTextView textSpecificWatchesOfPersonTc = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOfPersonTc == null) {
        break missingId;
      }

      id = R.id.text_specific_watches_of_person_watch_count;
      AppCompatTextView textSpecificWatchesOfPersonWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchesOfPersonWatchCount == null) {
        break missingId;
      }

      id = R.id.toolbar_specific_watches_of_person;
      // Looked up as a plain View because only the root of the included toolbar layout is needed
      // here; its children are resolved by ToolbarBinding.bind on the next step.
      View toolbarSpecificWatchesOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpecificWatchesOfPerson == null) {
        break missingId;
      }
      // Runs only after the toolbar root is known to be non-null. Any exception from
      // ToolbarBinding.bind is not caught here and leaves this method unchanged, bypassing the
      // missing-ID message below.
      ToolbarBinding binding_toolbarSpecificWatchesOfPerson = ToolbarBinding.bind(toolbarSpecificWatchesOfPerson);

      // The cast fails with ClassCastException if bind was given a root that is not a
      // CoordinatorLayout, even when every child was found.
      return new ActivitySpecificWatchesOfPersonBinding((CoordinatorLayout) rootView,
          appBarSpecificWatchesOfPerson, cardSpecificWatchesOfPersonIndividual,
          fabSpecificWatchesOfPerson, progressSpecificWatchesOfPerson,
          recyclerSpecificWatchesOfPerson, swipeSpecificWatchesOfPerson,
          textSpecificWatchesOfPersonContactType, textSpecificWatchesOfPersonDate,
          textSpecificWatchesOfPersonEmpty, textSpecificWatchesOfPersonFullname,
          textSpecificWatchesOfPersonProcessStatus, textSpecificWatchesOfPersonTc,
          textSpecificWatchesOfPersonWatchCount, binding_toolbarSpecificWatchesOfPerson);
    }
    // Reached only after a break. The numeric ID becomes a readable package:type/name string, for
    // example com.alsaza.neuroogleandroid:id/toolbar_specific_watches_of_person.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout missing any listed ID
    // fails at bind or inflate time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
