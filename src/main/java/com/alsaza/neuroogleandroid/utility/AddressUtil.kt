/*
 * Gives a TextView that shows an address two actions. A long press opens a popup menu whose copy
 * item puts the text on the clipboard. A tap opens the address as a geo-type action. Both read the
 * view's text when they are called, not when they are set up. The public open passes the text to
 * the private open(context, address) and shows a snackbar only if that call throws and showWarning
 * is true.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.renmeno.neuroogle.utils.action.Actions
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.enums.UriType
import com.renmeno.neuroogle.utils.helper.ClipboardUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R

public object AddressUtil {

    private const val TAG = "AddressUtil"

    fun popupContext(view: TextView) {
        val context = view.context
        val address = view.text.toString()

        val popup = PopupMenu(context, view)
        //Inflating the Popup using xml file
        popup.menuInflater.inflate(R.menu.menu_address, popup.menu)

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item ->

            when (item.itemId) {
                R.id.menuItem_patient_address_copy -> {
                    ClipboardUtil.copyToClipboard(
                        context,
                        address,
                        R.string.address_info_copied_to_clipboard
                    )
                }
            }
            // Returning true marks every menu click as handled, including ids other than the copy
            // item.
            return@setOnMenuItemClickListener true
        }

        // MenuPopupHelper is used so icons can be forced on; the cast needs popup.menu to be a
        // MenuBuilder, otherwise it throws ClassCastException.
        val menuHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, view)
        // tryShow displays the popup, and its boolean result is passed as the force-icon flag
        // before show is called.
        menuHelper.setForceShowIcon(menuHelper.tryShow())
        menuHelper.show()
    }

    fun open(view: TextView, showWarning: Boolean = true) {
        val context = view.context
        val address = view.text.toString()

        try {
            open(context, address)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "open: exception: ", e)
            if (showWarning) {
                SnackbarUtil.snackbar(
                    view,
                    R.string.notFoundInstalledMapApp,
                    SnackbarLength.Long,
                    MessageType.Info
                ).show()
            }
        }
    }

    /**
     * Builds a geo action from the raw address text and starts it with a transition; any exception
     * here is logged and not rethrown.
     */
    private fun open(context: Context, address: String) {
        try {
            val action = Actions.action(address, UriType.Geo)
            context.startActivityWithTransition(action)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "open: exception: ", e)
        }
    }
}
