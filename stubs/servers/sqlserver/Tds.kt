// Stands in for the clinic PC's SQL Server (test and start-command only, never in the app):
// the TDS 7.x wire protocol for one client connection, as much of MS-TDS as the jTDS 1.3.1
// driver uses: PRELOGIN (no encryption), LOGIN7 with an SQL login, SQL_BATCH, RPC
// (sp_prepare / sp_execute / sp_prepexec / sp_executesql / sp_unprepare) and ATTENTION.
// Statements go to TSqlSession (H2). No TLS, no Windows/NTLM login, no MARS, no cursors.
package stubs.sqlserver

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.OutputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.Socket
import java.sql.Connection
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Types
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.UUID

/** Little-endian byte builder for tokens. */
internal class Out {
    val buf = ByteArrayOutputStream()
    fun u8(v: Int) = apply { buf.write(v) }
    fun u16(v: Int) = apply { buf.write(v); buf.write(v ushr 8) }
    fun i32(v: Int) = apply { u16(v); u16(v ushr 16) }
    fun i64(v: Long) = apply { i32(v.toInt()); i32((v ushr 32).toInt()) }
    fun bytes(b: ByteArray) = apply { buf.write(b) }
    fun ucs2(s: String) = bytes(s.toByteArray(Charsets.UTF_16LE))
    fun bvar(s: String) = apply { u8(s.length); ucs2(s) }     // B_VARCHAR
    fun usvar(s: String) = apply { u16(s.length); ucs2(s) }   // US_VARCHAR
    fun token(type: Int, body: Out) = apply { u8(type); u16(body.buf.size()); bytes(body.buf.toByteArray()) }
}

/** Little-endian reader over one request message. */
internal class In(val a: ByteArray, var p: Int = 0) {
    val left get() = a.size - p
    fun u8() = a[p++].toInt() and 0xFF
    fun u16() = u8() or (u8() shl 8)
    fun i32() = u16() or (u16() shl 16)
    fun i64() = (i32().toLong() and 0xFFFFFFFFL) or (i32().toLong() shl 32)
    fun bytes(n: Int) = a.copyOfRange(p, p + n).also { p += n }
    fun ucs2(chars: Int) = String(bytes(chars * 2), Charsets.UTF_16LE)
}

internal class TdsConnection(private val socket: Socket, private val standIn: SqlServerStandIn, private val h2: Connection) : Runnable {
    private val inp = DataInputStream(socket.getInputStream().buffered())
    private val out: OutputStream = socket.getOutputStream()
    private val tsql = TSqlSession(h2)
    private var tdsVersion = 0x71000001
    private var packetSize = 4096
    private val prepared = HashMap<Int, Pair<String?, String>>() // handle -> (parameter declarations, statement)
    private var nextHandle = 1

    override fun run() {
        try {
            while (true) {
                val (type, payload) = readMessage() ?: break
                when (type) {
                    // PRELOGIN: VERSION 8.0.194 and ENCRYPTION = 2 (NOT_SUP); option offsets/lengths are big-endian
                    0x12 -> send(Out().bytes(byteArrayOf(0, 0, 11, 0, 6, 1, 0, 17, 0, 1, -1, 8, 0, 0, 194.toByte(), 0, 0, 2)))
                    0x10 -> if (!login(payload)) break
                    0x01 -> sqlBatch(payload)
                    0x03 -> rpc(payload)
                    0x06 -> send(done(0xFD, 0x20, 0, 0)) // ATTENTION: every request is already answered, acknowledge the cancel
                    else -> send(error(Out(), 50000, 16, "The stand-in does not support TDS message type $type.").also { done(0xFD, 0x02, 0, 0, it) })
                }
            }
        } catch (_: EOFException) {
        } catch (_: java.net.SocketException) {
        } finally {
            runCatching { h2.close() }; runCatching { socket.close() }; standIn.clients.remove(socket)
        }
    }

    // ---------- packets ----------
    private fun readMessage(): Pair<Int, ByteArray>? {
        val msg = ByteArrayOutputStream()
        var type: Int
        while (true) {
            val head = ByteArray(8)
            try { inp.readFully(head) } catch (e: EOFException) { return null }
            type = head[0].toInt() and 0xFF
            val len = ((head[2].toInt() and 0xFF) shl 8) or (head[3].toInt() and 0xFF)
            msg.write(ByteArray(len - 8).also { inp.readFully(it) })
            if (head[1].toInt() and 1 != 0) return type to msg.toByteArray()
        }
    }

