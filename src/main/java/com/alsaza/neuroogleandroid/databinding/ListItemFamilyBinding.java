/*
 * Binds the four text views of the list_item_family layout to typed fields on a holder whose root
 * is a MaterialCardView. The inflate overloads create the layout and delegate to bind. bind looks
 * up every child by id in a fixed order, builds the holder once all four are found, and throws on
 * the first one that is missing.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemFamilyBinding implements ViewBinding {
    /**
     * Unlike layouts that expose their card twice, this holder keeps the card only as the root,
     * with no public field for it.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView textListItemFamilyDefinition;

    @NonNull
    public final TextView textListItemFamilyHomeAddress;

    @NonNull
    public final TextView textListItemFamilyMembers;

    @NonNull
    public final TextView textListItemFamilyPhone;

    private ListItemFamilyBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView textListItemFamilyDefinition,
            @NonNull TextView textListItemFamilyHomeAddress,
            @NonNull TextView textListItemFamilyMembers,
            @NonNull TextView textListItemFamilyPhone) {
        this.rootView = rootView;
        this.textListItemFamilyDefinition = textListItemFamilyDefinition;
        this.textListItemFamilyHomeAddress = textListItemFamilyHomeAddress;
        this.textListItemFamilyMembers = textListItemFamilyMembers;
        this.textListItemFamilyPhone = textListItemFamilyPhone;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemFamilyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, because with true it would return the
        // parent instead of the inflated root that bind needs.
        View root = inflater.inflate(R.layout.list_item_family, parent, false);
        // A true flag with a null parent fails at addView, so callers must supply a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFamilyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported: if the definition and phone views are
            // both missing, only the definition id appears in the message.
            id = R.id.text_listItemFamily_definition;
            TextView textListItemFamilyDefinition = ViewBindings.findChildViewById(rootView, id);
            if (textListItemFamilyDefinition == null) {
                break missingId;
            }

            id = R.id.text_listItemFamily_homeAddress;
            TextView textListItemFamilyHomeAddress = ViewBindings.findChildViewById(rootView, id);
            if (textListItemFamilyHomeAddress == null) {
                break missingId;
            }

            id = R.id.text_listItemFamily_members;
            TextView textListItemFamilyMembers = ViewBindings.findChildViewById(rootView, id);
            if (textListItemFamilyMembers == null) {
                break missingId;
            }

            id = R.id.text_listItemFamily_phone;
            TextView textListItemFamilyPhone = ViewBindings.findChildViewById(rootView, id);
            if (textListItemFamilyPhone == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a missing child is reported
            // before a wrongly typed root would fail the cast.
            return new ListItemFamilyBinding((MaterialCardView) rootView,
                    textListItemFamilyDefinition, textListItemFamilyHomeAddress,
                    textListItemFamilyMembers, textListItemFamilyPhone);
        }
        // Reached only through a break. id then still holds the last id assigned, which is the one
        // whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
