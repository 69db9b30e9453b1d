/*
 * Exposes the tab strip, the toolbar binding and the ViewPager2 of
 * R.layout.activity_covid19_unvaccinated as typed, non-null fields. inflate builds the tree
 * unattached and calls bind. bind finds the three children by id, stops at the first one missing,
 * and wraps the included toolbar in its own ToolbarBinding. The root must be a LinearLayoutCompat,
 * as both the field type and the cast in bind require.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCovid19UnvaccinatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabCovid19Unvaccinated;

  /**
   * This is the nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarCovid19Unvaccinated;

  @NonNull
  public final ViewPager2 viewPagerCovid19Unvaccinated;

  private ActivityCovid19UnvaccinatedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabCovid19Unvaccinated,
      @NonNull ToolbarBinding toolbarCovid19Unvaccinated,
      @NonNull ViewPager2 viewPagerCovid19Unvaccinated) {
    this.rootView = rootView;
    this.tabCovid19Unvaccinated = tabCovid19Unvaccinated;
    this.toolbarCovid19Unvaccinated = toolbarCovid19Unvaccinated;
    this.viewPagerCovid19Unvaccinated = viewPagerCovid19Unvaccinated;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCovid19UnvaccinatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCovid19UnvaccinatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. When
    // attaching is requested, it is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_covid19_unvaccinated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCovid19UnvaccinatedBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    // Checks run in the order tab, toolbar, pager. If several ids are missing, the error names the
    // first in that order.
    missingId: {
      id = R.id.tab_covid19_unvaccinated;
      TabLayout tabCovid19Unvaccinated = ViewBindings.findChildViewById(rootView, id);
      if (tabCovid19Unvaccinated == null) {
        break missingId;
      }

      id = R.id.toolbar_covid19_unvaccinated;
      View toolbarCovid19Unvaccinated = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCovid19Unvaccinated == null) {
        break missingId;
      }
      // The toolbar binding is built before the pager is checked, so a missing pager is reported
      // only after that work is done.
      ToolbarBinding binding_toolbarCovid19Unvaccinated = ToolbarBinding.bind(toolbarCovid19Unvaccinated);

      id = R.id.viewPager_covid19_unvaccinated;
      ViewPager2 viewPagerCovid19Unvaccinated = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCovid19Unvaccinated == null) {
        break missingId;
      }

      return new ActivityCovid19UnvaccinatedBinding((LinearLayoutCompat) rootView,
          tabCovid19Unvaccinated, binding_toolbarCovid19Unvaccinated, viewPagerCovid19Unvaccinated);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
