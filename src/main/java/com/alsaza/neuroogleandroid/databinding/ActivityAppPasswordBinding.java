/*
 * Binds the app password screen: a save button, current and new password edit fields with their
 * TextInputLayouts, a remember switch and an included toolbar. The inflate overloads inflate
 * R.layout.activity_app_password and delegate to bind. bind looks up the seven children by ID in
 * field order and builds the instance only when all of them are present. Only the toolbar is
 * wrapped in a nested binding; every other field is the found view itself.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAppPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonAppPasswordSave;

  /**
   * The two edit fields and the two TextInputLayouts are found under separate IDs and stored as
   * separate fields, so each must exist in the layout on its own.
   */
  @NonNull
  public final TextInputEditText editAppPasswordCurrentPassword;

  @NonNull
  public final TextInputEditText editAppPasswordNewPassword;

  @NonNull
  public final SwitchCompat switchAppPasswordRemember;

  @NonNull
  public final TextInputLayout textInputLayoutAppPasswordCurrentPassword;

  @NonNull
  public final TextInputLayout textInputLayoutAppPasswordNewPassword;

  /**
   * Held as a ToolbarBinding, so the toolbar's inner views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbarAppPassword;

  /**
   * Private, so the only way to get an instance is bind, once all seven views have been found.
   */
  private ActivityAppPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonAppPasswordSave,
      @NonNull TextInputEditText editAppPasswordCurrentPassword,
      @NonNull TextInputEditText editAppPasswordNewPassword,
      @NonNull SwitchCompat switchAppPasswordRemember,
      @NonNull TextInputLayout textInputLayoutAppPasswordCurrentPassword,
      @NonNull TextInputLayout textInputLayoutAppPasswordNewPassword,
      @NonNull ToolbarBinding toolbarAppPassword) {
    this.rootView = rootView;
    this.buttonAppPasswordSave = buttonAppPasswordSave;
    this.editAppPasswordCurrentPassword = editAppPasswordCurrentPassword;
    this.editAppPasswordNewPassword = editAppPasswordNewPassword;
    this.switchAppPasswordRemember = switchAppPasswordRemember;
    this.textInputLayoutAppPasswordCurrentPassword = textInputLayoutAppPasswordCurrentPassword;
    this.textInputLayoutAppPasswordNewPassword = textInputLayoutAppPasswordNewPassword;
    this.toolbarAppPassword = toolbarAppPassword;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is returned unattached.
   */
  @NonNull
  public static ActivityAppPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. addView attaches afterwards only when asked, so a true
   * attachToParent with a null parent fails in addView with a NullPointerException.
   */
  @NonNull
  public static ActivityAppPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Checks run in field order and the first break ends the block. A layout missing both the
      // save button and the remember switch therefore reports only button_app_password_save.
      id = R.id.button_app_password_save;
      MaterialButton buttonAppPasswordSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppPasswordSave == null) {
        break missingId;
      }

      id = R.id.edit_app_password_current_password;
      // The typed local casts the generic lookup result, so a view under this ID that is not a
      // TextInputEditText throws ClassCastException rather than counting as missing.
      TextInputEditText editAppPasswordCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (editAppPasswordCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edit_app_password_new_password;
      TextInputEditText editAppPasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editAppPasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.switch_app_password_remember;
      SwitchCompat switchAppPasswordRemember = ViewBindings.findChildViewById(rootView, id);
      if (switchAppPasswordRemember == null) {
        break missingId;
      }

      id = R.id.textInputLayout_app_password_current_password;
      TextInputLayout textInputLayoutAppPasswordCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAppPasswordCurrentPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayout_app_password_new_password;
      TextInputLayout textInputLayoutAppPasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAppPasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbar_appPassword;
      View toolbarAppPassword = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAppPassword == null) {
        break missingId;
      }
      // The found toolbar view is handed to ToolbarBinding.bind instead of being stored directly,
      // so whatever that call requires of the toolbar must hold before the constructor below runs.
      ToolbarBinding binding_toolbarAppPassword = ToolbarBinding.bind(toolbarAppPassword);

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityAppPasswordBinding((LinearLayoutCompat) rootView, buttonAppPasswordSave,
          editAppPasswordCurrentPassword, editAppPasswordNewPassword, switchAppPasswordRemember,
          textInputLayoutAppPasswordCurrentPassword, textInputLayoutAppPasswordNewPassword,
          binding_toolbarAppPassword);
    }
    // Reached only by a break, with id still holding the ID of the failed lookup, which
    // getResourceName resolves to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
