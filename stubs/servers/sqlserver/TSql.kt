// Stands in for the clinic PC's SQL Server (test and start-command only, never in the app):
// a small T-SQL interpreter that runs one batch on an embedded H2 database in MSSQLServer mode.
// It handles only the T-SQL forms the app's statements use (DECLARE/SET of @variables,
// IF [NOT] EXISTS ... BEGIN ... END, #temp tables, SELECT ... INTO, CONVERT(..., 112),
// dateadd/datediff with the 0 date, object_id) and passes everything else to H2 unchanged.
// It is not a T-SQL engine: no WHILE, no stored procedures, no cursors, no transactions.
package stubs.sqlserver

import java.sql.Connection
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Types
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/** One lexical token; kind: w word, v @var, g @@var, s 'string', q [quoted], n number, t #temp, p punctuation. */
internal class Tok(val kind: Char, val text: String, val start: Int, val end: Int) {
    val up: String get() = text.uppercase()
    fun isWord(vararg w: String) = kind == 'w' && w.any { it.equals(text, ignoreCase = true) }
    fun isP(s: String) = kind == 'p' && text == s
}

internal fun lex(sql: String): List<Tok> {
    val out = ArrayList<Tok>()
    var i = 0
    fun wordEnd(from: Int): Int { var j = from; while (j < sql.length && (sql[j].isLetterOrDigit() || sql[j] == '_' || sql[j] == '$')) j++; return j }
    while (i < sql.length) {
        val c = sql[i]
        val s = i
        when {
            c.isWhitespace() -> { i++; continue }
            sql.startsWith("--", i) -> { i = sql.indexOf('\n', i).let { if (it < 0) sql.length else it }; continue }
            sql.startsWith("/*", i) -> { i = sql.indexOf("*/", i + 2).let { if (it < 0) sql.length else it + 2 }; continue }
            c == '\'' || ((c == 'N' || c == 'n') && sql.getOrNull(i + 1) == '\'') -> {
                i = sql.indexOf('\'', i) + 1
                while (true) {
                    val q = sql.indexOf('\'', i)
                    if (q < 0) throw tsqlError(105, "Unclosed quotation mark after the character string '${sql.substring(s)}'.")
                    if (sql.getOrNull(q + 1) == '\'') i = q + 2 else { i = q + 1; break }
                }
                out += Tok('s', sql.substring(s, i), s, i)
            }
            c == '[' || c == '"' -> {
                // The name ends at the first closing bracket or quote. SQL Server reads a doubled
                // closing character inside a quoted name as an escaped one, but here that doubled
                // character ends the name early.
                val close = sql.indexOf(if (c == '[') ']' else '"', i + 1)
                if (close < 0) throw tsqlError(105, "Unclosed quotation mark near '${sql.substring(s)}'.")
                i = close + 1; out += Tok('q', sql.substring(s, i), s, i)
            }
            c == '@' -> { val two = sql.getOrNull(i + 1) == '@'; i = wordEnd(i + if (two) 2 else 1); out += Tok(if (two) 'g' else 'v', sql.substring(s, i), s, i) }
            c == '#' -> { i = wordEnd(i + 1); out += Tok('t', sql.substring(s, i), s, i) }
            c.isLetter() || c == '_' -> { i = wordEnd(i); out += Tok('w', sql.substring(s, i), s, i) }
            c.isDigit() || (c == '.' && sql.getOrNull(i + 1)?.isDigit() == true) -> {
                i++
                while (i < sql.length && (sql[i].isDigit() || sql[i] == '.' || ((sql[i] == 'e' || sql[i] == 'E') && sql.getOrNull(i + 1)?.let { it.isDigit() || it == '-' || it == '+' } == true))) i += if (sql[i] == 'e' || sql[i] == 'E') 2 else 1
                out += Tok('n', sql.substring(s, i), s, i)
            }
            else -> {
                val two = sql.substring(i, minOf(i + 2, sql.length))
                i += if (two in setOf("<>", "<=", ">=", "!=", "!<", "!>", "||", "::")) 2 else 1
                out += Tok('p', sql.substring(s, i), s, i)
            }
        }
    }
    return out
}

