/*
 * Wraps the fancytoast_layout layout under a RelativeLayout root, exposing two image views, a
 * LinearLayout container and a text view as fields. The inflate overloads create the tree and
 * delegate to bind. bind checks the four children in a fixed order and builds the instance only
 * when all are present. Otherwise it throws a NullPointerException that names the first id not
 * found.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class FancytoastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView fancyToastIcon;

  @NonNull
  public final AppCompatImageView fancyToastImage;

  @NonNull
  public final LinearLayout fancyToastLinear;

  @NonNull
  public final TextView fancyToastText;

  private FancytoastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView fancyToastIcon, @NonNull AppCompatImageView fancyToastImage,
      @NonNull LinearLayout fancyToastLinear, @NonNull TextView fancyToastText) {
    this.rootView = rootView;
    this.fancyToastIcon = fancyToastIcon;
    this.fancyToastImage = fancyToastImage;
    this.fancyToastLinear = fancyToastLinear;
    this.fancyToastText = fancyToastText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FancytoastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancytoastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater returns the layout root and
    // not parent. The root still takes its layout parameters from parent when parent is non-null.
    View root = inflater.inflate(R.layout.fancytoast_layout, parent, false);
    // Requires a non-null parent when true, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancytoastLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in the order icon, image, linear, text. If both the image and the text
    // are absent, only fancy_toast_image is reported, because the first failed check breaks out
    // before the later lookups.
    missingId: {
      id = R.id.fancy_toast_icon;
      AppCompatImageView fancyToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (fancyToastIcon == null) {
        break missingId;
      }

      id = R.id.fancy_toast_image;
      AppCompatImageView fancyToastImage = ViewBindings.findChildViewById(rootView, id);
      if (fancyToastImage == null) {
        break missingId;
      }

      id = R.id.fancy_toast_linear;
      LinearLayout fancyToastLinear = ViewBindings.findChildViewById(rootView, id);
      if (fancyToastLinear == null) {
        break missingId;
      }

      id = R.id.fancy_toast_text;
      TextView fancyToastText = ViewBindings.findChildViewById(rootView, id);
      if (fancyToastText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; a tree with another root type throws
      // ClassCastException instead of the missing-view error.
      return new FancytoastLayoutBinding((RelativeLayout) rootView, fancyToastIcon,
          fancyToastImage, fancyToastLinear, fancyToastText);
    }
    // id still holds the value stored just before the failed lookup, which makes the message
    // specific to that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
