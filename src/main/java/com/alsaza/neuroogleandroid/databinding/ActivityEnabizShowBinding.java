/*
 * Gives typed access to the views of the activity_enabiz_show layout: a query button, two cards, a
 * text field and its input layout, two text views and an included toolbar. inflate builds the view
 * tree and passes its root to bind, and bind can also be used on a tree that already exists. bind
 * looks up each required child once, in a fixed order. It either returns an instance with every
 * field filled or throws an exception naming the first id it could not find.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityEnabizShowBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEnabizShowQuery;

  @NonNull
  public final MaterialCardView cardEnabizShowQuery;

  @NonNull
  public final MaterialCardView cardEnabizShowResult;

  @NonNull
  public final AppCompatEditText editEnabizShowTc;

  @NonNull
  public final TextInputLayout inputLayoutEnabizShow;

  @NonNull
  public final AppCompatTextView textEnabizShowInfo;

  @NonNull
  public final MaterialTextView textEnabizShowStatus;

  /**
   * Holds the included toolbar as its own ToolbarBinding rather than as a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarEnabizShow;

  /**
   * Private, so bind is the only way an instance is made, and every argument has passed its null
   * check before it gets here.
   */
  private ActivityEnabizShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEnabizShowQuery,
      @NonNull MaterialCardView cardEnabizShowQuery,
      @NonNull MaterialCardView cardEnabizShowResult,
      @NonNull AppCompatEditText editEnabizShowTc,
      @NonNull TextInputLayout inputLayoutEnabizShow,
      @NonNull AppCompatTextView textEnabizShowInfo,
      @NonNull MaterialTextView textEnabizShowStatus, @NonNull ToolbarBinding toolbarEnabizShow) {
    this.rootView = rootView;
    this.buttonEnabizShowQuery = buttonEnabizShowQuery;
    this.cardEnabizShowQuery = cardEnabizShowQuery;
    this.cardEnabizShowResult = cardEnabizShowResult;
    this.editEnabizShowTc = editEnabizShowTc;
    this.inputLayoutEnabizShow = inputLayoutEnabizShow;
    this.textEnabizShowInfo = textEnabizShowInfo;
    this.textEnabizShowStatus = textEnabizShowStatus;
    this.toolbarEnabizShow = toolbarEnabizShow;
  }

  /**
   * Returns the same view that was passed to bind, with the return type narrowed from View to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params from the root's layout_ attributes,
   * so the caller must attach the root with params of its own.
   */
  @NonNull
  public static ActivityEnabizShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the view afterwards lets the parent still supply
   * layout params. It also means bind always gets the layout's own root rather than the parent. If
   * attachToParent is true and parent is null, the call fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityEnabizShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enabiz_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all eight children are found; a null lookup leaves the labeled block early.
   * rootView must be a ConstraintLayout. The cast runs only after every lookup succeeds, so a
   * wrong root type with all children present throws ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public static ActivityEnabizShowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.button_enabiz_show_query;
      MaterialButton buttonEnabizShowQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnabizShowQuery == null) {
        break missingId;
      }

      id = R.id.card_enabiz_show_query;
      MaterialCardView cardEnabizShowQuery = ViewBindings.findChildViewById(rootView, id);
      if (cardEnabizShowQuery == null) {
        break missingId;
      }

      id = R.id.card_enabiz_show_result;
      MaterialCardView cardEnabizShowResult = ViewBindings.findChildViewById(rootView, id);
      if (cardEnabizShowResult == null) {
        break missingId;
      }

      id = R.id.edit_enabizShow_tc;
      AppCompatEditText editEnabizShowTc = ViewBindings.findChildViewById(rootView, id);
      if (editEnabizShowTc == null) {
        break missingId;
      }

      id = R.id.inputLayout_enabiz_show;
      TextInputLayout inputLayoutEnabizShow = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEnabizShow == null) {
        break missingId;
      }

      id = R.id.text_enabiz_show_info;
      AppCompatTextView textEnabizShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (textEnabizShowInfo == null) {
        break missingId;
      }

      id = R.id.text_enabiz_show_status;
      MaterialTextView textEnabizShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (textEnabizShowStatus == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and wrapped only after the null check, so a missing
      // include is reported under this id before ToolbarBinding.bind is called.
      id = R.id.toolbar_enabiz_show;
      View toolbarEnabizShow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEnabizShow == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarEnabizShow = ToolbarBinding.bind(toolbarEnabizShow);

      return new ActivityEnabizShowBinding((ConstraintLayout) rootView, buttonEnabizShowQuery,
          cardEnabizShowQuery, cardEnabizShowResult, editEnabizShowTc, inputLayoutEnabizShow,
          textEnabizShowInfo, textEnabizShowStatus, binding_toolbarEnabizShow);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, so a
    // missing query button gives a message ending in "id/button_enabiz_show_query" after the
    // package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