internal fun tsqlError(number: Int, message: String) = SQLException(message, "S0001", number)

/** Where the interpreter's results go: the TDS layer turns them into COLMETADATA/ROW/DONE tokens. */
internal interface ResultSink {
    fun rows(rs: ResultSet): Long
    fun count(n: Long, cmd: Int)
}

internal class Variable(val type: String, var value: Any?)

/** One connection's T-SQL session: the H2 session it runs on and the SET NOCOUNT flag. */
internal class TSqlSession(private val h2: Connection) {
    var nocount = false

    /** Runs one batch; [params] are pre-declared variables (an RPC's @P0, @P1, ...). */
    fun run(sql: String, params: Map<String, Variable>, sink: ResultSink) {
        val b = BatchRun(lex(sql), params.mapKeys { it.key.lowercase() }.toMutableMap(), sink)
        b.execAll(b.parseAll())
    }

    private sealed class St
    private class Declare(val vars: List<Triple<String, String, IntRange?>>) : St()
    private class SetVar(val name: String, val expr: IntRange) : St()
    private class SetOption(val words: List<String>) : St()
    private class If(val cond: IntRange, val then: St, val els: St?) : St()
    private class Block(val body: List<St>) : St()
    private class Sql(val range: IntRange) : St()
    private object Nop : St()

