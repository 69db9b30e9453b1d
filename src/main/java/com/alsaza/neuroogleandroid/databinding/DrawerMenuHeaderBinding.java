/*
 * Gives typed access to the views of the drawer_menu_header layout: an edit image and three text
 * views under a LinearLayoutCompat root. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by id and either returns a filled
 * instance or throws, naming the first child it could not find. An instance only holds references
 * to views that already exist, so it lives as long as the tree that getRoot returns.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class DrawerMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageDrawerMenuHeaderEdit;

  @NonNull
  public final TextView textDrawerMenuHeaderPhysicianCode;

  @NonNull
  public final TextView textDrawerMenuHeaderPhysicianFullname;

  @NonNull
  public final TextView textDrawerMenuHeaderUnitCode;

  private DrawerMenuHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageDrawerMenuHeaderEdit,
      @NonNull TextView textDrawerMenuHeaderPhysicianCode,
      @NonNull TextView textDrawerMenuHeaderPhysicianFullname,
      @NonNull TextView textDrawerMenuHeaderUnitCode) {
    this.rootView = rootView;
    this.imageDrawerMenuHeaderEdit = imageDrawerMenuHeaderEdit;
    this.textDrawerMenuHeaderPhysicianCode = textDrawerMenuHeaderPhysicianCode;
    this.textDrawerMenuHeaderPhysicianFullname = textDrawerMenuHeaderPhysicianFullname;
    this.textDrawerMenuHeaderUnitCode = textDrawerMenuHeaderUnitCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With a null parent there is no container to supply layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below still lets parent supply the root's layout
    // parameters. It also means bind always gets the layout's own root and not parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.drawer_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first
    // absent child. For example, if the physician code text is missing, the image lookup succeeds,
    // id becomes text_drawer_menu_header_physician_code, and that name ends up in the exception.
    missingId: {
      id = R.id.image_drawer_menu_header_edit;
      AppCompatImageView imageDrawerMenuHeaderEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawerMenuHeaderEdit == null) {
        break missingId;
      }

      id = R.id.text_drawer_menu_header_physician_code;
      TextView textDrawerMenuHeaderPhysicianCode = ViewBindings.findChildViewById(rootView, id);
      if (textDrawerMenuHeaderPhysicianCode == null) {
        break missingId;
      }

      id = R.id.text_drawer_menu_header_physician_fullname;
      TextView textDrawerMenuHeaderPhysicianFullname = ViewBindings.findChildViewById(rootView, id);
      if (textDrawerMenuHeaderPhysicianFullname == null) {
        break missingId;
      }

      id = R.id.text_drawer_menu_header_unit_code;
      TextView textDrawerMenuHeaderUnitCode = ViewBindings.findChildViewById(rootView, id);
      if (textDrawerMenuHeaderUnitCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DrawerMenuHeaderBinding((LinearLayoutCompat) rootView, imageDrawerMenuHeaderEdit,
          textDrawerMenuHeaderPhysicianCode, textDrawerMenuHeaderPhysicianFullname,
          textDrawerMenuHeaderUnitCode);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
