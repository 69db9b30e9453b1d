/*
 * Binds the settings screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_settings and hands its root to bind. bind looks up each required child by id
 * in a fixed order and, once every lookup succeeds, passes them all to the private constructor.
 * The toolbar child is wrapped by ToolbarBinding.bind, so toolbarSettings holds that binding
 * rather than a raw view. A missing id stops the lookups and throws a NullPointerException naming
 * that id, so no partly filled binding is ever returned.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds references only. Every field is final and set once by the constructor, and nothing here
 * reads or changes view state, so callers wire listeners and values through the public fields.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to LinearLayoutCompat
   * before storing it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonSettingsAppPassword;

  @NonNull
  public final MaterialButton buttonSettingsAppTheme;

  @NonNull
  public final MaterialButton buttonSettingsConnectionSettings;

  @NonNull
  public final MaterialButton buttonSettingsOperationNotifyPeriod;

  @NonNull
  public final MaterialCardView cardSettingsAppTheme;

  @NonNull
  public final AppCompatSpinner spinnerSpecificWatchButtonType;

  @NonNull
  public final SwitchMaterial switchSettingsAllTasks;

  @NonNull
  public final SwitchMaterial switchSettingsAnnouncement;

  @NonNull
  public final SwitchMaterial switchSettingsAuthenticateUser;

  @NonNull
  public final SwitchMaterial switchSettingsInternalBrowser;

  @NonNull
  public final SwitchMaterial switchSettingsKds;

  @NonNull
  public final SwitchMaterial switchSettingsMhrs;

  @NonNull
  public final SwitchMaterial switchSettingsOperationNotify;

  @NonNull
  public final SwitchMaterial switchSettingsSpecificWatch;

  @NonNull
  public final SwitchMaterial switchSettingsSpecificWatchNotePhoneDialog;

  @NonNull
  public final SwitchMaterial switchSettingsSpecificWatchSendDialog;

  @NonNull
  public final MaterialTextView textSettingsBackgroundTimeBegin;

  @NonNull
  public final MaterialTextView textSettingsBackgroundTimeEnd;

  @NonNull
  public final TextView textSpecificWatchButtonType;

  /**
   * This is the binding over the included toolbar view, not the view itself, so widgets inside the
   * toolbar are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarSettings;

  private ActivitySettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonSettingsAppPassword,
      @NonNull MaterialButton buttonSettingsAppTheme,
      @NonNull MaterialButton buttonSettingsConnectionSettings,
      @NonNull MaterialButton buttonSettingsOperationNotifyPeriod,
      @NonNull MaterialCardView cardSettingsAppTheme,
      @NonNull AppCompatSpinner spinnerSpecificWatchButtonType,
      @NonNull SwitchMaterial switchSettingsAllTasks,
      @NonNull SwitchMaterial switchSettingsAnnouncement,
      @NonNull SwitchMaterial switchSettingsAuthenticateUser,
      @NonNull SwitchMaterial switchSettingsInternalBrowser,
      @NonNull SwitchMaterial switchSettingsKds, @NonNull SwitchMaterial switchSettingsMhrs,
      @NonNull SwitchMaterial switchSettingsOperationNotify,
      @NonNull SwitchMaterial switchSettingsSpecificWatch,
      @NonNull SwitchMaterial switchSettingsSpecificWatchNotePhoneDialog,
      @NonNull SwitchMaterial switchSettingsSpecificWatchSendDialog,
      @NonNull MaterialTextView textSettingsBackgroundTimeBegin,
      @NonNull MaterialTextView textSettingsBackgroundTimeEnd,
      @NonNull TextView textSpecificWatchButtonType, @NonNull ToolbarBinding toolbarSettings) {
    this.rootView = rootView;
    this.buttonSettingsAppPassword = buttonSettingsAppPassword;
    this.buttonSettingsAppTheme = buttonSettingsAppTheme;
    this.buttonSettingsConnectionSettings = buttonSettingsConnectionSettings;
    this.buttonSettingsOperationNotifyPeriod = buttonSettingsOperationNotifyPeriod;
    this.cardSettingsAppTheme = cardSettingsAppTheme;
    this.spinnerSpecificWatchButtonType = spinnerSpecificWatchButtonType;
    this.switchSettingsAllTasks = switchSettingsAllTasks;
    this.switchSettingsAnnouncement = switchSettingsAnnouncement;
    this.switchSettingsAuthenticateUser = switchSettingsAuthenticateUser;
    this.switchSettingsInternalBrowser = switchSettingsInternalBrowser;
    this.switchSettingsKds = switchSettingsKds;
    this.switchSettingsMhrs = switchSettingsMhrs;
    this.switchSettingsOperationNotify = switchSettingsOperationNotify;
    this.switchSettingsSpecificWatch = switchSettingsSpecificWatch;
    this.switchSettingsSpecificWatchNotePhoneDialog = switchSettingsSpecificWatchNotePhoneDialog;
    this.switchSettingsSpecificWatchSendDialog = switchSettingsSpecificWatchSendDialog;
    this.textSettingsBackgroundTimeBegin = textSettingsBackgroundTimeBegin;
    this.textSettingsBackgroundTimeEnd = textSettingsBackgroundTimeEnd;
    this.textSpecificWatchButtonType = textSpecificWatchButtonType;
    this.toolbarSettings = toolbarSettings;
  }

  /**
   * Returns the same root on every call, typed as LinearLayoutCompat so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Because the inflater then has no parent to derive layout params from,
   * the root's layout_ attributes are not turned into LayoutParams until the view is added to a
   * container.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and the view is attached by hand below. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated view, and bind needs the
    // inflated root. Passing parent still lets the inflater build LayoutParams of the parent's
    // type.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains these ids, whether it was inflated here or elsewhere.
   * The cost is one descendant search per id.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, so reaching the code after this block always
    // means one lookup came back null. A full pass always returns from inside the block.
    missingId: {
      // Only the first missing id in this sequence is reported. For example, if
      // button_settings_app_password is found but button_settings_app_theme is not, id still holds
      // R.id.button_settings_app_theme when the break fires, and the message names that entry.
      id = R.id.button_settings_app_password;
      // findChildViewById searches the descendants of rootView. Its generic result is assigned to
      // the declared type, so a view of a different class under this id fails here with
      // ClassCastException rather than with the missing-view error.
      MaterialButton buttonSettingsAppPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsAppPassword == null) {
        break missingId;
      }

      id = R.id.button_settings_app_theme;
      MaterialButton buttonSettingsAppTheme = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsAppTheme == null) {
        break missingId;
      }

      id = R.id.button_settings_connection_settings;
      MaterialButton buttonSettingsConnectionSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsConnectionSettings == null) {
        break missingId;
      }

      id = R.id.button_settings_operation_notify_period;
      MaterialButton buttonSettingsOperationNotifyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsOperationNotifyPeriod == null) {
        break missingId;
      }

      id = R.id.card_settings_appTheme;
      MaterialCardView cardSettingsAppTheme = ViewBindings.findChildViewById(rootView, id);
      if (cardSettingsAppTheme == null) {
        break missingId;
      }

      id = R.id.spinner_specific_watch_button_type;
      // The spinner is bound as AppCompatSpinner, so the view under this id must be that class or
      // a subclass.
      AppCompatSpinner spinnerSpecificWatchButtonType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecificWatchButtonType == null) {
        break missingId;
      }

      id = R.id.switch_settings_all_tasks;
      SwitchMaterial switchSettingsAllTasks = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsAllTasks == null) {
        break missingId;
      }

      id = R.id.switch_settings_announcement;
      SwitchMaterial switchSettingsAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsAnnouncement == null) {
        break missingId;
      }

      id = R.id.switch_settings_authenticate_user;
      SwitchMaterial switchSettingsAuthenticateUser = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsAuthenticateUser == null) {
        break missingId;
      }

      id = R.id.switch_settings_internal_browser;
      SwitchMaterial switchSettingsInternalBrowser = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsInternalBrowser == null) {
        break missingId;
      }

      id = R.id.switch_settings_kds;
      SwitchMaterial switchSettingsKds = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsKds == null) {
        break missingId;
      }

      id = R.id.switch_settings_mhrs;
      SwitchMaterial switchSettingsMhrs = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsMhrs == null) {
        break missingId;
      }

      id = R.id.switch_settings_operation_notify;
      SwitchMaterial switchSettingsOperationNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsOperationNotify == null) {
        break missingId;
      }

      id = R.id.switch_settings_specific_watch;
      SwitchMaterial switchSettingsSpecificWatch = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsSpecificWatch == null) {
        break missingId;
      }

      id = R.id.switch_settings_specific_watch_note_phone_dialog;
      SwitchMaterial switchSettingsSpecificWatchNotePhoneDialog = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsSpecificWatchNotePhoneDialog == null) {
        break missingId;
      }

      id = R.id.switch_settings_specific_watch_send_dialog;
      SwitchMaterial switchSettingsSpecificWatchSendDialog = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsSpecificWatchSendDialog == null) {
        break missingId;
      }

      id = R.id.text_settings_background_time_begin;
      MaterialTextView textSettingsBackgroundTimeBegin = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsBackgroundTimeBegin == null) {
        break missingId;
      }

      id = R.id.text_settings_background_time_end;
      MaterialTextView textSettingsBackgroundTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsBackgroundTimeEnd == null) {
        break missingId;
      }

      id = R.id.text_specific_watch_button_type;
      // Declared as plain TextView, so any TextView subclass under this id is accepted.
      TextView textSpecificWatchButtonType = ViewBindings.findChildViewById(rootView, id);
      if (textSpecificWatchButtonType == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      // Looked up as a plain View because the toolbar is bound through its own binding class
      // instead of being stored directly.
      View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }
      // Runs only after every other child has been found, so any checks ToolbarBinding.bind makes
      // inside the toolbar come last.
      ToolbarBinding binding_toolbarSettings = ToolbarBinding.bind(toolbarSettings);

      // The root cast happens only after every child lookup has passed. A root that is not a
      // LinearLayoutCompat throws ClassCastException at this point.
      return new ActivitySettingsBinding((LinearLayoutCompat) rootView, buttonSettingsAppPassword,
          buttonSettingsAppTheme, buttonSettingsConnectionSettings,
          buttonSettingsOperationNotifyPeriod, cardSettingsAppTheme,
          spinnerSpecificWatchButtonType, switchSettingsAllTasks, switchSettingsAnnouncement,
          switchSettingsAuthenticateUser, switchSettingsInternalBrowser, switchSettingsKds,
          switchSettingsMhrs, switchSettingsOperationNotify, switchSettingsSpecificWatch,
          switchSettingsSpecificWatchNotePhoneDialog, switchSettingsSpecificWatchSendDialog,
          textSettingsBackgroundTimeBegin, textSettingsBackgroundTimeEnd,
          textSpecificWatchButtonType, binding_toolbarSettings);
    }
    // getResourceName turns the int id into a package:type/entry string. For example, a missing
    // switch_settings_kds would give something like <package>:id/switch_settings_kds in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