    private fun send(o: Out) {
        val data = o.buf.toByteArray()
        var off = 0
        var id = 1
        do {
            val n = minOf(packetSize - 8, data.size - off)
            val last = off + n >= data.size
            // Every packet carries SPID 51 in bytes 4 and 5, whatever the session. SQL Server puts
            // the session's own SPID there.
            out.write(byteArrayOf(4, if (last) 1 else 0, ((n + 8) shr 8).toByte(), (n + 8).toByte(), 0, 51, id++.toByte(), 0))
            out.write(data, off, n)
            off += n
        } while (!last)
        out.flush()
    }

    // ---------- tokens ----------
    private fun done(token: Int, status: Int, cmd: Int, count: Long, o: Out = Out()) = o.u8(token).u16(status).u16(cmd).apply {
        if (tdsVersion >= 0x72000000) i64(count) else i32(count.toInt())
    }

    private fun message(token: Int, o: Out, number: Int, cls: Int, text: String) = o.token(token, Out().i32(number).u8(1).u8(cls)
        .usvar(text).bvar("CLINICPC").bvar("").apply { if (tdsVersion >= 0x72000000) i32(1) else u16(1) })

    private fun error(o: Out, number: Int, cls: Int, text: String) = message(0xAA, o, number, cls, text)

    private fun envChange(o: Out, type: Int, new: String, old: String) = o.token(0xE3, Out().u8(type).bvar(new).bvar(old))

    // ---------- login ----------
    private fun login(p: ByteArray): Boolean {
        fun at(off: Int) = In(p, off).u16()
        fun str(off: Int) = String(p, at(off), at(off + 2) * 2, Charsets.UTF_16LE)
        // Any client TDS version outside 7.0 to 7.1 is answered as 7.1 (0x71000001), so a driver
        // that asks for 7.2 or later is held at 7.1 here. SQL Server accepts and acknowledges 7.2,
        // 7.3 and 7.4 logins.
        tdsVersion = In(p, 4).i32().let { if (it in 0x70000000..0x71000001) it else 0x71000001 }
        packetSize = In(p, 8).i32().let { if (it == 0) 4096 else it.coerceIn(512, 32767) }
        // password bytes: nibbles swapped, then XOR 0xA5
        val pw = String(ByteArray(at(46) * 2) { i -> val x = (p[at(44) + i].toInt() and 0xFF) xor 0xA5; (((x and 0x0F) shl 4) or (x ushr 4)).toByte() }, Charsets.UTF_16LE)
        val user = str(40)
        val db = str(68)
        val o = Out()
        if (!user.equals(standIn.user, true) || pw != standIn.password) {
            send(error(o, 18456, 14, "Login failed for user '$user'.").also { done(0xFD, 0x02, 0, 0, it) }); return false
        }
        if (db.isNotEmpty() && !db.equals(standIn.database, true)) {
            error(o, 4060, 11, "Cannot open database \"$db\" requested by the login. The login failed.")
            send(error(o, 18456, 14, "Login failed for user '$user'.").also { done(0xFD, 0x02, 0, 0, it) }); return false
        }
        envChange(o, 1, standIn.database, "master")
        message(0xAB, o, 5701, 0, "Changed database context to '${standIn.database}'.")
        o.token(0xE3, Out().u8(7).u8(5).bytes(COLLATION).u8(0)) // SQL collation Latin1_General_CI_AS
        envChange(o, 2, "us_english", "")
        message(0xAB, o, 5703, 0, "Changed language setting to us_english.")
        // LOGINACK always reports version 8.0.194, matching the PRELOGIN reply. SQL Server reports
        // its own build.
        o.token(0xAD, Out().u8(1).u8(tdsVersion ushr 24).u8(tdsVersion ushr 16).u8(tdsVersion ushr 8).u8(tdsVersion)
            .bvar("Microsoft SQL Server").u8(8).u8(0).u8(0).u8(194))
        envChange(o, 4, packetSize.toString(), packetSize.toString())
        send(done(0xFD, 0, 0, 0, o))
        return true
    }

    // ---------- requests ----------
    private fun skipHeaders(r: In) { if (tdsVersion >= 0x72000000) r.p = r.i32() }

