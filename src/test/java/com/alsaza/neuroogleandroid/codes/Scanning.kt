package com.alsaza.neuroogleandroid.codes

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.camera.core.FileCamera
import com.alsaza.neuroogleandroid.AppDriver
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.renmeno.neuroogle.barcodescanner.ui.BarcodeScanningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Codes shown to the stand-in camera: a picture of a QR code or a barcode is made here with ZXing,
 * written as a PNG and named to the camera (FileCamera.PROPERTY), and the scanning screen the app
 * starts is run until it returns its result.
 */
object Scanning {

    /**
     * Read on each use rather than kept, so it follows whatever AppDriver.app is at that moment.
     */
    val app get() = AppDriver.app

    /** A PNG of [text] as a QR code (UTF-8) or as another ZXing [format], black on white with a quiet zone. */
    fun picture(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE, width: Int = 400, height: Int = 400): File {
        // MARGIN 4 leaves a white quiet zone around the symbol, which a decoder needs in order to
        // find its edges.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 4)
        val matrix = MultiFormatWriter().encode(text, format, width, height, hints)
        // The image takes its size from the matrix, since ZXing may return a matrix of a different
        // size than the one asked for.
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height)
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xffffff)
        // The file has to last until the camera reads it by path, so it is removed only when the
        // JVM exits.
        val file = File.createTempFile("code", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        return file
    }

    /** Points the camera at [picture]. */
    fun show(picture: File?) {
        // Clearing the property leaves the camera with no picture, so a later test does not see an
        // old code.
        if (picture == null) System.clearProperty(FileCamera.PROPERTY)
        else System.setProperty(FileCamera.PROPERTY, picture.absolutePath)
    }

    /**
     * Runs the scanning screen that [activity] has just started, with the camera pointed at
     * [picture], until it finishes, and hands its result back to [activity].
     */
    fun scan(activity: Activity, picture: File): BarcodeScanningActivity {
        // The permission is granted before the scanning screen is built below, so its setup
        // already has it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        show(picture)
        // Robolectric removes this entry from the queue, so the next call sees the next started
        // activity, or null.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("no scanning screen started", started)
        assertEquals(BarcodeScanningActivity::class.java.name, started.intent.component!!.className)
        val scanner = Robolectric.buildActivity(BarcodeScanningActivity::class.java, started.intent).setup().get()
        // isFinishing turns true only once the scanner calls finish(); if no code is read, the
        // wait ends with false.
        assertTrue("nothing scanned", AppDriver.waitFor { scanner.isFinishing })
        // The result is delivered with the same intent that was started, so the request code
        // matches and onActivityResult of activity gets it.
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        show(null)
        return scanner
    }

    /** The device on a Wi-Fi network, as the vaccine code reader requires. */
    fun wifi() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow manager now reports a connected Wi-Fi network as the active one.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
    }
}
