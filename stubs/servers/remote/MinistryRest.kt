// Stand-in for the Ministry's REST services (reference/servers.md A1, A2):
// - USS, https://ussservis.saglik.gov.tr/api/ (Host usskurumsal): routes "uss/<path>", answers
//   {durum:"1"|"0", mesaj, sonuc}. GETs answer from the data set by their query keys (TC number,
//   institution code, unit id, date …); POST genel/SifreGuncelleme changes the account's password.
// - Sina KDS, https://servissina.saglik.gov.tr/api/: routes "sina/KdsPerformanceService/<report>",
//   answers {durum:true|false, mesaj, toplam, data} by HEKIM_TC, BIRIM_KODU and ZAMANAY_KODU (period).
// Both check the KullaniciAdi and Sifre headers against the accounts (StandIn.user).
package stubs.remote

import com.google.gson.JsonElement

internal fun StandIn.uss(r: Request): Reply {
    fun env(status: Int, ok: Boolean, mesaj: String, sonuc: Any?) =
        r.json(status, obj("durum" to if (ok) "1" else "0", "mesaj" to mesaj, "sonuc" to sonuc))
    val tc = r.header("KullaniciAdi")
    if (password(tc) == null || password(tc) != r.header("Sifre")) return env(401, false, "Kullanıcı adı veya şifre hatalı.", null)
    if (r.method == "POST" && r.route == "uss/genel/SifreGuncelleme") {
        val body = r.jsonBody()
        val new = body["yeniSifre"] as? String
        val ok = body["eskiSifre"] == password(tc) && !new.isNullOrBlank()
        if (!ok) return env(200, false, "Eski şifre hatalı ya da yeni şifre boş.", false)
        user(tc!!, new!!)
        keep(r.route, mapOf("tc" to tc) + body)
        return env(200, true, "Şifreniz güncellendi.", true)
    }
    if (r.method != "GET") return env(405, false, "Desteklenmeyen istek.", null)
    val answer: JsonElement = find(r.route, r.query) ?: return env(200, false, "Kayıt bulunamadı.", null)
    return env(200, true, if (answer.isJsonArray && answer.asJsonArray.size() == 0) "Kayıt bulunamadı." else "İşlem başarılı.", answer)
}

internal fun StandIn.sina(r: Request): Reply {
    val tc = r.header("KullaniciAdi")
    if (password(tc) == null || password(tc) != r.header("Sifre"))
        return r.json(401, obj("durum" to false, "mesaj" to "Kullanıcı adı veya şifre hatalı.", "data" to null))
    val data = find(r.route, r.query)
        ?: return r.json(200, obj("durum" to false, "mesaj" to "Rapor verisi bulunamadı.", "data" to null))
    return r.json(200, obj("durum" to true, "mesaj" to "", "toplam" to if (data.isJsonArray) data.asJsonArray.size() else 1, "data" to data))
}
