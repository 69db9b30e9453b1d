/*
 * Gives typed access to the views of the activity_examination_detail layout: a linear container,
 * two RecyclerViews, four MaterialTextViews, an included toolbar and the CoordinatorLayout root.
 * inflate builds the tree and passes its root to bind, and bind can also be called on an existing
 * tree. bind checks the children one at a time in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names its id. An instance therefore only exists once every
 * view was found. The coordinatorExaminationDetail field holds the same object as the private
 * root, not a separate child.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityExaminationDetailBinding implements ViewBinding {
  /**
   * Root of the tree, private, and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself instead of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorExaminationDetail;

  @NonNull
  public final LinearLayoutCompat linearExaminationDetail;

  @NonNull
  public final RecyclerView recyclerExaminationDetailDiagnosis;

  @NonNull
  public final RecyclerView recyclerExaminationDetailDrug;

  @NonNull
  public final MaterialTextView textExaminationDetailDiagnosis;

  @NonNull
  public final MaterialTextView textExaminationDetailDrug;

  @NonNull
  public final MaterialTextView textExaminationDetailEmptyDiagnosis;

  @NonNull
  public final MaterialTextView textExaminationDetailEmptyDrug;

  /**
   * Holds the included toolbar as a nested ToolbarBinding, not as a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarExaminationDetail;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has returned a
   * view.
   */
  private ActivityExaminationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorExaminationDetail,
      @NonNull LinearLayoutCompat linearExaminationDetail,
      @NonNull RecyclerView recyclerExaminationDetailDiagnosis,
      @NonNull RecyclerView recyclerExaminationDetailDrug,
      @NonNull MaterialTextView textExaminationDetailDiagnosis,
      @NonNull MaterialTextView textExaminationDetailDrug,
      @NonNull MaterialTextView textExaminationDetailEmptyDiagnosis,
      @NonNull MaterialTextView textExaminationDetailEmptyDrug,
      @NonNull ToolbarBinding toolbarExaminationDetail) {
    this.rootView = rootView;
    this.coordinatorExaminationDetail = coordinatorExaminationDetail;
    this.linearExaminationDetail = linearExaminationDetail;
    this.recyclerExaminationDetailDiagnosis = recyclerExaminationDetailDiagnosis;
    this.recyclerExaminationDetailDrug = recyclerExaminationDetailDrug;
    this.textExaminationDetailDiagnosis = textExaminationDetailDiagnosis;
    this.textExaminationDetailDrug = textExaminationDetailDrug;
    this.textExaminationDetailEmptyDiagnosis = textExaminationDetailEmptyDiagnosis;
    this.textExaminationDetailEmptyDrug = textExaminationDetailEmptyDrug;
    this.toolbarExaminationDetail = toolbarExaminationDetail;
  }

  /**
   * Returns the view that was given to bind, typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes produce no layout params; the caller
   * attaches the returned root itself.
   */
  @NonNull
  public static ActivityExaminationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that bind receives the layout root and not the parent, then adds the
   * root by hand when asked. attachToParent true with a null parent throws a NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityExaminationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_examination_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. It is cast first, before any lookup, so a wrong root
   * type fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityExaminationDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named.
    int id;
    missingId: {
      // Taken from the root with no lookup and no id assignment, so it can never be the view named
      // in the missing-id message.
      CoordinatorLayout coordinatorExaminationDetail = (CoordinatorLayout) rootView;

      // The first lookup gives id its first value; every break below happens after an assignment,
      // so id is always set when the message is built.
      id = R.id.linear_examination_detail;
      LinearLayoutCompat linearExaminationDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearExaminationDetail == null) {
        break missingId;
      }

      id = R.id.recycler_examinationDetail_diagnosis;
      RecyclerView recyclerExaminationDetailDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExaminationDetailDiagnosis == null) {
        break missingId;
      }

      id = R.id.recycler_examinationDetail_drug;
      RecyclerView recyclerExaminationDetailDrug = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExaminationDetailDrug == null) {
        break missingId;
      }

      id = R.id.text_examinationDetail_diagnosis;
      MaterialTextView textExaminationDetailDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (textExaminationDetailDiagnosis == null) {
        break missingId;
      }

      id = R.id.text_examinationDetail_drug;
      MaterialTextView textExaminationDetailDrug = ViewBindings.findChildViewById(rootView, id);
      if (textExaminationDetailDrug == null) {
        break missingId;
      }

      id = R.id.text_examinationDetail_emptyDiagnosis;
      MaterialTextView textExaminationDetailEmptyDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (textExaminationDetailEmptyDiagnosis == null) {
        break missingId;
      }

      id = R.id.text_examinationDetail_emptyDrug;
      MaterialTextView textExaminationDetailEmptyDrug = ViewBindings.findChildViewById(rootView, id);
      if (textExaminationDetailEmptyDrug == null) {
        break missingId;
      }

      // Found as a plain View and wrapped only after the null check, so a missing include is
      // reported here under toolbar_examinationDetail.
      id = R.id.toolbar_examinationDetail;
      View toolbarExaminationDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExaminationDetail == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarExaminationDetail = ToolbarBinding.bind(toolbarExaminationDetail);

      // The cast root is passed twice, as rootView and as coordinatorExaminationDetail, which is
      // why the two fields are identical.
      return new ActivityExaminationDetailBinding((CoordinatorLayout) rootView,
          coordinatorExaminationDetail, linearExaminationDetail,
          recyclerExaminationDetailDiagnosis, recyclerExaminationDetailDrug,
          textExaminationDetailDiagnosis, textExaminationDetailDrug,
          textExaminationDetailEmptyDiagnosis, textExaminationDetailEmptyDrug,
          binding_toolbarExaminationDetail);
    }
    // Reached only by a break. getResourceName expands the stored id, so a missing drug list ends
    // the message with "id/recycler_examinationDetail_drug" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
