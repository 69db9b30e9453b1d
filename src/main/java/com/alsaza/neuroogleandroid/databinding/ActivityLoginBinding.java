/*
 * Wraps the login layout's view tree in one object whose public final fields hold its two buttons,
 * card, logo, scroll container, text fields with their input layouts, and a nested toolbar
 * binding. Callers get an instance from an inflate method or from bind on an existing root.
 * Inflate builds the tree and passes it to bind. Bind looks up each required view in a fixed order
 * and only then calls the private constructor. If any lookup comes back null, bind throws instead
 * of returning, so a returned binding never holds a null view.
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

/**
 * Instances hold references only and never repeat a lookup, so a view replaced in the tree after
 * binding is not reflected in these fields.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is the
   * same object as linearLayoutLogin.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonLoginQr;

  @NonNull
  public final MaterialButton buttonLoginSave;

  @NonNull
  public final MaterialCardView cardLogin;

  @NonNull
  public final ConstraintLayout constraintLoginInput;

  @NonNull
  public final AppCompatImageView imageLoginNeuroogleLogo;

  /**
   * Bind does not look this up as a child; it assigns the root itself, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout linearLayoutLogin;

  @NonNull
  public final ScrollView scrollLogin;

  @NonNull
  public final TextInputEditText textInputEditTextLoginCkysCode;

  @NonNull
  public final TextInputEditText textInputEditTextLoginFamilyPhysicianCode;

  @NonNull
  public final TextInputEditText textInputEditTextLoginFirstName;

  @NonNull
  public final TextInputEditText textInputEditTextLoginId;

  @NonNull
  public final TextInputEditText textInputEditTextLoginKdsPassword;

  @NonNull
  public final TextInputEditText textInputEditTextLoginLastName;

  @NonNull
  public final TextInputLayout textInputLoginAh;

  @NonNull
  public final TextInputLayout textInputLoginCkys;

  @NonNull
  public final TextInputLayout textInputLoginFirstName;

  @NonNull
  public final TextInputLayout textInputLoginKds;

  @NonNull
  public final TextInputLayout textInputLoginLastName;

  @NonNull
  public final TextInputLayout textInputLoginTc;

  /**
   * Holds a binding built from the toolbar view rather than the View itself, so callers reach the
   * toolbar's inner views through that object.
   */
  @NonNull
  public final ToolbarBinding toolbarLogin;

  /**
   * Private, so bind is the only way to build an instance. It just stores arguments that bind has
   * already checked for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonLoginQr, @NonNull MaterialButton buttonLoginSave,
      @NonNull MaterialCardView cardLogin, @NonNull ConstraintLayout constraintLoginInput,
      @NonNull AppCompatImageView imageLoginNeuroogleLogo,
      @NonNull ConstraintLayout linearLayoutLogin, @NonNull ScrollView scrollLogin,
      @NonNull TextInputEditText textInputEditTextLoginCkysCode,
      @NonNull TextInputEditText textInputEditTextLoginFamilyPhysicianCode,
      @NonNull TextInputEditText textInputEditTextLoginFirstName,
      @NonNull TextInputEditText textInputEditTextLoginId,
      @NonNull TextInputEditText textInputEditTextLoginKdsPassword,
      @NonNull TextInputEditText textInputEditTextLoginLastName,
      @NonNull TextInputLayout textInputLoginAh, @NonNull TextInputLayout textInputLoginCkys,
      @NonNull TextInputLayout textInputLoginFirstName, @NonNull TextInputLayout textInputLoginKds,
      @NonNull TextInputLayout textInputLoginLastName, @NonNull TextInputLayout textInputLoginTc,
      @NonNull ToolbarBinding toolbarLogin) {
    this.rootView = rootView;
    this.buttonLoginQr = buttonLoginQr;
    this.buttonLoginSave = buttonLoginSave;
    this.cardLogin = cardLogin;
    this.constraintLoginInput = constraintLoginInput;
    this.imageLoginNeuroogleLogo = imageLoginNeuroogleLogo;
    this.linearLayoutLogin = linearLayoutLogin;
    this.scrollLogin = scrollLogin;
    this.textInputEditTextLoginCkysCode = textInputEditTextLoginCkysCode;
    this.textInputEditTextLoginFamilyPhysicianCode = textInputEditTextLoginFamilyPhysicianCode;
    this.textInputEditTextLoginFirstName = textInputEditTextLoginFirstName;
    this.textInputEditTextLoginId = textInputEditTextLoginId;
    this.textInputEditTextLoginKdsPassword = textInputEditTextLoginKdsPassword;
    this.textInputEditTextLoginLastName = textInputEditTextLoginLastName;
    this.textInputLoginAh = textInputLoginAh;
    this.textInputLoginCkys = textInputLoginCkys;
    this.textInputLoginFirstName = textInputLoginFirstName;
    this.textInputLoginKds = textInputLoginKds;
    this.textInputLoginLastName = textInputLoginLastName;
    this.textInputLoginTc = textInputLoginTc;
    this.toolbarLogin = toolbarLogin;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, which spares callers a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is created detached, and no parent supplies
   * layout params for its root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The inflater then returns the layout's own root
    // rather than the parent, and that root is what bind needs. A non-null parent still supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and reports only the first one missing. For example, if
   * button_login_qr exists but button_login_save does not, the exception names button_login_save
   * and no later view is checked.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break out of the block it holds the ID that failed.
    int id;
    // Labeled block: any failed lookup breaks out of it to the throw below, and only a run where
    // every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.button_login_qr;
      // The AndroidX helper searches the root's children and their descendants, not the root
      // itself. It returns null on a miss rather than throwing.
      MaterialButton buttonLoginQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginQr == null) {
        break missingId;
      }

      id = R.id.button_login_save;
      MaterialButton buttonLoginSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginSave == null) {
        break missingId;
      }

      id = R.id.card_login;
      MaterialCardView cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.constraint_login_input;
      ConstraintLayout constraintLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintLoginInput == null) {
        break missingId;
      }

      id = R.id.image_login_neuroogleLogo;
      AppCompatImageView imageLoginNeuroogleLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLoginNeuroogleLogo == null) {
        break missingId;
      }

      // The root fills this field by a cast, not by an ID lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      ConstraintLayout linearLayoutLogin = (ConstraintLayout) rootView;

      id = R.id.scroll_login;
      ScrollView scrollLogin = ViewBindings.findChildViewById(rootView, id);
      if (scrollLogin == null) {
        break missingId;
      }

      id = R.id.textInputEditText_login_CkysCode;
      TextInputEditText textInputEditTextLoginCkysCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginCkysCode == null) {
        break missingId;
      }

      id = R.id.textInputEditText_login_familyPhysicianCode;
      TextInputEditText textInputEditTextLoginFamilyPhysicianCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginFamilyPhysicianCode == null) {
        break missingId;
      }

      id = R.id.textInputEditText_login_firstName;
      TextInputEditText textInputEditTextLoginFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginFirstName == null) {
        break missingId;
      }

      id = R.id.textInputEditText_login_id;
      TextInputEditText textInputEditTextLoginId = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginId == null) {
        break missingId;
      }

      id = R.id.textInputEditText_login_KdsPassword;
      TextInputEditText textInputEditTextLoginKdsPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginKdsPassword == null) {
        break missingId;
      }

      id = R.id.textInputEditText_login_lastName;
      TextInputEditText textInputEditTextLoginLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextLoginLastName == null) {
        break missingId;
      }

      id = R.id.textInput_login_ah;
      TextInputLayout textInputLoginAh = ViewBindings.findChildViewById(rootView, id);
      if (textInputLoginAh == null) {
        break missingId;
      }

      id = R.id.textInput_login_ckys;
      TextInputLayout textInputLoginCkys = ViewBindings.findChildViewById(rootView, id);
      if (textInputLoginCkys == null) {
        break missingId;
      }

      id = R.id.textInput_login_firstName;
      TextInputLayout textInputLoginFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLoginFirstName == null) {
        break missingId;
      }

      id = R.id.textInput_login_kds;
      TextInputLayout textInputLoginKds = ViewBindings.findChildViewById(rootView, id);
      if (textInputLoginKds == null) {
        break missingId;
      }

      id = R.id.textInput_login_lastName;
      TextInputLayout textInputLoginLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLoginLastName == null) {
        break missingId;
      }

      id = R.id.textInput_login_tc;
      TextInputLayout textInputLoginTc = ViewBindings.findChildViewById(rootView, id);
      if (textInputLoginTc == null) {
        break missingId;
      }

      id = R.id.toolbar_login;
      View toolbarLogin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogin == null) {
        break missingId;
      }
      // Only the included toolbar's root is checked above. Its inner views come from
      // ToolbarBinding.bind on that view.
      ToolbarBinding binding_toolbarLogin = ToolbarBinding.bind(toolbarLogin);

      // Reached only when every lookup above succeeded. The root is cast again for the rootView
      // field, so it and linearLayoutLogin are one object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonLoginQr, buttonLoginSave,
          cardLogin, constraintLoginInput, imageLoginNeuroogleLogo, linearLayoutLogin, scrollLogin,
          textInputEditTextLoginCkysCode, textInputEditTextLoginFamilyPhysicianCode,
          textInputEditTextLoginFirstName, textInputEditTextLoginId,
          textInputEditTextLoginKdsPassword, textInputEditTextLoginLastName, textInputLoginAh,
          textInputLoginCkys, textInputLoginFirstName, textInputLoginKds, textInputLoginLastName,
          textInputLoginTc, binding_toolbarLogin);
    }
    // Turns the numeric ID into its resource name, which ends in ":id/" plus the entry, such as
    // button_login_save, so the message names the view. This local shares its name with the label,
    // which Java allows because labels and variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding with this unchecked exception, and no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
