/*
 * Binds the in-app browser screen: a ProgressBar, a TextView, a Toolbar and a WebView inside a
 * LinearLayoutCompat root. The inflate overloads inflate R.layout.activity_browser and delegate to
 * bind. bind looks the four children up by ID in field order and constructs the binding only when
 * every one is found. A missing child is reported by name through a NullPointerException.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressBrowser;

  @NonNull
  public final TextView textBrowser;

  @NonNull
  public final Toolbar toolbarBrowser;

  @NonNull
  public final WebView webViewBrowser;

  /**
   * Private, so the four views always come from a completed bind.
   */
  private ActivityBrowserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressBrowser, @NonNull TextView textBrowser,
      @NonNull Toolbar toolbarBrowser, @NonNull WebView webViewBrowser) {
    this.rootView = rootView;
    this.progressBrowser = progressBrowser;
    this.textBrowser = textBrowser;
    this.toolbarBrowser = toolbarBrowser;
    this.webViewBrowser = webViewBrowser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build fitting layout params. Attachment happens through
   * addView and only when attachToParent is true, so parent must be non-null then.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The first absent ID ends the block. A layout lacking both the progress bar and the web
      // view reports only progress_browser.
      id = R.id.progress_browser;
      ProgressBar progressBrowser = ViewBindings.findChildViewById(rootView, id);
      if (progressBrowser == null) {
        break missingId;
      }

      id = R.id.text_browser;
      TextView textBrowser = ViewBindings.findChildViewById(rootView, id);
      if (textBrowser == null) {
        break missingId;
      }

      id = R.id.toolbar_browser;
      Toolbar toolbarBrowser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBrowser == null) {
        break missingId;
      }

      id = R.id.webView_browser;
      // Assigning to a WebView local casts the lookup result, so another view class under
      // webView_browser throws ClassCastException here.
      WebView webViewBrowser = ViewBindings.findChildViewById(rootView, id);
      if (webViewBrowser == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast fails after all four children were
      // found.
      return new ActivityBrowserBinding((LinearLayoutCompat) rootView, progressBrowser, textBrowser,
          toolbarBrowser, webViewBrowser);
    }
    // id names the lookup that broke out, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
