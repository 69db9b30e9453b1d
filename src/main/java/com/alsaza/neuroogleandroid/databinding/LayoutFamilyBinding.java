/*
 * Binds the layout_family layout, a MaterialCardView root holding four TextViews for address,
 * definition, members and phone. inflate builds the card and passes it to bind, which uses the
 * card as both the root and cardLayoutFamily. bind then finds the four text views by id and
 * constructs the binding or throws naming the first id not found.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutFamilyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; exposed publicly while the root field stays private.
   */
  @NonNull
  public final MaterialCardView cardLayoutFamily;

  @NonNull
  public final TextView textLayoutFamilyAddress;

  @NonNull
  public final TextView textLayoutFamilyDefinition;

  @NonNull
  public final TextView textLayoutFamilyMembers;

  @NonNull
  public final TextView textLayoutFamilyPhone;

  private LayoutFamilyBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardLayoutFamily, @NonNull TextView textLayoutFamilyAddress,
      @NonNull TextView textLayoutFamilyDefinition, @NonNull TextView textLayoutFamilyMembers,
      @NonNull TextView textLayoutFamilyPhone) {
    this.rootView = rootView;
    this.cardLayoutFamily = cardLayoutFamily;
    this.textLayoutFamilyAddress = textLayoutFamilyAddress;
    this.textLayoutFamilyDefinition = textLayoutFamilyDefinition;
    this.textLayoutFamilyMembers = textLayoutFamilyMembers;
    this.textLayoutFamilyPhone = textLayoutFamilyPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the card itself, which bind needs as its
    // root. attachToParent true then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The card is taken by casting the root rather than by id lookup, because the child search
      // covers only descendants and would not find the root itself. A non-card root throws
      // ClassCastException here, before any lookup.
      MaterialCardView cardLayoutFamily = (MaterialCardView) rootView;

      id = R.id.text_layoutFamily_address;
      TextView textLayoutFamilyAddress = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutFamilyAddress == null) {
        break missingId;
      }

      id = R.id.text_layoutFamily_definition;
      TextView textLayoutFamilyDefinition = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutFamilyDefinition == null) {
        break missingId;
      }

      id = R.id.text_layoutFamily_members;
      TextView textLayoutFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutFamilyMembers == null) {
        break missingId;
      }

      // Order is address, definition, members, phone; if only the phone view is absent, the three
      // before it are found and the error names the phone id.
      id = R.id.text_layoutFamily_phone;
      TextView textLayoutFamilyPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutFamilyPhone == null) {
        break missingId;
      }

      return new LayoutFamilyBinding((MaterialCardView) rootView, cardLayoutFamily,
          textLayoutFamilyAddress, textLayoutFamilyDefinition, textLayoutFamilyMembers,
          textLayoutFamilyPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
