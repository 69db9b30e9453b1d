/*
 * Gives typed access to the views of the activity_family_members layout under a LinearLayoutCompat
 * root. The views are an included family layout and an included toolbar, each held as a nested
 * binding, plus a LinearLayout, a ProgressBar, a RecyclerView, a SwipeRefreshLayout and a
 * TextView. inflate builds the tree and passes the root to bind. bind looks up the seven children
 * in order and returns an instance only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityFamilyMembersBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The included family layout, held as its own binding and built while bind runs.
   */
  @NonNull
  public final LayoutFamilyBinding cardFamilyMembersFamily;

  @NonNull
  public final LinearLayout linearFamilyMembers;

  @NonNull
  public final ProgressBar progressFamilyMembers;

  @NonNull
  public final RecyclerView recyclerFamilyMembers;

  @NonNull
  public final SwipeRefreshLayout swipeFamilyMembers;

  @NonNull
  public final TextView textFamilyMembersEmpty;

  /**
   * The included toolbar, held as a nested binding rather than a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarFamilyMembers;

  /**
   * Private; instances come only from bind after each lookup has succeeded.
   */
  private ActivityFamilyMembersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutFamilyBinding cardFamilyMembersFamily,
      @NonNull LinearLayout linearFamilyMembers, @NonNull ProgressBar progressFamilyMembers,
      @NonNull RecyclerView recyclerFamilyMembers,
      @NonNull SwipeRefreshLayout swipeFamilyMembers, @NonNull TextView textFamilyMembersEmpty,
      @NonNull ToolbarBinding toolbarFamilyMembers) {
    this.rootView = rootView;
    this.cardFamilyMembersFamily = cardFamilyMembersFamily;
    this.linearFamilyMembers = linearFamilyMembers;
    this.progressFamilyMembers = progressFamilyMembers;
    this.recyclerFamilyMembers = recyclerFamilyMembers;
    this.swipeFamilyMembers = swipeFamilyMembers;
    this.textFamilyMembersEmpty = textFamilyMembersEmpty;
    this.toolbarFamilyMembers = toolbarFamilyMembers;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without layout params from its layout_ attributes, so the caller
   * attaches it.
   */
  @NonNull
  public static ActivityFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind gets the layout root rather than the parent. attachToParent
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat. The cast happens only at construction, so a missing
   * child is reported before a wrong root type is.
   */
  @NonNull
  public static ActivityFamilyMembersBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.card_family_members_family;
      // Found as a plain View and passed to LayoutFamilyBinding.bind only after the null check;
      // that nested bind runs before the remaining lookups.
      View cardFamilyMembersFamily = ViewBindings.findChildViewById(rootView, id);
      if (cardFamilyMembersFamily == null) {
        break missingId;
      }
      LayoutFamilyBinding binding_cardFamilyMembersFamily = LayoutFamilyBinding.bind(cardFamilyMembersFamily);

      id = R.id.linear_family_members;
      LinearLayout linearFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (linearFamilyMembers == null) {
        break missingId;
      }

      id = R.id.progress_family_members;
      // Assigned straight to ProgressBar, so a view of another type with this id throws
      // ClassCastException instead of breaking out.
      ProgressBar progressFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (progressFamilyMembers == null) {
        break missingId;
      }

      id = R.id.recycler_family_members;
      RecyclerView recyclerFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFamilyMembers == null) {
        break missingId;
      }

      id = R.id.swipe_family_members;
      SwipeRefreshLayout swipeFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (swipeFamilyMembers == null) {
        break missingId;
      }

      id = R.id.text_family_members_empty;
      TextView textFamilyMembersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textFamilyMembersEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_family_members;
      View toolbarFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFamilyMembers == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarFamilyMembers = ToolbarBinding.bind(toolbarFamilyMembers);

      return new ActivityFamilyMembersBinding((LinearLayoutCompat) rootView,
          binding_cardFamilyMembersFamily, linearFamilyMembers, progressFamilyMembers,
          recyclerFamilyMembers, swipeFamilyMembers, textFamilyMembersEmpty,
          binding_toolbarFamilyMembers);
    }
    // Reached only through a break, with id holding the first missing child. For example, an
    // absent empty-text view gives a message ending in "id/text_family_members_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
