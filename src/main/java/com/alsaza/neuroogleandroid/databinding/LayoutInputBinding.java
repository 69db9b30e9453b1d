/*
 * Binds the layout_input layout, a MaterialCardView root containing a TextInputLayout and a
 * TextInputEditText. bind looks up the edit text and then the layout by id, returning the binding
 * when both exist and otherwise throwing with the missing id's name.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutInputBinding implements ViewBinding {
  /**
   * getRoot returns this card typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editLayoutInput;

  @NonNull
  public final TextInputLayout textLayoutInput;

  private LayoutInputBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editLayoutInput, @NonNull TextInputLayout textLayoutInput) {
    this.rootView = rootView;
    this.editLayoutInput = editLayoutInput;
    this.textLayoutInput = textLayoutInput;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the card itself reaches bind; attachToParent true then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The edit text is checked first, so if both views are absent the message names
    // edit_layout_input.
    missingId: {
      id = R.id.edit_layout_input;
      TextInputEditText editLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (editLayoutInput == null) {
        break missingId;
      }

      id = R.id.text_layout_input;
      // The generic lookup casts to TextInputLayout, so a view of another type under this id
      // throws rather than reading as missing.
      TextInputLayout textLayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutInput == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a MaterialCardView.
      return new LayoutInputBinding((MaterialCardView) rootView, editLayoutInput, textLayoutInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
