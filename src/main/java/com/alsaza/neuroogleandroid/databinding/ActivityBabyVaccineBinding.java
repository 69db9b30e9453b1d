/*
 * Exposes the three views of the baby vaccine screen: a RecyclerView, a SearchView and a Toolbar
 * under a LinearLayoutCompat root. The inflate overloads inflate R.layout.activity_baby_vaccine
 * and delegate to bind. bind finds the three children in that order and throws a
 * NullPointerException naming the first one absent. No nested bindings are involved, so every
 * field is the found view itself.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class ActivityBabyVaccineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerBabyVaccine;

  @NonNull
  public final SearchView searchBabyVaccine;

  @NonNull
  public final Toolbar toolbarBabyVaccine;

  /**
   * Private, so instances come only from bind, once all three views are found.
   */
  private ActivityBabyVaccineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerBabyVaccine, @NonNull SearchView searchBabyVaccine,
      @NonNull Toolbar toolbarBabyVaccine) {
    this.rootView = rootView;
    this.recyclerBabyVaccine = recyclerBabyVaccine;
    this.searchBabyVaccine = searchBabyVaccine;
    this.toolbarBabyVaccine = toolbarBabyVaccine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. addView attaches the root afterwards
   * when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ActivityBabyVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_vaccine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyVaccineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups follow field order. A layout containing only the toolbar reports
      // recycler_babyVaccine, the first absent ID, and not search_babyVaccine.
      id = R.id.recycler_babyVaccine;
      RecyclerView recyclerBabyVaccine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBabyVaccine == null) {
        break missingId;
      }

      id = R.id.search_babyVaccine;
      // Assigning to a SearchView local casts the lookup result, so a view of another class under
      // this ID throws ClassCastException.
      SearchView searchBabyVaccine = ViewBindings.findChildViewById(rootView, id);
      if (searchBabyVaccine == null) {
        break missingId;
      }

      id = R.id.toolbar_babyVaccine;
      Toolbar toolbarBabyVaccine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBabyVaccine == null) {
        break missingId;
      }

      // Succeeds only if the root passed in is a LinearLayoutCompat.
      return new ActivityBabyVaccineBinding((LinearLayoutCompat) rootView, recyclerBabyVaccine,
          searchBabyVaccine, toolbarBabyVaccine);
    }
    // id still holds the failed lookup's ID when the block is left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
