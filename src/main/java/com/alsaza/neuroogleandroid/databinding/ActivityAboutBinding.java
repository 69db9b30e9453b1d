/*
 * Gives typed access to the views of the about screen, so callers can fill in texts, images and
 * the license area without their own id lookups. Both inflate overloads inflate the layout and
 * pass the root to bind, which looks up thirteen required children in a fixed order, wraps the
 * included toolbar in its own binding and builds the instance through the private constructor. If
 * any child is missing, bind throws a NullPointerException naming that id, so no partly filled
 * instance is ever returned.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

/**
 * Fields are final and assigned once in the private constructor, so an instance only comes from
 * bind.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's children, so it is a separate view from rootView even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintAbout;

  /**
   * Declared as AppCompatImageView while the logo is a plain ImageView. The lookup casts to the
   * declared type, so a view of another class under this id raises ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView imageAboutLicenseIcon;

  @NonNull
  public final ImageView imageAboutLogo;

  @NonNull
  public final LinearLayout linearAboutLicenseContainer;

  @NonNull
  public final TextView textAboutApp;

  @NonNull
  public final TextView textAboutCompany;

  @NonNull
  public final TextView textAboutFirm;

  @NonNull
  public final TextView textAboutLicenseStatus;

  @NonNull
  public final TextView textAboutLicenseValidate;

  @NonNull
  public final TextView textAboutMadein;

  @NonNull
  public final TextView textAboutVersion;

  @NonNull
  public final TextView textAboutWebsite;

  /**
   * Holds the included toolbar's binding, so its children are reached through it and not through
   * this class.
   */
  @NonNull
  public final ToolbarBinding toolbarAbout;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAbout,
      @NonNull AppCompatImageView imageAboutLicenseIcon, @NonNull ImageView imageAboutLogo,
      @NonNull LinearLayout linearAboutLicenseContainer, @NonNull TextView textAboutApp,
      @NonNull TextView textAboutCompany, @NonNull TextView textAboutFirm,
      @NonNull TextView textAboutLicenseStatus, @NonNull TextView textAboutLicenseValidate,
      @NonNull TextView textAboutMadein, @NonNull TextView textAboutVersion,
      @NonNull TextView textAboutWebsite, @NonNull ToolbarBinding toolbarAbout) {
    this.rootView = rootView;
    this.constraintAbout = constraintAbout;
    this.imageAboutLicenseIcon = imageAboutLicenseIcon;
    this.imageAboutLogo = imageAboutLogo;
    this.linearAboutLicenseContainer = linearAboutLicenseContainer;
    this.textAboutApp = textAboutApp;
    this.textAboutCompany = textAboutCompany;
    this.textAboutFirm = textAboutFirm;
    this.textAboutLicenseStatus = textAboutLicenseStatus;
    this.textAboutLicenseValidate = textAboutLicenseValidate;
    this.textAboutMadein = textAboutMadein;
    this.textAboutVersion = textAboutVersion;
    this.textAboutWebsite = textAboutWebsite;
    this.toolbarAbout = toolbarAbout;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens through the explicit
    // addView below, so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing id in this
    // order, and no later lookups run.
    missingId: {
      id = R.id.constraint_about;
      ConstraintLayout constraintAbout = ViewBindings.findChildViewById(rootView, id);
      if (constraintAbout == null) {
        break missingId;
      }

      // Views of one kind, such as the license icon and the license container, are checked in this
      // fixed order, so with several missing the message names only the first one reached.
      id = R.id.image_about_licenseIcon;
      AppCompatImageView imageAboutLicenseIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutLicenseIcon == null) {
        break missingId;
      }

      id = R.id.image_about_logo;
      ImageView imageAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutLogo == null) {
        break missingId;
      }

      id = R.id.linear_about_licenseContainer;
      LinearLayout linearAboutLicenseContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutLicenseContainer == null) {
        break missingId;
      }

      id = R.id.text_about_app;
      TextView textAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (textAboutApp == null) {
        break missingId;
      }

      id = R.id.text_about_company;
      TextView textAboutCompany = ViewBindings.findChildViewById(rootView, id);
      if (textAboutCompany == null) {
        break missingId;
      }

      id = R.id.text_about_firm;
      TextView textAboutFirm = ViewBindings.findChildViewById(rootView, id);
      if (textAboutFirm == null) {
        break missingId;
      }

      id = R.id.text_about_licenseStatus;
      TextView textAboutLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (textAboutLicenseStatus == null) {
        break missingId;
      }

      id = R.id.text_about_licenseValidate;
      TextView textAboutLicenseValidate = ViewBindings.findChildViewById(rootView, id);
      if (textAboutLicenseValidate == null) {
        break missingId;
      }

      id = R.id.text_about_madein;
      TextView textAboutMadein = ViewBindings.findChildViewById(rootView, id);
      if (textAboutMadein == null) {
        break missingId;
      }

      id = R.id.text_about_version;
      TextView textAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAboutVersion == null) {
        break missingId;
      }

      id = R.id.text_about_website;
      TextView textAboutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textAboutWebsite == null) {
        break missingId;
      }

      id = R.id.toolbar_about;
      View toolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAbout == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and handed to its own bind, which throws in
      // the same way if its children are missing.
      ToolbarBinding binding_toolbarAbout = ToolbarBinding.bind(toolbarAbout);

      // The cast raises ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, constraintAbout,
          imageAboutLicenseIcon, imageAboutLogo, linearAboutLicenseContainer, textAboutApp,
          textAboutCompany, textAboutFirm, textAboutLicenseStatus, textAboutLicenseValidate,
          textAboutMadein, textAboutVersion, textAboutWebsite, binding_toolbarAbout);
    }
    // Reached only through a break. A missing text_about_version, for example, yields a message
    // ending in the package name followed by :id/text_about_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
