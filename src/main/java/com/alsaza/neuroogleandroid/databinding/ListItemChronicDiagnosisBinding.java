/*
 * Wraps an inflated chronic-diagnosis card and its code and name text views so callers reach them
 * as fields instead of searching by id each time. Both inflate overloads lead into bind, and only
 * bind calls the private constructor. So an instance exists only when both children were found and
 * the root is a MaterialCardView.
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
 * Holds the views of list_item_chronic_diagnosis; the root is a MaterialCardView and both text
 * fields are required.
 */
public final class ListItemChronicDiagnosisBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type from
     * View to MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView textListItemChronicDiagnosisCode;

    @NonNull
    public final TextView textListItemChronicDiagnosisName;

    private ListItemChronicDiagnosisBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView textListItemChronicDiagnosisCode,
            @NonNull TextView textListItemChronicDiagnosisName) {
        this.rootView = rootView;
        this.textListItemChronicDiagnosisCode = textListItemChronicDiagnosisCode;
        this.textListItemChronicDiagnosisName = textListItemChronicDiagnosisName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChronicDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have no container to be resolved
        // against, and the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChronicDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; added by hand below.
        View root = inflater.inflate(R.layout.list_item_chronic_diagnosis, parent, false);
        // A caller passing true must also pass a non-null parent, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id and throws on the first one that is missing.
     */
    @NonNull
    public static ListItemChronicDiagnosisBinding bind(@NonNull View rootView) {
        // After a break, id still holds the id of the latest lookup, which names the missing view.
        // For example, if the code text is found but the name text is not, id ends as
        // text_list_item_chronic_diagnosis_name.
        int id;
        missingId: {
            id = R.id.text_list_item_chronic_diagnosis_code;
            TextView textListItemChronicDiagnosisCode = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiagnosisCode == null) {
                break missingId;
            }

            id = R.id.text_list_item_chronic_diagnosis_name;
            TextView textListItemChronicDiagnosisName = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiagnosisName == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of another type fails
            // with ClassCastException rather than with the missing-view message.
            return new ListItemChronicDiagnosisBinding((MaterialCardView) rootView,
                    textListItemChronicDiagnosisCode, textListItemChronicDiagnosisName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
