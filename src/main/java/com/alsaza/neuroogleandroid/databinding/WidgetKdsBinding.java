/*
 * Holds typed references to the views of the widget_kds layout so callers avoid repeated id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind resolves
 * each image and text child by id, reuses the root LinearLayout as linearWidgetKds and builds the
 * instance through the private constructor. If any child is absent, bind throws a
 * NullPointerException naming that id's resource, so a layout edit that drops or renames an id
 * fails at bind time rather than later.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

/**
 * Instances come only from inflate or bind, since the constructor is private, and every field is
 * final and set once.
 */
public final class WidgetKdsBinding implements ViewBinding {
  /**
   * Same object as linearWidgetKds; getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageWidgetKdsBaby;

  @NonNull
  public final ImageView imageWidgetKdsChild;

  @NonNull
  public final ImageView imageWidgetKdsPregnant;

  @NonNull
  public final ImageView imageWidgetKdsVaccine;

  @NonNull
  public final LinearLayout linearWidgetKds;

  @NonNull
  public final TextView textWidgetKdsBaby;

  @NonNull
  public final TextView textWidgetKdsChild;

  @NonNull
  public final TextView textWidgetKdsHeader;

  @NonNull
  public final TextView textWidgetKdsPeriod;

  @NonNull
  public final TextView textWidgetKdsPregnant;

  @NonNull
  public final TextView textWidgetKdsVaccine;

  private WidgetKdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageWidgetKdsBaby,
      @NonNull ImageView imageWidgetKdsChild, @NonNull ImageView imageWidgetKdsPregnant,
      @NonNull ImageView imageWidgetKdsVaccine, @NonNull LinearLayout linearWidgetKds,
      @NonNull TextView textWidgetKdsBaby, @NonNull TextView textWidgetKdsChild,
      @NonNull TextView textWidgetKdsHeader, @NonNull TextView textWidgetKdsPeriod,
      @NonNull TextView textWidgetKdsPregnant, @NonNull TextView textWidgetKdsVaccine) {
    this.rootView = rootView;
    this.imageWidgetKdsBaby = imageWidgetKdsBaby;
    this.imageWidgetKdsChild = imageWidgetKdsChild;
    this.imageWidgetKdsPregnant = imageWidgetKdsPregnant;
    this.imageWidgetKdsVaccine = imageWidgetKdsVaccine;
    this.linearWidgetKds = linearWidgetKds;
    this.textWidgetKdsBaby = textWidgetKdsBaby;
    this.textWidgetKdsChild = textWidgetKdsChild;
    this.textWidgetKdsHeader = textWidgetKdsHeader;
    this.textWidgetKdsPeriod = textWidgetKdsPeriod;
    this.textWidgetKdsPregnant = textWidgetKdsPregnant;
    this.textWidgetKdsVaccine = textWidgetKdsVaccine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetKdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetKdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterward lets the parent supply
    // layout parameters while still returning the inflated root, which bind needs. A true flag
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.widget_kds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetKdsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was not found. The success path returns from inside the block.
    missingId: {
      id = R.id.image_widget_kds_baby;
      ImageView imageWidgetKdsBaby = ViewBindings.findChildViewById(rootView, id);
      if (imageWidgetKdsBaby == null) {
        break missingId;
      }

      id = R.id.image_widget_kds_child;
      ImageView imageWidgetKdsChild = ViewBindings.findChildViewById(rootView, id);
      if (imageWidgetKdsChild == null) {
        break missingId;
      }

      id = R.id.image_widget_kds_pregnant;
      ImageView imageWidgetKdsPregnant = ViewBindings.findChildViewById(rootView, id);
      if (imageWidgetKdsPregnant == null) {
        break missingId;
      }

      id = R.id.image_widget_kds_vaccine;
      ImageView imageWidgetKdsVaccine = ViewBindings.findChildViewById(rootView, id);
      if (imageWidgetKdsVaccine == null) {
        break missingId;
      }

      // The root itself serves as linearWidgetKds, so no lookup happens here. The cast fails with
      // ClassCastException if the bound view is not a LinearLayout.
      LinearLayout linearWidgetKds = (LinearLayout) rootView;

      id = R.id.text_widget_kds_baby;
      TextView textWidgetKdsBaby = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetKdsBaby == null) {
        break missingId;
      }

      id = R.id.text_widget_kds_child;
      TextView textWidgetKdsChild = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetKdsChild == null) {
        break missingId;
      }

      id = R.id.text_widget_kds_header;
      TextView textWidgetKdsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetKdsHeader == null) {
        break missingId;
      }

      id = R.id.text_widget_kds_period;
      TextView textWidgetKdsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetKdsPeriod == null) {
        break missingId;
      }

      id = R.id.text_widget_kds_pregnant;
      TextView textWidgetKdsPregnant = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetKdsPregnant == null) {
        break missingId;
      }

      id = R.id.text_widget_kds_vaccine;
      TextView textWidgetKdsVaccine = ViewBindings.findChildViewById(rootView, id);
      if (textWidgetKdsVaccine == null) {
        break missingId;
      }

      return new WidgetKdsBinding((LinearLayout) rootView, imageWidgetKdsBaby, imageWidgetKdsChild,
          imageWidgetKdsPregnant, imageWidgetKdsVaccine, linearWidgetKds, textWidgetKdsBaby,
          textWidgetKdsChild, textWidgetKdsHeader, textWidgetKdsPeriod, textWidgetKdsPregnant,
          textWidgetKdsVaccine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so a
    // missing header text view is reported by its text_widget_kds_header entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
