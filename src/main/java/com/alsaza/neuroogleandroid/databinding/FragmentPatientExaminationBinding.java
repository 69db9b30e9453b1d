/*
 * Wraps the fragment_patient_examination layout in a binding that exposes its progress bar, list,
 * swipe-to-refresh container and empty-state text as typed final fields. inflate builds the layout
 * from its resource and passes the root to bind. bind resolves the four children in a fixed order
 * and either returns a binding or throws a NullPointerException naming the first missing id. The
 * private constructor sets the fields once, so a binding keeps referring to the views that bind
 * found.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class FragmentPatientExaminationBinding implements ViewBinding {
  /**
   * Holds the inflated top view. getRoot returns this same object, narrowed to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressFragmentPatientExamination;

  @NonNull
  public final RecyclerView recyclerFragmentPatientExamination;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentPatientExamination;

  @NonNull
  public final AppCompatTextView textFragmentPatientExaminationEmpty;

  private FragmentPatientExaminationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressFragmentPatientExamination,
      @NonNull RecyclerView recyclerFragmentPatientExamination,
      @NonNull SwipeRefreshLayout swipeFragmentPatientExamination,
      @NonNull AppCompatTextView textFragmentPatientExaminationEmpty) {
    this.rootView = rootView;
    this.progressFragmentPatientExamination = progressFragmentPatientExamination;
    this.recyclerFragmentPatientExamination = recyclerFragmentPatientExamination;
    this.swipeFragmentPatientExamination = swipeFragmentPatientExamination;
    this.textFragmentPatientExaminationEmpty = textFragmentPatientExaminationEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_patient_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientExaminationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.progress_fragment_patient_examination;
      // findChildViewById returns null when the id is absent. Because the generic result is cast
      // to ProgressBar, a different view type under this id throws ClassCastException instead.
      ProgressBar progressFragmentPatientExamination = ViewBindings.findChildViewById(rootView, id);
      if (progressFragmentPatientExamination == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_patient_examination;
      RecyclerView recyclerFragmentPatientExamination = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientExamination == null) {
        break missingId;
      }

      id = R.id.swipe_fragment_patient_examination;
      SwipeRefreshLayout swipeFragmentPatientExamination = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentPatientExamination == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_examination_empty;
      AppCompatTextView textFragmentPatientExaminationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientExaminationEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so bind accepts only a view of that type as
      // rootView. Any other root throws ClassCastException even after all four children were
      // found.
      return new FragmentPatientExaminationBinding((LinearLayoutCompat) rootView,
          progressFragmentPatientExamination, recyclerFragmentPatientExamination,
          swipeFragmentPatientExamination, textFragmentPatientExaminationEmpty);
    }
    // This line is reached only through a break. getResourceName turns the stored int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
