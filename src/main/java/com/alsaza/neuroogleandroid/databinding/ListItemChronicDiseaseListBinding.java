/*
 * Binds a person's card in the chronic disease list. The card has a summary area with full name,
 * birthdate, the Tc text and a diagnosis count, an expand/collapse image, and a RecyclerView for
 * that person's program rows. inflate produces the card and bind resolves its eight children in a
 * fixed order before the private constructor stores them. Whatever fills the text and sets up the
 * nested RecyclerView runs after binding. No visibility, adapter or click handling is done here.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of list_item_chronic_disease_list: a person's summary row and the nested list of
 * programs. The root is a MaterialCardView and every other field is required.
 */
public final class ListItemChronicDiseaseListBinding implements ViewBinding {
    /**
     * Private; getRoot hands it out typed as MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Only the reference is held here: its image and any expand or collapse behaviour are left to
     * the caller.
     */
    @NonNull
    public final ImageView imageListItemChronicDiseaseListExpandCollapse;

    /**
     * The nested list is given no adapter or layout manager here, so the caller must set both
     * before it can show any rows.
     */
    @NonNull
    public final RecyclerView recyclerListItemChronicDiseaseList;

    /**
     * Containers kept as LinearLayouts so a caller can act on a whole row at once rather than on
     * each text view inside it.
     */
    @NonNull
    public final LinearLayout rowListItemChronicDiagnosis;

    @NonNull
    public final LinearLayout rowListItemChronicDiagnosisFullname;

    /**
     * Its id follows the chronic_diagnosis naming rather than the chronic_disease_list pattern of
     * its neighbours, so search the layout by that name when changing it.
     */
    @NonNull
    public final TextView textListItemChronicDiagnosisCount;

    @NonNull
    public final TextView textListItemChronicDiseaseListBirthdate;

    @NonNull
    public final TextView textListItemChronicDiseaseListFullname;

    @NonNull
    public final TextView textListItemChronicDiseaseListTc;

    /**
     * Reached only from bind, which has already checked that none of the eight children is null.
     */
    private ListItemChronicDiseaseListBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView imageListItemChronicDiseaseListExpandCollapse,
            @NonNull RecyclerView recyclerListItemChronicDiseaseList,
            @NonNull LinearLayout rowListItemChronicDiagnosis,
            @NonNull LinearLayout rowListItemChronicDiagnosisFullname,
            @NonNull TextView textListItemChronicDiagnosisCount,
            @NonNull TextView textListItemChronicDiseaseListBirthdate,
            @NonNull TextView textListItemChronicDiseaseListFullname,
            @NonNull TextView textListItemChronicDiseaseListTc) {
        this.rootView = rootView;
        this.imageListItemChronicDiseaseListExpandCollapse = imageListItemChronicDiseaseListExpandCollapse;
        this.recyclerListItemChronicDiseaseList = recyclerListItemChronicDiseaseList;
        this.rowListItemChronicDiagnosis = rowListItemChronicDiagnosis;
        this.rowListItemChronicDiagnosisFullname = rowListItemChronicDiagnosisFullname;
        this.textListItemChronicDiagnosisCount = textListItemChronicDiagnosisCount;
        this.textListItemChronicDiseaseListBirthdate = textListItemChronicDiseaseListBirthdate;
        this.textListItemChronicDiseaseListFullname = textListItemChronicDiseaseListFullname;
        this.textListItemChronicDiseaseListTc = textListItemChronicDiseaseListTc;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChronicDiseaseListBinding inflate(@NonNull LayoutInflater inflater) {
        // The detached card this returns has no parent and unresolved layout_ attributes until a
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChronicDiseaseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; added by hand below.
        View root = inflater.inflate(R.layout.list_item_chronic_disease_list, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it with no
        // null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id and throws on the first one that is missing.
     */
    @NonNull
    public static ListItemChronicDiseaseListBinding bind(@NonNull View rootView) {
        // The id of the latest lookup stays here, and the throw below turns it into the reported
        // name. For example, if the first four views are found but the count text is not, the
        // break leaves id as text_list_item_chronic_disease_list_count's resource.
        int id;
        missingId: {
            // Lookups run in this order, so with several views absent only the earliest is
            // reported. A layout change that drops one view hides any later gaps until it is
            // restored.
            id = R.id.image_list_item_chronic_disease_list_expand_collapse;
            ImageView imageListItemChronicDiseaseListExpandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (imageListItemChronicDiseaseListExpandCollapse == null) {
                break missingId;
            }

            id = R.id.recycler_list_item_chronic_disease_list;
            RecyclerView recyclerListItemChronicDiseaseList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerListItemChronicDiseaseList == null) {
                break missingId;
            }

            id = R.id.row_list_item_chronic_diagnosis;
            LinearLayout rowListItemChronicDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (rowListItemChronicDiagnosis == null) {
                break missingId;
            }

            id = R.id.row_list_item_chronic_diagnosis_fullname;
            LinearLayout rowListItemChronicDiagnosisFullname = ViewBindings.findChildViewById(rootView, id);
            if (rowListItemChronicDiagnosisFullname == null) {
                break missingId;
            }

            id = R.id.text_list_item_chronic_diagnosis_count;
            TextView textListItemChronicDiagnosisCount = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiagnosisCount == null) {
                break missingId;
            }

            id = R.id.text_list_item_chronic_disease_list_birthdate;
            TextView textListItemChronicDiseaseListBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiseaseListBirthdate == null) {
                break missingId;
            }

            id = R.id.text_list_item_chronic_disease_list_fullname;
            TextView textListItemChronicDiseaseListFullname = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiseaseListFullname == null) {
                break missingId;
            }

            id = R.id.text_list_item_chronic_disease_list_tc;
            TextView textListItemChronicDiseaseListTc = ViewBindings.findChildViewById(rootView, id);
            if (textListItemChronicDiseaseListTc == null) {
                break missingId;
            }

            // Casting after all lookups means a root of the wrong type is reported as
            // ClassCastException, not as a missing id.
            return new ListItemChronicDiseaseListBinding((MaterialCardView) rootView,
                    imageListItemChronicDiseaseListExpandCollapse, recyclerListItemChronicDiseaseList,
                    rowListItemChronicDiagnosis, rowListItemChronicDiagnosisFullname,
                    textListItemChronicDiagnosisCount, textListItemChronicDiseaseListBirthdate,
                    textListItemChronicDiseaseListFullname, textListItemChronicDiseaseListTc);
        }
        // The message carries the package:type/entry name that getResourceName returns, which is
        // easier to match against the layout than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
