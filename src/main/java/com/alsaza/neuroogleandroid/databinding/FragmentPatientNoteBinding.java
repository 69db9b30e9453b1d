/*
 * Gives typed access to the fragment_patient_note layout: an add button, a list, its refresh
 * container and an empty-state text. Both inflate overloads build the layout and delegate to bind.
 * bind looks up every child by id and fails fast with a NullPointerException naming the first one
 * that is missing. A successful bind returns a binding whose final fields hold those views for the
 * caller.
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

public final class FragmentPatientNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The floating action button is looked up first. A layout without it is reported by this id even
   * if other children are also missing.
   */
  @NonNull
  public final FloatingActionButton fabFragmentPatientNoteAdd;

  @NonNull
  public final RecyclerView recyclerFragmentPatientNote;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentPatientNote;

  @NonNull
  public final TextView textFragmentPatientNoteEmpty;

  private FragmentPatientNoteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FloatingActionButton fabFragmentPatientNoteAdd,
      @NonNull RecyclerView recyclerFragmentPatientNote,
      @NonNull SwipeRefreshLayout swipeFragmentPatientNote,
      @NonNull TextView textFragmentPatientNoteEmpty) {
    this.rootView = rootView;
    this.fabFragmentPatientNoteAdd = fabFragmentPatientNoteAdd;
    this.recyclerFragmentPatientNote = recyclerFragmentPatientNote;
    this.swipeFragmentPatientNote = swipeFragmentPatientNote;
    this.textFragmentPatientNoteEmpty = textFragmentPatientNoteEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without a parent, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the return value is the new root, which bind needs to search.
    View root = inflater.inflate(R.layout.fragment_patient_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientNoteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.fab_fragment_patient_note_add;
      // The found view is cast to FloatingActionButton through the inferred generic type. A
      // different view type under this id throws ClassCastException here.
      FloatingActionButton fabFragmentPatientNoteAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabFragmentPatientNoteAdd == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_patient_note;
      RecyclerView recyclerFragmentPatientNote = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientNote == null) {
        break missingId;
      }

      id = R.id.swipe_fragment_patient_note;
      SwipeRefreshLayout swipeFragmentPatientNote = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentPatientNote == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_note_empty;
      TextView textFragmentPatientNoteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientNoteEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root itself must be a
      // LinearLayoutCompat for the cast to succeed.
      return new FragmentPatientNoteBinding((LinearLayoutCompat) rootView,
          fabFragmentPatientNoteAdd, recyclerFragmentPatientNote, swipeFragmentPatientNote,
          textFragmentPatientNoteEmpty);
    }
    // getResourceName converts the numeric id left by the break into its full name. For example,
    // it names the fab_fragment_patient_note_add entry when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
