/*
 * Binds the views of the fragment_patient_contact layout to typed fields, so callers do not need
 * their own findViewById calls. Both inflate overloads create the layout and pass its root to
 * bind. bind can also be called directly on a view that is already inflated. It looks up each
 * required child by id and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentPatientContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerFragmentPatientContact;

  @NonNull
  public final SwipeRefreshLayout swipePatientContact;

  @NonNull
  public final AppCompatTextView textFragmentPatientContactEmpty;

  private FragmentPatientContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerFragmentPatientContact,
      @NonNull SwipeRefreshLayout swipePatientContact,
      @NonNull AppCompatTextView textFragmentPatientContactEmpty) {
    this.rootView = rootView;
    this.recyclerFragmentPatientContact = recyclerFragmentPatientContact;
    this.swipePatientContact = swipePatientContact;
    this.textFragmentPatientContactEmpty = textFragmentPatientContactEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new layout root rather than parent, and bind
    // needs that root. Parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_patient_contact, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent as true must also pass a non-null parent, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientContactBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first child that was not found. Later ids are never checked.
    missingId: {
      id = R.id.recycler_fragment_patient_contact;
      RecyclerView recyclerFragmentPatientContact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientContact == null) {
        break missingId;
      }

      id = R.id.swipe_patient_contact;
      SwipeRefreshLayout swipePatientContact = ViewBindings.findChildViewById(rootView, id);
      if (swipePatientContact == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_contact_empty;
      AppCompatTextView textFragmentPatientContactEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientContactEmpty == null) {
        break missingId;
      }

      return new FragmentPatientContactBinding((LinearLayoutCompat) rootView,
          recyclerFragmentPatientContact, swipePatientContact, textFragmentPatientContactEmpty);
    }
    // For example, if the recycler is present but the swipe layout is not, id still equals
    // R.id.swipe_patient_contact, and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
