/*
 * Sends one SOAP POST built from a SpecificWatch and the constructor's credentials and institute
 * values, then turns the reply text into a SpecificWatchResponse. call() drives the exchange. It
 * first calls response(true), which casts the connection to HttpsURLConnection, and if that throws
 * or the parsed result reports no success(), it repeats the exchange with response(false). The
 * Boolean overload of response builds the body with request(), posts it, reads the reply or error
 * text, and unescapes three entities. The String overload then either reads the KayitCevabi fields
 * or falls back to error() to pull SOAP fault details. Every field is a constructor val, and
 * call() keeps its work in locals.
 */
package com.alsaza.neuroogleandroid.task.uss.specificwatch

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.extension.httpurlconnection.writeTextAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchResponse
import com.alsaza.neuroogleandroid.utility.Util

import java.io.IOException
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

import javax.net.ssl.HttpsURLConnection
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * A Callable, so it can be submitted to an executor. username and password go into the SOAP
 * security header, instituteCode and instituteName into healthcareProvider, and firmCode into
 * firmaKodu.
 */
class SpecificWatchTask(
    private val username: String,
    private val password: String,
    private val instituteCode: String,
    private val instituteName: String,
    private val firmCode: String,
    private val context: Context,
    private val watch: SpecificWatch
) : Callable<SpecificWatchResponse> {
    /**
     * Returns null only when both attempts throw before a SpecificWatchResponse is built. Any
     * other outcome returns the object from the last attempt that completed, even if it is
     * unsuccessful.
     */
    override fun call(): SpecificWatchResponse? {
        var response: SpecificWatchResponse? = null
        try {
            // Overloads are chosen by argument type: the inner call takes a Boolean and returns
            // the reply text, and the outer call takes that String and parses it.
            response = response(response(true))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "call: exception: ", e)
        }

        // Retry once over a plain HttpURLConnection when the first attempt failed
        if (response == null || response!!.success().not()) {
            // If this second attempt throws, response still holds the first attempt's object. An
            // unsuccessful first result is therefore returned rather than null.
            try {
                response = response(response(false))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "call: exception: ", e)
            }
        }
        return response
    }

    /**
     * Exceptions are caught rather than thrown, so the caller always gets text. That text is the
     * reply body, an error body, or an exception message, and response(String) parses all three
     * the same way.
     */
    private fun response(withHttps: Boolean): String {
        try {
            val url = URL(NetworkUtil.remote("https://sys.sagliknet.saglik.gov.tr/SYS/SYSWS.svc"))

            val conn: HttpURLConnection
            if (withHttps) {
                // If the opened connection is not an HttpsURLConnection, this cast throws. The
                // outer catch then returns that exception's message as the result.
                conn = url.openConnection() as HttpsURLConnection
            } else {
                conn = url.openConnection() as HttpURLConnection
            }

            // doOutput must be set before the body is written. SOAPAction names the operation that
            // the SOAP 1.1 endpoint dispatches on.
            conn.doOutput = true
            conn.doInput = true
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8")
            conn.setRequestProperty("SOAPAction", "https://sys.sagliknet.saglik.gov.tr/SYS/ISYSWS/SYSSendMessage")
            conn.setRequestProperty("Connection", "Keep-Alive")

            val request = request(username, password, instituteCode, instituteName, firmCode)

            // The request is written before anything is read; the read below depends on the POST
            // body already having been sent.
            conn.writeTextAndClose(request)
            var result: String
            try {
                // When reading fails, the exception message becomes the result. It holds no
                // KayitCevabi element, so parsing takes the fault branch.
                result = conn.readTextOrErrorAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "response: exception: ", e)
                result = e.message.toString()
            }

            // Logs the whole reply before unescaping. Only &lt;, &gt; and &quot; are turned back;
            // for example, &lt;sonucKodu value=&quot;0&quot; /&gt; becomes <sonucKodu value="0"
            // />. Any other entity is left as it is.
            Log.d(TAG, "response: result: " + result)
            // The embedded reply arrives entity-escaped; unescape it so it can be parsed as XML
            return result
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "response: exception: ", e)
            // The exception message is returned in place of a reply, so it follows the same
            // parsing path as a real body.
            return e.message!!
        }
    }

    /**
     * Parses the whole text as XML and reads the first text child of the first faultcode and
     * faultstring elements. Parser, SAX and IO failures give null. A reply lacking either element
     * makes item(0) null. The NullPointerException that follows is not one of the caught types, so
     * it propagates to call().
     */
    private fun error(rawResponse: String): SpecificWatchResponse.Error? {
        val docBuilderFactory = DocumentBuilderFactory.newInstance()
        try {
            val builder = docBuilderFactory.newDocumentBuilder()
            val inputSource = InputSource()
            inputSource.characterStream = StringReader(rawResponse)

            val doc = builder.parse(inputSource)

            var faultCode = doc.getElementsByTagName("faultcode")
                .item(0).childNodes.item(0).nodeValue

            var faultString = doc.getElementsByTagName("faultstring")
                .item(0).childNodes.item(0).nodeValue

            // The with block only yields the new Error object, so this returns it unchanged.
            return with(SpecificWatchResponse.Error(faultCode, faultString)) {
                return@with this
            }
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Always sets rawResponse. Text containing <KayitCevabi> fills sonucKodu, sonucMesaji and
     * sysTakipNo. Any other text becomes sonucMesaji, and error() is tried on it.
     */
    private fun response(rawResponse: String): SpecificWatchResponse {
        val response = SpecificWatchResponse()
        response.rawResponse = rawResponse
        if (rawResponse.contains("<KayitCevabi>")) {
            // Cuts from the opening tag through the end of the closing tag, so only that element
            // is parsed, not the surrounding envelope. Example: opening tag at index 5 and closing
            // tag at index 40 give end index 40 + 14 = 54, since "</KayitCevabi>" has 14
            // characters.
            val kayitCevabi = rawResponse.substring(rawResponse.indexOf("<KayitCevabi>"), rawResponse.indexOf("</KayitCevabi>") + "</KayitCevabi>".length)

            val docBuilderFactory = DocumentBuilderFactory.newInstance()
            try {
                val builder = docBuilderFactory.newDocumentBuilder()
                val inputSource = InputSource()
                inputSource.characterStream = StringReader(kayitCevabi)

                val doc = builder.parse(inputSource)

                var sonucKodu: String? = null
                // Each value comes from the value attribute of the first matching element, and a
                // missing element leaves it null. An element without a value attribute makes
                // getNamedItem return null, and the resulting exception reaches call().
                var sonucKoduChilds = doc.getElementsByTagName("sonucKodu")
                if (sonucKoduChilds != null && sonucKoduChilds.length > 0) {
                    sonucKodu = sonucKoduChilds.item(0).attributes.getNamedItem("value").nodeValue
                }

                var sonucMesaji: String? = null
                var sonucMesajiChilds = doc.getElementsByTagName("sonucMesaji")
                if (sonucMesajiChilds != null && sonucMesajiChilds.length > 0) {
                    sonucMesaji = sonucMesajiChilds.item(0).attributes.getNamedItem("value").nodeValue
                }

                var sysTakipNo: String? = null
                var sysTakipNoChilds = doc.getElementsByTagName("SYSTakipNo")
                if (sysTakipNoChilds != null && sysTakipNoChilds.length > 0) {
                    sysTakipNo = sysTakipNoChilds.item(0).attributes.getNamedItem("value").nodeValue
                }

                // The three fields are assigned only after all lookups succeed. A parse exception
                // leaves them null while rawResponse is still set.
                response.sonucKodu = sonucKodu
                response.sonucMesaji = sonucMesaji
                response.sysTakipNo = sysTakipNo

            } catch (e: ParserConfigurationException) {
                e.printStackTrace()
            } catch (e: SAXException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            // The whole text serves as the message here, because no KayitCevabi element was found
            // to supply one.
            response.sonucMesaji = rawResponse
            response.error = error(rawResponse)
        }

        return response
    }

    /**
     * Parameters are named differently from the fields but are passed in the same order. The
     * result is a SOAP envelope whose input element carries the SYSMessage built from watch.
     */
    private fun request(
        username: String,
        password: String,
        kurumKodu: String,
        kurumAdi: String,
        firmaKodu: String
    ): String {
        val request = StringBuilder()
        // Credentials go through TextUtils.htmlEncode, so characters such as & or < in a password
        // do not break the envelope's XML.
        request
            .append(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                        "<soap:Envelope " +
                        "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                        "xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" " +
                        "xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">" +
                        "<soap:Header>" +
                        "<wsse:Security>" +
                        "<wsse:UsernameToken wsu:Id=\"SecurityToken-04ce24bd-9c7c-4ca9-9764-92c53b0662c5\">" +
                        "<wsse:Username>" + TextUtils.htmlEncode(username) + "</wsse:Username>" +
                        "<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">" +
                        TextUtils.htmlEncode(password) + "</wsse:Password>" +
                        "</wsse:UsernameToken>" +
                        "</wsse:Security>" +
                        "</soap:Header>" +
                        "<soap:Body>" +
                        "<SYSSendMessage " +
                        "xmlns=\"https://sys.sagliknet.saglik.gov.tr/SYS/\">" +
                        "<input>"
            )

        // Every field read with !! must be non-null, or this throws. Coded fields are written only
        // when first is 0 or more; for example, oksurukVarmi with first = -1 leaves out
        // OKSURUK_VAR_MI. The string fields izlemYapilmamaNedeniAciklama and vucutIsisi are left
        // out when empty or null. SUREC_BITIR appears only when surecBitir equals 1. izlemNotu and
        // telefonNumarasi are always written through toString().
        val message = StringBuilder()
        message
            .append(
                "<SYSMessage>\n" +
                        "<messageGuid value=\"918e32b3-04eb-4444-b721-e979fcee8c60\" />\n" +
                        "<messageType version=\"1\" codeSystemGuid=\"0a9ba485-e7e0-4abb-9c86-0a14fd364bb8\" code=\"243\" value=\"ÖZELLİKLİ İZLEM VERİ SETİ\" />\n" +
                        "<documentGenerationTime value=\"201106240304\" />\n" +
                        "<author>\n" +
                        "<healthcareProvider version=\"1\" codeSystemGuid=\"c3eade04-4f91-5dab-e043-14031b0ac9f9\" code=\"" + TextUtils.htmlEncode(kurumKodu) + "\" value=\"" + TextUtils.htmlEncode(kurumAdi) + "\" />\n" +
                        "</author>\n" +
                        "<firmaKodu value=\"" + firmaKodu + "\" />\n" +
                        "<recordData>\n" +
                        "<OZELLIKLI_IZLEM_BILGILERI>\n" +
                        "<IZLEM_YAPILMA_DURUMU version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.izlemYapilmaDurumu!!.first + "\" value=\"" + watch.izlemYapilmaDurumu!!.second + "\" />\n" +
                        "<IZLEM_TARIHI value=\"" + watch.izlemTarihi + "\" />\n"
            )
            .append(if (watch.izlemYapilmamaNedeni!!.first >= 0) "<IZLEM_YAPILMAMA_NEDENI value=\"" + watch.izlemYapilmamaNedeni!!.first + "\" />\n" else "")
            .append("<IZLEM_NOTU value=\"" + TextUtils.htmlEncode(watch.izlemNotu.toString()) + "\" />\n")
            .append(if (watch.semptomGelismeDurumu!!.first >= 0) "<SEMPTOM_GELISME_DURUMU version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.semptomGelismeDurumu!!.first + "\" value=\"" + watch.semptomGelismeDurumu!!.second + "\" />\n" else "")
            .append("<IZLEM_ISLEM_TURU version=\"1\" codeSystemGuid=\"5fff8778-89a4-4045-b33e-a7ffe0de0179\" code=\"" + watch.izlemIslemTuru!!.first + "\" value=\"" + watch.izlemIslemTuru!!.second + "\" />\n" +
                    "<TELEFON_NUMARASI value=\"" + TextUtils.htmlEncode(watch.telefonNumarasi.toString()) + "\" />\n")
            .append(if (watch.ates38_6Ustumu!!.first >= 0) "<ATES_38_6_USTU version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.ates38_6Ustumu!!.first + "\" value=\"" + watch.ates38_6Ustumu!!.second + "\" />\n" else "")
            .append(if (watch.oksurukVarmi!!.first >= 0) "<OKSURUK_VAR_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.oksurukVarmi!!.first + "\" value=\"" + watch.oksurukVarmi!!.second + "\" />\n" else "")
            .append(if (watch.nefesDarligiVarmi!!.first >= 0) "<NEFES_DARLIGI_VAR_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.nefesDarligiVarmi!!.first + "\" value=\"" + watch.nefesDarligiVarmi!!.second + "\" />\n" else "")
            .append(if (watch.numuneAlindimi!!.first >= 0) "<NUMUNE_ALINDI_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.numuneAlindimi!!.first + "\" value=\"" + watch.numuneAlindimi!!.second + "\" />\n" else "")
            .append(if (TextUtils.isEmpty(watch.izlemYapilmamaNedeniAciklama)) "" else "<IZLEM_YAPILMAMA_NEDENI_ACIKLAMA value=\"" + TextUtils.htmlEncode(watch.izlemYapilmamaNedeniAciklama.toString()) + "\" />\n")
            .append("<HASTA_KIMLIK_NUMARASI value=\"" + watch.hastaKimlikNumarasi + "\" />\n" +
                    "<LISTEYE_DAHIL_MI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.listeyeDahilmi!!.first + "\" value=\"" + watch.listeyeDahilmi!!.second + "\" />\n" +
                    "<KACINCI_OZELLIKLI_IZLEM version=\"1\" codeSystemGuid=\"402e5a45-f723-4309-9cb8-686358dee75a\" code=\"" + watch.kacinciOzellikliIzlem!!.first + "\" value=\"" + watch.kacinciOzellikliIzlem!!.second + "\" />\n")
            .append(if (TextUtils.isEmpty(watch.vucutIsisi)) "" else "<VUCUT_ISISI value=\"" + TextUtils.htmlEncode(watch.vucutIsisi.toString()) + "\" />\n")
            .append(if (watch.numuneAlinmamaNedeni!!.first >= 0) "<NUMUNE_ALINMAMA_NEDENI value=\"" + watch.numuneAlinmamaNedeni!!.first + "\" />\n" else "")
            .append(if (watch.basAgrisiVarmi!!.first >= 0) "<BAS_AGRISI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.basAgrisiVarmi!!.first + "\" value=\"" + watch.basAgrisiVarmi!!.second + "\" />\n" else "")
            .append(if (watch.kasAgrisiVarmi!!.first >= 0) "<KAS_AGRISI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.kasAgrisiVarmi!!.first + "\" value=\"" + watch.kasAgrisiVarmi!!.second + "\" />\n" else "")
            .append(if (watch.tatKokuKaybiVarmi!!.first >= 0) "<TAT_KOKU_KAYBI version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.tatKokuKaybiVarmi!!.first + "\" value=\"" + watch.tatKokuKaybiVarmi!!.second + "\" />\n" else "")
            .append(if (watch.ishalVarmi!!.first >= 0) "<ISHAL version=\"1\" codeSystemGuid=\"c9d56fee-d143-4602-ad7b-ba131ef92ad9\" code=\"" + watch.ishalVarmi!!.first + "\" value=\"" + watch.ishalVarmi!!.second + "\" />\n" else "")
            .append(if (watch.surecBitir == null) "" else if (watch.surecBitir != null && watch.surecBitir == 1) "<SUREC_BITIR value=\"" + watch.surecBitir + "\" />\n" else "")
            .append(
                "</OZELLIKLI_IZLEM_BILGILERI>\n" +
                        "</recordData>\n" +
                        "</SYSMessage>"
            )

        // The finished SYSMessage passes through Util.encodeHtml before it is placed between the
        // input tags. The reply's payload is unescaped in response(Boolean) before parsing.
        request.append(Util.encodeHtml(message.toString()))

        request
            .append(
                "</input>" +
                        "</SYSSendMessage>\n" +
                        "</soap:Body>" +
                        "</soap:Envelope>"
            )

        // The returned string is posted as-is by writeTextAndClose in response(Boolean).
        return request.toString()
    }

    companion object {
        /**
         * The class's simple name, used to tag every log line written here.
         */
        private val TAG = SpecificWatchTask::class.java.simpleName
    }
}
