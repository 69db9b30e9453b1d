/*
 * Binds the fragment_patient_family layout: a nested family section bound through
 * LayoutFamilyBinding, a container, a list, a refresh layout and an empty-state text. inflate
 * creates the layout and forwards its root to bind, which resolves each child by id in field
 * order. A missing child stops the search and raises a NullPointerException naming that id.
 * Otherwise the private constructor stores all the views in final fields and the binding is
 * returned to the caller.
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

public final class FragmentPatientFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field is a child binding rather than a view, created from the view found under
   * R.id.layout_fragment_patient_family_family.
   */
  @NonNull
  public final LayoutFamilyBinding layoutFragmentPatientFamilyFamily;

  @NonNull
  public final LinearLayoutCompat linearFragmentPatientFamilyContainer;

  @NonNull
  public final RecyclerView recyclerFragmentPatientFamily;

  @NonNull
  public final SwipeRefreshLayout swipeFragmentPatientFamily;

  @NonNull
  public final TextView textFragmentPatientFamilyEmpty;

  private FragmentPatientFamilyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutFamilyBinding layoutFragmentPatientFamilyFamily,
      @NonNull LinearLayoutCompat linearFragmentPatientFamilyContainer,
      @NonNull RecyclerView recyclerFragmentPatientFamily,
      @NonNull SwipeRefreshLayout swipeFragmentPatientFamily,
      @NonNull TextView textFragmentPatientFamilyEmpty) {
    this.rootView = rootView;
    this.layoutFragmentPatientFamilyFamily = layoutFragmentPatientFamilyFamily;
    this.linearFragmentPatientFamilyContainer = linearFragmentPatientFamilyContainer;
    this.recyclerFragmentPatientFamily = recyclerFragmentPatientFamily;
    this.swipeFragmentPatientFamily = swipeFragmentPatientFamily;
    this.textFragmentPatientFamilyEmpty = textFragmentPatientFamilyEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the inflated root back instead of parent depends on attachToRoot being false. Parent
    // is attached explicitly only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_patient_family, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientFamilyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the first missing
    // child.
    missingId: {
      id = R.id.layout_fragment_patient_family_family;
      // The view is found as a plain View because its typed wrapper comes from the nested binding
      // rather than from a cast.
      View layoutFragmentPatientFamilyFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentPatientFamilyFamily == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. Any exception it throws
      // surfaces first and is not turned into this method's missing-id message.
      LayoutFamilyBinding binding_layoutFragmentPatientFamilyFamily = LayoutFamilyBinding.bind(layoutFragmentPatientFamilyFamily);

      id = R.id.linear_fragment_patient_family_container;
      LinearLayoutCompat linearFragmentPatientFamilyContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearFragmentPatientFamilyContainer == null) {
        break missingId;
      }

      id = R.id.recycler_fragment_patient_family;
      RecyclerView recyclerFragmentPatientFamily = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPatientFamily == null) {
        break missingId;
      }

      id = R.id.swipe_fragment_patient_family;
      SwipeRefreshLayout swipeFragmentPatientFamily = ViewBindings.findChildViewById(rootView, id);
      if (swipeFragmentPatientFamily == null) {
        break missingId;
      }

      id = R.id.text_fragment_patient_family_empty;
      TextView textFragmentPatientFamilyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFragmentPatientFamilyEmpty == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The cast requires rootView to
      // be a LinearLayoutCompat.
      return new FragmentPatientFamilyBinding((LinearLayoutCompat) rootView,
          binding_layoutFragmentPatientFamilyFamily, linearFragmentPatientFamilyContainer,
          recyclerFragmentPatientFamily, swipeFragmentPatientFamily, textFragmentPatientFamilyEmpty);
    }
    // For example, a layout lacking only the empty-state text arrives here after the four earlier
    // lookups succeed, with id equal to R.id.text_fragment_patient_family_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