    private fun sqlBatch(p: ByteArray) {
        val r = In(p).also { skipHeaders(it) }
        val sql = r.ucs2(r.left / 2)
        val o = Out()
        val ok = runStatements(sql, emptyMap(), o, 0xFD)
        send(done(0xFD, if (ok) 0 else 0x02, 0, 0, o))
    }

    private class Param(val name: String, val type: String, val value: Any?)

    private fun rpc(p: ByteArray) {
        val r = In(p).also { skipHeaders(it) }
        val o = Out()
        while (r.left > 0) {
            val nameLen = r.u16()
            // Only procedure IDs 10, 11, 12, 13 and 15 are known here (see PROC_IDS). Any other
            // ID, such as the sp_cursor family, becomes "proc#". It fails with error 2812, as does
            // any named procedure other than the five handled below. SQL Server runs all IDs from
            // 1 to 15 and any existing procedure.
            val proc = if (nameLen == 0xFFFF) PROC_IDS[r.u16()] ?: "proc#" else r.ucs2(nameLen).lowercase().substringAfterLast('.')
            r.u16() // option flags
            val params = ArrayList<Param>()
            while (r.left > 0 && r.a[r.p].toInt() and 0xFF !in setOf(0x80, 0xFF, 0xFE)) {
                val name = r.ucs2(r.u8())
                r.u8() // status (output flag)
                val (type, value) = readValue(r)
                params += Param(name, type, value)
            }
            var ok = true
            var outHandle: Int? = null
            when (proc) {
                "sp_executesql" -> ok = runStatements(params[0].value as String, bindParams(params.getOrNull(1)?.value as String?, params.drop(2)), o, 0xFF)
                "sp_prepare", "sp_prepexec" -> {
                    outHandle = nextHandle++
                    prepared[outHandle] = (params[1].value as String?) to (params[2].value as String)
                    if (proc == "sp_prepexec") ok = runStatements(params[2].value as String, bindParams(params[1].value as String?, params.drop(3)), o, 0xFF)
                }
                "sp_execute" -> {
                    val prep = prepared[(params[0].value as Number).toInt()]
                    if (prep == null) { error(o, 8179, 16, "Could not find prepared statement with handle ${params[0].value}."); ok = false }
                    else ok = runStatements(prep.second, bindParams(prep.first, params.drop(1)), o, 0xFF)
                }
                "sp_unprepare" -> prepared.remove((params[0].value as Number).toInt())
                else -> { error(o, 2812, 16, "Could not find stored procedure '$proc'."); ok = false }
            }
            o.u8(0x79).i32(if (ok) 0 else 1) // RETURNSTATUS
            if (outHandle != null) o.u8(0xAC).u16(0).bvar(params[0].name).u8(1).u16(0).u16(0).apply { if (tdsVersion >= 0x72000000) u16(0) }
                .u8(0x26).u8(4).u8(4).i32(outHandle) // RETURNVALUE: the prepared handle (int output parameter)
            val more = r.left > 0
            if (more) r.u8() // batch separator
            done(0xFE, (if (ok) 0 else 0x02) or (if (more) 1 else 0), 0, 0, o)
        }
        send(o)
    }

    /** "@P0 nvarchar(4000),@P1 int" + values in order -> variables. */
    private fun bindParams(decl: String?, values: List<Param>): Map<String, Variable> {
        val names = ArrayList<Pair<String, String>>()
        if (decl != null) {
            val toks = lex(decl)
            var i = 0
            while (i < toks.size) {
                if (toks[i].kind != 'v') { i++; continue }
                var j = i + 1
                var depth = 0
                while (j < toks.size && !(depth == 0 && toks[j].isP(","))) { if (toks[j].isP("(")) depth++ else if (toks[j].isP(")")) depth--; j++ }
                val typeEnd = if (toks[j - 1].isWord("OUTPUT", "OUT")) j - 1 else j
                names += toks[i].text to decl.substring(toks[i + 1].start, toks[typeEnd - 1].end)
                i = j
            }
        }
        return values.mapIndexed { i, v -> (names.getOrNull(i)?.first ?: v.name) to Variable(names.getOrNull(i)?.second ?: v.type, v.value) }.toMap()
    }

