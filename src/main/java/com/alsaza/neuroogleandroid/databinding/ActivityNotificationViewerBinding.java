/*
 * Binds the activity_notification_viewer layout, whose root is a ConstraintLayout with a logo
 * image, title and body text views, and an included toolbar. inflate creates the view tree and
 * passes its root to bind. bind resolves the three views and the toolbar by id, wraps the toolbar
 * in ToolbarBinding, and constructs the binding. The first missing id aborts with a
 * NullPointerException naming it.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;

public final class ActivityNotificationViewerBinding implements ViewBinding {
  /**
   * Root typed as ConstraintLayout, matching the cast in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageNotificationViewerLogo;

  @NonNull
  public final AppCompatTextView textNotificationViewerBody;

  @NonNull
  public final AppCompatTextView textNotificationViewerTitle;

  /**
   * Nested binding for the included toolbar rather than the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarNotificationViewer;

  /**
   * Reached only from bind, after each lookup has returned a non-null view.
   */
  private ActivityNotificationViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageNotificationViewerLogo,
      @NonNull AppCompatTextView textNotificationViewerBody,
      @NonNull AppCompatTextView textNotificationViewerTitle,
      @NonNull ToolbarBinding toolbarNotificationViewer) {
    this.rootView = rootView;
    this.imageNotificationViewerLogo = imageNotificationViewerLogo;
    this.textNotificationViewerBody = textNotificationViewerBody;
    this.textNotificationViewerTitle = textNotificationViewerTitle;
    this.toolbarNotificationViewer = toolbarNotificationViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the throw after this block, and id keeps the value of the
    // failing lookup.
    missingId: {
      id = R.id.image_notification_viewer_logo;
      AppCompatImageView imageNotificationViewerLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageNotificationViewerLogo == null) {
        break missingId;
      }

      id = R.id.text_notification_viewer_body;
      AppCompatTextView textNotificationViewerBody = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationViewerBody == null) {
        break missingId;
      }

      id = R.id.text_notification_viewer_title;
      AppCompatTextView textNotificationViewerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationViewerTitle == null) {
        break missingId;
      }

      // This id is spelled toolbar_notificationViewer, and the layout must use exactly that
      // spelling or bind fails here.
      id = R.id.toolbar_notificationViewer;
      View toolbarNotificationViewer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNotificationViewer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarNotificationViewer = ToolbarBinding.bind(toolbarNotificationViewer);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityNotificationViewerBinding((ConstraintLayout) rootView,
          imageNotificationViewerLogo, textNotificationViewerBody, textNotificationViewerTitle,
          binding_toolbarNotificationViewer);
    }
    // Example: if only text_notification_viewer_title is absent, the logo and body are found, id
    // ends as R.id.text_notification_viewer_title, and the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
