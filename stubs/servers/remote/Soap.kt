// Stand-in for the SOAP services (reference/servers.md A4, A5), chosen by the SOAPAction header:
// - SYS, https://sys.sagliknet.saglik.gov.tr/SYS/SYSWS.svc, SYSSendMessage: checks the WS-Security
//   UsernameToken against the accounts (StandIn.user, else a SOAP fault), reads the HTML-escaped
//   <SYSMessage> of <input>, keeps it with a new SYS tracking number (posted "sys/SYSSendMessage")
//   and lists it in USS OzellikliIzlem/GetOzellikliIzlemBilgisiListesi for its institution and day;
//   replies the escaped <KayitCevabi> (sonucKodu S0000, sonucMesaji, SYSTakipNo) SpecificWatchHandler reads.
// - The app's licence service, http://203.0.113.10/LISANS_VCF_WS80/Kontrol_Servis.svc(/mex), KONTROL:
//   keeps the request (posted "lisans/KONTROL") and always refuses: the reply never holds BITIR>FALSE<.
// - The app's announcement service, http://203.0.113.10/DuyuruService80/Duyuru.svc, GetData(TCKNO, Id):
//   the records of "duyuru/GetData" matching TCKNO with ID > Id, as the .NET DataSet that
//   AnnouncementTask reads through ksoap2: GetDataResponse/GetDataResult/DS/diffgram/NewDataSet/Table.
package stubs.remote

import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicLong
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource
import java.io.StringReader

private val trackingNumbers = AtomicLong(System.currentTimeMillis() % 100000000)

private val announcementFields = listOf("ID", "Tur", "Baslik", "Metin", "Link", "CityCode", "AhCode", "Specific", "Onemderece", "ShowDialog")

/** SYS field -> field of the USS specific-watch list (SpecificWatchInfoList). */
private val watchFields = ("HASTA_KIMLIK_NUMARASI hastaKimlikNumarasi IZLEM_ISLEM_TURU izlemIslemTuru IZLEM_YAPILMA_DURUMU izlemYapilmaDurumu " +
    "IZLEM_YAPILMAMA_NEDENI izlemYapilmamaNedeni IZLEM_YAPILMAMA_NEDENI_ACIKLAMA izlemYapilmamaNedeniAciklama " +
    "SEMPTOM_GELISME_DURUMU semptomGelismeDurumu ATES_38_6_USTU yuksekAtes VUCUT_ISISI vucutIsisi OKSURUK_VAR_MI oksuruk " +
    "NEFES_DARLIGI_VAR_MI nefesDarligi NUMUNE_ALINDI_MI numuneAlindiMi NUMUNE_ALINMAMA_NEDENI numuneAlinmamaNedeni " +
    "BAS_AGRISI basAgrisi KAS_AGRISI kasAgrisi TAT_KOKU_KAYBI tatKokuKaybi ISHAL ishal IZLEM_NOTU izlemNotu SUREC_BITIR surecBitir " +
    "LISTEYE_DAHIL_MI listeyeDahilMi KACINCI_OZELLIKLI_IZLEM kacinciOzellikliIzlem TELEFON_NUMARASI telefonNumarasi")
    .split(' ').chunked(2).associate { it[0] to it[1] }

internal fun StandIn.soap(r: Request): Reply {
    val action = r.header("SOAPAction")?.trim('"')?.substringAfterLast('/').orEmpty()
    val doc = runCatching { xml(r.body) }.getOrNull() ?: return fault("s:Client", "The request is not a SOAP message.")
    return when (r.route.substringBefore('/') + "/" + action) {
        "sys/SYSSendMessage" -> sysSend(doc)
        "lisans/KONTROL" -> {
            keep("lisans/KONTROL", listOf("USERID", "CKYS", "surum", "CihazId", "os", "buildNumber", "displayversion", "platform")
                .associateWith { text(doc, it) })
            envelope("<KONTROLResponse xmlns=\"http://tempuri.org/\"><KONTROLResult xmlns:a=\"http://schemas.datacontract.org/2004/07/Lisans\">" +
                "<a:BITIR>true</a:BITIR><a:MESAJ>Bu kullanıcı ve cihaz için lisans bulunamadı.</a:MESAJ></KONTROLResult></KONTROLResponse>")
        }
        "duyuru/GetData" -> {
            val after = text(doc, "Id")?.trim()?.toLongOrNull() ?: 0
            val rows = find("duyuru/GetData", mapOf("TCKNO" to text(doc, "TCKNO")))
                ?.let { if (it.isJsonArray) it.asJsonArray.toList() else listOf(it) }.orEmpty()
                .filterIsInstance<JsonObject>().filter { (it["ID"]?.asString?.toLongOrNull() ?: 0) > after }
            envelope("<GetDataResponse xmlns=\"http://tempuri.org/\"><GetDataResult><DS>" +
                "<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\" xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\">" +
                "<NewDataSet xmlns=\"\">" + rows.joinToString("") { row ->
                    "<Table>" + announcementFields.joinToString("") { f ->
                        "<$f>" + escape(row[f]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()) + "</$f>" } + "</Table>"
                } + "</NewDataSet></diffgr:diffgram></DS></GetDataResult></GetDataResponse>")
        }
        else -> fault("a:ActionNotSupported", "The action '$action' is not supported here.")
    }
}