    /** Runs a batch, writing result tokens (DONE or DONEINPROC = [doneToken]) into [o]; false after an error. */
    private fun runStatements(sql: String, vars: Map<String, Variable>, o: Out, doneToken: Int): Boolean {
        val sink = object : ResultSink {
            override fun rows(rs: ResultSet): Long = writeRows(rs, o, doneToken)
            override fun count(n: Long, cmd: Int) { done(doneToken, 0x11, cmd, n, o) }
        }
        return try { tsql.run(sql, vars, sink); true } catch (e: Exception) { // any failure becomes an ERROR token, the connection stays up
            val msg = (e.message ?: e.toString()).substringBefore("; SQL statement:").substringBefore('\n').trim()
            // Every statement error is sent with class 16. When H2's code is not in H2_ERRORS and
            // is not an S0001 code, the number is 50000. SQL Server gives each error its own
            // number and class, such as class 14 for 2627.
            error(o, (e as? SQLException)?.let { H2_ERRORS[it.errorCode] ?: if (it.sqlState == "S0001") it.errorCode else null } ?: 50000, 16, msg)
            false
        }
    }

    // ---------- parameter values (RPC TYPE_INFO + value) ----------
    private fun readValue(r: In): Pair<String, Any?> {
        val type = r.u8()
        fun le(n: Int): Long { var v = 0L; for (i in 0 until n) v = v or ((r.u8().toLong()) shl (8 * i)); return if (n < 8 && n > 1) (v shl (64 - 8 * n)) shr (64 - 8 * n) else v }
        fun dateTime(days: Int, ticks: Int) = epoch1900.plusDays(days.toLong()).plusNanos(ticks * 10_000_000L / 3)
        fun fixed(n: Int) = when (type) {
            0x32 -> "bit" to (r.u8() != 0); 0x30 -> "tinyint" to r.u8(); 0x34 -> "smallint" to le(2).toShort(); 0x38 -> "int" to le(4).toInt()
            0x7F -> "bigint" to le(8); 0x3B -> "real" to java.lang.Float.intBitsToFloat(le(4).toInt()); 0x3E -> "float" to java.lang.Double.longBitsToDouble(le(8))
            0x3D -> "datetime" to java.sql.Timestamp.valueOf(dateTime(le(4).toInt(), le(4).toInt()))
            0x3A -> "smalldatetime" to java.sql.Timestamp.valueOf(epoch1900.plusDays(r.u16().toLong()).plusMinutes(r.u16().toLong()))
            else -> "money" to BigDecimal.valueOf(if (n == 4) le(4) else (le(4) shl 32) or (le(4) and 0xFFFFFFFFL), 4)
        }
        return when (type) {
            0x30, 0x32, 0x34, 0x38, 0x7F, 0x3B, 0x3E, 0x3D, 0x3A, 0x3C, 0x7A -> fixed(if (type == 0x7A) 4 else 8)
            0x26, 0x68, 0x6D, 0x6F, 0x6E, 0x24 -> {
                val max = r.u8(); val n = r.u8()
                val name = if (type == 0x26) mapOf(1 to "tinyint", 2 to "smallint", 4 to "int").getOrDefault(max, "bigint") else mapOf(0x68 to "bit", 0x6D to "float", 0x6F to "datetime", 0x6E to "money", 0x24 to "uniqueidentifier").getValue(type)
                if (n == 0) name to null else when (type) {
                    0x26 -> name to (if (n == 1) r.u8().toLong() else le(n))
                    0x68 -> name to (r.u8() != 0)
                    0x6D -> name to (if (n == 4) java.lang.Float.intBitsToFloat(le(4).toInt()).toDouble() else java.lang.Double.longBitsToDouble(le(8)))
                    0x6F -> name to java.sql.Timestamp.valueOf(if (n == 8) dateTime(le(4).toInt(), le(4).toInt()) else epoch1900.plusDays(r.u16().toLong()).plusMinutes(r.u16().toLong()))
                    0x6E -> name to BigDecimal.valueOf(if (n == 4) le(4) else (le(4) shl 32) or (le(4) and 0xFFFFFFFFL), 4)
                    else -> { val b = r.bytes(16); name to UUID(BigInteger(1, byteArrayOf(b[3], b[2], b[1], b[0], b[5], b[4], b[7], b[6])).toLong(), BigInteger(1, b.copyOfRange(8, 16)).toLong()).toString() }
                }
            }
            0x6A, 0x6C -> {
                r.u8(); val prec = r.u8(); val scale = r.u8(); val n = r.u8()
                "decimal($prec,$scale)" to if (n == 0) null else { val sign = r.u8(); val mag = r.bytes(n - 1).reversedArray()
                    BigDecimal(BigInteger(1, mag).let { if (sign == 0) it.negate() else it }, scale) }
            }
            0xE7, 0xEF, 0xA7, 0xAF -> {
                val max = r.u16(); r.bytes(5); val n = r.u16()
                val unicode = type == 0xE7 || type == 0xEF
                "${if (unicode) "nvarchar" else "varchar"}(${if (unicode) max / 2 else max})" to
                    if (n == 0xFFFF) null else String(r.bytes(n), if (unicode) Charsets.UTF_16LE else CP1252)
            }
            0xA5, 0xAD -> { r.u16(); val n = r.u16(); "varbinary(8000)" to if (n == 0xFFFF) null else r.bytes(n) }
            0x63, 0x23, 0x22 -> {
                r.i32(); if (type != 0x22) r.bytes(5); val n = r.i32()
                val v = if (n == -1) null else r.bytes(n)
                when (type) { 0x63 -> "ntext" to v?.let { String(it, Charsets.UTF_16LE) }; 0x23 -> "text" to v?.let { String(it, CP1252) }; else -> "varbinary(max)" to v }
            }
            else -> throw SQLException("The stand-in cannot read RPC parameter type 0x${type.toString(16)}.", "S0001", 50000)
        }
    }

