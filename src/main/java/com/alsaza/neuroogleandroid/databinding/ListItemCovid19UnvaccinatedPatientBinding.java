/*
 * Binds the views of the list_item_covid19_unvaccinated_patient layout to typed fields, so callers
 * can read them without further lookups. Both inflate overloads build the layout and pass its root
 * to bind. bind checks each required child by id in a fixed order and builds the holder only when
 * all of them are present. Otherwise it throws, naming the first id it could not find. An instance
 * keeps only these view references and never reassigns them.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemCovid19UnvaccinatedPatientBinding implements ViewBinding {
    /**
     * bind casts whatever view it receives to MaterialCardView, so a root of any other type fails
     * with a ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView: bind stores the root itself here instead of searching for a child.
     */
    @NonNull
    public final MaterialCardView cardListItemCovid19Unvaccinated;

    @NonNull
    public final TableRow rowListItemCovid19UnvaccinatedFullname;

    @NonNull
    public final TextView textListItemCovid19UnvaccinatedBirthdate;

    @NonNull
    public final TextView textListItemCovid19UnvaccinatedFullname;

    @NonNull
    public final TextView textListItemCovid19UnvaccinatedTc;

    private ListItemCovid19UnvaccinatedPatientBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardListItemCovid19Unvaccinated,
            @NonNull TableRow rowListItemCovid19UnvaccinatedFullname,
            @NonNull TextView textListItemCovid19UnvaccinatedBirthdate,
            @NonNull TextView textListItemCovid19UnvaccinatedFullname,
            @NonNull TextView textListItemCovid19UnvaccinatedTc) {
        this.rootView = rootView;
        this.cardListItemCovid19Unvaccinated = cardListItemCovid19Unvaccinated;
        this.rowListItemCovid19UnvaccinatedFullname = rowListItemCovid19UnvaccinatedFullname;
        this.textListItemCovid19UnvaccinatedBirthdate = textListItemCovid19UnvaccinatedBirthdate;
        this.textListItemCovid19UnvaccinatedFullname = textListItemCovid19UnvaccinatedFullname;
        this.textListItemCovid19UnvaccinatedTc = textListItemCovid19UnvaccinatedTc;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCovid19UnvaccinatedPatientBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCovid19UnvaccinatedPatientBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here because, with true, LayoutInflater would return the parent
        // rather than the inflated root, and bind would then search the wrong view. Passing parent
        // still lets the inflater build layout params from it.
        View root = inflater.inflate(R.layout.list_item_covid19_unvaccinated_patient, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCovid19UnvaccinatedPatientBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a wrongly typed root fails before any id is
            // checked.
            MaterialCardView cardListItemCovid19Unvaccinated = (MaterialCardView) rootView;

            // Setting id before each lookup makes a failed check leave the block with the matching
            // id. For example, if only the birthdate text is absent, the row check passes, id
            // becomes the birthdate id, and the message names it.
            id = R.id.row_list_item_covid19_unvaccinated_fullname;
            TableRow rowListItemCovid19UnvaccinatedFullname = ViewBindings.findChildViewById(rootView, id);
            if (rowListItemCovid19UnvaccinatedFullname == null) {
                break missingId;
            }

            id = R.id.text_list_item_covid19_unvaccinated_birthdate;
            TextView textListItemCovid19UnvaccinatedBirthdate = ViewBindings.findChildViewById(rootView, id);
            if (textListItemCovid19UnvaccinatedBirthdate == null) {
                break missingId;
            }

            id = R.id.text_list_item_covid19_unvaccinated_fullname;
            TextView textListItemCovid19UnvaccinatedFullname = ViewBindings.findChildViewById(rootView, id);
            if (textListItemCovid19UnvaccinatedFullname == null) {
                break missingId;
            }

            id = R.id.text_list_item_covid19_unvaccinated_tc;
            TextView textListItemCovid19UnvaccinatedTc = ViewBindings.findChildViewById(rootView, id);
            if (textListItemCovid19UnvaccinatedTc == null) {
                break missingId;
            }

            return new ListItemCovid19UnvaccinatedPatientBinding((MaterialCardView) rootView, cardListItemCovid19Unvaccinated,
                    rowListItemCovid19UnvaccinatedFullname, textListItemCovid19UnvaccinatedBirthdate,
                    textListItemCovid19UnvaccinatedFullname, textListItemCovid19UnvaccinatedTc);
        }
        // Turns the numeric id into its resource name, so the exception reports a readable name
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
