// Stand-in for every remote service the app calls (reference/servers.md A1-A5), on one local HTTPS
// port, for tests and runs only. The app reaches it when its RemoteBaseUrl setting holds baseUrl:
// NetworkUtil.remote then turns https://host/path into https://127.0.0.1:PORT/host/path.
// This file: the server, the data set a run or a test gives it, and the reachability check of
// NetworkUtil.internet (clients3.google.com/generate_204, www.google.com).
// The services: MinistryRest.kt (USS, Sina KDS), Mhrs.kt (MHRS), Soap.kt (SYS, licence, announcements).
//
//   val standIn = StandIn.start()                          // also makes HttpsURLConnection trust it
//   PrefsUtil.instance(context).save(PrefsKey.RemoteBaseUrl, standIn.baseUrl)
//   standIn.user("12345678901", "1234")                    // accounts of USS, Sina, MHRS and SYS
//   standIn.put("uss/CovidAsi/GetKdsKronik", mapOf("tckimlikno" to "11111111111"), listOf(mapOf("tani" to "Diyabet")))
//   ... standIn.posted("sys/SYSSendMessage"), standIn.records("mhrs/ahbs/cetvel/search"), standIn.requests
//   standIn.close()
package stubs.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class StandIn private constructor(private val server: HttpsServer, private val pool: ExecutorService) : AutoCloseable {

    /** The base to store in the app's RemoteBaseUrl setting. */
    val baseUrl = "https://127.0.0.1:${server.address.port}"

    /** Every request received, in order: "METHOD route[?query]", e.g. "GET uss/CovidAsi/GetKdsKronik?tckimlikno=1". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** Lifetime of the MHRS tokens issued from now on. */
    @Volatile var tokenSeconds = 3600L

    internal val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val users = ConcurrentHashMap<String, String>()
    private val data = ConcurrentHashMap<String, MutableList<Entry>>()
    private val kept = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()

    private class Entry(val keys: Map<String, String>, val answer: JsonElement)

    /** An account (TC number and password) that the services accept. */
    fun user(tc: String, password: String) = apply { users[tc] = password }

    fun password(tc: String?): String? = tc?.let { users[it] }

    /**
     * Adds to the data set of [route] ("uss/<path>", "sina/<path>", "mhrs/<path>", "duyuru/GetData"):
     * a request whose keys (query or body fields; names ignore case) equal all of [keys] is answered
     * with [answer]. The lists of all matching entries are joined, otherwise the first match is used.
     */
    fun put(route: String, keys: Map<String, Any?>, answer: Any?) = apply {
        data.getOrPut(route) { CopyOnWriteArrayList() }.add(Entry(keys.mapValues { "${it.value}" }, gson.toJsonTree(answer)))
    }

    /** All records held for [route] now (lists flattened), as maps, lists, strings, Long/Double, Boolean. */
    fun records(route: String): List<Any?> =
        data[route].orEmpty().flatMap { e -> if (e.answer.isJsonArray) e.answer.asJsonArray.map(::plain) else listOf(plain(e.answer)) }

    /** What the services kept from posted requests, e.g. "sys/SYSSendMessage", "mhrs/ahbs/cetvel/ekle". */
    fun posted(route: String): List<Map<String, Any?>> = kept[route].orEmpty()

    /** Loads a data set: {"users":{"tc":"password"},"data":[{"route":"…","keys":{…},"answer":…}]}. */
    fun load(json: String) = apply {
        val doc = JsonParser.parseString(json).asJsonObject
        doc.getAsJsonObject("users")?.entrySet()?.forEach { user(it.key, it.value.asString) }
        doc.getAsJsonArray("data")?.forEach { val o = it.asJsonObject
            @Suppress("UNCHECKED_CAST")
            put(o["route"].asString, (plain(o["keys"]) as Map<String, Any?>?).orEmpty(), o["answer"])
        }
    }

    internal fun keep(route: String, record: Map<String, Any?>) {
        kept.getOrPut(route) { CopyOnWriteArrayList() }.add(record)
    }

    /** The answer of [route] for the request keys [query]: null if nothing matches (an empty list if the route holds lists). */
    internal fun find(route: String, query: Map<String, Any?>): JsonElement? {
        val q = query.entries.filter { it.value != null }.associate { it.key.lowercase() to "${it.value}" }
        val entries = data[route].orEmpty()
        val hits = entries.filter { e -> e.keys.all { (k, v) -> q[k.lowercase()] == v } }.map { it.answer }
        if (hits.isEmpty()) return if (entries.any { it.answer.isJsonArray }) JsonArray() else null
        return if (hits.all { it.isJsonArray }) JsonArray().apply { hits.forEach { addAll(it.asJsonArray) } } else hits.first()
    }

    /** Removes the list records of [route] that [match]; true if any was removed. */
    internal fun remove(route: String, match: (JsonElement) -> Boolean): Boolean =
        data[route].orEmpty().filter { it.answer.isJsonArray }
            .map { e -> e.answer.asJsonArray.let { a -> a.filter(match).onEach { a.remove(it) }.isNotEmpty() } }.any { it }

    override fun close() {
        server.stop(0)
        pool.shutdownNow()
    }

    private fun handle(x: HttpExchange) {
        val reply = try {
            val path = URLDecoder.decode(x.requestURI.rawPath, "UTF-8").removePrefix("/")
            val (prefix, service) = services.firstOrNull { path.startsWith(it.first) } ?: ("" to "")
            val query = x.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val r = Request(x.requestMethod, "$service/" + path.removePrefix(prefix).trim('/'), query, x.requestHeaders,
                x.requestBody.readBytes().toString(Charsets.UTF_8))
            requests += "${r.method} ${r.route}" + (x.requestURI.rawQuery?.let { "?$it" } ?: "")
            when (service) {
                "uss" -> uss(r)
                "sina" -> sina(r)
                "mhrs" -> mhrs(r)
                "sys", "lisans", "duyuru" -> soap(r)
                "google" -> if (r.route == "google/generate_204") Reply(204, "", "text/plain") else Reply(200, "", "text/html")
                else -> Reply(404, "No stand-in for /$path", "text/plain")
            }
        } catch (e: Exception) {
            Reply(500, "Stand-in error: $e", "text/plain")
        }
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        x.responseHeaders.set("Content-Type", reply.type)
        if (reply.status == 204) x.responseHeaders.set("Content-Length", "0") // as Google's generate_204 sends it
        x.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) x.responseBody.use { it.write(bytes) }
        x.close()
    }

    companion object {
        private val PASS = "standin".toCharArray()

        /** Original host and path prefix -> service name, the first segment of a route. */
        private val services = listOf(
            "ussservis.saglik.gov.tr/api/" to "uss", "usskurumsal.saglik.gov.tr/api/" to "uss",
            "servissina.saglik.gov.tr/api/" to "sina",
            "prd.mhrs.gov.tr/api/rs/" to "mhrs", "msrstest.mhrs.gov.tr/api/rs/" to "mhrs",
            "sys.sagliknet.saglik.gov.tr/SYS/" to "sys",
            "203.0.113.10/LISANS_VCF_WS80/" to "lisans", "203.0.113.10/DuyuruService80/" to "duyuru",
            "clients3.google.com/" to "google", "www.google.com" to "google",
        )

        /**
         * Starts it on loopback ([port] 0: any free port) with the certificate of standin.p12, and
         * makes HttpsURLConnection trust that certificate from now on in this JVM.
         */
        @JvmStatic @JvmOverloads
        fun start(port: Int = 0): StandIn {
            val ks = KeyStore.getInstance("PKCS12").apply { keystore().use { load(it, PASS) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASS) }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ks) }
            val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
            val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val pool = Executors.newCachedThreadPool { Thread(it, "stand-in").apply { isDaemon = true } }
            server.httpsConfigurator = HttpsConfigurator(ssl)
            server.executor = pool
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
            return StandIn(server, pool).also { s -> server.createContext("/") { s.handle(it) }; server.start() }
        }

        /** The keystore: on the classpath, else stubs/servers/standin.p12 under the working directory or a parent. */
        private fun keystore(): InputStream = StandIn::class.java.getResourceAsStream("/standin.p12")
            ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
                .map { File(it, "stubs/servers/standin.p12") }.firstOrNull { it.isFile }?.inputStream()
            ?: error("stubs/servers/standin.p12 not found")

        /** Runs it alone: StandIn [port] [data-set.json]; prints the base for RemoteBaseUrl. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = start(args.getOrNull(0)?.toInt() ?: 0)
            args.getOrNull(1)?.let { s.load(File(it).readText()) }
            println(s.baseUrl)
            Thread.currentThread().join()
        }
    }
}

class Request(val method: String, val route: String, val query: Map<String, String>, private val headers: Headers, val body: String) {
    fun header(name: String): String? = headers.getFirst(name)

    @Suppress("UNCHECKED_CAST")
    fun jsonBody(): Map<String, Any?> = (runCatching { plain(JsonParser.parseString(body)) }.getOrNull() as? Map<String, Any?>).orEmpty()

    fun json(status: Int, body: JsonElement) = Reply(status, gson.toJson(body), "application/json; charset=utf-8")
}

class Reply(val status: Int, val body: String, val type: String)

internal val gson: Gson = GsonBuilder().serializeNulls().create()

internal fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply { fields.forEach { add(it.first, gson.toJsonTree(it.second)) } }

/** JSON as plain values: maps, lists, strings, Long (whole numbers) or Double, Boolean, null. */
internal fun plain(e: JsonElement?): Any? = when {
    e == null || e.isJsonNull -> null
    e.isJsonArray -> e.asJsonArray.map { plain(it) }
    e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to plain(it.value) }
    e.asJsonPrimitive.isBoolean -> e.asBoolean
    e.asJsonPrimitive.isNumber -> e.asString.let { it.toLongOrNull() ?: it.toDouble() }
    else -> e.asString
}
