// Stands in for the clinic PC's Microsoft SQL Server (used by tests and the app's start command,
// never by the app itself). It listens on loopback for the app's real jTDS driver, answers the
// SQL Browser instance lookup on UDP 1434, and runs the statements on an embedded H2 database
// (MSSQLServer mode) that holds the clinic schema (clinic-schema.sql beside this file). Results
// are computed by H2 from rows a test or run put in; nothing is canned. It is not SQL Server:
// only the TDS and T-SQL the app uses are supported (see Tds.kt and TSql.kt), one SQL login.
package stubs.sqlserver

import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketException
import java.sql.Connection
import java.sql.DriverManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class SqlServerStandIn(
    val user: String = "sa",
    val password: String = "Clinic.123",
    val database: String = "AHBS",
    val instance: String = "SQLEXPRESS",
    /** TCP port to listen on; 0 picks a free one. Give the app [port] as its typed port too: jTDS falls back to it when UDP 1434 is not answered. */
    private val fixedPort: Int = 0,
    /** H2 SQL run at start; null loads clinic-schema.sql. */
    private val schemaSql: String? = null,
) {
    val host = "127.0.0.1"
    var port = 0; private set
    /** False when UDP 1434 on loopback was taken by another process; jTDS then waits ~6 s and uses the typed port. */
    var browserAnswering = false; private set
    /** The URL exactly as MsSqlUtil.connectionString builds it. */
    val jdbcUrl get() = "jdbc:jtds:sqlserver://$host:$port;databaseName=$database;instance=$instance;encrypt=false;"

    private val h2Url = "jdbc:h2:mem:sqlserver${SEQ.incrementAndGet()};MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;" +
        "CASE_INSENSITIVE_IDENTIFIERS=TRUE;IGNORECASE=TRUE;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1" // T-SQL-like names and CI collation; "value" usable as alias
    private var keeper: Connection? = null
    private var server: ServerSocket? = null
    internal val clients: MutableSet<java.net.Socket> = ConcurrentHashMap.newKeySet()

    fun start(): SqlServerStandIn {
        keeper = DriverManager.getConnection(h2Url)
        execute("SET COLLATION ENGLISH STRENGTH SECONDARY") // sort and compare text like Latin1_General_CI_AS
        execute(schemaSql ?: schemaText())
        val s = ServerSocket()
        s.reuseAddress = true
        s.bind(InetSocketAddress(InetAddress.getByName(host), fixedPort))
        server = s
        port = s.localPort
        browserAnswering = Browser.register(instance, port)
        Thread({
            while (!s.isClosed) {
                val c = try { s.accept() } catch (e: SocketException) { break }
                c.tcpNoDelay = true
                clients += c
                Thread(TdsConnection(c, this, DriverManager.getConnection(h2Url)), "sqlserver-standin-$port").apply { isDaemon = true }.start()
            }
        }, "sqlserver-standin-accept-$port").apply { isDaemon = true }.start()
        return this
    }

    /** Runs plain H2 SQL (several statements separated by ';' allowed), e.g. to put rows in. */
    fun execute(sql: String) {
        keeper!!.createStatement().use { it.execute(sql) }
    }

    /** Reads rows with plain H2 SQL, e.g. what the app wrote; keys are column labels. */
    fun query(sql: String): List<Map<String, Any?>> = keeper!!.createStatement().use { st ->
        st.executeQuery(sql).use { rs ->
            val md = rs.metaData
            val rows = ArrayList<Map<String, Any?>>()
            while (rs.next()) rows += (1..md.columnCount).associate { md.getColumnLabel(it) to rs.getObject(it) }
            rows
        }
    }

    fun stop() {
        Browser.unregister(instance, port)
        runCatching { server?.close() }
        clients.forEach { runCatching { it.close() } } // like a server going down: open connections drop
        runCatching { keeper?.createStatement()?.execute("SHUTDOWN") }
        runCatching { keeper?.close() }
    }

    /** clinic-schema.sql: -Dsqlserver.schema=PATH, else the test classpath (stubs/servers is a test resource dir), else found from the working directory up. */
    private fun schemaText(): String {
        System.getProperty("sqlserver.schema")?.let { return File(it).readText() }
        SqlServerStandIn::class.java.getResource("/sqlserver/clinic-schema.sql")?.let { return it.readText() }
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            File(dir, "stubs/servers/sqlserver/clinic-schema.sql").takeIf { it.isFile }?.let { return it.readText() }
            dir = dir.parentFile
        }
        error("clinic-schema.sql not found: run from the checkout or set -Dsqlserver.schema=PATH")
    }

    /** SQL Server Browser on UDP 1434 (loopback), shared by all stand-ins of this JVM: instance name -> TCP port. */
    private object Browser {
        private val instances = ConcurrentHashMap<String, Int>()
        private var socket: DatagramSocket? = null
        private var thread: Thread? = null

        @Synchronized fun register(name: String, port: Int): Boolean {
            if (socket == null) {
                val s = try { DatagramSocket(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 1434)) } catch (e: SocketException) {
                    System.err.println("SqlServerStandIn: UDP 1434 not available (${e.message}); jTDS will fall back to the typed port after ~6 s")
                    return false
                }
                socket = s
                thread = Thread({ serve(s) }, "sqlserver-standin-browser").apply { isDaemon = true; start() }
            }
            instances[name.uppercase()] = port
            return true
        }

        @Synchronized fun unregister(name: String, port: Int) {
            instances.remove(name.uppercase(), port)
            if (instances.isEmpty()) { socket?.close(); socket = null; thread?.join(2000); thread = null } // the port is free once the receiver has left
        }

        private fun serve(s: DatagramSocket) {
            val buf = ByteArray(1024)
            while (!s.isClosed) {
                val p = DatagramPacket(buf, buf.size)
                try { s.receive(p) } catch (e: Exception) { break }
                // 0x02/0x03 (CLNT_BCAST_EX / CLNT_UCAST_EX, jTDS sends 0x02): all instances; 0x04 CLNT_UCAST_INST: the named one
                val wanted = if (buf[0].toInt() == 4) String(buf, 1, p.length - 1, Charsets.ISO_8859_1).trimEnd('\u0000').uppercase() else null
                // Every instance is reported with server name CLINICPC and version 8.00.194
                // whatever the host, while the real SQL Server Browser reports the machine's own
                // name and the installed version.
                val text = instances.filter { wanted == null || it.key == wanted }.entries.joinToString("") { (n, port) ->
                    "ServerName;CLINICPC;InstanceName;$n;IsClustered;No;Version;8.00.194;tcp;$port;;"
                }
                if (text.isEmpty() || buf[0].toInt() !in 2..4) continue
                val b = text.toByteArray(Charsets.ISO_8859_1)
                val reply = byteArrayOf(5, b.size.toByte(), (b.size shr 8).toByte()) + b // SVR_RESP
                runCatching { s.send(DatagramPacket(reply, reply.size, p.socketAddress)) }
            }
        }
    }

    companion object {
        private val SEQ = AtomicInteger()

        /** Start command: java stubs.sqlserver.SqlServerStandIn [port=1433] [user=..] [password=..] [database=..] [instance=..] [seed=file.sql ...] */
        @JvmStatic
        fun main(args: Array<String>) {
            val a = args.map { it.substringBefore('=') to it.substringAfter('=') }
            fun arg(k: String) = a.lastOrNull { it.first == k }?.second
            val s = SqlServerStandIn(arg("user") ?: "sa", arg("password") ?: "Clinic.123", arg("database") ?: "AHBS",
                arg("instance") ?: "SQLEXPRESS", arg("port")?.toInt() ?: 1433).start()
            a.filter { it.first == "seed" }.forEach { s.execute(File(it.second).readText()) }
            Runtime.getRuntime().addShutdownHook(Thread { s.stop() })
            println("SqlServerStandIn ready: ${s.jdbcUrl} user=${s.user} browser=${if (s.browserAnswering) "udp/1434" else "unavailable"}")
            Thread.currentThread().join()
        }
    }
}
