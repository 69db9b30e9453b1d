// Stand-in for MHRS, https://prd.mhrs.gov.tr/api/rs/ (reference/servers.md A3): routes "mhrs/<path>",
// answers {success, infos, warnings, errors:[{kodu, mesaj}], data}.
// - POST login checks kullaniciAdi and parola against the accounts (StandIn.user) and returns a JWT
//   signed with HS256 (claims sub, kurumKodu, iat, exp = now + tokenSeconds); every other call needs
//   it as "Authorization: Bearer …", valid and not expired.
// - POST ahbs/randevu/kurum-randevulari-sorgula, genel/telefon-sorgula, ahbs/cetvel/search answer
//   from the data set by the body's keys (islemYapilanKurumKodu, tcKimlikNo, hekimTcKimlikNo …),
//   keeping the records whose baslangicZamani lies in the asked start-end range (none: empty list).
// - POST ahbs/cetvel/ekle keeps the draft schedule (new cetvelId) in the data set of
//   "mhrs/ahbs/cetvel/search"; DELETE ahbs/cetvel/{id} removes it from there.
package stubs.remote

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal fun StandIn.mhrs(r: Request): Reply {
    fun env(status: Int, data: Any?, error: String? = null) = r.json(status, obj(
        "success" to (error == null), "lang" to "tr", "infos" to emptyList<Any>(), "warnings" to emptyList<Any>(),
        "errors" to listOfNotNull(error?.let { mapOf("kodu" to it.substringBefore(' '), "mesaj" to it.substringAfter(' ')) }),
        "data" to data))
    val body = r.jsonBody()
    if (r.route == "mhrs/login") {
        val tc = body["kullaniciAdi"]?.toString()
        if (password(tc) == null || password(tc) != body["parola"]) return env(401, null, "LGN2001 Kullanıcı adı veya parola hatalı.")
        return env(200, obj("jwt" to jwt(tc!!, body["kurumKodu"]), "kullaniciAdi" to tc))
    }
    verify(r.header("Authorization")?.removePrefix("Bearer "))
        ?: return env(401, null, "GNL4010 Oturum geçersiz ya da süresi dolmuş.")
    val schedules = "mhrs/ahbs/cetvel/search"
    return when {
        r.method == "POST" && r.route == "mhrs/ahbs/cetvel/ekle" -> {
            val start = body["baslangicZamani"] as? String
            val end = body["bitisZamani"] as? String
            if (body["aksiyonId"] == null || start == null || end == null || start == "null" || end == "null" || start >= end)
                return env(400, null, "CTV1001 Cetvel bilgileri eksik ya da hatalı.")
            val id = (records(schedules).mapNotNull { (it as? Map<*, *>)?.get("cetvelId") as? Long }.maxOrNull() ?: 1000L) + 1
            val draft = JsonParser.parseString(r.body).asJsonObject.apply {
                addProperty("cetvelId", id)
                add("cetvelDurumu", obj("val" to 1, "valText" to "Taslak"))
                add("kurumKodu", get("islemYapilanKurumKodu"))
            }
            put(schedules, mapOf("islemYapilanKurumKodu" to body["islemYapilanKurumKodu"], "hekimTcKimlikNo" to body["hekimTcKimlikNo"]), listOf(draft))
            @Suppress("UNCHECKED_CAST") keep(r.route, plain(draft) as Map<String, Any?>)
            env(200, listOf(mapOf("cetvelId" to id)))
        }
        r.method == "DELETE" && r.route.startsWith("mhrs/ahbs/cetvel/") -> {
            val id = r.route.substringAfterLast('/').toLongOrNull()
            if (id == null || !remove(schedules) { it.isJsonObject && it.asJsonObject["cetvelId"]?.asLong == id })
                return env(404, null, "CTV4004 Cetvel bulunamadı.")
            keep(r.route, body + ("cetvelId" to id))
            env(200, null)
        }
        r.method == "POST" -> {
            val from = (body["strBaslangicZamani"] ?: body["baslangicZamani"])?.toString()?.takeIf { it != "null" }
            val to = (body["strBitisZamani"] ?: body["bitisZamani"])?.toString()?.takeIf { it != "null" }
            val found = find(r.route, body) ?: JsonArray()
            env(200, if (!found.isJsonArray || from == null || to == null) found else
                JsonArray().apply { found.asJsonArray.filter { inRange(it, from, to) }.forEach { add(it) } })
        }
        else -> env(405, null, "GNL4005 Desteklenmeyen istek.")
    }
}

/** Records without baslangicZamani are kept; times compare as text ("yyyy-MM-dd HH:mm:ss"). */
private fun inRange(record: JsonElement, from: String, to: String): Boolean {
    val start = (record as? JsonObject)?.get("baslangicZamani")?.takeIf { it.isJsonPrimitive }?.asString ?: return true
    return start >= from && start <= to
}

private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

private fun StandIn.sign(text: String) =
    b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray()))

internal fun StandIn.jwt(tc: String, kurumKodu: Any?): String {
    val now = System.currentTimeMillis() / 1000
    val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
    val claims = b64(gson.toJson(mapOf("sub" to tc, "kurumKodu" to kurumKodu, "iat" to now, "exp" to now + tokenSeconds)).toByteArray())
    return "$head.$claims.${sign("$head.$claims")}"
}

/** The token's subject (TC number) if the signature holds and it has not expired, else null. */
internal fun StandIn.verify(token: String?): String? {
    val parts = token?.trim()?.split('.')?.takeIf { it.size == 3 } ?: return null
    if (!MessageDigest.isEqual(sign("${parts[0]}.${parts[1]}").toByteArray(), parts[2].toByteArray())) return null
    val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
    return claims["sub"].asString.takeIf { claims["exp"].asLong > System.currentTimeMillis() / 1000 }
}
