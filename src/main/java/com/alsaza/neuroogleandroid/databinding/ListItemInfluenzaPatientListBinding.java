/*
 * Binds the views of the list_item_influenza_patient_list layout, a MaterialCardView holding an
 * overflow image and five text views, to typed fields. Both inflate overloads create the layout
 * and hand its root to bind. bind takes the root as the card, then finds the six children by id in
 * a fixed order. If all are found, it builds the holder; otherwise it throws, naming the first id
 * it could not find. The holder only carries view references and keeps no other state.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemInfluenzaPatientListBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same MaterialCardView that bind also stores in
     * cardListItemInfluenzaPatientList.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Refers to the same object as rootView, because bind assigns the root itself instead of
     * searching for a child card.
     */
    @NonNull
    public final MaterialCardView cardListItemInfluenzaPatientList;

    /**
     * The image view with the "more" id. Like every other child, it must be present for binding to
     * succeed.
     */
    @NonNull
    public final AppCompatImageView imageListItemInfluenzaPatientListMore;

    @NonNull
    public final AppCompatTextView textListItemInfluenzaPatientListBirthDate;

    @NonNull
    public final AppCompatTextView textListItemInfluenzaPatientListFamily;

    @NonNull
    public final AppCompatTextView textListItemInfluenzaPatientListFullname;

    @NonNull
    public final AppCompatTextView textListItemInfluenzaPatientListTc;

    /**
     * The last field checked by bind, so it is named in the error only when every earlier view is
     * present.
     */
    @NonNull
    public final AppCompatTextView textListItemInfluenzaPatientListVaccineStatus;

    private ListItemInfluenzaPatientListBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardListItemInfluenzaPatientList,
            @NonNull AppCompatImageView imageListItemInfluenzaPatientListMore,
            @NonNull AppCompatTextView textListItemInfluenzaPatientListBirthDate,
            @NonNull AppCompatTextView textListItemInfluenzaPatientListFamily,
            @NonNull AppCompatTextView textListItemInfluenzaPatientListFullname,
            @NonNull AppCompatTextView textListItemInfluenzaPatientListTc,
            @NonNull AppCompatTextView textListItemInfluenzaPatientListVaccineStatus) {
        this.rootView = rootView;
        this.cardListItemInfluenzaPatientList = cardListItemInfluenzaPatientList;
        this.imageListItemInfluenzaPatientListMore = imageListItemInfluenzaPatientListMore;
        this.textListItemInfluenzaPatientListBirthDate = textListItemInfluenzaPatientListBirthDate;
        this.textListItemInfluenzaPatientListFamily = textListItemInfluenzaPatientListFamily;
        this.textListItemInfluenzaPatientListFullname = textListItemInfluenzaPatientListFullname;
        this.textListItemInfluenzaPatientListTc = textListItemInfluenzaPatientListTc;
        this.textListItemInfluenzaPatientListVaccineStatus = textListItemInfluenzaPatientListVaccineStatus;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemInfluenzaPatientListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemInfluenzaPatientListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false: with true, LayoutInflater would return the parent
        // rather than the inflated root, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.list_item_influenza_patient_list, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemInfluenzaPatientListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type throws
            // ClassCastException rather than the missing-view exception.
            MaterialCardView cardListItemInfluenzaPatientList = (MaterialCardView) rootView;

            // Each id is set before its lookup so a failed check exits the block with that id.
            // Tracing a layout without the family text: the image and birth date checks pass, id
            // becomes the family id, the lookup returns null, and that id reaches the message.
            id = R.id.image_list_item_influenza_patient_list_more;
            AppCompatImageView imageListItemInfluenzaPatientListMore = ViewBindings.findChildViewById(rootView, id);
            if (imageListItemInfluenzaPatientListMore == null) {
                break missingId;
            }

            id = R.id.text_list_item_influenza_patient_list_birth_date;
            AppCompatTextView textListItemInfluenzaPatientListBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (textListItemInfluenzaPatientListBirthDate == null) {
                break missingId;
            }

            id = R.id.text_list_item_influenza_patient_list_family;
            AppCompatTextView textListItemInfluenzaPatientListFamily = ViewBindings.findChildViewById(rootView, id);
            if (textListItemInfluenzaPatientListFamily == null) {
                break missingId;
            }

            id = R.id.text_list_item_influenza_patient_list_fullname;
            AppCompatTextView textListItemInfluenzaPatientListFullname = ViewBindings.findChildViewById(rootView, id);
            if (textListItemInfluenzaPatientListFullname == null) {
                break missingId;
            }

            id = R.id.text_list_item_influenza_patient_list_tc;
            AppCompatTextView textListItemInfluenzaPatientListTc = ViewBindings.findChildViewById(rootView, id);
            if (textListItemInfluenzaPatientListTc == null) {
                break missingId;
            }

            id = R.id.text_list_item_influenza_patient_list_vaccine_status;
            AppCompatTextView textListItemInfluenzaPatientListVaccineStatus = ViewBindings.findChildViewById(rootView, id);
            if (textListItemInfluenzaPatientListVaccineStatus == null) {
                break missingId;
            }

            // The root is cast a second time here, but the earlier cast in this block already
            // guaranteed the type.
            return new ListItemInfluenzaPatientListBinding((MaterialCardView) rootView,
                    cardListItemInfluenzaPatientList, imageListItemInfluenzaPatientListMore,
                    textListItemInfluenzaPatientListBirthDate, textListItemInfluenzaPatientListFamily,
                    textListItemInfluenzaPatientListFullname, textListItemInfluenzaPatientListTc,
                    textListItemInfluenzaPatientListVaccineStatus);
        }
        // Reached only through a break, with id still set to the failed lookup. getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
