/*
 * Gives typed access to the views of the expandable card layout, whose root is a CardView holding
 * a header with arrow, icon and title, a container and a ViewStub. The inflate overloads build the
 * tree and pass its root to bind. bind looks up the children in a fixed order and reuses the root
 * itself as the card layout. A missing child leads to a NullPointerException naming its id, so
 * callers get either a complete binding or an exception.
 */
package com.renmeno.neuroogle.expandablecardview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeno.neuroogle.expandablecardview.R;

public final class ExpandableCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton cardArrow;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final ImageButton cardIcon;

  /**
   * Refers to the root itself, so it and rootView are the same object.
   */
  @NonNull
  public final CardView cardLayout;

  /**
   * Holds the stub as it was found when bind ran.
   */
  @NonNull
  public final ViewStub cardStub;

  @NonNull
  public final TextView cardTitle;

  private ExpandableCardViewBinding(@NonNull CardView rootView, @NonNull ImageButton cardArrow,
      @NonNull LinearLayout cardContainer, @NonNull ConstraintLayout cardHeader,
      @NonNull ImageButton cardIcon, @NonNull CardView cardLayout, @NonNull ViewStub cardStub,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardArrow = cardArrow;
    this.cardContainer = cardContainer;
    this.cardHeader = cardHeader;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.cardStub = cardStub;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done explicitly below, so bind
    // gets the inflated CardView rather than the parent.
    View root = inflater.inflate(R.layout.expandable_card_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a null result breaks out with id naming the first
    // missing view in this order.
    missingId: {
      id = R.id.card_arrow;
      ImageButton cardArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardArrow == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_header;
      ConstraintLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageButton cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // Taken by a cast instead of a child lookup, because this view is the root. The cast raises
      // ClassCastException if the root is not a CardView.
      CardView cardLayout = (CardView) rootView;

      id = R.id.card_stub;
      ViewStub cardStub = ViewBindings.findChildViewById(rootView, id);
      if (cardStub == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // cardLayout and the cast root are the same object, so the constructor receives the root
      // twice.
      return new ExpandableCardViewBinding((CardView) rootView, cardArrow, cardContainer,
          cardHeader, cardIcon, cardLayout, cardStub, cardTitle);
    }
    // Reached only by a break. A missing card_title, for example, yields a message ending in the
    // package name followed by :id/card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
