/*
 * Binds the activity_mobile_protocol layout, exposing ten views: cancel and generate buttons, a
 * card, an add FAB, a progress bar, a recycler, a swipe-refresh layout, a
 * CustomAutoCompleteTextView, an empty-state text and a nested ToolbarBinding. inflate builds the
 * view tree and hands its root to bind. bind looks up the children in field order, stops at the
 * first missing one, and otherwise builds the binding through the private constructor. A layout
 * edit that drops or renames an id therefore fails at bind time with the missing resource name,
 * instead of failing later when a field is used. The root must be a LinearLayoutCompat.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.alsaza.neuroogleandroid.mobileprotocol.CustomAutoCompleteTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMobileProtocolBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot and narrowed to LinearLayoutCompat so callers get that
   * type without a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonMobileProtocolCancel;

  @NonNull
  public final MaterialButton buttonMobileProtocolGenerate;

  @NonNull
  public final MaterialCardView cardMobileProtocol;

  @NonNull
  public final FloatingActionButton fabMobileProtocolAdd;

  @NonNull
  public final ProgressBar progressMobileProtocol;

  @NonNull
  public final RecyclerView recyclerMobileProtocol;

  @NonNull
  public final SwipeRefreshLayout swipeMobileProtocol;

  /**
   * Typed as the app's CustomAutoCompleteTextView. The generic result of findChildViewById is cast
   * on assignment in bind, so a layout that declares another class at this id throws
   * ClassCastException there.
   */
  @NonNull
  public final CustomAutoCompleteTextView textMobileProtocol;

  @NonNull
  public final TextView textMobileProtocolEmpty;

  /**
   * Nested binding for the included toolbar, built by ToolbarBinding.bind inside bind below.
   */
  @NonNull
  public final ToolbarBinding toolbarMobileProtocol;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is non-null once
   * the object exists.
   */
  private ActivityMobileProtocolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonMobileProtocolCancel,
      @NonNull MaterialButton buttonMobileProtocolGenerate,
      @NonNull MaterialCardView cardMobileProtocol,
      @NonNull FloatingActionButton fabMobileProtocolAdd,
      @NonNull ProgressBar progressMobileProtocol,
      @NonNull RecyclerView recyclerMobileProtocol,
      @NonNull SwipeRefreshLayout swipeMobileProtocol,
      @NonNull CustomAutoCompleteTextView textMobileProtocol,
      @NonNull TextView textMobileProtocolEmpty, @NonNull ToolbarBinding toolbarMobileProtocol) {
    this.rootView = rootView;
    this.buttonMobileProtocolCancel = buttonMobileProtocolCancel;
    this.buttonMobileProtocolGenerate = buttonMobileProtocolGenerate;
    this.cardMobileProtocol = cardMobileProtocol;
    this.fabMobileProtocolAdd = fabMobileProtocolAdd;
    this.progressMobileProtocol = progressMobileProtocol;
    this.recyclerMobileProtocol = recyclerMobileProtocol;
    this.swipeMobileProtocol = swipeMobileProtocol;
    this.textMobileProtocol = textMobileProtocol;
    this.textMobileProtocolEmpty = textMobileProtocolEmpty;
    this.toolbarMobileProtocol = toolbarMobileProtocol;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the root unattached; the caller adds getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false keeps the inflater from attaching, so parent only informs
    // inflation. Attachment happens through addView when the flag is set, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mobile_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMobileProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each null check breaks straight to the throw after it, skipping all later
    // lookups.
    missingId: {
      // Each lookup first stores its id here so that, after a break, id names the view that was
      // not found.
      id = R.id.button_mobile_protocol_cancel;
      MaterialButton buttonMobileProtocolCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMobileProtocolCancel == null) {
        break missingId;
      }

      id = R.id.button_mobile_protocol_generate;
      MaterialButton buttonMobileProtocolGenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonMobileProtocolGenerate == null) {
        break missingId;
      }

      id = R.id.card_mobile_protocol;
      MaterialCardView cardMobileProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cardMobileProtocol == null) {
        break missingId;
      }

      id = R.id.fab_mobile_protocol_add;
      FloatingActionButton fabMobileProtocolAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabMobileProtocolAdd == null) {
        break missingId;
      }

      id = R.id.progress_mobile_protocol;
      ProgressBar progressMobileProtocol = ViewBindings.findChildViewById(rootView, id);
      if (progressMobileProtocol == null) {
        break missingId;
      }

      id = R.id.recycler_mobile_protocol;
      RecyclerView recyclerMobileProtocol = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMobileProtocol == null) {
        break missingId;
      }

      id = R.id.swipe_mobile_protocol;
      SwipeRefreshLayout swipeMobileProtocol = ViewBindings.findChildViewById(rootView, id);
      if (swipeMobileProtocol == null) {
        break missingId;
      }

      id = R.id.text_mobile_protocol;
      // The cast to the custom view type happens on this assignment, before the null check.
      CustomAutoCompleteTextView textMobileProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textMobileProtocol == null) {
        break missingId;
      }

      id = R.id.text_mobile_protocol_empty;
      TextView textMobileProtocolEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textMobileProtocolEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_mobile_protocol;
      // Fetched as a plain View and null-checked, then wrapped by ToolbarBinding.bind, which
      // performs its own lookups inside the toolbar.
      View toolbarMobileProtocol = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMobileProtocol == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarMobileProtocol = ToolbarBinding.bind(toolbarMobileProtocol);

      // Throws ClassCastException if the root view is not a LinearLayoutCompat.
      return new ActivityMobileProtocolBinding((LinearLayoutCompat) rootView,
          buttonMobileProtocolCancel, buttonMobileProtocolGenerate, cardMobileProtocol,
          fabMobileProtocolAdd, progressMobileProtocol, recyclerMobileProtocol,
          swipeMobileProtocol, textMobileProtocol, textMobileProtocolEmpty,
          binding_toolbarMobileProtocol);
    }
    // Example: if the first eight lookups succeed and text_mobile_protocol_empty is absent, id
    // equals R.id.text_mobile_protocol_empty here. The message is "Missing required view with ID:
    // " followed by its package:id/text_mobile_protocol_empty name, and the toolbar is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
