/*
 * Binds the specific-watch charts screen's layout, rooted at a ConstraintLayout, to typed
 * references. inflate builds the tree from R.layout.activity_specific_watch_charts and passes its
 * root to bind. bind finds the chart, share button, spinner, toolbar and year text by id, in that
 * order, wrapping the toolbar in ToolbarBinding. Only a full set of views produces an instance;
 * the first missing id is thrown as a NullPointerException.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;

public final class ActivitySpecificWatchChartsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the charting library's BarChart, so the view under this id must be that class.
   */
  @NonNull
  public final BarChart barChartSpecificWatchCharts;

  @NonNull
  public final MaterialButton btnSpecificWatchChartsShare;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchCharts;

  /**
   * This is the binding over the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarSpecificWatchCharts;

  @NonNull
  public final AppCompatTextView txtSpecificWatchChartsYear;

  private ActivitySpecificWatchChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChartSpecificWatchCharts,
      @NonNull MaterialButton btnSpecificWatchChartsShare,
      @NonNull AppCompatSpinner spinnerSpecificWatchCharts,
      @NonNull ToolbarBinding toolbarSpecificWatchCharts,
      @NonNull AppCompatTextView txtSpecificWatchChartsYear) {
    this.rootView = rootView;
    this.barChartSpecificWatchCharts = barChartSpecificWatchCharts;
    this.btnSpecificWatchChartsShare = btnSpecificWatchChartsShare;
    this.spinnerSpecificWatchCharts = spinnerSpecificWatchCharts;
    this.toolbarSpecificWatchCharts = toolbarSpecificWatchCharts;
    this.txtSpecificWatchChartsYear = txtSpecificWatchChartsYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecificWatchChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificWatchChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value. Attachment happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.activity_specific_watch_charts, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificWatchChartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Only the first missing id in this order is reported. For example, with both the chart and
      // the year text absent, the message names barChart_specificWatchCharts.
      id = R.id.barChart_specificWatchCharts;
      BarChart barChartSpecificWatchCharts = ViewBindings.findChildViewById(rootView, id);
      if (barChartSpecificWatchCharts == null) {
        break missingId;
      }

      id = R.id.btn_specificWatchCharts_share;
      MaterialButton btnSpecificWatchChartsShare = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecificWatchChartsShare == null) {
        break missingId;
      }

      id = R.id.spinner_specificWatchCharts;
      AppCompatSpinner spinnerSpecificWatchCharts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchCharts == null) {
        break missingId;
      }

      id = R.id.toolbar_specificWatchCharts;
      View toolbarSpecificWatchCharts = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpecificWatchCharts == null) {
        break missingId;
      }
      // The toolbar is bound before the year text is looked up. If the year text is missing, this
      // binding is built and then dropped when the exception is thrown.
      ToolbarBinding binding_toolbarSpecificWatchCharts = ToolbarBinding.bind(toolbarSpecificWatchCharts);

      id = R.id.txt_specificWatchCharts_year;
      AppCompatTextView txtSpecificWatchChartsYear = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecificWatchChartsYear == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all five
      // lookups have passed.
      return new ActivitySpecificWatchChartsBinding((ConstraintLayout) rootView,
          barChartSpecificWatchCharts, btnSpecificWatchChartsShare, spinnerSpecificWatchCharts,
          binding_toolbarSpecificWatchCharts, txtSpecificWatchChartsYear);
    }
    // Converts the recorded int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
