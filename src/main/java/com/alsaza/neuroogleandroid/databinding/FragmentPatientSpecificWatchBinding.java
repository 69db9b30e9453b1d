/*
 * Gives typed access to the fragment_patient_specific_watch layout's floating action button,
 * RecyclerView, SwipeRefreshLayout and text view, all under a LinearLayoutCompat root. Both
 * inflate overloads end in bind. bind finds each child by id in a fixed order and either builds
 * the instance through the private constructor or throws naming the first id it could not find.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPatientSpecificWatchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FloatingActionButton fabFragmentPatientSpecificWatchAdd;

  @NonNull
  public final RecyclerView recyclerFragmentPatientSpecificWatch;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentSpecificWatch;

  @NonNull
  public final AppCompatTextView textFragmentPatientSpecificWatchEmpty;

  /**
   * Private so instances come only from bind, which has already found every argument.
   */
  private FragmentPatientSpecificWatchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FloatingActionButton fabFragmentPatientSpecificWatchAdd,
      @NonNull RecyclerView recyclerFragmentPatientSpecificWatch,
      @NonNull SwipeRefreshLayout swipeFragmentSpecificWatch,
      @NonNull AppCompatTextView textFragmentPatientSpecificWatchEmpty) {
    this.rootView = rootView;
    this.fabFragmentPatientSpecificWatchAdd = fabFragmentPatientSpecificWatchAdd;
    this.recyclerFragmentPatientSpecificWatch = recyclerFragmentPatientSpecificWatch;
    this.swipeFragmentSpecificWatch = swipeFragmentSpecificWatch;
    this.textFragmentPatientSpecificWatchEmpty = textFragmentPatientSpecificWatchEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientSpecificWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientSpecificWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root, and attaching is done
    // below. As a result, attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_patient_specific_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientSpecificWatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // If, say, the recycler is absent, id still holds its id when the break leaves the block, so
    // the message names it even though the fab was found.
    missingId: {
      id = R.id.fab_fragment_patient_specific_watch_add;
      // The lookup is generic, so a view with this id of another type throws ClassCastException
      // here instead of reading as missing.
      FloatingActionButton fabFragmentPatientSpecificWatchAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabFragmentPatientSpecificWatchAdd == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_patient_specific_watch;
      RecyclerView recyclerFragmentPatientSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientSpecificWatch == null) {
        break missingId;
      }

      id = R.id.swipe_fragment_specific_watch;
      SwipeRefreshLayout swipeFragmentSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentSpecificWatch == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_specific_watch_empty;
      AppCompatTextView textFragmentPatientSpecificWatchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientSpecificWatchEmpty == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other type throws ClassCastException.
      return new FragmentPatientSpecificWatchBinding((LinearLayoutCompat) rootView,
          fabFragmentPatientSpecificWatchAdd, recyclerFragmentPatientSpecificWatch,
          swipeFragmentSpecificWatch, textFragmentPatientSpecificWatchEmpty);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
