/*
 * Binds the views of the list_item_kds_report_ layout, a MaterialCardView containing two
 * ConstraintLayouts, an icon and six text views, to typed fields. Both inflate overloads create
 * the layout and delegate to bind. bind takes the root as the card and then checks nine children
 * by id in a fixed order. If every lookup succeeds, it builds the holder. Otherwise it throws a
 * NullPointerException whose message names the first missing id. Once built, the holder keeps the
 * same view references for its whole lifetime.
 */
package com.alsaza.neuroogleandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsaza.neuroogleandroid.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemKdsReportBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the incoming view to MaterialCardView, so a root of any
     * other type fails with ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView, since bind assigns the cast root here instead of searching for a
     * child card.
     */
    @NonNull
    public final MaterialCardView cardListItemKdsReport;

    /**
     * Found by id like every other child, not assumed from the root. If it is absent, binding
     * fails.
     */
    @NonNull
    public final ConstraintLayout constraintListItemKdsReport;

    /**
     * A second ConstraintLayout, bound separately from constraintListItemKdsReport. Callers reach
     * each one through its own field.
     */
    @NonNull
    public final ConstraintLayout constraintListItemKdsReportRequiredDone;

    @NonNull
    public final AppCompatImageView imageListItemKdsReportIcon;

    @NonNull
    public final TextView textListItemKdsReportDone;

    @NonNull
    public final TextView textListItemKdsReportDoneLabel;

    @NonNull
    public final TextView textListItemKdsReportHeader;

    /**
     * A plain TextView. Nothing here formats the percentage, so callers set its text themselves.
     */
    @NonNull
    public final TextView textListItemKdsReportPercentage;

    @NonNull
    public final TextView textListItemKdsReportRequired;

    @NonNull
    public final TextView textListItemKdsReportRequiredLabel;

    /**
     * Eleven references, counting the root twice: once as rootView and once as
     * cardListItemKdsReport.
     */
    private ListItemKdsReportBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardListItemKdsReport,
            @NonNull ConstraintLayout constraintListItemKdsReport,
            @NonNull ConstraintLayout constraintListItemKdsReportRequiredDone,
            @NonNull AppCompatImageView imageListItemKdsReportIcon,
            @NonNull TextView textListItemKdsReportDone,
            @NonNull TextView textListItemKdsReportDoneLabel,
            @NonNull TextView textListItemKdsReportHeader,
            @NonNull TextView textListItemKdsReportPercentage,
            @NonNull TextView textListItemKdsReportRequired,
            @NonNull TextView textListItemKdsReportRequiredLabel) {
        this.rootView = rootView;
        this.cardListItemKdsReport = cardListItemKdsReport;
        this.constraintListItemKdsReport = constraintListItemKdsReport;
        this.constraintListItemKdsReportRequiredDone = constraintListItemKdsReportRequiredDone;
        this.imageListItemKdsReportIcon = imageListItemKdsReportIcon;
        this.textListItemKdsReportDone = textListItemKdsReportDone;
        this.textListItemKdsReportDoneLabel = textListItemKdsReportDoneLabel;
        this.textListItemKdsReportHeader = textListItemKdsReportHeader;
        this.textListItemKdsReportPercentage = textListItemKdsReportPercentage;
        this.textListItemKdsReportRequired = textListItemKdsReportRequired;
        this.textListItemKdsReportRequiredLabel = textListItemKdsReportRequiredLabel;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemKdsReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets neither layout params from a container nor
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemKdsReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view: with true it would return the parent instead of
        // the inflated root, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.list_item_kds_report_, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemKdsReportBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast precedes every lookup, so a wrongly typed root fails before any missing
            // child can be reported.
            MaterialCardView cardListItemKdsReport = (MaterialCardView) rootView;

            // Assigning id before each lookup lets a failed check carry that id out of the block.
            // The order decides the report: if both the header and the percentage text are absent,
            // the header is checked first, so only its id is named.
            id = R.id.constraint_listItemKdsReport;
            ConstraintLayout constraintListItemKdsReport = ViewBindings.findChildViewById(rootView, id);
            if (constraintListItemKdsReport == null) {
                break missingId;
            }

            id = R.id.constraint_listItemKdsReport_requiredDone;
            ConstraintLayout constraintListItemKdsReportRequiredDone = ViewBindings.findChildViewById(rootView, id);
            if (constraintListItemKdsReportRequiredDone == null) {
                break missingId;
            }

            id = R.id.image_listItemKdsReport_icon;
            AppCompatImageView imageListItemKdsReportIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageListItemKdsReportIcon == null) {
                break missingId;
            }

            // The done and done_label views are separate required lookups: a layout that keeps one
            // but drops the other still fails, naming the dropped id.
            id = R.id.text_listItemKdsReport_done;
            TextView textListItemKdsReportDone = ViewBindings.findChildViewById(rootView, id);
            if (textListItemKdsReportDone == null) {
                break missingId;
            }

            id = R.id.text_listItemKdsReport_done_label;
            TextView textListItemKdsReportDoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (textListItemKdsReportDoneLabel == null) {
                break missingId;
            }

            id = R.id.text_listItemKdsReport_header;
            TextView textListItemKdsReportHeader = ViewBindings.findChildViewById(rootView, id);
            if (textListItemKdsReportHeader == null) {
                break missingId;
            }

            id = R.id.text_listItemKdsReport_percentage;
            TextView textListItemKdsReportPercentage = ViewBindings.findChildViewById(rootView, id);
            if (textListItemKdsReportPercentage == null) {
                break missingId;
            }

            // The required and required_label lookups come last. A failure here means every
            // earlier view, including the header and the percentage text, was found.
            id = R.id.text_listItemKdsReport_required;
            TextView textListItemKdsReportRequired = ViewBindings.findChildViewById(rootView, id);
            if (textListItemKdsReportRequired == null) {
                break missingId;
            }

            id = R.id.text_listItemKdsReport_required_label;
            TextView textListItemKdsReportRequiredLabel = ViewBindings.findChildViewById(rootView, id);
            if (textListItemKdsReportRequiredLabel == null) {
                break missingId;
            }

            // The second cast of rootView repeats one that already succeeded at the start of the
            // block, so it cannot fail at this point.
            return new ListItemKdsReportBinding((MaterialCardView) rootView, cardListItemKdsReport,
                    constraintListItemKdsReport, constraintListItemKdsReportRequiredDone,
                    imageListItemKdsReportIcon, textListItemKdsReportDone,
                    textListItemKdsReportDoneLabel, textListItemKdsReportHeader,
                    textListItemKdsReportPercentage, textListItemKdsReportRequired,
                    textListItemKdsReportRequiredLabel);
        }
        // Only a break reaches this line, with id set to the lookup that just returned null.
        // getResourceName turns that int into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException even though no null is dereferenced. Callers
        // catching it get the resource name in the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
