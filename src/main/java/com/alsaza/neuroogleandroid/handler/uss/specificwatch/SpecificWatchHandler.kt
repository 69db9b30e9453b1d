/*
 * Sends one SpecificWatch record to a SOAP web service off the main thread and hands the parsed
 * reply back to the caller. onPreExecute shows a progress dialog when the context is an Activity.
 * doInBackground posts the envelope built by request over HTTPS, and if that reply does not report
 * success it retries once over a plain HttpURLConnection. Each attempt gets the raw text from
 * response(Boolean) and turns it into a SpecificWatchResponse with response(String). The result
 * sits in the response field until onPostExecute dismisses the dialog and passes it to the
 * delegate and then the callback.
 */
package com.alsaza.neuroogleandroid.handler.uss.specificwatch

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log

import com.renmeno.neuroogle.utils.dialog.ProgressDialogUtil
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil

import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchResponse
import com.alsaza.neuroogleandroid.utility.Util

import java.io.OutputStreamWriter
import java.io.StringReader
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Document
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

/**
 * The five credential and institution strings go into the SOAP security header and the author
 * block of the message. delegate and callback are both optional, and each one that is set is
 * invoked with the same result.
 */
class SpecificWatchHandler(
    private val username: String,
    private val password: String,
    private val instituteCode: String,
    private val instituteName: String,
    private val firmCode: String,
    context: Context,
    private val watch: SpecificWatch,
    private val delegate: ISpecificWatchHandler? = null,
    private val callback: ((response: SpecificWatchResponse?) -> Unit)? = null
) : AsyncTask<Void?, Void?, Void?>() {
    /**
     * Stays null when the context is not an Activity, so the later dismiss does nothing.
     */
    private var progress: ProgressDialog? = null

    /**
     * The context is held only through a WeakReference, so every use first checks that it still
     * exists and is an Activity.
     */
    private val weakContext = WeakReference(context)

    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    private var response: SpecificWatchResponse? = null

    override fun onPreExecute() {
        if (fromActivity()) {
            val activity = weakContext.get() as Activity
            // onPreExecute already runs on the UI thread, so runOnUiThread runs this block at once
            // rather than queueing it.
            activity.runOnUiThread {
                progress = ProgressDialogUtil.progress(
                    activity,
                    R.string.specific_watch,
                    R.string.sendingSpecificWatch,
                    false
                )
                progress?.show()
            }
        }
        super.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): Void? {
        // Starts from null, so if both attempts throw, the delegate and callback receive null.
        response = null
        try {
            // The inner call returns the raw reply text and the outer overload parses it.
            // Exceptions are swallowed so that the fallback attempt still runs.
            response = response(response(true))
        } catch (e: Exception) {
        }
        // A successful HTTPS reply ends the task here, and the plain-connection attempt is
        // skipped.
        if (response?.success() == true) {
            return null
        }
        try {
            // The fallback result replaces the first one whether or not it is better, so the
            // callers see only the last attempt.
            response = response(response(false))
        } catch (e: Exception) {
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        // When the context is not an Activity, this check returns false, but progress is null
        // then, so the dismiss has no effect.
        if (!isActivityFinishing()) {
            progress?.dismissIfShowing()
        }
        // The delegate is notified before the callback, and both get the same object, which may be
        // null.
        delegate?.onSendCompleted(response)
        callback?.invoke(response)
        super.onPostExecute(result)
    }

    /**
     * Returns the reply text with some entities unescaped. It returns an empty string when opening
     * or writing the connection fails, and it returns the exception message when only reading the
     * reply fails.
     */
    private fun response(withHttps: Boolean): String {
        var response = ""
        try {
            val soapWrapperSportlinkUrl: URL =
                URL(NetworkUtil.remote("https://sys.sagliknet.saglik.gov.tr/SYS/SYSWS.svc"))
            // With withHttps true, the cast to HttpsURLConnection succeeds only if the URL
            // returned by NetworkUtil.remote uses the https scheme; otherwise the catch below
            // leaves the result empty.
            val connection = if (withHttps) {
                soapWrapperSportlinkUrl
                    .openConnection() as HttpsURLConnection
            } else
                soapWrapperSportlinkUrl.openConnection() as HttpURLConnection
            // doOutput must be set before outputStream is requested, or the write below fails.
            connection.doOutput = true
            connection.doInput = true
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8")
            connection.setRequestProperty(
                "SOAPAction",
                "https://sys.sagliknet.saglik.gov.tr/SYS/ISYSWS/SYSSendMessage"
            )
            connection.setRequestProperty("Connection", "Keep-Alive")

            // A null required field in watch makes request throw here. The outer catch handles it,
            // so this attempt returns an empty string.
            val request = request(
                username,
                password,
                instituteCode,
                instituteName,
                firmCode
            )
            // The use blocks close both the writer and the stream. OutputStreamWriter without a
            // charset uses the platform default, which on Android is UTF-8 and matches the
            // Content-Type header.
            connection.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream).use { out ->
                    out.write(request)
                    out.flush()
                }
            }
            try {
                response = connection.readTextOrErrorAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getJson: exception: ", e)
                // If the exception has no message, the response becomes the text "null".
                response = e.message.toString()
            }
            Log.d(TAG, "response: result: $response")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "response: exception: ", e)
        }
        // The service returns the record escaped inside the SOAP body. Turning
        // "&lt;KayitCevabi&gt;" back into "<KayitCevabi>" lets response(String) find and parse it
        // as real XML.
        response = response.replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
        return response
    }

    /**
     * If the reply contains a KayitCevabi block, the result codes are read from that block.
     * Otherwise the whole text becomes the message and a SOAP fault is parsed from it. rawResponse
     * always keeps the unparsed text.
     */
    private fun response(response: String): SpecificWatchResponse {
        val specificWatchResponse = SpecificWatchResponse()
        specificWatchResponse.rawResponse = response
        if (response.contains("<KayitCevabi>")) {
            val start = response.indexOf("<KayitCevabi>")
            // 14 is the length of "</KayitCevabi>", so the substring includes the closing tag. For
            // example, an opening tag at 100 and a closing tag at 300 give the range 100 to 314.
            val end = response.indexOf("</KayitCevabi>") + 14
            val xml: String = response.substring(start, end)
            val dbf = DocumentBuilderFactory.newInstance()
            try {
                val dBuilder = dbf.newDocumentBuilder()
                val inputSource = InputSource()
                inputSource.characterStream = StringReader(xml)
                val doc: Document = dBuilder.parse(inputSource)
                // Each field takes the value attribute of the first matching element and is null
                // when there is none. An element that lacks the attribute throws, and the catch
                // below then leaves all three fields null.
                val sonucKoduList: NodeList = doc.getElementsByTagName("sonucKodu")
                val sonucKodu: String? =
                    if (sonucKoduList.length > 0)
                        sonucKoduList.item(0).attributes.getNamedItem("value").nodeValue
                    else
                        null
                val sonucMesajiList: NodeList = doc.getElementsByTagName("sonucMesaji")
                val sonucMesaji: String? =
                    if (sonucMesajiList.length > 0)
                        sonucMesajiList.item(0).attributes.getNamedItem("value").nodeValue
                    else
                        null
                val sysTakipNoList: NodeList = doc.getElementsByTagName("SYSTakipNo")
                val sysTakipNo: String? =
                    if (sysTakipNoList.length > 0)
                        sysTakipNoList.item(0).attributes.getNamedItem("value").nodeValue
                    else
                        null
                specificWatchResponse.sonucKodu = sonucKodu
                specificWatchResponse.sonucMesaji = sonucMesaji
                specificWatchResponse.sysTakipNo = sysTakipNo
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "response: exception: ", e)
            }
        } else {
            // Covers empty replies, exception messages and SOAP faults alike. sonucMesaji carries
            // the raw text for display.
            specificWatchResponse.sonucMesaji = response
            specificWatchResponse.error = error(response)
        }
        return specificWatchResponse
    }

    /**
     * Takes the first text child of the first faultcode and faultstring elements. If either
     * element is missing, or the text is not XML (for example the empty string from a failed
     * connection), the exception is caught and null is returned.
     */
    private fun error(response: String): SpecificWatchResponse.Error? {
        val dbf = DocumentBuilderFactory.newInstance()
        return try {
            val dBuilder = dbf.newDocumentBuilder()
            val inputSource = InputSource()
            inputSource.characterStream = StringReader(response)
            val doc = dBuilder.parse(inputSource)
            val errorCode =
                doc.getElementsByTagName("faultcode").item(0).childNodes.item(0).nodeValue
            val errorMessage =
                doc.getElementsByTagName("faultstring").item(0).childNodes.item(0).nodeValue
            SpecificWatchResponse.Error(errorCode, errorMessage)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "error: exception: ", e)
            null
        }
    }

    /**
     * Builds the complete SOAP envelope. The credentials go into a WS-Security UsernameToken as
     * plain text. The record XML is built separately and passed through Util.encodeHtml before it
     * is appended as the text content of input.
     */
    fun request(
        username: String,
        password: String,
        kurumKodu: String,
        kurumAdi: String,
        firmaKodu: String
    ): String {
        var request: String =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" " +
                "xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">" +
                "<soap:Header>" +
                "<wsse:Security>" +
                "<wsse:UsernameToken wsu:Id=\"SecurityToken-04ce24bd-9c7c-4ca9-9764-92c53b0662c5\">" +
                "<wsse:Username>" +
                TextUtils.htmlEncode(username) +
                "</wsse:Username>" +
                "<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">" +
                TextUtils.htmlEncode(password) +
                "</wsse:Password>" +
                "</wsse:UsernameToken>" +
                "</wsse:Security>" +
                "</soap:Header>" +
                "<soap:Body>" +
                "<SYSSendMessage xmlns=\"https://sys.sagliknet.saglik.gov.tr/SYS/\">" +
                "<input>"

        // Pair fields send first as the code and second as the display value. Optional pairs are
        // written only when first is at least 0, so a pair like (-1, x) omits its element while
        // (2, x) yields code="2". Optional strings are written only when they are non-empty.
        // Required pairs use !!, so a null one throws before anything is sent.
        val input: String =
            "<SYSMessage>\n" +
                "<messageGuid value=\"918e32b3-04eb-4444-b721-e979fcee8c60\" />\n" +
                "<messageType version=\"1\" codeSystemGuid=\"0a9ba485-e7e0-4abb-9c86-0a14fd364bb8\" code=\"243\" value=\"ÖZELLİKLİ İZLEM VERİ SETİ\" />\n" +
                "<documentGenerationTime value=\"201106240304\" />\n" +
                "<author>\n" +
                "<healthcareProvider version=\"1\" codeSystemGuid=\"c3eade04-4f91-5dab-e043-14031b0ac9f9\" code=\"" +
                TextUtils.htmlEncode(kurumKodu) +
                "\" value=\"" +
                TextUtils.htmlEncode(kurumAdi) +
                "\" />\n" +
                "</author>\n" +
                "<firmaKodu value=\"" +
                firmaKodu +
                "\" />\n" +
                "<recordData>\n" +
                "<OZELLIKLI_IZLEM_BILGILERI>\n" +
                "<IZLEM_YAPILMA_DURUMU version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.izlemYapilmaDurumu!!.first + "\" value=\"" + watch.izlemYapilmaDurumu!!.second + "\" />\n" +
                "<IZLEM_TARIHI value=\"" + watch.izlemTarihi + "\" />\n" +
                "" + (if (watch.izlemYapilmamaNedeni!!.first >= 0) "<IZLEM_YAPILMAMA_NEDENI value=\"" + watch.izlemYapilmamaNedeni!!.first + "\" />\n" else "") +
                "<IZLEM_NOTU value=\"" + TextUtils.htmlEncode(watch.izlemNotu.toString()) + "\" />\n" +
                "" + (if (watch.semptomGelismeDurumu!!.first >= 0) "<SEMPTOM_GELISME_DURUMU version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.semptomGelismeDurumu!!.first + "\" value=\"" + watch.semptomGelismeDurumu!!.second + "\" />\n" else "") +
                "<IZLEM_ISLEM_TURU version=\"1\" codeSystemGuid=\"5fff8778-89a4-4045-b33e-a7ffe0de0179\" code=\"" + watch.izlemIslemTuru!!.first + "\" value=\"" + watch.izlemIslemTuru!!.second + "\" />\n" +
                "<TELEFON_NUMARASI value=\"" + TextUtils.htmlEncode(watch.telefonNumarasi.toString()) + "\" />\n" +
                "" + (if (watch.ates38_6Ustumu!!.first >= 0) "<ATES_38_6_USTU version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.ates38_6Ustumu!!.first + "\" value=\"" + watch.ates38_6Ustumu!!.second + "\" />\n" else "") +
                "" + (if (watch.oksurukVarmi!!.first >= 0) "<OKSURUK_VAR_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.oksurukVarmi!!.first + "\" value=\"" + watch.oksurukVarmi!!.second + "\" />\n" else "") +
                "" + (if (watch.nefesDarligiVarmi!!.first >= 0) "<NEFES_DARLIGI_VAR_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.nefesDarligiVarmi!!.first + "\" value=\"" + watch.nefesDarligiVarmi!!.second + "\" />\n" else "") +
                "" + (if (watch.numuneAlindimi!!.first >= 0) "<NUMUNE_ALINDI_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.numuneAlindimi!!.first + "\" value=\"" + watch.numuneAlindimi!!.second + "\" />\n" else "") +
                "" + (if (!TextUtils.isEmpty(watch.izlemYapilmamaNedeniAciklama)) "<IZLEM_YAPILMAMA_NEDENI_ACIKLAMA value=\"" + TextUtils.htmlEncode(watch.izlemYapilmamaNedeniAciklama.toString()) + "\" />\n" else "") +
                "<HASTA_KIMLIK_NUMARASI value=\"" + watch.hastaKimlikNumarasi + "\" />\n" +
                "<LISTEYE_DAHIL_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.listeyeDahilmi!!.first + "\" value=\"" + watch.listeyeDahilmi!!.second + "\" />\n" +
                "<KACINCI_OZELLIKLI_IZLEM version=\"1\" codeSystemGuid=\"402e5a45-f723-4309-9cb8-686358dee75a\" code=\"" + watch.kacinciOzellikliIzlem!!.first + "\" value=\"" + watch.kacinciOzellikliIzlem!!.second + "\" />\n" +
                "" + (if (!TextUtils.isEmpty(watch.vucutIsisi)) "<VUCUT_ISISI value=\"" + TextUtils.htmlEncode(watch.vucutIsisi.toString()) + "\" />\n" else "") +
                "" + (if (watch.numuneAlinmamaNedeni!!.first >= 0) "<NUMUNE_ALINMAMA_NEDENI value=\"" + watch.numuneAlinmamaNedeni!!.first + "\" />\n" else "") +
                "" + (if (watch.basAgrisiVarmi!!.first >= 0) "<BAS_AGRISI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.basAgrisiVarmi!!.first + "\" value=\"" + watch.basAgrisiVarmi!!.second + "\" />\n" else "") +
                "" + (if (watch.kasAgrisiVarmi!!.first >= 0) "<KAS_AGRISI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.kasAgrisiVarmi!!.first + "\" value=\"" + watch.kasAgrisiVarmi!!.second + "\" />\n" else "") +
                "" + (if (watch.tatKokuKaybiVarmi!!.first >= 0) "<TAT_KOKU_KAYBI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.tatKokuKaybiVarmi!!.first + "\" value=\"" + watch.tatKokuKaybiVarmi!!.second + "\" />\n" else "") +
                "" + (if (watch.ishalVarmi!!.first >= 0) "<ISHAL version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.ishalVarmi!!.first + "\" value=\"" + watch.ishalVarmi!!.second + "\" />\n" else "") +
                "" + (if (watch.surecBitir != null) "" + (if (watch.surecBitir == 1) "<SUREC_BITIR value=\"" + watch.surecBitir + "\" />\n" else "") else "") +
                "</OZELLIKLI_IZLEM_BILGILERI>\n" +
                "</recordData>\n" +
                "</SYSMessage>"

        // The record is added as escaped text inside input, not as child elements; the unescaping
        // in response(Boolean) reverses this for the reply.
        request += Util.encodeHtml(input)
        // Closes the elements opened in the header part in reverse order, so the envelope is well
        // formed.
        request += "</input>" +
                "</SYSSendMessage>\n" +
                "</soap:Body>" +
                "</soap:Envelope>"
        return request
    }

    /**
     * Also false once the context has been garbage collected.
     */
    private fun fromActivity(): Boolean {
        return weakContext.get() != null && weakContext.get() is Activity
    }

    /**
     * Returns false when there is no Activity, so onPostExecute then goes on to the dismiss call.
     */
    private fun isActivityFinishing(): Boolean {
        if (fromActivity()) {
            val activity = weakContext.get() as Activity
            return activity.isFinishing
        }
        return false
    }

    /**
     * Receives the same possibly null result as the callback, on the UI thread, from
     * onPostExecute.
     */
    interface ISpecificWatchHandler {
        fun onSendCompleted(response: SpecificWatchResponse?)
    }

    companion object {
        /**
         * Tag shared by every log call in this class.
         */
        private const val TAG = "SpecificWatchHandler"
    }
}
