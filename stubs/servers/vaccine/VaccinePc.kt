// Stand-in for the clinic PC's vaccine-code listener (reference/servers.md A6), for tests and runs
// only, never in the app: the program on the PC that VaccineCodeReaderActivity sends each scanned
// vaccine code to, as one line of text over TCP port 13000 of the address read from a QR code.
// Started on port 13001 it stands in for the PC's laboratory barcode listener, which
// LaboratoryBarcodeReaderActivity sends to the same way.
// It listens on loopback, takes any number of connections one after another, and records every
// line received. A connection that sends nothing (the screen's connection test) records nothing.
//
//   val pc = VaccinePc.start()            // 127.0.0.1:13000; the QR code then holds pc.address
//   ... pc.awaitLine(timeoutMs), pc.lines, pc.connections
//   pc.close()
package stubs.vaccine

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class VaccinePc private constructor(private val server: ServerSocket) : AutoCloseable {

    /** The address the PC's QR code shows: the app connects to it on [PORT]. */
    val address: String = server.inetAddress.hostAddress

    /** Every line received so far, in order. */
    val lines: MutableList<String> = CopyOnWriteArrayList()

    /** How many connections were accepted, including those that sent nothing. */
    val connections = AtomicInteger()

    private val received = LinkedBlockingQueue<String>()

    private val thread = Thread({ serve() }, "vaccine-pc").apply { isDaemon = true; start() }

    /** The next line not yet taken by this method, or null if none arrives within [timeoutMs]. */
    fun awaitLine(timeoutMs: Long = 15000): String? = received.poll(timeoutMs, TimeUnit.MILLISECONDS)

    private fun serve() {
        while (!server.isClosed) {
            try {
                server.accept().use { socket ->
                    connections.incrementAndGet()
                    BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8)).use { reader ->
                        while (true) {
                            val line = reader.readLine() ?: break
                            lines += line
                            received += line
                        }
                    }
                }
            } catch (e: SocketException) {
                if (server.isClosed) return
            }
        }
    }

    override fun close() {
        server.close()
        thread.join(2000)
    }

    companion object {
        /** The port VaccineCodeReaderActivity sends to. */
        const val PORT = 13000

        @JvmStatic @JvmOverloads
        fun start(port: Int = PORT): VaccinePc =
            VaccinePc(ServerSocket().apply {
                reuseAddress = true
                bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
            })

        /** Runs it alone: VaccinePc [port]; prints each line received. */
        @JvmStatic
        fun main(args: Array<String>) {
            val pc = start(args.getOrNull(0)?.toInt() ?: PORT)
            println("listening on ${pc.address}:${args.getOrNull(0) ?: PORT}")
            while (true) pc.awaitLine(Long.MAX_VALUE)?.let { println(it) }
        }
    }
}
