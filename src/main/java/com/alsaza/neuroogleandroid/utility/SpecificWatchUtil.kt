/*
 * Asks the user to confirm deleting a specific watch record and, on confirmation, deletes it
 * through a write-mode DataAccessor. The positive button runs the delete, can show a success or
 * failure snackbar on the given view, and then passes the result to the optional delegate. The
 * negative button dismisses the dialog and reports false. An exception thrown before the delegate
 * call is logged and swallowed, so the delegate is not notified in that case.
 */
package com.alsaza.neuroogleandroid.utility

import android.app.Activity
import android.util.Log
import android.view.View
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao

object SpecificWatchUtil {
    private const val TAG = "SpecificWatchUtil"

    /**
     * Lets Java callers invoke SpecificWatchUtil.askDelete directly instead of going through
     * INSTANCE.
     */
    @JvmStatic
    fun askDelete(activity: Activity,
                  view: View,
                  item: SpecificWatchDao,
                  delegate: DeleteCompletionDelegate?,
                  showSnack: Boolean)
    {
        AlertDialogUtil.alert(activity,
                                    R.string.delete_watch,
                                    R.string.wanna_delete_watch,
                                    R.string.yes,
                                    { _, _ ->
                                        try
                                        {
                                            // use closes the accessor after the block, even when
                                            // deleteSpecificWatch or the snackbar throws.
                                            DataAccessor(activity, DbMode.Write).use { dba ->
                                                val succeed = dba.deleteSpecificWatch(item)
                                                // With showSnack false no snackbar appears, but the
                                                // delegate still receives the result.
                                                if(showSnack)
                                                {
                                                    if(succeed)
                                                    {
                                                        SnackbarUtil
                                                                .snackbar(view,
                                                                                R.string.watchDeleted,
                                                                                SnackbarLength.Long,
                                                                                MessageType.Info)
                                                                .show()
                                                    }
                                                    else
                                                    {
                                                        SnackbarUtil
                                                                .snackbar(view,
                                                                                R.string.watchNotDeleted,
                                                                                SnackbarLength.Long,
                                                                                MessageType.Fail)
                                                                .show()
                                                    }
                                                }
                                                // Runs inside the use block, so the accessor is
                                                // still open while the delegate runs.
                                                delegate?.onDeleted(succeed)
                                            }
                                        }
                                        catch (e: Exception)
                                        {
                                            // Failures are only logged here; the user sees no
                                            // message and the dialog's caller gets no callback.
                                            e.printStackTrace()
                                            Log.e(TAG, "delete: exception: ", e)
                                        }
                                    }, R.string.cancel,
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        // Cancelling also reports false, so a delegate cannot tell
                                        // a cancel apart from a failed delete.
                                        delegate?.onDeleted(false)
                                    }, true,
                                    ColorizeDialogButton.SecondaryNegative)
                .show()
    }


    /**
     * Callback for the outcome of askDelete: true only when deleteSpecificWatch returned true.
     */
    interface DeleteCompletionDelegate
    {
        fun onDeleted(deleted: Boolean)
    }
}
