/*
 * Binds the fragment_covid19_unvaccinated_second layout: a RecyclerView, a SwipeRefreshLayout, an
 * empty-state text and an included layout, all under a LinearLayoutCompat root. The inflate
 * overloads create the tree and delegate to bind. bind checks the children in a fixed order, then
 * wraps the included layout's root in a LayoutTotalSyncSearchBinding stored as a field. A missing
 * child ends the binding with a NullPointerException that names the absent id.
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

public final class FragmentCovid19UnvaccinatedSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerFragmentCovid19UnvaccinatedSecond;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentCovid19UnvaccinatedPatientSecond;

  @NonNull
  public final AppCompatTextView textFragmentCovid19UnvaccinatedSecondEmpty;

  /**
   * A nested binding for the included layout; its inner views are reached through this object's
   * fields.
   */
  @NonNull
  public final LayoutTotalSyncSearchBinding totalSyncSearch;

  private FragmentCovid19UnvaccinatedSecondBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerFragmentCovid19UnvaccinatedSecond,
      @NonNull SwipeRefreshLayout swipeFragmentCovid19UnvaccinatedPatientSecond,
      @NonNull AppCompatTextView textFragmentCovid19UnvaccinatedSecondEmpty,
      @NonNull LayoutTotalSyncSearchBinding totalSyncSearch) {
    this.rootView = rootView;
    this.recyclerFragmentCovid19UnvaccinatedSecond = recyclerFragmentCovid19UnvaccinatedSecond;
    this.swipeFragmentCovid19UnvaccinatedPatientSecond = swipeFragmentCovid19UnvaccinatedPatientSecond;
    this.textFragmentCovid19UnvaccinatedSecondEmpty = textFragmentCovid19UnvaccinatedSecondEmpty;
    this.totalSyncSearch = totalSyncSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCovid19UnvaccinatedSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCovid19UnvaccinatedSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the returned value is the layout root, which bind
    // needs, and not parent.
    View root = inflater.inflate(R.layout.fragment_covid19_unvaccinated_second, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCovid19UnvaccinatedSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step records its id before searching, so the break target can name exactly which of
    // the four required views was absent.
    missingId: {
      id = R.id.recycler_fragment_covid_19_unvaccinated_second;
      RecyclerView recyclerFragmentCovid19UnvaccinatedSecond = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentCovid19UnvaccinatedSecond == null) {
        break missingId;
      }

      // The field name and this id name are not the same string; the lookup depends only on the
      // id.
      id = R.id.swipe_fragment_covid_19_unvaccinated_patient_second;
      SwipeRefreshLayout swipeFragmentCovid19UnvaccinatedPatientSecond = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentCovid19UnvaccinatedPatientSecond == null) {
        break missingId;
      }

      id = R.id.text_fragment_covid_19_unvaccinated_second_empty;
      AppCompatTextView textFragmentCovid19UnvaccinatedSecondEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentCovid19UnvaccinatedSecondEmpty == null) {
        break missingId;
      }

      // The same id, totalSyncSearch, names the included layout in
      // FragmentCovid19UnvaccinatedNeverBinding as well. Lookups only search below rootView, so
      // each tree resolves its own copy.
      id = R.id.totalSyncSearch;
      View totalSyncSearch = ViewBindings.findChildViewById(rootView, id);
      if (totalSyncSearch == null) {
        break missingId;
      }
      // Reached only when the included root exists. Exceptions from the nested bind pass straight
      // out of this method and skip the missing-id message below.
      LayoutTotalSyncSearchBinding binding_totalSyncSearch = LayoutTotalSyncSearchBinding.bind(totalSyncSearch);

      // The root must be a LinearLayoutCompat; any other type throws ClassCastException at this
      // cast.
      return new FragmentCovid19UnvaccinatedSecondBinding((LinearLayoutCompat) rootView,
          recyclerFragmentCovid19UnvaccinatedSecond, swipeFragmentCovid19UnvaccinatedPatientSecond,
          textFragmentCovid19UnvaccinatedSecondEmpty, binding_totalSyncSearch);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
