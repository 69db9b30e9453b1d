package com.alsaza.neuroogleandroid

import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.remote.StandIn
import stubs.sqlserver.SqlServerStandIn
import stubs.vaccine.VaccinePc
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric, follows
 * it to the screen it opens, prints that activity's name and visible texts and writes a PNG of it.
 * With -Dapp.user=1 a physician is stored first, as after a registration. The stand-ins of stubs/servers
 * run meanwhile: the remote services (the app's RemoteBaseUrl setting points at them; -Dapp.remote=FILE
 * loads a data set into them), the clinic PC's SQL Server and its vaccine-code and laboratory barcode listeners.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // Started outside the Robolectric run; its address is printed for the clinic-PC side.
        val sql = SqlServerStandIn().start()
        println("SQL Server stand-in: ${sql.jdbcUrl}")
        // runCatching lets a listener that fails to start, for example on a port already in use,
        // be skipped without stopping the screen.
        runCatching { VaccinePc.start() }.onSuccess { println("Vaccine-code listener stand-in: 127.0.0.1:13000") }
        runCatching { VaccinePc.start(13001) }.onSuccess { println("Laboratory barcode listener stand-in: 127.0.0.1:13001") }
        // JUnitCore runs Screen so that the app starts under RobolectricTestRunner as it does in
        // the tests.
        val result = JUnitCore.runClasses(Screen::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Screen {
        @Test
        fun show() {
            // Started inside the Robolectric run, as the tests start it, so that its TLS and the
            // app's calls meet under the same security providers
            val remote = StandIn.start()
            System.getProperty("app.remote")?.takeIf { it.isNotEmpty() }?.let { remote.load(File(it).readText()) }
            println("Remote services stand-in: ${remote.baseUrl}")
            PrefsUtil.instance(AppDriver.app).save(PrefsKey.RemoteBaseUrl, remote.baseUrl)
            // Any non-empty app.user stores the physician.
            if (!System.getProperty("app.user").isNullOrEmpty()) AppDriver.storeUser()
            val screen = AppDriver.launch()
            println("Activity: " + screen.javaClass.name)
            AppDriver.visibleTexts(screen.window.decorView).forEach { println("  $it") }
            // Defaults to target/screen.png when app.png is unset or empty.
            val png = File(System.getProperty("app.png").takeUnless { it.isNullOrEmpty() } ?: "target/screen.png")
            AppDriver.screenshot(screen, png)
            println("Screen: ${png.absolutePath}")
        }
    }
}
