/*
 * Binds the fragment_patient_stock layout: a RecyclerView, a SwipeRefreshLayout and a text view
 * under a LinearLayoutCompat root. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the three children by id and builds the instance only when all are present,
 * otherwise throwing with the name of the first missing one.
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

public final class FragmentPatientStockBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayoutCompat rather than a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerFragmentPatientStock;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentPatientStock;

  @NonNull
  public final AppCompatTextView textFragmentPatientStockEmpty;

  private FragmentPatientStockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerFragmentPatientStock,
      @NonNull SwipeRefreshLayout swipeFragmentPatientStock,
      @NonNull AppCompatTextView textFragmentPatientStockEmpty) {
    this.rootView = rootView;
    this.recyclerFragmentPatientStock = recyclerFragmentPatientStock;
    this.swipeFragmentPatientStock = swipeFragmentPatientStock;
    this.textFragmentPatientStockEmpty = textFragmentPatientStockEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientStockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout file are not applied and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps parent-based layout params,
    // and bind gets the new root rather than the parent that an attaching inflate returns. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_patient_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientStockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run recycler, swipe, text; the first null leaves the block with id still set to that
    // view's id.
    missingId: {
      id = R.id.recycler_fragmentPatientStock;
      RecyclerView recyclerFragmentPatientStock = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientStock == null) {
        break missingId;
      }

      id = R.id.swipe_fragment_patient_stock;
      SwipeRefreshLayout swipeFragmentPatientStock = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentPatientStock == null) {
        break missingId;
      }

      id = R.id.text_fragmentPatientStock_empty;
      AppCompatTextView textFragmentPatientStockEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientStockEmpty == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new FragmentPatientStockBinding((LinearLayoutCompat) rootView,
          recyclerFragmentPatientStock, swipeFragmentPatientStock, textFragmentPatientStockEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