    // ---------- result sets: COLMETADATA, ROW..., DONE ----------
    private class Col(val name: String, val sqlType: Int, var tds: Int = 0, var size: Int = 0, var scale: Int = 0)

    private fun writeRows(rs: ResultSet, o: Out, doneToken: Int): Long {
        val md = rs.metaData
        /**
         * Column types come from H2's JDBC type, not from a declared SQL Server type. TINYINT and
         * SMALLINT are sent as 2-byte INTN, and every floating type as 8-byte FLTN. Decimals get
         * precision 38, and every date or time type becomes 8-byte DATETIMEN, with times dated
         * 1900-01-01. Everything else is sent as NVARCHAR(4000) or NTEXT.
         */
        val cols = (1..md.columnCount).map { Col(md.getColumnLabel(it), when (md.getColumnTypeName(it)) { "UUID" -> Types.VARCHAR; "DECFLOAT" -> Types.DOUBLE; else -> md.getColumnType(it) }, scale = md.getScale(it).coerceIn(0, 38)) }
        val rows = ArrayList<Array<Any?>>()
        while (rs.next()) rows += Array(cols.size) { i -> normalise(rs.getObject(i + 1)) }
        cols.forEachIndexed { i, c ->
            when (c.sqlType) {
                Types.BOOLEAN, Types.BIT -> { c.tds = 0x68; c.size = 1 }
                Types.TINYINT, Types.SMALLINT -> { c.tds = 0x26; c.size = 2 }
                Types.INTEGER -> { c.tds = 0x26; c.size = 4 }
                Types.BIGINT -> { c.tds = 0x26; c.size = 8 }
                Types.REAL, Types.FLOAT, Types.DOUBLE -> { c.tds = 0x6D; c.size = 8 }
                Types.DECIMAL, Types.NUMERIC -> { c.tds = 0x6C; c.size = 17; c.scale = rows.maxOfOrNull { (it[i] as? BigDecimal)?.scale() ?: 0 }?.coerceIn(c.scale, 38) ?: c.scale }
                Types.DATE, Types.TIME, Types.TIMESTAMP, Types.TIME_WITH_TIMEZONE, Types.TIMESTAMP_WITH_TIMEZONE -> { c.tds = 0x6F; c.size = 8 }
                Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY, Types.BLOB -> { c.tds = 0xA5; c.size = 8000 }
                // everything else (text, uuid, ...) as nvarchar; ntext when a value is over 4000 characters
                else -> { c.tds = if (rows.any { (it[i] as? String)?.let { s -> s.length > 4000 } == true }) 0x63 else 0xE7; c.size = 8000 }
            }
        }
        o.u8(0x81).u16(cols.size)
        for (c in cols) {
            if (tdsVersion >= 0x72000000) o.i32(0) else o.u16(0)
            // Every column is flagged nullable. SQL Server clears this flag for NOT NULL columns.
            o.u16(0x0001).u8(c.tds) // flags: nullable
            when (c.tds) {
                0x6C -> o.u8(17).u8(38).u8(c.scale)
                0xE7 -> o.u16(8000).bytes(COLLATION)
                0xA5 -> o.u16(8000)
                0x63 -> o.i32(0x7FFFFFFF).bytes(COLLATION).usvar("")
                else -> o.u8(c.size)
            }
            o.bvar(c.name)
        }
        for (row in rows) {
            o.u8(0xD1)
            cols.forEachIndexed { i, c -> writeValue(o, c, row[i]) }
        }
        done(doneToken, 0x11, 0xC1, rows.size.toLong(), o)
        return rows.size.toLong()
    }

