/*
 * Builds a ready-to-launch Intent from free text and a UriType: action picks one private builder
 * per type, and each builder appends the text to that type's URI prefix with the matching action
 * (send-to, view or dial). The phone and WhatsApp builders first normalise the number to an
 * international prefix.
 */
package com.renmeno.neuroogle.utils.action

import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.net.toUri

import com.renmeno.neuroogle.utils.enums.UriType

object Actions {
    private const val TAG = "Actions"
    @JvmStatic
    fun action(text: String, type: UriType): Intent {
        Log.d(TAG, "action: $type")
        return when (type) {
            UriType.MailTo -> {
                email(text)
            }

            UriType.Geo -> {
                geo(text)
            }

            UriType.Tel -> {
                phone(text)
            }

            UriType.Sms -> {
                sms(text)
            }

            UriType.Whatsapp -> {
                whatsapp(text)
            }
        }
    }


    private fun email(data: String): Intent {
        val uri = UriType.MailTo.uri + data
        return Intent(
            Intent.ACTION_SENDTO, uri.toUri()
        ).setData(uri.toUri())
    }

    private fun geo(data: String): Intent {
        // Spaces become plus signs so free-text addresses fit one URI, e.g. "Ankara Kizilay"
        // becomes "Ankara+Kizilay".
        val uri = UriType.Geo.uri + data.replace(" ", "+")
        return Intent(
            Intent.ACTION_VIEW, uri.toUri()
        )
    }

    private fun phone(data_: String): Intent {
        var data = data_
        // Every branch ends with a +90 prefix: "5321234567" gets "+90", "05321234567" gets "+9" to
        // become "+905321234567", and "+90..." is kept.
        if (!data.startsWith("+90") && !data.startsWith("0")) {
            data = "+90$data"
        } else if (data.startsWith("0")) {
            data = "+9$data"
        }
        val uri = UriType.Tel.uri + data
        return Intent(
            Intent.ACTION_DIAL, uri.toUri()
        )
    }

    private fun sms(data: String): Intent {
        return Intent(
            Intent.ACTION_VIEW, Uri.fromParts("sms", data, null)
        )
    }

    private fun whatsapp(data_: String): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_VIEW
        var data = data_
        // Two steps reach the phone form: "5321234567" becomes "05321234567", then
        // "+905321234567".
        if (!data.startsWith("+") && !data.startsWith("0")) {
            data = "0$data"
        }
        if (!data.startsWith("+9")) {
            data = "+9$data"
        }
        val url =
            String.format("https://api.whatsapp.com/send?phone=%s", data)
        // With the package set, starting the intent fails when that app is not installed.
        sendIntent.setPackage("com.whatsapp")
        sendIntent.data = Uri.parse(url)
        return sendIntent
    }
}
