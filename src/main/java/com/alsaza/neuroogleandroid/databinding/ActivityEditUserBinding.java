/*
 * Exposes the views of R.layout.activity_edit_user as typed, non-null fields. They are two
 * buttons, a card, an inner ConstraintLayout, six text inputs, six TextInputLayout wrappers, a
 * logo image, a ScrollView and the toolbar's nested binding. inflate inflates the layout
 * unattached and passes the root to bind. bind looks up each id in a fixed order and either builds
 * the binding or throws, naming the first id it did not find. The root is cast to
 * ConstraintLayout, so this binding fits only a tree whose top view is one.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEditUserBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot. Unlike the inner constraintEditUserInput, it is the root
   * itself rather than a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEditUserQr;

  @NonNull
  public final MaterialButton buttonEditUserSave;

  @NonNull
  public final MaterialCardView cardEditUser;

  /**
   * A second ConstraintLayout, found by id inside the tree and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintEditUserInput;

  /**
   * bind finds the text inputs and the TextInputLayout wrappers below through separate ids.
   * Nothing in this class ties an input to its wrapper, and their names do not pair one to one.
   */
  @NonNull
  public final TextInputEditText editEditUserCkysCode;

  @NonNull
  public final TextInputEditText editEditUserFamilyPhysicianCode;

  @NonNull
  public final TextInputEditText editEditUserFirstName;

  @NonNull
  public final TextInputEditText editEditUserId;

  @NonNull
  public final TextInputEditText editEditUserLastName;

  @NonNull
  public final TextInputEditText editEditUserPassword;

  @NonNull
  public final AppCompatImageView imageEditUserLogo;

  @NonNull
  public final ScrollView scrollEditUser;

  /**
   * Each wrapper is a required lookup. A layout that lacks one of these ids fails bind even if the
   * input it would hold is present.
   */
  @NonNull
  public final TextInputLayout textInputEditAh;

  @NonNull
  public final TextInputLayout textInputEditCkys;

  @NonNull
  public final TextInputLayout textInputEditFirstName;

  @NonNull
  public final TextInputLayout textInputEditKds;

  @NonNull
  public final TextInputLayout textInputEditLastName;

  @NonNull
  public final TextInputLayout textInputEditTc;

  /**
   * The binding of the included toolbar, built by ToolbarBinding.bind from the include's root
   * view.
   */
  @NonNull
  public final ToolbarBinding toolbarEditUser;

  /**
   * Private constructor, fed only by bind. Most parameters share a type, so an argument out of
   * order in bind's call would compile yet wire the wrong view to a field.
   */
  private ActivityEditUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEditUserQr, @NonNull MaterialButton buttonEditUserSave,
      @NonNull MaterialCardView cardEditUser, @NonNull ConstraintLayout constraintEditUserInput,
      @NonNull TextInputEditText editEditUserCkysCode,
      @NonNull TextInputEditText editEditUserFamilyPhysicianCode,
      @NonNull TextInputEditText editEditUserFirstName, @NonNull TextInputEditText editEditUserId,
      @NonNull TextInputEditText editEditUserLastName,
      @NonNull TextInputEditText editEditUserPassword,
      @NonNull AppCompatImageView imageEditUserLogo, @NonNull ScrollView scrollEditUser,
      @NonNull TextInputLayout textInputEditAh, @NonNull TextInputLayout textInputEditCkys,
      @NonNull TextInputLayout textInputEditFirstName, @NonNull TextInputLayout textInputEditKds,
      @NonNull TextInputLayout textInputEditLastName, @NonNull TextInputLayout textInputEditTc,
      @NonNull ToolbarBinding toolbarEditUser) {
    this.rootView = rootView;
    this.buttonEditUserQr = buttonEditUserQr;
    this.buttonEditUserSave = buttonEditUserSave;
    this.cardEditUser = cardEditUser;
    this.constraintEditUserInput = constraintEditUserInput;
    this.editEditUserCkysCode = editEditUserCkysCode;
    this.editEditUserFamilyPhysicianCode = editEditUserFamilyPhysicianCode;
    this.editEditUserFirstName = editEditUserFirstName;
    this.editEditUserId = editEditUserId;
    this.editEditUserLastName = editEditUserLastName;
    this.editEditUserPassword = editEditUserPassword;
    this.imageEditUserLogo = imageEditUserLogo;
    this.scrollEditUser = scrollEditUser;
    this.textInputEditAh = textInputEditAh;
    this.textInputEditCkys = textInputEditCkys;
    this.textInputEditFirstName = textInputEditFirstName;
    this.textInputEditKds = textInputEditKds;
    this.textInputEditLastName = textInputEditLastName;
    this.textInputEditTc = textInputEditTc;
    this.toolbarEditUser = toolbarEditUser;
  }

  /**
   * Returns the root ConstraintLayout for use with setContentView or a parent container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-generated layout params are created for the root and it
   * is returned unattached.
   */
  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against a parent lets that parent's type produce the root's layout params.
   * Attachment is a separate addView step, so the returned view stays the layout root.
   */
  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_user, parent, false);
    // When true, this expects a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nineteen ids under rootView, in the order written, with a null check after each. It
   * returns a binding only when all nineteen are found.
   */
  @NonNull
  public static ActivityEditUserBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so at any break it names the view whose check failed.
    missingId: {
      id = R.id.button_editUser_qr;
      MaterialButton buttonEditUserQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditUserQr == null) {
        break missingId;
      }

      id = R.id.button_editUser_save;
      MaterialButton buttonEditUserSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditUserSave == null) {
        break missingId;
      }

      id = R.id.card_editUser;
      MaterialCardView cardEditUser = ViewBindings.findChildViewById(rootView, id);
      if (cardEditUser == null) {
        break missingId;
      }

      id = R.id.constraint_editUser_input;
      ConstraintLayout constraintEditUserInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintEditUserInput == null) {
        break missingId;
      }

      id = R.id.edit_editUser_ckysCode;
      TextInputEditText editEditUserCkysCode = ViewBindings.findChildViewById(rootView, id);
      if (editEditUserCkysCode == null) {
        break missingId;
      }

      id = R.id.edit_editUser_familyPhysicianCode;
      TextInputEditText editEditUserFamilyPhysicianCode = ViewBindings.findChildViewById(rootView, id);
      if (editEditUserFamilyPhysicianCode == null) {
        break missingId;
      }

      id = R.id.edit_editUser_firstName;
      TextInputEditText editEditUserFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editEditUserFirstName == null) {
        break missingId;
      }

      id = R.id.edit_editUser_id;
      TextInputEditText editEditUserId = ViewBindings.findChildViewById(rootView, id);
      if (editEditUserId == null) {
        break missingId;
      }

      id = R.id.edit_editUser_lastName;
      TextInputEditText editEditUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (editEditUserLastName == null) {
        break missingId;
      }

      id = R.id.edit_editUser_password;
      TextInputEditText editEditUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (editEditUserPassword == null) {
        break missingId;
      }

      id = R.id.image_editUser_logo;
      AppCompatImageView imageEditUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageEditUserLogo == null) {
        break missingId;
      }

      id = R.id.scroll_editUser;
      ScrollView scrollEditUser = ViewBindings.findChildViewById(rootView, id);
      if (scrollEditUser == null) {
        break missingId;
      }

      // The wrapper layouts are checked after the image and scroll view. The order only matters
      // for which id the error names when several are missing.
      id = R.id.textInput_edit_ah;
      TextInputLayout textInputEditAh = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditAh == null) {
        break missingId;
      }

      id = R.id.textInput_edit_ckys;
      TextInputLayout textInputEditCkys = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditCkys == null) {
        break missingId;
      }

      id = R.id.textInput_edit_firstName;
      TextInputLayout textInputEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditFirstName == null) {
        break missingId;
      }

      id = R.id.textInput_edit_kds;
      TextInputLayout textInputEditKds = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditKds == null) {
        break missingId;
      }

      id = R.id.textInput_edit_lastName;
      TextInputLayout textInputEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditLastName == null) {
        break missingId;
      }

      id = R.id.textInput_edit_tc;
      TextInputLayout textInputEditTc = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTc == null) {
        break missingId;
      }

      id = R.id.toolbar_editUser;
      View toolbarEditUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditUser == null) {
        break missingId;
      }
      // The toolbar's inner views are found by ToolbarBinding.bind, not by the checks in this
      // method.
      ToolbarBinding binding_toolbarEditUser = ToolbarBinding.bind(toolbarEditUser);

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityEditUserBinding((ConstraintLayout) rootView, buttonEditUserQr,
          buttonEditUserSave, cardEditUser, constraintEditUserInput, editEditUserCkysCode,
          editEditUserFamilyPhysicianCode, editEditUserFirstName, editEditUserId,
          editEditUserLastName, editEditUserPassword, imageEditUserLogo, scrollEditUser,
          textInputEditAh, textInputEditCkys, textInputEditFirstName, textInputEditKds,
          textInputEditLastName, textInputEditTc, binding_toolbarEditUser);
    }
    // getResourceName gives the failing id in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time with the id name makes a mismatch between the layout and this binding
    // show up as soon as the screen is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
