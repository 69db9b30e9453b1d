/*
 * Gives typed access to the fragment_patient_address layout: a RecyclerView, a SwipeRefreshLayout
 * and an empty-state text under a LinearLayoutCompat root. inflate builds the tree without
 * attaching it, attaches it afterwards only on request, and hands the root to bind. bind checks
 * each child in turn and builds the instance only when all three are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class FragmentPatientAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerFragmentPatientAddress;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentPatientAddress;

  @NonNull
  public final AppCompatTextView textFragmentPatientAddressEmpty;

  private FragmentPatientAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerFragmentPatientAddress,
      @NonNull SwipeRefreshLayout swipeFragmentPatientAddress,
      @NonNull AppCompatTextView textFragmentPatientAddressEmpty) {
    this.rootView = rootView;
    this.recyclerFragmentPatientAddress = recyclerFragmentPatientAddress;
    this.swipeFragmentPatientAddress = swipeFragmentPatientAddress;
    this.textFragmentPatientAddressEmpty = textFragmentPatientAddressEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent: no layout parameters come from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root, while a non-null parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.fragment_patient_address, parent, false);
    // Requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run recycler, swipe, text. If the recycler is the only missing view, the break
    // happens at the first step with id still set to recycler_fragment_patient_address.
    missingId: {
      id = R.id.recycler_fragment_patient_address;
      RecyclerView recyclerFragmentPatientAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientAddress == null) {
        break missingId;
      }

      id = R.id.swipe_fragment_patient_address;
      SwipeRefreshLayout swipeFragmentPatientAddress = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentPatientAddress == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_address_empty;
      AppCompatTextView textFragmentPatientAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientAddressEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new FragmentPatientAddressBinding((LinearLayoutCompat) rootView,
          recyclerFragmentPatientAddress, swipeFragmentPatientAddress,
          textFragmentPatientAddressEmpty);
    }
    // Reached only by a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
