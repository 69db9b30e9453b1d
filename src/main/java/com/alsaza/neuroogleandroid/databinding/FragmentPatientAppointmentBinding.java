/*
 * Binds the fragment_patient_appointment layout under a LinearLayoutCompat root: a Material
 * FloatingActionButton, a RecyclerView, a SwipeRefreshLayout and an empty-state TextView. The
 * inflate overloads build the tree and pass its root to bind. bind looks up the four children in a
 * fixed order and returns an instance holding them. If one is absent, it stops and throws a
 * NullPointerException that names that child's resource. The fields refer to live views in the
 * tree returned by getRoot.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPatientAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The Material components floating button; the lookup below must return this type for the
   * assignment to hold.
   */
  @NonNull
  public final FloatingActionButton fabFragmentPatientAppointmentAdd;

  @NonNull
  public final RecyclerView recyclerFragmentPatientAppointment;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentPatientAppointment;

  @NonNull
  public final TextView textFragmentPatientAppointmentEmpty;

  private FragmentPatientAppointmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FloatingActionButton fabFragmentPatientAppointmentAdd,
      @NonNull RecyclerView recyclerFragmentPatientAppointment,
      @NonNull SwipeRefreshLayout swipeFragmentPatientAppointment,
      @NonNull TextView textFragmentPatientAppointmentEmpty) {
    this.rootView = rootView;
    this.fabFragmentPatientAppointmentAdd = fabFragmentPatientAppointmentAdd;
    this.recyclerFragmentPatientAppointment = recyclerFragmentPatientAppointment;
    this.swipeFragmentPatientAppointment = swipeFragmentPatientAppointment;
    this.textFragmentPatientAppointmentEmpty = textFragmentPatientAppointmentEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone tree with a null parent, so it gets no container layout parameters and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. parent, when given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_patient_appointment, parent, false);
    // parent must be non-null when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientAppointmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so whichever lookup returns null first decides
    // what the message names. For example, a tree that lacks both the button and the text reports
    // fab_fragment_patient_appointment_add.
    missingId: {
      id = R.id.fab_fragment_patient_appointment_add;
      FloatingActionButton fabFragmentPatientAppointmentAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabFragmentPatientAppointmentAdd == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_patient_appointment;
      RecyclerView recyclerFragmentPatientAppointment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientAppointment == null) {
        break missingId;
      }

      // The lookup uses this exact id name; the field name is derived separately and does not
      // affect the search.
      id = R.id.swipe_fragmentPatientAppointment;
      SwipeRefreshLayout swipeFragmentPatientAppointment = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentPatientAppointment == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_appointment_empty;
      TextView textFragmentPatientAppointmentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientAppointmentEmpty == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws
      // ClassCastException.
      return new FragmentPatientAppointmentBinding((LinearLayoutCompat) rootView,
          fabFragmentPatientAppointmentAdd, recyclerFragmentPatientAppointment,
          swipeFragmentPatientAppointment, textFragmentPatientAppointmentEmpty);
    }
    // Reached only through a break from the block above; the numeric id becomes a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
