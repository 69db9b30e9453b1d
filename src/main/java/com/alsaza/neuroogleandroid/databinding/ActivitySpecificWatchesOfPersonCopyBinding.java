/*
 * Gives typed access to the views of the activity_specific_watches_of_person_copy layout, whose
 * root is a LinearLayoutCompat. It uses many of the same child IDs as the person binding above,
 * but has a MaterialButton and no app bar or movable button. Both inflate overloads feed the
 * inflated root to bind, which can also be called on its own. bind resolves twelve views directly
 * and wraps the included toolbar in a ToolbarBinding. It returns a fully filled instance or
 * throws, so fields need no null checks.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySpecificWatchesOfPersonCopyBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, and bind casts the root to it, so the layout root must be that
   * class or a subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A MaterialButton. The view with this ID in the layout must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonSpecificWatchesOfPersonNewWatch;

  @NonNull
  public final MaterialCardView cardSpecificWatchesOfPersonIndividual;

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
   * A plain TextView, while the other text fields are AppCompatTextView, so callers see only
   * TextView members here.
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
   * A nested binding, not a view: the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarSpecificWatchesOfPerson;

  /**
   * Private so that only bind creates instances, after it has checked every argument for null.
   */
  private ActivitySpecificWatchesOfPersonCopyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonSpecificWatchesOfPersonNewWatch,
      @NonNull MaterialCardView cardSpecificWatchesOfPersonIndividual,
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
    this.buttonSpecificWatchesOfPersonNewWatch = buttonSpecificWatchesOfPersonNewWatch;
    this.cardSpecificWatchesOfPersonIndividual = cardSpecificWatchesOfPersonIndividual;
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and gets no parent LayoutParams.
   */
  @NonNull
  public static ActivitySpecificWatchesOfPersonCopyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificWatchesOfPersonCopyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; with true,
    // LayoutInflater would return the parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_specific_watches_of_person_copy, parent, false);
    // A null parent with attachToParent true calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificWatchesOfPersonCopyBinding bind(@NonNull View rootView) {
    // Outside the block so that after a break it still names the ID whose view was not found.
    int id;
    // Thirteen lookups run in this order, each setting id first and breaking out on null. Only the
    // first missing view is reported, even if later ones are missing too.
    missingId: {
      id = R.id.button_specific_watches_of_person_new_watch;
      // findChildViewById searches the descendants of rootView. A view found under this ID but of
      // another class fails the assignment with ClassCastException.
      MaterialButton buttonSpecificWatchesOfPersonNewWatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpecificWatchesOfPersonNewWatch == null) {
        break missingId;
      }

      id = R.id.card_specific_watches_of_person_individual;
      MaterialCardView cardSpecificWatchesOfPersonIndividual = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecificWatchesOfPersonIndividual == null) {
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
      // Kept as a plain View: it is the root of the included toolbar layout, and its children are
      // bound on the next step.
      View toolbarSpecificWatchesOfPerson = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpecificWatchesOfPerson == null) {
        break missingId;
      }
      // Called only with a non-null view. Any exception from ToolbarBinding.bind propagates out of
      // this bind untouched and does not reach the missing-ID message.
      ToolbarBinding binding_toolbarSpecificWatchesOfPerson = ToolbarBinding.bind(toolbarSpecificWatchesOfPerson);

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even after every child
      // lookup has passed.
      return new ActivitySpecificWatchesOfPersonCopyBinding((LinearLayoutCompat) rootView,
          buttonSpecificWatchesOfPersonNewWatch, cardSpecificWatchesOfPersonIndividual,
          progressSpecificWatchesOfPerson, recyclerSpecificWatchesOfPerson,
          swipeSpecificWatchesOfPerson, textSpecificWatchesOfPersonContactType,
          textSpecificWatchesOfPersonDate, textSpecificWatchesOfPersonEmpty,
          textSpecificWatchesOfPersonFullname, textSpecificWatchesOfPersonProcessStatus,
          textSpecificWatchesOfPersonTc, textSpecificWatchesOfPersonWatchCount,
          binding_toolbarSpecificWatchesOfPerson);
    }
    // Reached only through a break. getResourceName gives the package:type/name form, for example
    // com.alsaza.neuroogleandroid:id/button_specific_watches_of_person_new_watch.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares nothing, and a layout that lacks a required ID fails at the
    // first bind or inflate call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
