/*
 * Binds the main screen's layout, whose root is a RelativeLayout, to fields for its drawer,
 * navigation view, swipe-to-refresh list, logo, empty-state text and three KDS text views. It also
 * holds nested bindings for a toolbar and two statistics cards. Inflate builds the tree and passes
 * it to bind. Bind looks up every required view in order, wraps the included layouts in their own
 * bindings, and throws naming the first missing ID. Only a complete set reaches the private
 * constructor.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds references fixed at bind time; no lookup happens after construction.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both stats cards use the same binding class, each bound to a different included view. They are
   * two independent objects with separate inner views.
   */
  @NonNull
  public final LayoutMainStatisticsBinding cardMainKdsStats;

  @NonNull
  public final LayoutMainStatisticsBinding cardMainLocalStats;

  @NonNull
  public final DrawerLayout drawerMain;

  @NonNull
  public final AppCompatImageView imageMainLogo;

  @NonNull
  public final LinearLayout linearMainContainer;

  @NonNull
  public final NavigationView navigationMain;

  @NonNull
  public final RecyclerView recyclerMain;

  /**
   * Same object as rootView: bind casts the root into this field rather than finding a child.
   */
  @NonNull
  public final RelativeLayout relativeMain;

  @NonNull
  public final SwipeRefreshLayout swipeMain;

  @NonNull
  public final TextView textMainEmpty;

  @NonNull
  public final TextView textMainKdsMessage;

  @NonNull
  public final TextView textMainKdsPeriod;

  @NonNull
  public final TextView textMainKdsSync;

  @NonNull
  public final ToolbarBinding toolbarMain;

  /**
   * Private. Bind is its only caller and passes only values it has already checked for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMainStatisticsBinding cardMainKdsStats,
      @NonNull LayoutMainStatisticsBinding cardMainLocalStats, @NonNull DrawerLayout drawerMain,
      @NonNull AppCompatImageView imageMainLogo, @NonNull LinearLayout linearMainContainer,
      @NonNull NavigationView navigationMain, @NonNull RecyclerView recyclerMain,
      @NonNull RelativeLayout relativeMain, @NonNull SwipeRefreshLayout swipeMain,
      @NonNull TextView textMainEmpty, @NonNull TextView textMainKdsMessage,
      @NonNull TextView textMainKdsPeriod, @NonNull TextView textMainKdsSync,
      @NonNull ToolbarBinding toolbarMain) {
    this.rootView = rootView;
    this.cardMainKdsStats = cardMainKdsStats;
    this.cardMainLocalStats = cardMainLocalStats;
    this.drawerMain = drawerMain;
    this.imageMainLogo = imageMainLogo;
    this.linearMainContainer = linearMainContainer;
    this.navigationMain = navigationMain;
    this.recyclerMain = recyclerMain;
    this.relativeMain = relativeMain;
    this.swipeMain = swipeMain;
    this.textMainEmpty = textMainEmpty;
    this.textMainKdsMessage = textMainKdsMessage;
    this.textMainKdsPeriod = textMainKdsPeriod;
    this.textMainKdsSync = textMainKdsSync;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at parent.addView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind expects.
    // Attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example of a failure report: if card_main_kdsStats is present but card_main_localStats is not,
   * id still holds R.id.card_main_localStats at the break, and the message names that ID.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_main_kdsStats;
      View cardMainKdsStats = ViewBindings.findChildViewById(rootView, id);
      if (cardMainKdsStats == null) {
        break missingId;
      }
      // The KDS card is bound right after its lookup, before any later view is checked. So this
      // nested bind runs even when a later lookup then fails.
      LayoutMainStatisticsBinding binding_cardMainKdsStats = LayoutMainStatisticsBinding.bind(cardMainKdsStats);

      id = R.id.card_main_localStats;
      View cardMainLocalStats = ViewBindings.findChildViewById(rootView, id);
      if (cardMainLocalStats == null) {
        break missingId;
      }
      LayoutMainStatisticsBinding binding_cardMainLocalStats = LayoutMainStatisticsBinding.bind(cardMainLocalStats);

      id = R.id.drawer_main;
      DrawerLayout drawerMain = ViewBindings.findChildViewById(rootView, id);
      if (drawerMain == null) {
        break missingId;
      }

      id = R.id.image_main_logo;
      AppCompatImageView imageMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageMainLogo == null) {
        break missingId;
      }

      id = R.id.linear_main_container;
      LinearLayout linearMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearMainContainer == null) {
        break missingId;
      }

      id = R.id.navigation_main;
      NavigationView navigationMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationMain == null) {
        break missingId;
      }

      id = R.id.recycler_main;
      RecyclerView recyclerMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMain == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout stops here with ClassCastException, not the
      // missing-view exception.
      RelativeLayout relativeMain = (RelativeLayout) rootView;

      id = R.id.swipe_main;
      SwipeRefreshLayout swipeMain = ViewBindings.findChildViewById(rootView, id);
      if (swipeMain == null) {
        break missingId;
      }

      id = R.id.text_main_empty;
      TextView textMainEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textMainEmpty == null) {
        break missingId;
      }

      id = R.id.text_main_kdsMessage;
      TextView textMainKdsMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMainKdsMessage == null) {
        break missingId;
      }

      id = R.id.text_main_kds_period;
      TextView textMainKdsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textMainKdsPeriod == null) {
        break missingId;
      }

      id = R.id.text_main_kds_sync;
      TextView textMainKdsSync = ViewBindings.findChildViewById(rootView, id);
      if (textMainKdsSync == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarMain = ToolbarBinding.bind(toolbarMain);

      // The cast root fills both rootView and relativeMain.
      return new ActivityMainBinding((RelativeLayout) rootView, binding_cardMainKdsStats,
          binding_cardMainLocalStats, drawerMain, imageMainLogo, linearMainContainer,
          navigationMain, recyclerMain, relativeMain, swipeMain, textMainEmpty, textMainKdsMessage,
          textMainKdsPeriod, textMainKdsSync, binding_toolbarMain);
    }
    // Resolves the ID that failed into its resource name for the message. The block above is left
    // only by a break or the return, so here id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
