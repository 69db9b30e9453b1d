/*
 * Wraps a card inflated from list_item_mobile_protocol and exposes two image views and nine text
 * views, four of which share a name with a Tag counterpart. Instances are created only in bind,
 * which resolves the eleven children by id in declaration order and constructs the holder only
 * when all are present. A missing child aborts the whole bind with an exception naming its id, so
 * a partly filled holder cannot be built.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemMobileProtocolBinding implements ViewBinding {
  /**
   * Kept private; callers get the card through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Both image fields are AppCompatImageView, so the layout must hold a view of that class or a
   * subclass under these ids for the assignments in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imageListItemMobileProtocolMore;

  @NonNull
  public final AppCompatImageView imageListItemMobileProtocolSync;

  /**
   * Plain TextView type, so any TextView subclass placed under this id in the layout is accepted.
   */
  @NonNull
  public final TextView textListItemMobileProtocolIndividual;

  @NonNull
  public final TextView textListItemMobileProtocolOpDate;

  /**
   * Each Tag field is looked up right after its counterpart, and the two are bound independently;
   * either one missing fails the bind.
   */
  @NonNull
  public final TextView textListItemMobileProtocolOpDateTag;

  @NonNull
  public final TextView textListItemMobileProtocolProtocol;

  @NonNull
  public final TextView textListItemMobileProtocolProtocolTag;

  @NonNull
  public final TextView textListItemMobileProtocolSync;

  @NonNull
  public final TextView textListItemMobileProtocolSyncTag;

  @NonNull
  public final TextView textListItemMobileProtocolTc;

  @NonNull
  public final TextView textListItemMobileProtocolTcTag;

  /**
   * Private; bind is the only caller, so every argument has already been checked for null.
   */
  private ListItemMobileProtocolBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageListItemMobileProtocolMore,
      @NonNull AppCompatImageView imageListItemMobileProtocolSync,
      @NonNull TextView textListItemMobileProtocolIndividual,
      @NonNull TextView textListItemMobileProtocolOpDate,
      @NonNull TextView textListItemMobileProtocolOpDateTag,
      @NonNull TextView textListItemMobileProtocolProtocol,
      @NonNull TextView textListItemMobileProtocolProtocolTag,
      @NonNull TextView textListItemMobileProtocolSync,
      @NonNull TextView textListItemMobileProtocolSyncTag,
      @NonNull TextView textListItemMobileProtocolTc,
      @NonNull TextView textListItemMobileProtocolTcTag) {
    this.rootView = rootView;
    this.imageListItemMobileProtocolMore = imageListItemMobileProtocolMore;
    this.imageListItemMobileProtocolSync = imageListItemMobileProtocolSync;
    this.textListItemMobileProtocolIndividual = textListItemMobileProtocolIndividual;
    this.textListItemMobileProtocolOpDate = textListItemMobileProtocolOpDate;
    this.textListItemMobileProtocolOpDateTag = textListItemMobileProtocolOpDateTag;
    this.textListItemMobileProtocolProtocol = textListItemMobileProtocolProtocol;
    this.textListItemMobileProtocolProtocolTag = textListItemMobileProtocolProtocolTag;
    this.textListItemMobileProtocolSync = textListItemMobileProtocolSync;
    this.textListItemMobileProtocolSyncTag = textListItemMobileProtocolSyncTag;
    this.textListItemMobileProtocolTc = textListItemMobileProtocolTc;
    this.textListItemMobileProtocolTcTag = textListItemMobileProtocolTcTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMobileProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented, unattached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMobileProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent only shapes the layout params, and the addView
    // below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_mobile_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view already added to parent stays added.
    return bind(root);
  }

  @NonNull
  public static ListItemMobileProtocolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set;
    // with both sync views absent, the image sync lookup fails first, so its id is the one named.
    missingId: {
      id = R.id.image_listItemMobileProtocol_more;
      AppCompatImageView imageListItemMobileProtocolMore = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMobileProtocolMore == null) {
        break missingId;
      }

      id = R.id.image_listItemMobileProtocol_sync;
      AppCompatImageView imageListItemMobileProtocolSync = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemMobileProtocolSync == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_individual;
      TextView textListItemMobileProtocolIndividual = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolIndividual == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_opDate;
      TextView textListItemMobileProtocolOpDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolOpDate == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_opDateTag;
      TextView textListItemMobileProtocolOpDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolOpDateTag == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_protocol;
      TextView textListItemMobileProtocolProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolProtocol == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_protocolTag;
      TextView textListItemMobileProtocolProtocolTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolProtocolTag == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_sync;
      TextView textListItemMobileProtocolSync = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolSync == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_syncTag;
      TextView textListItemMobileProtocolSyncTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolSyncTag == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_tc;
      TextView textListItemMobileProtocolTc = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolTc == null) {
        break missingId;
      }

      id = R.id.text_listItemMobileProtocol_tcTag;
      TextView textListItemMobileProtocolTcTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemMobileProtocolTcTag == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null.
      return new ListItemMobileProtocolBinding((MaterialCardView) rootView,
          imageListItemMobileProtocolMore, imageListItemMobileProtocolSync,
          textListItemMobileProtocolIndividual, textListItemMobileProtocolOpDate,
          textListItemMobileProtocolOpDateTag, textListItemMobileProtocolProtocol,
          textListItemMobileProtocolProtocolTag, textListItemMobileProtocolSync,
          textListItemMobileProtocolSyncTag, textListItemMobileProtocolTc,
          textListItemMobileProtocolTcTag);
    }
    // Builds the message from the full resource name of the failing id, e.g. a name ending in
    // id/text_listItemMobileProtocol_tc when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
