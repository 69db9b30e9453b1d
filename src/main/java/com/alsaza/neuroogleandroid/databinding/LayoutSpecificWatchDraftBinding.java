/*
 * Binds a card holding a RecyclerView and an included toolbar layout, and exposes the toolbar as
 * its own ToolbarBinding rather than as a bare view. bind finds the recycler, then finds the
 * toolbar's root by its include id. It hands that root to ToolbarBinding.bind, so one call
 * resolves both levels.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutSpecificWatchDraftBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView recyclerSpecificWatchDraft;

  /**
   * Built by ToolbarBinding.bind from the view found under R.id.toolbar_specific_watch_draft.
   */
  @NonNull
  public final ToolbarBinding toolbarSpecificWatchDraft;

  private LayoutSpecificWatchDraftBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView recyclerSpecificWatchDraft,
      @NonNull ToolbarBinding toolbarSpecificWatchDraft) {
    this.rootView = rootView;
    this.recyclerSpecificWatchDraft = recyclerSpecificWatchDraft;
    this.toolbarSpecificWatchDraft = toolbarSpecificWatchDraft;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecificWatchDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecificWatchDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_specific_watch_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecificWatchDraftBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.recycler_specific_watch_draft;
      RecyclerView recyclerSpecificWatchDraft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpecificWatchDraft == null) {
        break missingId;
      }

      id = R.id.toolbar_specific_watch_draft;
      // Fetched as a plain View because only its presence is checked here; the typed children
      // inside it are resolved by ToolbarBinding.bind.
      View toolbarSpecificWatchDraft = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpecificWatchDraft == null) {
        break missingId;
      }
      // Sits outside the missing-id path: any exception ToolbarBinding.bind throws leaves this
      // method unchanged, so the message below never names an id inside the toolbar.
      ToolbarBinding binding_toolbarSpecificWatchDraft = ToolbarBinding.bind(toolbarSpecificWatchDraft);

      // The recycler is stored as found; this class sets no adapter or layout manager on it.
      return new LayoutSpecificWatchDraftBinding((MaterialCardView) rootView,
          recyclerSpecificWatchDraft, binding_toolbarSpecificWatchDraft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
