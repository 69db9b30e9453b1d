/*
 * Turns a TextView that shows a phone number into a tappable contact, and starts dial, SMS and
 * messenger intents for a number. Each public action has two overloads. One takes a Context and a
 * phone string and warns with a Toast; the other reads the number from a TextView's text and warns
 * with a snackbar on that view. Each action first checks a precondition (the telephony feature or
 * an installed package, via packageInstalled) and returns early when it fails. The messenger
 * actions then delegate to private overloads that normalize the number with StringUtil.phoneTR and
 * start the intent. popupContext gathers these into a long-press menu.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.ClipboardUtil
import com.renmeno.neuroogle.utils.helper.StringUtil
import com.renmeno.neuroogle.utils.helper.SystemUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.enums.AppPackage

object PhoneUtil {
    private const val TAG = "PhoneUtil"

    /**
     * Puts one ClickableSpan over the whole text (0 to content.length). When color is null,
     * R.color.colorPrimary is used. onClick is empty, so taps have to be handled by a listener on
     * the view, as initPhone does.
     */
    fun clickableSpan(view: TextView, color: Int? = null) {
        val context = view.context
        val content = view.text.toString()
        val ss = SpannableString(view.text)
        ss.setSpan(object : ClickableSpan() {
            // styles the whole TextView (underline, fake bold, link color)
            override fun updateDrawState(ds: TextPaint) {
                // Flags are OR-ed into the existing paintFlags, so earlier flags such as
                // strike-through survive; ds itself is left unchanged.
                view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.FAKE_BOLD_TEXT_FLAG
                view.setTextColor(color ?: ContextCompat.getColor(context, R.color.colorPrimary))
            }

            override fun onClick(widget: View) {}
        }, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The span only takes effect once the spannable copy replaces the text. The movement
        // method then routes touches to the span.
        view.text = ss
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the contact menu anchored at the view. Each item passes the same TextView to the
     * TextView overloads with showWarning true, so failures show as snackbars on the view. The
     * copy item copies the raw text, not the phoneTR-normalized number.
     */
    @JvmStatic
    fun popupContext(view: TextView) {
        val context = view.context
        val content = view.text.toString()
        val popup = PopupMenu(context, view).also { popup ->
            popup.menuInflater.inflate(R.menu.menu_contact, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menuItem_patient_contact_call -> {
                        call(view, true)
                    }
                    R.id.menuItem_patient_contact_sms -> {
                        sms(view, true)
                    }
                    R.id.menuItem_patient_contact_copy -> {
                        ClipboardUtil.copyToClipboard(
                            context,
                            content,
                            R.string.phone_info_copied_to_clipboard
                        )
                    }
                    R.id.menuItem_patient_contact_whatsapp -> {
                        whatsapp(view, true)
                    }
                    R.id.menuItem_patient_contact_telegram -> {
                        telegram(view, true)
                    }
                    R.id.menuItem_patient_contact_signal -> {
                        signal(view, true)
                    }
                    R.id.menuItem_patient_contact_bip -> {
                        bip(view, true)
                    }
                    else -> {
                    }
                }
                // Returning true marks every click, unknown item ids included, as consumed.
                true
            }
        }
        // messenger/sms items are only shown for GSM numbers
        val isGSM = StringUtil.isGSM(content)
        // Items are toggled by position, not id: indices 2 to 6 inclusive (five items) follow
        // isGSM. menu_contact must therefore hold at least seven items, and reordering it changes
        // which items hide.
        for (i in 2..6) {
            popup.menu.getItem(i).isVisible = isGSM
        }
        // The menu is shown through MenuPopupHelper rather than popup.show(), so that
        // setForceShowIcon can draw item icons. The cast assumes popup.menu is a MenuBuilder.
        MenuPopupHelper(
            context,
            popup.menu as MenuBuilder, view
        ).apply {
            setForceShowIcon(true)
            show()
        }
    }

    /**
     * Opens the dialer (ACTION_DIAL) prefilled with the normalized number rather than placing the
     * call. Without telephony it returns early, showing a Toast only if showWarning is true.
     */
    @JvmStatic
    fun call(context: Context, phone: String, showWarning: Boolean = true) {
        if (!SystemUtil.hasFeature(context, SystemUtil.Type.Telephony)) {
            if (showWarning) {
                Toast.makeText(
                    context,
                    R.string.deviceNotSupportPhoneCall,
                    Toast.LENGTH_LONG
                ).show()
            }
            return
        }
        val number = Uri.parse("tel:" + StringUtil.phoneTR(phone))
        val intent = Intent(Intent.ACTION_DIAL, number)
        context.startActivity(intent)
    }

    /**
     * Same as the Context overload, but the number comes from view.text and the warning is a
     * snackbar on the view.
     */
    @JvmStatic
    fun call(view: TextView, showWarning: Boolean = true) {
        val context = view.context
        val text = view.text.toString()
        if (!SystemUtil.hasFeature(context, SystemUtil.Type.Telephony)) {
            if (showWarning) {
                SnackbarUtil.snackbar(
                    view,
                    R.string.deviceNotSupportPhoneCall,
                    SnackbarLength.Long,
                    MessageType.Info
                ).show()
            }
            return
        }
        val number = Uri.parse("tel:" + StringUtil.phoneTR(text))
        val intent = Intent(Intent.ACTION_DIAL, number)
        context.startActivity(intent)
    }

    /**
     * The number comes from the uri_technical_support_phone_number resource, which is parsed as a
     * complete URI with no phoneTR step, so the resource must carry its own scheme. The warning is
     * a snackbar when view is given and a Toast otherwise.
     */
    @JvmStatic
    fun callTech(context: Context, view: View? = null, showWarning: Boolean = true) {
        if (!SystemUtil.hasFeature(context, SystemUtil.Type.Telephony)) {
            if (showWarning) {
                if (view != null) {
                    SnackbarUtil.snackbar(
                        view,
                        R.string.deviceNotSupportPhoneCall,
                        SnackbarLength.Long,
                        MessageType.Info
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        R.string.deviceNotSupportPhoneCall,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            return
        }
        val uriString: String = context.getString(R.string.uri_technical_support_phone_number)
        val number = Uri.parse(uriString)
        val intent = Intent(
            Intent.ACTION_DIAL, number
        )
        context.startActivity(intent)
    }

    /**
     * Uri.fromParts encodes the normalized number as the scheme-specific part, so characters such
     * as '+' or spaces are escaped instead of breaking the URI. ACTION_VIEW on the sms URI opens a
     * messaging app.
     */
    @JvmStatic
    fun sms(context: Context, phone: String, showWarning: Boolean = true) {
        if (!SystemUtil.hasFeature(context, SystemUtil.Type.Telephony)) {
            if (showWarning) {
                Toast.makeText(
                    context,
                    R.string.deviceNotSupportSms,
                    Toast.LENGTH_LONG
                ).show()
            }
            return
        }
        val number = Uri.fromParts("sms", StringUtil.phoneTR(phone), null)
        val intent = Intent(Intent.ACTION_VIEW, number)
        context.startActivity(intent)
    }

    /**
     * Snackbar-reporting twin of the Context overload, taking the number from the view's text.
     */
    @JvmStatic
    fun sms(view: TextView, showWarning: Boolean = true) {
        val context = view.context
        if (!SystemUtil.hasFeature(
                context,
                SystemUtil.Type.Telephony
            )
        ) {
            if (showWarning) {
                SnackbarUtil.snackbar(
                    view,
                    R.string.deviceNotSupportSms,
                    SnackbarLength.Long,
                    MessageType.Info
                ).show()
            }
            return
        }
        val number = Uri.fromParts("sms", StringUtil.phoneTR(view.text.toString()), null)
        val intent = Intent(Intent.ACTION_VIEW, number)
        context.startActivity(intent)
    }

    /**
     * Checks the AppPackage.WhatsApp package, then delegates. The three-argument call binds to the
     * private overload because Kotlin prefers a candidate that needs no default arguments; without
     * that rule this would call itself. A null view makes packageInstalled fall back to a Toast.
     */
    @JvmStatic
    fun whatsapp(
        context: Context,
        phone: String,
        message: String? = null,
        showWarning: Boolean = true
    ) {
        if (!packageInstalled(
                context,
                AppPackage.WhatsApp.value,
                null,
                R.string.whatsapp_not_installed,
                showWarning
            )
        ) {
            return
        }
        whatsapp(context, phone, message)
    }

    /**
     * Same check, with the warning as a snackbar on the view; message stays null, so no text
     * parameter is added.
     */
    @JvmStatic
    fun whatsapp(view: TextView, showWarning: Boolean = true) {
        val context = view.context
        if (!packageInstalled(
                context,
                AppPackage.WhatsApp.value,
                view,
                R.string.whatsapp_not_installed,
                showWarning
            )
        ) {
            return
        }
        val message: String? = null
        val phone = view.text.toString()
        whatsapp(context, phone, message)
    }

    /**
     * Install check, then delegation; the two-argument call resolves to the private overload by
     * the same rule as whatsapp.
     */
    @JvmStatic
    fun telegram(context: Context, phone: String, showWarning: Boolean = true) {
        if (!packageInstalled(
                context,
                AppPackage.Telegram.value,
                null,
                R.string.telegram_not_installed,
                showWarning
            )
        ) {
            return
        }
        telegram(context, phone)
    }

    @JvmStatic
    fun telegram(view: TextView, showWarning: Boolean = true) {
        val context = view.context
        if (!packageInstalled(
                context,
                AppPackage.Telegram.value,
                view,
                R.string.telegram_not_installed,
                showWarning
            )
        ) {
            return
        }
        val phone = view.text.toString()
        telegram(context, phone)
    }

    /**
     * Same pattern as telegram, with the AppPackage.Signal package and its own warning string.
     */
    @JvmStatic
    fun signal(context: Context, phone: String, showWarning: Boolean = true) {
        if (!packageInstalled(
                context,
                AppPackage.Signal.value, null, R.string.signal_not_installed, showWarning
            )
        ) {
            return
        }
        signal(context, phone)
    }

    @JvmStatic
    fun signal(view: TextView, showWarning: Boolean = true) {
        val context = view.context
        if (!packageInstalled(
                context,
                AppPackage.Signal.value,
                view, R.string.signal_not_installed,
                showWarning
            )
        ) {
            return
        }
        val phone = view.text.toString()
        signal(context, phone)
    }

    /**
     * Same pattern as telegram, with the AppPackage.BiP package and its own warning string.
     */
    @JvmStatic
    fun bip(context: Context, phone: String, showWarning: Boolean = true) {
        if (!packageInstalled(
                context,
                AppPackage.BiP.value,
                null,
                R.string.bip_not_installed,
                showWarning
            )
        ) {
            return
        }
        bip(context, phone)
    }

    @JvmStatic
    fun bip(view: TextView, showWarning: Boolean = true) {
        val context = view.context
        if (!packageInstalled(
                context,
                AppPackage.BiP.value,
                view,
                R.string.bip_not_installed,
                showWarning
            )
        ) {
            return
        }
        val phone = view.text.toString()
        bip(context, phone)
    }

    /**
     * Adds the text parameter only when message is non-empty, so the format string always holds as
     * many %s as there are arguments. Example: number 123 with a null message gives
     * ...send?phone=123; with message hi it gives ...send?phone=123&text=hi. Any exception from
     * formatting, parsing or startActivity is logged and shown as a Toast carrying its message.
     */
    private fun whatsapp(context: Context, phone: String, message: String?) {
        val number = StringUtil.phoneTR(phone)
        try {
            val uriFmt = "https://api.whatsapp.com/send?phone=%s" +
                    if (TextUtils.isEmpty(message)) "" else "&text=%s"
            val uriString: String
            uriString = if (TextUtils.isEmpty(message)) {
                String.format(uriFmt, number)
            } else {
                String.format(uriFmt, number, message)
            }
            val uri = Uri.parse(uriString)
            val sendIntent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets startActivity work when context is not an Activity.
            sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // setPackage limits resolution to that one app, so the link is not offered to other
            // handlers such as a browser.
            sendIntent.setPackage(AppPackage.WhatsApp.value)
            sendIntent.data = uri
            context.startActivity(sendIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "whatsapp: exception: ", e)
            Toast.makeText(
                context, "WhatsApp ex: " + e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Sends an ACTION_SEND intent to the Telegram package, with the number as an extra under the
     * ACTION_SEARCH string as key. The clipboard copy runs only after startActivity returns, so
     * when the launch throws, nothing is copied and a Toast shows the error instead.
     */
    private fun telegram(context: Context, phone: String) {
        val number = StringUtil.phoneTR(phone)
        val intent = Intent(Intent.ACTION_SEND)
        try {
            intent.data = Uri.parse("tg://msg?text=" + "&to=" + number)
            intent.putExtra(Intent.ACTION_SEARCH, number)
            intent.type = "text/plain"
            intent.setPackage(AppPackage.Telegram.value)
            context.startActivity(intent)
            ClipboardUtil.copyToClipboard(context, number, R.string.phone_info_copied_to_clipboard)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "telegram: exception: ", e)
            Toast.makeText(
                context, "Telegram ex: " + e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Same steps as telegram but with no data URI; the number is also copied to the clipboard
     * after the launch.
     */
    private fun signal(context: Context, phone: String) {
        val number = StringUtil.phoneTR(phone)
        val intent = Intent(Intent.ACTION_SEND)
        try {
            intent.putExtra(Intent.ACTION_SEARCH, number)
            intent.type = "text/plain"
            intent.setPackage(AppPackage.Signal.value)
            context.startActivity(intent)
            ClipboardUtil.copyToClipboard(context, number, R.string.phone_info_copied_to_clipboard)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "signal: exception: ", e)
            Toast.makeText(
                context, "Signal ex: " + e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Same steps as signal, aimed at the AppPackage.BiP package.
     */
    private fun bip(context: Context, phone: String) {
        val number = StringUtil.phoneTR(phone)
        val intent = Intent(Intent.ACTION_SEND)
        try {
            intent.putExtra(Intent.ACTION_SEARCH, number)
            intent.type = "text/plain"
            intent.setPackage(AppPackage.BiP.value)
            context.startActivity(intent)
            ClipboardUtil.copyToClipboard(context, number, R.string.phone_info_copied_to_clipboard)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "bip: exception: ", e)
            Toast.makeText(
                context, "BiP ex: " + e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Returns true as soon as Util.isPackageInstalled reports the package. Otherwise it returns
     * false, and only when show is true and warning is non-empty does it report warning: as a
     * snackbar on view, or as a Toast when view is null.
     */
    private fun packageInstalled(
        context: Context, _package: String, view: View?,
        warning: String, show: Boolean = true
    ): Boolean {
        if (Util.isPackageInstalled(context, _package)) {
            return true
        }
        if (show) {
            if (!TextUtils.isEmpty(warning)) {
                if (view != null) {
                    SnackbarUtil.snackbar(view, warning, SnackbarLength.Long, MessageType.Info).show()
                } else {
                    Toast.makeText(
                        context, warning,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        return false
    }

    /**
     * Resource-id variant used by the public messenger methods. The empty string passed when show
     * is false is never displayed, since the String overload checks show first.
     */
    private fun packageInstalled(
        context: Context, _package: String, view: View?,
        warning: Int, show: Boolean = true
    ): Boolean {
        val warningString: String = if (show) (context.getString(warning)) else "" // don't prepare the message if show == false
        return packageInstalled(context, _package, view, warningString, show)
    }
}
