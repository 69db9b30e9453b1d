/*
 * Binds one program row: a MaterialCardView with disease type, planned date and tracking type
 * text. Either inflate overload creates the row and passes it to bind, and bind alone reaches the
 * private constructor once all three children are found. The instance only holds references; it
 * sets no text and keeps no other state, so a caller fills the fields after binding.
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

/**
 * Holds the views of list_item_chronic_disease, one program row of the nested list; the root is a
 * MaterialCardView and every text field is required.
 */
public final class ListItemChronicDiseaseBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a MaterialCardView, so callers get card methods without
     * casting.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView textListItemChronicDiseaseDiseaseType;

    @NonNull
    public final TextView textListItemChronicDiseasePlannedDate;

    @NonNull
    public final TextView textListItemChronicDiseaseTrackingType;

    private ListItemChronicDiseaseBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView textListItemChronicDiseaseDiseaseType,
            @NonNull TextView textListItemChronicDiseasePlannedDate,
            @NonNull TextView textListItemChronicDiseaseTrackingType) {
        this.rootView = rootView;
        this.textListItemChronicDiseaseDiseaseType = textListItemChronicDiseaseDiseaseType;
        this.textListItemChronicDiseasePlannedDate = textListItemChronicDiseasePlannedDate;
        this.textListItemChronicDiseaseTrackingType = textListItemChronicDiseaseTrackingType;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChronicDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are not resolved against any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChronicDiseaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; added by hand below.
        View root = inflater.inflate(R.layout.list_item_chronic_disease, parent, false);
        // Passing true with a null parent fails here, because addView is called directly on
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id and throws on the first one that is missing.
     */
    @NonNull
    public static ListItemChronicDiseaseBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so the break leaves the id of the view that
        // came back null. For example, if disease type and planned date are found but tracking
        // type is not, id is text_list_item_chronic_disease_tracking_type's when control reaches
        // the throw.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // missing. Only the first gap is named, and later views are not looked up.
            id = R.id.text_list_item_chronic_disease_disease_type;
            TextView textListItemChronicDiseaseDiseaseType = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiseaseDiseaseType == null) {
                break missingId;
            }

            id = R.id.text_list_item_chronic_disease_planned_date;
            TextView textListItemChronicDiseasePlannedDate = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiseasePlannedDate == null) {
                break missingId;
            }

            id = R.id.text_list_item_chronic_disease_tracking_type;
            TextView textListItemChronicDiseaseTrackingType = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiseaseTrackingType == null) {
                break missingId;
            }

            // The cast runs only once every child is found. A root that is not a MaterialCardView
            // throws ClassCastException here instead of the missing-view error.
            return new ListItemChronicDiseaseBinding((MaterialCardView) rootView,
                    textListItemChronicDiseaseDiseaseType, textListItemChronicDiseasePlannedDate,
                    textListItemChronicDiseaseTrackingType);
        }
        // getResourceName gives the package:type/entry form, so the message shows the id as
        // written in the layout rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
