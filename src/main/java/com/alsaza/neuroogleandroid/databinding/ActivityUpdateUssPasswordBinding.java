/*
 * Maps the activity_update_uss_password layout to typed references: a change-password button, two
 * cards, two text input fields with their input layouts, two text views and an included toolbar.
 * The inflate overloads create the tree and pass it to bind. bind checks ten ids in a fixed order
 * and throws on the first missing one. The toolbar is wrapped in its own ToolbarBinding, so its
 * inner widgets are reached through that nested object. The private constructor sets every
 * reference once as a final field.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the Update USS Password activity layout file
 * Provides references to all widgets in the UI
 */
public final class ActivityUpdateUssPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPasswordUpdateChangePassword;

  @NonNull
  public final MaterialCardView cardPasswordUpdate;

  @NonNull
  public final MaterialCardView cardPasswordUpdateResult;

  @NonNull
  public final TextInputEditText editPasswordUpdateCurrentPassword;

  @NonNull
  public final TextInputEditText editPasswordUpdateNewPassword;

  @NonNull
  public final TextInputLayout inputLayoutPasswordUpdateCurrentPassword;

  @NonNull
  public final TextInputLayout inputLayoutPasswordUpdateNewPassword;

  @NonNull
  public final AppCompatTextView textPasswordUpdateInfo;

  @NonNull
  public final MaterialTextView textPasswordUpdateStatus;

  /**
   * A nested binding, not a view: bind wraps the included toolbar layout's root before storing it.
   */
  @NonNull
  public final ToolbarBinding toolbarPasswordUpdate;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityUpdateUssPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPasswordUpdateChangePassword,
      @NonNull MaterialCardView cardPasswordUpdate,
      @NonNull MaterialCardView cardPasswordUpdateResult,
      @NonNull TextInputEditText editPasswordUpdateCurrentPassword,
      @NonNull TextInputEditText editPasswordUpdateNewPassword,
      @NonNull TextInputLayout inputLayoutPasswordUpdateCurrentPassword,
      @NonNull TextInputLayout inputLayoutPasswordUpdateNewPassword,
      @NonNull AppCompatTextView textPasswordUpdateInfo,
      @NonNull MaterialTextView textPasswordUpdateStatus,
      @NonNull ToolbarBinding toolbarPasswordUpdate) {
    this.rootView = rootView;
    this.buttonPasswordUpdateChangePassword = buttonPasswordUpdateChangePassword;
    this.cardPasswordUpdate = cardPasswordUpdate;
    this.cardPasswordUpdateResult = cardPasswordUpdateResult;
    this.editPasswordUpdateCurrentPassword = editPasswordUpdateCurrentPassword;
    this.editPasswordUpdateNewPassword = editPasswordUpdateNewPassword;
    this.inputLayoutPasswordUpdateCurrentPassword = inputLayoutPasswordUpdateCurrentPassword;
    this.inputLayoutPasswordUpdateNewPassword = inputLayoutPasswordUpdateNewPassword;
    this.textPasswordUpdateInfo = textPasswordUpdateInfo;
    this.textPasswordUpdateStatus = textPasswordUpdateStatus;
    this.toolbarPasswordUpdate = toolbarPasswordUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the caller is responsible for placing getRoot in a window or
   * container.
   */
  @NonNull
  public static ActivityUpdateUssPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUssPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is this layout's own root, which bind
    // needs. A supplied parent only contributes layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.activity_update_uss_password, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUssPasswordBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    // Any null lookup breaks to the throw below. The first missing id, starting from the button,
    // is the one reported.
    missingId: {
      id = R.id.button_password_update_change_password;
      MaterialButton buttonPasswordUpdateChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonPasswordUpdateChangePassword == null) {
        break missingId;
      }

      id = R.id.card_password_update;
      MaterialCardView cardPasswordUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardPasswordUpdate == null) {
        break missingId;
      }

      id = R.id.card_password_update_result;
      MaterialCardView cardPasswordUpdateResult = ViewBindings.findChildViewById(rootView, id);
      if (cardPasswordUpdateResult == null) {
        break missingId;
      }

      id = R.id.edit_password_update_current_password;
      TextInputEditText editPasswordUpdateCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordUpdateCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_update_new_password;
      TextInputEditText editPasswordUpdateNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordUpdateNewPassword == null) {
        break missingId;
      }

      // The inputLayout_ spelling is part of the resource id name and must be written exactly so,
      // because R.id fields are referenced by name and a mismatch fails to compile.
      id = R.id.inputLayout_password_update_current_password;
      TextInputLayout inputLayoutPasswordUpdateCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPasswordUpdateCurrentPassword == null) {
        break missingId;
      }

      id = R.id.inputLayout_password_update_new_password;
      TextInputLayout inputLayoutPasswordUpdateNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPasswordUpdateNewPassword == null) {
        break missingId;
      }

      id = R.id.text_password_update_info;
      AppCompatTextView textPasswordUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordUpdateInfo == null) {
        break missingId;
      }

      id = R.id.text_password_update_status;
      MaterialTextView textPasswordUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordUpdateStatus == null) {
        break missingId;
      }

      id = R.id.toolbar_password_update;
      // Fetched as a plain View because only the included layout's root is needed here. It is then
      // passed to ToolbarBinding.bind.
      View toolbarPasswordUpdate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPasswordUpdate == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarPasswordUpdate = ToolbarBinding.bind(toolbarPasswordUpdate);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityUpdateUssPasswordBinding((ConstraintLayout) rootView,
          buttonPasswordUpdateChangePassword, cardPasswordUpdate, cardPasswordUpdateResult,
          editPasswordUpdateCurrentPassword, editPasswordUpdateNewPassword,
          inputLayoutPasswordUpdateCurrentPassword, inputLayoutPasswordUpdateNewPassword,
          textPasswordUpdateInfo, textPasswordUpdateStatus, binding_toolbarPasswordUpdate);
    }
    // getResourceName gives the full package:type/name, so the message pinpoints the absent view.
    // An id without a resource entry would instead make this call throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
