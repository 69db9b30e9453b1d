/*
 * Binds one card of the specific-watch list: a MaterialCardView holding sixteen text views, an
 * image and a ListView. The inflate overloads create the card and pass it to bind, which casts the
 * root first, then resolves seventeen children in a fixed order, and only then calls the private
 * constructor. Most values come in pairs of a value view and a matching Tag view, both required.
 * The binding stores references only; filling text, the ListView's adapter and the image are the
 * caller's work.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds direct references to the views of one card of the institution's specific-watch list.
 */
public final class ListItemSpecificWatchBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: the root of the layout is the card itself.
   */
  @NonNull
  public final MaterialCardView cardListItemSpecificWatch;

  /**
   * Only the reference is held; no drawable or listener is set here.
   */
  @NonNull
  public final ImageView imageListItemSpecificWatchAssignedDateWatch;

  /**
   * The phone value is a ListView, not a TextView, so it shows nothing until a caller gives it an
   * adapter. It is also the only tagged value that is not plain text.
   */
  @NonNull
  public final ListView listListItemSpecificWatchPhone;

  @NonNull
  public final TextView textListItemSpecificWatchBirthdate;

  /**
   * Each Tag view sits beside the value view of the same stem and is required like the value.
   * Removing a label from the layout makes bind throw just as removing a value would.
   */
  @NonNull
  public final TextView textListItemSpecificWatchBirthdateTag;

  @NonNull
  public final TextView textListItemSpecificWatchContactType;

  @NonNull
  public final TextView textListItemSpecificWatchContactTypeTag;

  @NonNull
  public final TextView textListItemSpecificWatchFamily;

  @NonNull
  public final TextView textListItemSpecificWatchFamilyTag;

  /**
   * The only text value with no matching Tag view.
   */
  @NonNull
  public final TextView textListItemSpecificWatchFullName;

  /**
   * This value has the NotificationDateTag view as its label pair.
   */
  @NonNull
  public final TextView textListItemSpecificWatchNotificationDate;

  @NonNull
  public final TextView textListItemSpecificWatchNotificationDateTag;

  @NonNull
  public final TextView textListItemSpecificWatchPhoneTag;

  @NonNull
  public final TextView textListItemSpecificWatchTc;

  @NonNull
  public final TextView textListItemSpecificWatchTcTag;

  /**
   * Paired with WatchCountTag; like every field here, it is only a reference and carries no text
   * until a caller sets it.
   */
  @NonNull
  public final TextView textListItemSpecificWatchWatchCount;

  @NonNull
  public final TextView textListItemSpecificWatchWatchCountTag;

  /**
   * Paired with WatchProcessStatusTag, and looked up after it in bind's order? No: this value view
   * is resolved just before its tag, the last two lookups in bind.
   */
  @NonNull
  public final TextView textListItemSpecificWatchWatchProcessStatus;

  @NonNull
  public final TextView textListItemSpecificWatchWatchProcessStatusTag;

  /**
   * bind passes the same object as both rootView and cardListItemSpecificWatch. Both fields
   * therefore always refer to one card, and any change to one shows through the other.
   */
  private ListItemSpecificWatchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardListItemSpecificWatch,
      @NonNull ImageView imageListItemSpecificWatchAssignedDateWatch,
      @NonNull ListView listListItemSpecificWatchPhone,
      @NonNull TextView textListItemSpecificWatchBirthdate,
      @NonNull TextView textListItemSpecificWatchBirthdateTag,
      @NonNull TextView textListItemSpecificWatchContactType,
      @NonNull TextView textListItemSpecificWatchContactTypeTag,
      @NonNull TextView textListItemSpecificWatchFamily,
      @NonNull TextView textListItemSpecificWatchFamilyTag,
      @NonNull TextView textListItemSpecificWatchFullName,
      @NonNull TextView textListItemSpecificWatchNotificationDate,
      @NonNull TextView textListItemSpecificWatchNotificationDateTag,
      @NonNull TextView textListItemSpecificWatchPhoneTag,
      @NonNull TextView textListItemSpecificWatchTc,
      @NonNull TextView textListItemSpecificWatchTcTag,
      @NonNull TextView textListItemSpecificWatchWatchCount,
      @NonNull TextView textListItemSpecificWatchWatchCountTag,
      @NonNull TextView textListItemSpecificWatchWatchProcessStatus,
      @NonNull TextView textListItemSpecificWatchWatchProcessStatusTag) {
    this.rootView = rootView;
    this.cardListItemSpecificWatch = cardListItemSpecificWatch;
    this.imageListItemSpecificWatchAssignedDateWatch = imageListItemSpecificWatchAssignedDateWatch;
    this.listListItemSpecificWatchPhone = listListItemSpecificWatchPhone;
    this.textListItemSpecificWatchBirthdate = textListItemSpecificWatchBirthdate;
    this.textListItemSpecificWatchBirthdateTag = textListItemSpecificWatchBirthdateTag;
    this.textListItemSpecificWatchContactType = textListItemSpecificWatchContactType;
    this.textListItemSpecificWatchContactTypeTag = textListItemSpecificWatchContactTypeTag;
    this.textListItemSpecificWatchFamily = textListItemSpecificWatchFamily;
    this.textListItemSpecificWatchFamilyTag = textListItemSpecificWatchFamilyTag;
    this.textListItemSpecificWatchFullName = textListItemSpecificWatchFullName;
    this.textListItemSpecificWatchNotificationDate = textListItemSpecificWatchNotificationDate;
    this.textListItemSpecificWatchNotificationDateTag = textListItemSpecificWatchNotificationDateTag;
    this.textListItemSpecificWatchPhoneTag = textListItemSpecificWatchPhoneTag;
    this.textListItemSpecificWatchTc = textListItemSpecificWatchTc;
    this.textListItemSpecificWatchTcTag = textListItemSpecificWatchTcTag;
    this.textListItemSpecificWatchWatchCount = textListItemSpecificWatchWatchCount;
    this.textListItemSpecificWatchWatchCountTag = textListItemSpecificWatchWatchCountTag;
    this.textListItemSpecificWatchWatchProcessStatus = textListItemSpecificWatchWatchProcessStatus;
    this.textListItemSpecificWatchWatchProcessStatusTag = textListItemSpecificWatchWatchProcessStatusTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpecificWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card is detached and its layout_ attributes stay unresolved
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSpecificWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even with a parent present. The parent only lends layout params, and
    // adding the view is done by the branch below.
    View root = inflater.inflate(R.layout.list_item_specific_watch, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpecificWatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break skips the return and reaches the throw with id still set to the view that was not
    // found. The label and the String below share the name missingId, which is legal because
    // labels and variables are separate namespaces.
    missingId: {
      // The card is the root itself, so it needs no lookup and has no id. The cast runs before any
      // child is checked, so a root of another type fails at once with ClassCastException instead
      // of reaching the missing-view error.
      MaterialCardView cardListItemSpecificWatch = (MaterialCardView) rootView;

      // Lookups run in this order, and only the first missing view is reported. For example, if
      // the image and the phone list exist but the birthdate text does not, the break leaves id as
      // text_list_item_specific_watch_birthdate and no later view is looked up.
      id = R.id.image_list_item_specific_watch_assigned_date_watch;
      ImageView imageListItemSpecificWatchAssignedDateWatch = ViewBindings.findChildViewById(rootView, id);
      if (imageListItemSpecificWatchAssignedDateWatch == null) {
        break missingId;
      }

      id = R.id.list_list_item_specific_watch_phone;
      ListView listListItemSpecificWatchPhone = ViewBindings.findChildViewById(rootView, id);
      if (listListItemSpecificWatchPhone == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_birthdate;
      TextView textListItemSpecificWatchBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchBirthdate == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_birthdate_tag;
      TextView textListItemSpecificWatchBirthdateTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchBirthdateTag == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_contact_type;
      TextView textListItemSpecificWatchContactType = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchContactType == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_contact_type_tag;
      TextView textListItemSpecificWatchContactTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchContactTypeTag == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_family;
      TextView textListItemSpecificWatchFamily = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchFamily == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_family_tag;
      TextView textListItemSpecificWatchFamilyTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchFamilyTag == null) {
        break missingId;
      }

      // The full name is checked after the family pair and before the notification date pair, so
      // it is reported only when every view ahead of it was found.
      id = R.id.text_list_item_specific_watch_full_name;
      TextView textListItemSpecificWatchFullName = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchFullName == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_notification_date;
      TextView textListItemSpecificWatchNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchNotificationDate == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_notification_date_tag;
      TextView textListItemSpecificWatchNotificationDateTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchNotificationDateTag == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_phone_tag;
      TextView textListItemSpecificWatchPhoneTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchPhoneTag == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_tc;
      TextView textListItemSpecificWatchTc = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchTc == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_tc_tag;
      TextView textListItemSpecificWatchTcTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchTcTag == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_watch_count;
      TextView textListItemSpecificWatchWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchWatchCount == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_watch_count_tag;
      TextView textListItemSpecificWatchWatchCountTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchWatchCountTag == null) {
        break missingId;
      }

      id = R.id.text_list_item_specific_watch_watch_process_status;
      TextView textListItemSpecificWatchWatchProcessStatus = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchWatchProcessStatus == null) {
        break missingId;
      }

      // The last lookup: reaching the return below means all seventeen children were found.
      id = R.id.text_list_item_specific_watch_watch_process_status_tag;
      TextView textListItemSpecificWatchWatchProcessStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (textListItemSpecificWatchWatchProcessStatusTag == null) {
        break missingId;
      }

      // The root is cast again here, yielding the same object as cardListItemSpecificWatch. The
      // arguments follow the constructor's parameter order, so adding a view means updating the
      // fields, the constructor and this call together.
      return new ListItemSpecificWatchBinding((MaterialCardView) rootView, cardListItemSpecificWatch, imageListItemSpecificWatchAssignedDateWatch, listListItemSpecificWatchPhone, textListItemSpecificWatchBirthdate, textListItemSpecificWatchBirthdateTag, textListItemSpecificWatchContactType, textListItemSpecificWatchContactTypeTag, textListItemSpecificWatchFamily, textListItemSpecificWatchFamilyTag, textListItemSpecificWatchFullName, textListItemSpecificWatchNotificationDate, textListItemSpecificWatchNotificationDateTag, textListItemSpecificWatchPhoneTag, textListItemSpecificWatchTc, textListItemSpecificWatchTcTag, textListItemSpecificWatchWatchCount, textListItemSpecificWatchWatchCountTag, textListItemSpecificWatchWatchProcessStatus, textListItemSpecificWatchWatchProcessStatusTag);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view as
    // written in the layout, not by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
