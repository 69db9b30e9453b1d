/*
 * Holds typed references to the views of the connection settings layout that callers use, so they
 * need no repeated id lookups. Creation goes through inflate, which inflates
 * R.layout.activity_connection_settings and can add it to a parent, then through bind. bind finds
 * each required child by id, stops at the first one that is absent, and passes the found views to
 * the private constructor. Every field is final and set once, so a binding stays tied to the
 * single view tree it was built from. The views form two mirrored groups named Kiosk and Local,
 * each with six text inputs and a test and save button, plus a check box, a card, the root layout
 * and the included toolbar's own binding.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityConnectionSettingsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the passed root to this type, so the same
   * object also backs linearConnectionSettings and getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * These are the Kiosk group's buttons. Like every public field here they are non-null, because
   * bind refuses to build an instance when any lookup returns null.
   */
  @NonNull
  public final MaterialButton buttonConnectionSettingsKioskSave;

  @NonNull
  public final MaterialButton buttonConnectionSettingsKioskTest;

  @NonNull
  public final MaterialButton buttonConnectionSettingsLocalSave;

  @NonNull
  public final MaterialButton buttonConnectionSettingsLocalTest;

  /**
   * The Kiosk card is a required lookup of its own, separate from the Kiosk text inputs bind finds
   * by their own ids.
   */
  @NonNull
  public final MaterialCardView cardConnectionSettingsKiosk;

  /**
   * A single check box outside both groups. Nothing in this class connects it to the card or to
   * the inputs, so any such behavior must be set up by callers.
   */
  @NonNull
  public final AppCompatCheckBox checkConnectionSettingsUseKiosk;

  /**
   * Six Kiosk text inputs come first, then six Local ones. Each is a distinct TextInputEditText
   * with its own id, so the groups are separate views even though their names mirror each other.
   */
  @NonNull
  public final TextInputEditText editConnectionSettingsKioskDatabase;

  @NonNull
  public final TextInputEditText editConnectionSettingsKioskHost;

  @NonNull
  public final TextInputEditText editConnectionSettingsKioskInstance;

  @NonNull
  public final TextInputEditText editConnectionSettingsKioskPassword;

  @NonNull
  public final TextInputEditText editConnectionSettingsKioskPort;

  @NonNull
  public final TextInputEditText editConnectionSettingsKioskUsername;

  @NonNull
  public final TextInputEditText editConnectionSettingsLocalDatabase;

  @NonNull
  public final TextInputEditText editConnectionSettingsLocalHost;

  @NonNull
  public final TextInputEditText editConnectionSettingsLocalInstance;

  @NonNull
  public final TextInputEditText editConnectionSettingsLocalPassword;

  @NonNull
  public final TextInputEditText editConnectionSettingsLocalPort;

  @NonNull
  public final TextInputEditText editConnectionSettingsLocalUsername;

  /**
   * The same object as rootView. bind casts the root itself into this field instead of looking up
   * a child, so this one can never be reported missing.
   */
  @NonNull
  public final LinearLayoutCompat linearConnectionSettings;

  /**
   * This field holds the nested binding that ToolbarBinding.bind builds over the included toolbar,
   * not a view. Reach the toolbar's widgets through it.
   */
  @NonNull
  public final ToolbarBinding toolbarConnectionSettings;

  private ActivityConnectionSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonConnectionSettingsKioskSave,
      @NonNull MaterialButton buttonConnectionSettingsKioskTest,
      @NonNull MaterialButton buttonConnectionSettingsLocalSave,
      @NonNull MaterialButton buttonConnectionSettingsLocalTest,
      @NonNull MaterialCardView cardConnectionSettingsKiosk,
      @NonNull AppCompatCheckBox checkConnectionSettingsUseKiosk,
      @NonNull TextInputEditText editConnectionSettingsKioskDatabase,
      @NonNull TextInputEditText editConnectionSettingsKioskHost,
      @NonNull TextInputEditText editConnectionSettingsKioskInstance,
      @NonNull TextInputEditText editConnectionSettingsKioskPassword,
      @NonNull TextInputEditText editConnectionSettingsKioskPort,
      @NonNull TextInputEditText editConnectionSettingsKioskUsername,
      @NonNull TextInputEditText editConnectionSettingsLocalDatabase,
      @NonNull TextInputEditText editConnectionSettingsLocalHost,
      @NonNull TextInputEditText editConnectionSettingsLocalInstance,
      @NonNull TextInputEditText editConnectionSettingsLocalPassword,
      @NonNull TextInputEditText editConnectionSettingsLocalPort,
      @NonNull TextInputEditText editConnectionSettingsLocalUsername,
      @NonNull LinearLayoutCompat linearConnectionSettings,
      @NonNull ToolbarBinding toolbarConnectionSettings) {
    this.rootView = rootView;
    this.buttonConnectionSettingsKioskSave = buttonConnectionSettingsKioskSave;
    this.buttonConnectionSettingsKioskTest = buttonConnectionSettingsKioskTest;
    this.buttonConnectionSettingsLocalSave = buttonConnectionSettingsLocalSave;
    this.buttonConnectionSettingsLocalTest = buttonConnectionSettingsLocalTest;
    this.cardConnectionSettingsKiosk = cardConnectionSettingsKiosk;
    this.checkConnectionSettingsUseKiosk = checkConnectionSettingsUseKiosk;
    this.editConnectionSettingsKioskDatabase = editConnectionSettingsKioskDatabase;
    this.editConnectionSettingsKioskHost = editConnectionSettingsKioskHost;
    this.editConnectionSettingsKioskInstance = editConnectionSettingsKioskInstance;
    this.editConnectionSettingsKioskPassword = editConnectionSettingsKioskPassword;
    this.editConnectionSettingsKioskPort = editConnectionSettingsKioskPort;
    this.editConnectionSettingsKioskUsername = editConnectionSettingsKioskUsername;
    this.editConnectionSettingsLocalDatabase = editConnectionSettingsLocalDatabase;
    this.editConnectionSettingsLocalHost = editConnectionSettingsLocalHost;
    this.editConnectionSettingsLocalInstance = editConnectionSettingsLocalInstance;
    this.editConnectionSettingsLocalPassword = editConnectionSettingsLocalPassword;
    this.editConnectionSettingsLocalPort = editConnectionSettingsLocalPort;
    this.editConnectionSettingsLocalUsername = editConnectionSettingsLocalUsername;
    this.linearConnectionSettings = linearConnectionSettings;
    this.toolbarConnectionSettings = toolbarConnectionSettings;
  }

  /**
   * Returns the top view for setContentView or for adding to a container. It is typed as
   * LinearLayoutCompat rather than View because bind has already cast it.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root therefore gets no parent-generated layout
   * params and is returned unattached.
   */
  @NonNull
  public static ActivityConnectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree and binds it in one call. A non-null parent supplies layout params for
   * the root even when attachToParent is false.
   */
  @NonNull
  public static ActivityConnectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here, because inflate with true would return the parent
    // rather than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_connection_settings, parent, false);
    // Attaching is done by hand with addView after inflation, so this branch expects a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If an id is missing, bind's exception surfaces here, possibly after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and checks each for null. If all
   * are found, it constructs the binding; otherwise it reports the first absent id. It accepts any
   * view whose tree matches the layout, not only one produced by inflate, but the root must be a
   * LinearLayoutCompat for the casts to succeed.
   */
  @NonNull
  public static ActivityConnectionSettingsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    // Leaving this labeled block with break skips the return inside it. So reaching the code after
    // the block always means a lookup failed, and because id is set before every lookup, it names
    // that lookup.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id. The result is cast to the declared field type at the assignment.
      id = R.id.button_connection_settings_kiosk_save;
      MaterialButton buttonConnectionSettingsKioskSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectionSettingsKioskSave == null) {
        break missingId;
      }

      id = R.id.button_connection_settings_kiosk_test;
      MaterialButton buttonConnectionSettingsKioskTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectionSettingsKioskTest == null) {
        break missingId;
      }

      id = R.id.button_connection_settings_local_save;
      MaterialButton buttonConnectionSettingsLocalSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectionSettingsLocalSave == null) {
        break missingId;
      }

      id = R.id.button_connection_settings_local_test;
      MaterialButton buttonConnectionSettingsLocalTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectionSettingsLocalTest == null) {
        break missingId;
      }

      // The card and check box are checked between the buttons and the text inputs. When several
      // ids are missing, this order decides which one the error names.
      id = R.id.card_connection_settings_kiosk;
      MaterialCardView cardConnectionSettingsKiosk = ViewBindings.findChildViewById(rootView, id);
      if (cardConnectionSettingsKiosk == null) {
        break missingId;
      }

      id = R.id.check_connection_settings_use_kiosk;
      AppCompatCheckBox checkConnectionSettingsUseKiosk = ViewBindings.findChildViewById(rootView, id);
      if (checkConnectionSettingsUseKiosk == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_kiosk_database;
      TextInputEditText editConnectionSettingsKioskDatabase = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsKioskDatabase == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_kiosk_host;
      TextInputEditText editConnectionSettingsKioskHost = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsKioskHost == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_kiosk_instance;
      TextInputEditText editConnectionSettingsKioskInstance = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsKioskInstance == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_kiosk_password;
      TextInputEditText editConnectionSettingsKioskPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsKioskPassword == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_kiosk_port;
      TextInputEditText editConnectionSettingsKioskPort = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsKioskPort == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_kiosk_username;
      TextInputEditText editConnectionSettingsKioskUsername = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsKioskUsername == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_local_database;
      TextInputEditText editConnectionSettingsLocalDatabase = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsLocalDatabase == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_local_host;
      TextInputEditText editConnectionSettingsLocalHost = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsLocalHost == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_local_instance;
      TextInputEditText editConnectionSettingsLocalInstance = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsLocalInstance == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_local_password;
      TextInputEditText editConnectionSettingsLocalPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsLocalPassword == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_local_port;
      TextInputEditText editConnectionSettingsLocalPort = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsLocalPort == null) {
        break missingId;
      }

      id = R.id.edit_connection_settings_local_username;
      TextInputEditText editConnectionSettingsLocalUsername = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionSettingsLocalUsername == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so it needs no null check. A root of
      // another type throws ClassCastException here.
      LinearLayoutCompat linearConnectionSettings = (LinearLayoutCompat) rootView;

      // The include's id is fetched as a plain View because its contents are handed to a separate
      // binding.
      id = R.id.toolbar_connectionSettings;
      View toolbarConnectionSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConnectionSettings == null) {
        break missingId;
      }
      // Views inside the toolbar are found by ToolbarBinding.bind, not by this method's null
      // checks.
      ToolbarBinding binding_toolbarConnectionSettings = ToolbarBinding.bind(toolbarConnectionSettings);

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order one for one.
      return new ActivityConnectionSettingsBinding((LinearLayoutCompat) rootView,
          buttonConnectionSettingsKioskSave, buttonConnectionSettingsKioskTest,
          buttonConnectionSettingsLocalSave, buttonConnectionSettingsLocalTest,
          cardConnectionSettingsKiosk, checkConnectionSettingsUseKiosk,
          editConnectionSettingsKioskDatabase, editConnectionSettingsKioskHost,
          editConnectionSettingsKioskInstance, editConnectionSettingsKioskPassword,
          editConnectionSettingsKioskPort, editConnectionSettingsKioskUsername,
          editConnectionSettingsLocalDatabase, editConnectionSettingsLocalHost,
          editConnectionSettingsLocalInstance, editConnectionSettingsLocalPassword,
          editConnectionSettingsLocalPort, editConnectionSettingsLocalUsername,
          linearConnectionSettings, binding_toolbarConnectionSettings);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name, so the
    // message points at the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the id name makes a layout that dropped or renamed one of these ids fail at
    // bind time, not later at a field's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
