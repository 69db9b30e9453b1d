package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Called after a draft is deleted in the sheet. If the list is empty, sheet closes. */
internal class SpecificWatchDraftDeletedCallback(
        private val recyclerView: RecyclerView,
        private val sheet: BottomSheetDialog
) : (ArrayList<SpecificWatchDraft>, Int, SpecificWatchDraft) -> Unit {
    /**
     * The list passed in has already had the item removed, so its size is what remains; position
     * and item are not used here.
     */
    override fun invoke(list: ArrayList<SpecificWatchDraft>, position: Int, item: SpecificWatchDraft) {
        Log.d(recyclerView.TAG, "chooseDraft: item deleted, list size: ${list.size}")
        // If list is empty, close sheet
        if (list.isEmpty()) {
            // Only an empty list closes the sheet; deleting one of several drafts leaves it open.
            sheet.dismiss()
            Log.d(recyclerView.TAG, "chooseDraft: item deleted, sheet dismissed")
        }
    }
}
