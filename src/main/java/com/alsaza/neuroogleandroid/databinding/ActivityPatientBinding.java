/*
 * Binds activity_patient, a LinearLayoutCompat root with a Toolbar, title and subtitle texts, a
 * TabLayout and a ViewPager2. inflate produces the view tree, and bind resolves the five children
 * by id, failing with a NullPointerException at the first one absent. The toolbar here is held as
 * a plain Toolbar field, with no nested binding around it.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tabPatient;

  @NonNull
  public final TextView textPatientSubTitle;

  @NonNull
  public final TextView textPatientTitle;

  /**
   * Held directly as a Toolbar, so none of its children are resolved by this binding.
   */
  @NonNull
  public final Toolbar toolbarPatient;

  @NonNull
  public final ViewPager2 viewPagerPatient;

  /**
   * Private, and called only from bind once all five lookups are non-null.
   */
  private ActivityPatientBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout tabPatient, @NonNull TextView textPatientSubTitle,
      @NonNull TextView textPatientTitle, @NonNull Toolbar toolbarPatient,
      @NonNull ViewPager2 viewPagerPatient) {
    this.rootView = rootView;
    this.tabPatient = tabPatient;
    this.textPatientSubTitle = textPatientSubTitle;
    this.textPatientTitle = textPatientTitle;
    this.toolbarPatient = toolbarPatient;
    this.viewPagerPatient = viewPagerPatient;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks here to the throw, and id names the view that was not found.
    missingId: {
      id = R.id.tab_patient;
      TabLayout tabPatient = ViewBindings.findChildViewById(rootView, id);
      if (tabPatient == null) {
        break missingId;
      }

      // The id is spelled text_patient_subTitle, and the layout must match that spelling exactly.
      id = R.id.text_patient_subTitle;
      TextView textPatientSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPatientSubTitle == null) {
        break missingId;
      }

      id = R.id.text_patient_title;
      TextView textPatientTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPatientTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_patient;
      // Checked like any other view; no nested bind follows, unlike the included toolbars
      // elsewhere.
      Toolbar toolbarPatient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPatient == null) {
        break missingId;
      }

      id = R.id.viewPager_patient;
      ViewPager2 viewPagerPatient = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPatient == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityPatientBinding((LinearLayoutCompat) rootView, tabPatient,
          textPatientSubTitle, textPatientTitle, toolbarPatient, viewPagerPatient);
    }
    // Example: if viewPager_patient is the only missing view, the four earlier lookups succeed, id
    // ends as R.id.viewPager_patient, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
