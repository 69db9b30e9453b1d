/*
 * Binds the views of the list_item_header_mhrs_schedule layout to typed fields. The root is a
 * LinearLayoutCompat, and the card, expand image, nested RecyclerView and two text views are all
 * children found by id. The inflate overloads create the layout and pass its root to bind. bind
 * checks the five children in a fixed order and builds the holder only if all exist. Otherwise it
 * throws with the resource name of the first missing one.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ListItemHeaderMhrsScheduleBinding implements ViewBinding {
    /**
     * Holds the root as a LinearLayoutCompat, the type getRoot returns. bind casts to that type,
     * so a root of any other type fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Unlike the MaterialCardView-rooted item bindings, this card is a separate child looked up by
     * id, not the root view itself.
     */
    @NonNull
    public final MaterialCardView cardListItemHeaderMhrsSchedule;

    @NonNull
    public final AppCompatImageView imageListItemHeaderMhrsScheduleExpand;

    /**
     * Exposed so callers can give it its own adapter and layout manager. Nothing here configures
     * it.
     */
    @NonNull
    public final RecyclerView recyclerListItemHeaderMhrsSchedule;

    @NonNull
    public final MaterialTextView textListItemHeaderMhrsScheduleDuration;

    @NonNull
    public final MaterialTextView textListItemHeaderMhrsScheduleTitle;

    private ListItemHeaderMhrsScheduleBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialCardView cardListItemHeaderMhrsSchedule,
            @NonNull AppCompatImageView imageListItemHeaderMhrsScheduleExpand,
            @NonNull RecyclerView recyclerListItemHeaderMhrsSchedule,
            @NonNull MaterialTextView textListItemHeaderMhrsScheduleDuration,
            @NonNull MaterialTextView textListItemHeaderMhrsScheduleTitle) {
        this.rootView = rootView;
        this.cardListItemHeaderMhrsSchedule = cardListItemHeaderMhrsSchedule;
        this.imageListItemHeaderMhrsScheduleExpand = imageListItemHeaderMhrsScheduleExpand;
        this.recyclerListItemHeaderMhrsSchedule = recyclerListItemHeaderMhrsSchedule;
        this.textListItemHeaderMhrsScheduleDuration = textListItemHeaderMhrsScheduleDuration;
        this.textListItemHeaderMhrsScheduleTitle = textListItemHeaderMhrsScheduleTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemHeaderMhrsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemHeaderMhrsScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, because with true it would return the parent
        // rather than the inflated root. The parent is still passed so that layout params can be
        // generated from it.
        View root = inflater.inflate(R.layout.list_item_header_mhrs_schedule, parent, false);
        // Attaching needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemHeaderMhrsScheduleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Because the card is checked first, a layout missing both the card and the title
            // reports only the card id.
            id = R.id.card_list_item_header_mhrs_schedule;
            MaterialCardView cardListItemHeaderMhrsSchedule = ViewBindings.findChildViewById(rootView, id);
            if (cardListItemHeaderMhrsSchedule == null) {
                break missingId;
            }

            id = R.id.image_list_item_header_mhrs_schedule_expand;
            AppCompatImageView imageListItemHeaderMhrsScheduleExpand = ViewBindings.findChildViewById(rootView, id);
            if (imageListItemHeaderMhrsScheduleExpand == null) {
                break missingId;
            }

            id = R.id.recycler_list_item_header_mhrs_schedule;
            // The RecyclerView is required like every other child: if it is missing, binding fails
            // instead of leaving the field null.
            RecyclerView recyclerListItemHeaderMhrsSchedule = ViewBindings.findChildViewById(rootView, id);
            if (recyclerListItemHeaderMhrsSchedule == null) {
                break missingId;
            }

            id = R.id.text_list_item_header_mhrs_schedule_duration;
            MaterialTextView textListItemHeaderMhrsScheduleDuration = ViewBindings.findChildViewById(rootView, id);
            if (textListItemHeaderMhrsScheduleDuration == null) {
                break missingId;
            }

            id = R.id.text_list_item_header_mhrs_schedule_title;
            MaterialTextView textListItemHeaderMhrsScheduleTitle = ViewBindings.findChildViewById(rootView, id);
            if (textListItemHeaderMhrsScheduleTitle == null) {
                break missingId;
            }

            // The root cast happens only after all five lookups succeed, so a missing child is
            // reported before a root type mismatch.
            return new ListItemHeaderMhrsScheduleBinding((LinearLayoutCompat) rootView,
                    cardListItemHeaderMhrsSchedule, imageListItemHeaderMhrsScheduleExpand,
                    recyclerListItemHeaderMhrsSchedule, textListItemHeaderMhrsScheduleDuration,
                    textListItemHeaderMhrsScheduleTitle);
        }
        // Only a break reaches this line. id then holds the id whose lookup just returned null,
        // and it is resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