private fun StandIn.sysSend(doc: Document): Reply {
    val user = text(doc, "Username")
    if (password(user) == null || password(user) != text(doc, "Password"))
        return fault("a:InvalidSecurity", "An error occurred when verifying security for the message.")
    val message = runCatching { xml(text(doc, "input").orEmpty()) }.getOrNull()
        ?: return kayitCevabi("E0002", "SYSMessage okunamadı.", null)
    val kurum = (message.getElementsByTagName("healthcareProvider").item(0) as Element?)?.getAttribute("code").orEmpty()
    val fields = LinkedHashMap<String, String>()
    val record = message.getElementsByTagName("OZELLIKLI_IZLEM_BILGILERI").item(0)?.childNodes
    for (i in 0 until (record?.length ?: 0)) (record!!.item(i) as? Element)?.let {
        fields[it.tagName] = it.getAttribute("code").ifEmpty { it.getAttribute("value") }
    }
    val tc = fields["HASTA_KIMLIK_NUMARASI"].orEmpty()
    val date = fields["IZLEM_TARIHI"].orEmpty() // yyyyMMddHHmmss
    if (kurum.isEmpty() || !tc.matches(Regex("[0-9]{11}")) || !date.matches(Regex("[0-9]{14}")))
        return kayitCevabi("E0001", "Kurum kodu, hasta kimlik numarası ve izlem tarihi zorunludur.", null)
    val tracking = "${trackingNumbers.incrementAndGet()}"
    keep("sys/SYSSendMessage", mapOf("Username" to user, "kurumKodu" to kurum) + fields + ("SYSTakipNo" to tracking))
    val watch = fields.filterKeys { it in watchFields }.mapKeys { watchFields.getValue(it.key) } + mapOf("sysTakipNo" to tracking,
        "izlemTarihi" to "${date.substring(0, 4)}-${date.substring(4, 6)}-${date.substring(6, 8)}T${date.substring(8, 10)}:${date.substring(10, 12)}:${date.substring(12, 14)}")
    put("uss/OzellikliIzlem/GetOzellikliIzlemBilgisiListesi", mapOf("KurumKodu" to kurum, "tarih" to date.take(8)), listOf(watch))
    return kayitCevabi("S0000", "İşlem başarılı.", tracking)
}

private fun kayitCevabi(code: String, message: String, tracking: String?) = envelope(
    "<SYSSendMessageResponse xmlns=\"https://sys.sagliknet.saglik.gov.tr/SYS/\"><SYSSendMessageResult>" + escape(
        "<KayitCevabi><sonucKodu value=\"$code\"/><sonucMesaji value=\"$message\"/>" +
            (tracking?.let { "<SYSTakipNo value=\"$it\"/>" } ?: "") + "</KayitCevabi>") +
        "</SYSSendMessageResult></SYSSendMessageResponse>")

private fun envelope(body: String, status: Int = 200) = Reply(status,
    "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>$body</s:Body></s:Envelope>", "text/xml; charset=utf-8")

private fun fault(code: String, message: String) = envelope("<s:Fault><faultcode xmlns:a=\"http://schemas.xmlsoap.org/ws/2005/02/sc\">$code</faultcode>" +
    "<faultstring xml:lang=\"tr-TR\">${escape(message)}</faultstring></s:Fault>", 500)

private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private fun xml(text: String): Document = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
    .newDocumentBuilder().parse(InputSource(StringReader(text)))

/** Text of the first element with this local name, in any namespace. */
private fun text(doc: Document, localName: String): String? = doc.getElementsByTagNameNS("*", localName).item(0)?.textContent