    private inner class BatchRun(val toks: List<Tok>, val vars: MutableMap<String, Variable>, val sink: ResultSink) {
        var p = 0
        var rowcount = 0L

        // ---------- parsing: statements are found by keyword, ';' is optional as in T-SQL ----------
        fun parseAll(): List<St> { val l = ArrayList<St>(); while (p < toks.size) parseStmt()?.let { l += it }; return l }

        fun parseStmt(): St? {
            val t = toks[p]
            if (t.isP(";")) { p++; return null }
            return when {
                t.isWord("DECLARE") -> parseDeclare()
                t.isWord("SET") && toks.getOrNull(p + 1)?.kind == 'v' -> {
                    val name = toks[p + 1].text
                    if (toks.getOrNull(p + 2)?.isP("=") != true) throw tsqlError(102, "Incorrect syntax near '$name'.")
                    val from = p + 3; p = scanEnd(from, "EXPR"); SetVar(name, from until p)
                }
                t.isWord("SET") -> { val from = p + 1; p = scanEnd(from, "SET"); SetOption(toks.subList(from, p).map { it.up }) }
                t.isWord("IF") -> parseIf()
                t.isWord("BEGIN") && toks.getOrNull(p + 1)?.isWord("TRAN", "TRANSACTION") == true -> { p += 2; Nop } // H2 runs in autocommit
                t.isWord("BEGIN") -> {
                    p++
                    val body = ArrayList<St>()
                    while (p < toks.size && !toks[p].isWord("END")) parseStmt()?.let { body += it }
                    if (p >= toks.size) throw tsqlError(102, "Incorrect syntax near the end of the batch: BEGIN without END.")
                    p++; Block(body)
                }
                // Nothing is undone here: changes made after BEGIN TRAN stay in place on ROLLBACK,
                // and @@TRANCOUNT always reads 0. SQL Server rolls the open transaction back.
                t.isWord("COMMIT", "ROLLBACK") -> { p++; if (toks.getOrNull(p)?.isWord("TRAN", "TRANSACTION", "WORK") == true) p++; Nop } // autocommit: nothing to do
                t.isWord("END", "ELSE") -> throw tsqlError(156, "Incorrect syntax near the keyword '${t.text}'.")
                else -> { val from = p; p = scanEnd(p + 1, t.up); Sql(from until p) }
            }
        }

        fun parseDeclare(): St {
            p++
            val vars = ArrayList<Triple<String, String, IntRange?>>()
            while (true) {
                val name = toks.getOrNull(p)?.takeIf { it.kind == 'v' } ?: throw tsqlError(102, "Incorrect syntax near 'DECLARE'.")
                p++
                if (toks.getOrNull(p)?.isWord("AS") == true) p++
                val typeFrom = p
                p++
                if (toks.getOrNull(p)?.isP("(") == true) p = closeParen(p) + 1
                val type = text(typeFrom, p)
                var init: IntRange? = null
                if (toks.getOrNull(p)?.isP("=") == true) { val f = p + 1; p = scanEnd(f, "EXPR", stopAtComma = true); init = f until p }
                vars += Triple(name.text, type, init)
                if (toks.getOrNull(p)?.isP(",") == true) p++ else break
            }
            return Declare(vars)
        }

        fun parseIf(): St {
            p++
            val from = p
            p = scanEnd(from, "EXPR")
            val cond = from until p
            val then = parseStmt() ?: throw tsqlError(102, "Incorrect syntax near ';'.")
            val save = p
            while (p < toks.size && toks[p].isP(";")) p++
            if (p < toks.size && toks[p].isWord("ELSE")) { p++; return If(cond, then, parseStmt()) }
            p = save
            return If(cond, then, null)
        }

        /** End (exclusive) of the statement or expression starting at [from]: a depth-0 ';' or the next statement keyword. */
        fun scanEnd(from: Int, kind: String, stopAtComma: Boolean = false): Int {
            var depth = 0; var cases = 0; var sawValues = false; var selects = 0
            var i = from
            while (i < toks.size) {
                val t = toks[i]
                if (t.kind == 'p') {
                    when (t.text) { "(" -> depth++; ")" -> depth--; ";" -> if (depth == 0) return i; "," -> if (depth == 0 && stopAtComma) return i }
                } else if (t.kind == 'w' && depth == 0) {
                    val u = t.up
                    when {
                        u == "CASE" -> cases++
                        u == "END" && cases > 0 -> cases--
                        u == "ELSE" && cases > 0 -> {}
                        u == "VALUES" -> sawValues = true
                        u == "SELECT" -> {
                            val prev = toks.getOrNull(i - 1)?.up
                            val keep = prev in setOf("UNION", "ALL", "EXCEPT", "INTERSECT") || (kind == "INSERT" && !sawValues) ||
                                (kind == "WITH" && selects == 0) || kind == "CREATE"
                            if (!keep) return i
                            selects++
                        }
                        u == "SET" && kind == "UPDATE" -> {}
                        u in STARTERS -> return i
                    }
                }
                i++
            }
            return i
        }

        fun closeParen(open: Int): Int {
            var depth = 0
            for (i in open until toks.size) { if (toks[i].isP("(")) depth++ else if (toks[i].isP(")") && --depth == 0) return i }
            throw tsqlError(102, "Incorrect syntax near '('.")
        }

        fun text(from: Int, to: Int) = if (from >= to) "" else (from until to).joinToString("") { i -> (if (i > from && toks[i].start > toks[i - 1].end) " " else "") + toks[i].text }

        // ---------- execution ----------
        fun execAll(list: List<St>) = list.forEach { exec(it) }

        fun exec(st: St) {
            when (st) {
                is Declare -> st.vars.forEach { (name, type, init) ->
                    if (vars.containsKey(name.lowercase())) throw tsqlError(134, "The variable name '$name' has already been declared. Variable names must be unique within a query batch or stored procedure.")
                    vars[name.lowercase()] = Variable(type, init?.let { scalar(it, type) })
                }
                is SetVar -> { val v = variable(st.name); v.value = scalar(st.expr, v.type) }
                is SetOption -> if (st.words.firstOrNull() == "NOCOUNT") nocount = st.words.getOrNull(1) == "ON" // other SET options are accepted and ignored
                is If -> { val sb = StringBuilder("SELECT CASE WHEN ("); val binds = ArrayList<Any?>(); emit(st.cond.first, st.cond.last + 1, sb, binds); sb.append(") THEN 1 ELSE 0 END")
                    val yes = query(sb.toString(), binds) { rs -> rs.next() && rs.getInt(1) == 1 }
                    if (yes) exec(st.then) else st.els?.let { exec(it) } }
                is Block -> execAll(st.body)
                is Sql -> execSql(st.range.first, st.range.last + 1)
                Nop -> {}
            }
        }

        fun variable(name: String) = vars[name.lowercase()] ?: throw tsqlError(137, "Must declare the scalar variable \"$name\".")

        /** Evaluates an expression with H2 and converts it to the variable's declared type. */
        fun scalar(expr: IntRange, type: String): Any? {
            val sb = StringBuilder("SELECT CAST((")
            val binds = ArrayList<Any?>()
            emit(expr.first, expr.last + 1, sb, binds)
            sb.append(") AS ").append(h2Type(type)).append(')')
            var v = query(sb.toString(), binds) { rs -> rs.next(); rs.getObject(1) }
            // smalldatetime keeps whole minutes, rounding 30 seconds and up (T-SQL rule)
            if (type.trim().equals("smalldatetime", true) && v is java.sql.Timestamp) v = java.sql.Timestamp.valueOf(v.toLocalDateTime().plusSeconds(30).truncatedTo(ChronoUnit.MINUTES))
            return v
        }

        fun execSql(from: Int, to: Int) {
            val first = toks[from].up
            val sb = StringBuilder()
            val binds = ArrayList<Any?>()
            if (first == "SELECT" || first == "WITH") {
                val into = findInto(from, to)
                if (into != null) { // SELECT ... INTO x: H2 lacks it, so run the SELECT and create/fill the table from its result
                    emit(from, into, sb, binds); sb.append(' '); emit(into + 2, to, sb, binds)
                    selectInto(toks[into + 1], sb.toString(), binds)
                    return
                }
                emit(from, to, sb, binds)
                rowcount = prepare(sb.toString(), binds).use { ps -> ps.executeQuery().use { rs -> sink.rows(rs) } }
                return
            }
            if (first == "CREATE" && toks.getOrNull(from + 1)?.isWord("TABLE") == true && toks.getOrNull(from + 2)?.kind == 't') {
                sb.append("CREATE LOCAL TEMPORARY TABLE ") // create table #X: a session-local H2 table
                emit(from + 2, to, sb, binds)
            } else emit(from, to, sb, binds)
            prepare(sb.toString(), binds).use { ps ->
                if (ps.execute()) rowcount = ps.resultSet.use { sink.rows(it) }
                else if (first in DML) { rowcount = ps.largeUpdateCount; if (!nocount) sink.count(rowcount, DML.getValue(first)) }
            }
        }

        /** Index of INTO in "SELECT list INTO target FROM ..." at depth 0 (not INSERT INTO). */
        fun findInto(from: Int, to: Int): Int? {
            var depth = 0
            for (i in from until to - 1) {
                val t = toks[i]
                if (t.isP("(")) depth++ else if (t.isP(")")) depth--
                else if (depth == 0 && t.isWord("INTO") && toks[i + 1].kind in "wtq") return i
                else if (depth == 0 && t.isWord("FROM")) return null
            }
            return null
        }

        fun selectInto(target: Tok, select: String, binds: List<Any?>) {
            val name = tableName(target)
            val n = prepare(select, binds).use { ps ->
                ps.executeQuery().use { rs ->
                    val md = rs.metaData
                    val cols = (1..md.columnCount).joinToString(", ") { i ->
                        val type = when (md.getColumnType(i)) {
                            // SQL Server's SELECT INTO keeps each column's declared type and
                            // length. Here every character column becomes an unbounded VARCHAR, so
                            // a length such as nvarchar(10) is lost.
                            Types.CHAR, Types.VARCHAR, Types.NCHAR, Types.NVARCHAR, Types.LONGVARCHAR, Types.LONGNVARCHAR, Types.CLOB, Types.NCLOB -> "VARCHAR"
                            Types.DECIMAL, Types.NUMERIC -> "NUMERIC(${md.getPrecision(i)}, ${md.getScale(i)})"
                            else -> md.getColumnTypeName(i)
                        }
                        "\"${md.getColumnLabel(i)}\" $type"
                    }
                    val temp = target.kind == 't'
                    h2.createStatement().use { it.execute("CREATE ${if (temp) "LOCAL TEMPORARY " else ""}TABLE $name ($cols)") }
                    var count = 0L
                    h2.prepareStatement("INSERT INTO $name VALUES (${(1..md.columnCount).joinToString { "?" }})").use { ins ->
                        while (rs.next()) { for (i in 1..md.columnCount) ins.setObject(i, rs.getObject(i)); ins.addBatch(); count++ }
                        if (count > 0) ins.executeBatch()
                    }
                    count
                }
            }
            rowcount = n
            if (!nocount) sink.count(n, 0xC3) // SELECT INTO reports "(n rows affected)" as an update count, not as a SELECT
        }

        fun tableName(t: Tok) = when (t.kind) { 't' -> "\"${t.up}\""; else -> t.text } // #temp -> quoted "#NAME" (H2 rejects '#')

        fun prepare(sql: String, binds: List<Any?>): PreparedStatement {
            val ps = h2.prepareStatement(sql)
            binds.forEachIndexed { i, v -> ps.setObject(i + 1, v) }
            return ps
        }

        fun <T> query(sql: String, binds: List<Any?>, read: (ResultSet) -> T): T = prepare(sql, binds).use { ps -> ps.executeQuery().use(read) }

        // ---------- translation of tokens [from, to) into H2 SQL ----------
        fun emit(from: Int, to: Int, sb: StringBuilder, binds: MutableList<Any?>) {
            var i = from
            while (i < to) {
                val t = toks[i]
                if (i > from && t.start > toks[i - 1].end) sb.append(' ')
                val fn = if (t.kind == 'w' && toks.getOrNull(i + 1)?.isP("(") == true) t.up else ""
                when {
                    // @var -> a typed bind parameter holding the variable's current value
                    t.kind == 'v' -> { val v = variable(t.text); sb.append("CAST(? AS ").append(h2Type(v.type)).append(')'); binds += v.value }
                    // @@globals the jTDS driver and the app use
                    t.kind == 'g' -> sb.append(when (t.up) {
                        "@@MAX_PRECISION" -> "38"; "@@TRANCOUNT" -> "0"; "@@ROWCOUNT" -> rowcount.toString(); "@@SPID" -> "51"
                        "@@VERSION" -> "'Microsoft SQL Server 2000 - 8.00.194 (stand-in on H2)'"
                        else -> throw tsqlError(137, "Must declare the scalar variable \"${t.text}\".")
                    })
                    // #temp -> session-local H2 table named "#TEMP"
                    t.kind == 't' -> sb.append(tableName(t))
                    // N'text' -> 'text'
                    t.kind == 's' && !t.text.startsWith("'") -> sb.append(t.text.substring(1))
                    fn in setOf("CONVERT", "DATEADD", "DATEDIFF", "OBJECT_ID") -> {
                        val close = closeParen(i + 1)
                        val args = splitArgs(i + 2, close)
                        val a = args.map { r -> StringBuilder().also { emit(r.first, r.last + 1, it, binds) }.toString() }
                        when (fn) {
                            "CONVERT" -> convert(args, a, sb)
                            // datediff(unit, 0, x): the 0 date is 1900-01-01 in T-SQL
                            "DATEDIFF" -> sb.append("DATEDIFF(${a[0]}, ${dateArg(args[1], a[1])}, ${dateArg(args[2], a[2])})")
                            // dateadd(unit, n, 0 or an int day number): int -> days since 1900-01-01
                            "DATEADD" -> sb.append("DATEADD(${a[0]}, ${a[1]}, ${dateArg(args[2], a[2])})")
                            // object_id('[tempdb.dbo.]name'[, 'U']) -> 1 if the table exists in this session, else NULL
                            "OBJECT_ID" -> sb.append(if (objectExists(args[0])) "1" else "CAST(NULL AS INT)")
                        }
                        i = close
                    }
                    else -> sb.append(t.text)
                }
                i++
            }
        }

        fun splitArgs(from: Int, to: Int): List<IntRange> {
            val out = ArrayList<IntRange>(); var depth = 0; var s = from
            for (i in from until to) {
                if (toks[i].isP("(")) depth++ else if (toks[i].isP(")")) depth--
                else if (depth == 0 && toks[i].isP(",")) { out += s until i; s = i + 1 }
            }
            if (to > from) out += s until to
            return out
        }

        fun dateArg(r: IntRange, text: String): String = when {
            r.first == r.last && toks[r.first].kind == 'n' -> "DATEADD(DAY, ${toks[r.first].text}, $DAY0)"
            toks[r.first].isWord("DATEDIFF") -> "DATEADD(DAY, $text, $DAY0)"
            else -> text
        }

        /** convert(type, x[, style]): style 112 etc. -> FORMATDATETIME(x, pattern); no style -> CAST(x AS type). */
        fun convert(args: List<IntRange>, a: List<String>, sb: StringBuilder) {
            val type = h2Type(a[0])
            if (args.size < 3) { sb.append("CAST(${a[1]} AS $type)"); return }
            // Only the nine styles in STYLES are accepted, and any other number raises error 281
            // here. SQL Server accepts many more styles.
            val pattern = STYLES[a[2].trim().toIntOrNull()] ?: throw tsqlError(281, "${a[2]} is not a valid style number when converting to a character string (stand-in supports ${STYLES.keys}).")
            sb.append("CAST(FORMATDATETIME(${a[1]}, '$pattern') AS $type)")
        }

        fun objectExists(r: IntRange): Boolean {
            val t = toks[r.first]
            if (t.kind != 's') throw tsqlError(8116, "object_id: the stand-in supports only a string literal name.")
            // Only the last dotted part of the name is kept, and it is matched without regard to
            // case against INFORMATION_SCHEMA.TABLES. The database and schema prefix and the type
            // argument are ignored, and 1 is returned instead of the real object id that SQL
            // Server gives.
            val name = t.text.trimStart('N', 'n').trim('\'').substringAfterLast('.').trim('[', ']')
            return query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE UPPER(TABLE_NAME) = ?", listOf(name.uppercase())) { rs -> rs.next(); rs.getInt(1) > 0 }
        }
    }

