/*
 * Binds the fragment_covid19_unvaccinated_never layout: a RecyclerView, a SwipeRefreshLayout, an
 * empty-state text and an included layout under a LinearLayoutCompat root. inflate builds the tree
 * and calls bind. bind resolves the three plain views by id, then finds the included layout's root
 * and wraps it in its own LayoutTotalSyncSearchBinding. The resulting object exposes the nested
 * binding as a field, so callers reach the included views through totalSyncSearch and not through
 * lookups of their own.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class FragmentCovid19UnvaccinatedNeverBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerFragmentCovid19UnvaccinatedNever;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentCovid19UnvaccinatedNever;

  @NonNull
  public final AppCompatTextView textFragmentCovid19UnvaccinatedNeverEmpty;

  /**
   * Holds a second binding object for the included layout, not a View; its views are reached
   * through this field's own members.
   */
  @NonNull
  public final LayoutTotalSyncSearchBinding totalSyncSearch;

  private FragmentCovid19UnvaccinatedNeverBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerFragmentCovid19UnvaccinatedNever,
      @NonNull SwipeRefreshLayout swipeFragmentCovid19UnvaccinatedNever,
      @NonNull AppCompatTextView textFragmentCovid19UnvaccinatedNeverEmpty,
      @NonNull LayoutTotalSyncSearchBinding totalSyncSearch) {
    this.rootView = rootView;
    this.recyclerFragmentCovid19UnvaccinatedNever = recyclerFragmentCovid19UnvaccinatedNever;
    this.swipeFragmentCovid19UnvaccinatedNever = swipeFragmentCovid19UnvaccinatedNever;
    this.textFragmentCovid19UnvaccinatedNeverEmpty = textFragmentCovid19UnvaccinatedNeverEmpty;
    this.totalSyncSearch = totalSyncSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCovid19UnvaccinatedNeverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCovid19UnvaccinatedNeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout parameters while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_covid19_unvaccinated_never, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCovid19UnvaccinatedNeverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any step leaves id holding the id that failed. For example, if the recycler is
    // present but the swipe layout is not, id is swipe_fragment_covid19_unvaccinated_never when
    // control leaves the block.
    missingId: {
      id = R.id.recycler_fragment_covid19_unvaccinated_never;
      RecyclerView recyclerFragmentCovid19UnvaccinatedNever = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentCovid19UnvaccinatedNever == null) {
        break missingId;
      }

      id = R.id.swipe_fragment_covid19_unvaccinated_never;
      SwipeRefreshLayout swipeFragmentCovid19UnvaccinatedNever = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentCovid19UnvaccinatedNever == null) {
        break missingId;
      }

      id = R.id.text_fragment_covid19_unvaccinated_never_empty;
      AppCompatTextView textFragmentCovid19UnvaccinatedNeverEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentCovid19UnvaccinatedNeverEmpty == null) {
        break missingId;
      }

      id = R.id.totalSyncSearch;
      // Only the included layout's root is needed here, so it is looked up as a plain View under
      // the id totalSyncSearch.
      View totalSyncSearch = ViewBindings.findChildViewById(rootView, id);
      if (totalSyncSearch == null) {
        break missingId;
      }
      // The nested binding is built only after the included root is known to exist. Any exception
      // thrown inside LayoutTotalSyncSearchBinding.bind passes straight out of this method and
      // skips the missing-id message below.
      LayoutTotalSyncSearchBinding binding_totalSyncSearch = LayoutTotalSyncSearchBinding.bind(totalSyncSearch);

      // The cast requires a LinearLayoutCompat root; a different root type throws
      // ClassCastException.
      return new FragmentCovid19UnvaccinatedNeverBinding((LinearLayoutCompat) rootView,
          recyclerFragmentCovid19UnvaccinatedNever, swipeFragmentCovid19UnvaccinatedNever,
          textFragmentCovid19UnvaccinatedNeverEmpty, binding_totalSyncSearch);
    }
    // Runs only after a break, with id naming the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
