/*
 * Reacts to a draft chosen in a bottom sheet by closing the sheet, loading the draft into the
 * activity through applyDraft, and confirming with a long info snackbar on the activity's root
 * view.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SpecificWatchDraftAppliedCallback(
        private val sheet: BottomSheetDialog,
        private val activity: SpecificWatchActivity
) : (SpecificWatchDraft?) -> Unit {
    override fun invoke(draft: SpecificWatchDraft?) {
        // A null draft does nothing, so the sheet stays open.
        draft?.let {
            // close sheet
            sheet.dismiss()
            // apply chosen draft
            activity.applyDraft(it)
            // show info
            activity.snackbar(activity.binding.root, R.string.draftApplied, SnackbarLength.Long, MessageType.Info).show()
        }
    }
}