    companion object {
        private const val DAY0 = "TIMESTAMP '1900-01-01 00:00:00'"
        /**
         * WHILE, PRINT, EXEC, EXECUTE and RETURN only mark where a statement ends. No statement
         * form here runs them, so they reach H2 as written instead of being executed as T-SQL.
         */
        private val STARTERS = setOf("DECLARE", "SET", "IF", "BEGIN", "END", "ELSE", "INSERT", "UPDATE", "DELETE", "DROP", "CREATE",
            "TRUNCATE", "PRINT", "EXEC", "EXECUTE", "WHILE", "RETURN", "ALTER", "COMMIT", "ROLLBACK", "MERGE")
        private val DML = mapOf("INSERT" to 0xC3, "DELETE" to 0xC4, "UPDATE" to 0xC5, "MERGE" to 0xC5)
        private val STYLES = mapOf(112 to "yyyyMMdd", 23 to "yyyy-MM-dd", 120 to "yyyy-MM-dd HH:mm:ss", 121 to "yyyy-MM-dd HH:mm:ss.SSS",
            108 to "HH:mm:ss", 104 to "dd.MM.yyyy", 103 to "dd/MM/yyyy", 101 to "MM/dd/yyyy", 102 to "yyyy.MM.dd")

        /** T-SQL type name -> H2 type name for CAST. */
        fun h2Type(t: String): String {
            // tinyint maps to SMALLINT, so values outside 0 to 255 are not rejected as SQL Server
            // rejects them. datetime keeps whole milliseconds, while SQL Server rounds it to steps
            // of .000, .003 or .007 seconds.
            val base = t.substringBefore('(').trim().lowercase()
            val args = if ('(' in t) "(" + t.substringAfter('(').trim() else ""
            return when (base) {
                "bit" -> "BOOLEAN"
                "datetime", "datetime2" -> "TIMESTAMP(3)"
                "smalldatetime" -> "TIMESTAMP(3)" // rounded to the minute after evaluation
                "nvarchar", "varchar", "sysname" -> if (args.contains("max", true)) "VARCHAR" else "VARCHAR$args"
                "nchar", "char" -> "CHAR$args"
                "ntext", "text" -> "VARCHAR"
                "uniqueidentifier" -> "UUID"
                "money", "smallmoney" -> "DECIMAL(19,4)"
                "tinyint" -> "SMALLINT"
                "float" -> "DOUBLE PRECISION"
                else -> t.trim()
            }
        }
    }
}

internal val epoch1900: LocalDateTime = LocalDateTime.of(1900, 1, 1, 0, 0)