    private fun normalise(v: Any?): Any? = when (v) {
        is java.sql.Timestamp -> v.toLocalDateTime()
        is java.sql.Date -> v.toLocalDate().atStartOfDay()
        is java.sql.Time -> v.toLocalTime().atDate(LocalDate.of(1900, 1, 1))
        is LocalDate -> v.atStartOfDay()
        is LocalTime -> v.atDate(LocalDate.of(1900, 1, 1))
        is java.time.OffsetDateTime -> v.toLocalDateTime()
        is java.sql.Clob -> v.getSubString(1, v.length().toInt())
        is java.sql.Blob -> v.getBytes(1, v.length().toInt())
        is UUID -> v.toString().uppercase()
        null, is Boolean, is Number, is ByteArray, is String, is LocalDateTime -> v
        else -> v.toString()
    }

    private fun writeValue(o: Out, c: Col, v: Any?) {
        when (c.tds) {
            0x26 -> if (v == null) o.u8(0) else { o.u8(c.size); val n = (v as Number).toLong(); if (c.size == 2) o.u16(n.toInt()) else if (c.size == 4) o.i32(n.toInt()) else o.i64(n) }
            0x68 -> if (v == null) o.u8(0) else o.u8(1).u8(if (v == true || (v is Number && v.toInt() != 0)) 1 else 0)
            0x6D -> if (v == null) o.u8(0) else o.u8(8).i64(java.lang.Double.doubleToLongBits((v as Number).toDouble()))
            0x6C -> if (v == null) o.u8(0) else {
                val u = (v as? BigDecimal ?: BigDecimal(v.toString())).setScale(c.scale, RoundingMode.HALF_UP).unscaledValue()
                val mag = u.abs().toByteArray().reversedArray().copyOf(16)
                o.u8(17).u8(if (u.signum() < 0) 0 else 1).bytes(mag)
            }
            0x6F -> if (v == null) o.u8(0) else {
                val dt = v as LocalDateTime
                var days = ChronoUnit.DAYS.between(epoch1900.toLocalDate(), dt.toLocalDate()).toInt()
                var ticks = Math.round(dt.toLocalTime().toNanoOfDay() * 3 / 10_000_000.0).toInt() // 1/300 s
                if (ticks >= 25_920_000) { days++; ticks = 0 }
                o.u8(8).i32(days).i32(ticks)
            }
            0xA5 -> if (v == null) o.u16(0xFFFF) else (v as ByteArray).let { o.u16(it.size).bytes(it) }
            0x63 -> if (v == null) o.u8(0) else { val b = v.toString().toByteArray(Charsets.UTF_16LE); o.u8(16).bytes(ByteArray(16)).bytes(ByteArray(8)).i32(b.size).bytes(b) }
            else -> if (v == null) o.u16(0xFFFF) else { val b = v.toString().toByteArray(Charsets.UTF_16LE); o.u16(b.size).bytes(b) }
        }
    }

    companion object {
        private val COLLATION = byteArrayOf(0x09, 0x04, 0xD0.toByte(), 0x00, 0x34) // Latin1_General_CI_AS (LCID 1033, sort 52)
        private val CP1252 = charset("windows-1252")
        private val PROC_IDS = mapOf(10 to "sp_executesql", 11 to "sp_prepare", 12 to "sp_execute", 13 to "sp_prepexec", 15 to "sp_unprepare")
        // H2 error code -> SQL Server error number (208 invalid object, 207 invalid column, 102 syntax, ...)
        private val H2_ERRORS = mapOf(42102 to 208, 42103 to 208, 42104 to 208, 90079 to 208, 42122 to 207, 42000 to 102, 42001 to 102,
            22018 to 245, 22007 to 241, 23505 to 2627, 23502 to 515, 42101 to 2714, 90053 to 512, 22001 to 8152, 90022 to 195)
    }
}
