/*
 * Scans a QR code holding a target host address, then scans any barcode and sends its text as one
 * line over TCP to that host. Each click stores the read mode in the companion field `type` and
 * launches the scanner through resultLauncher. The result callback parses the scan and passes its
 * contents to handle, which branches on `type`. The host address sits in a companion field, so it
 * carries over between instances of this activity within the process. Sending runs on a background
 * thread and reports back through runOnUiThread.
 */
package com.alsaza.neuroogleandroid.activity.util

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntDef
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.transitionAnimation
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityLaboratoryBarcodeReaderBinding
import com.alsaza.neuroogleandroid.utility.BarcodeUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.VectorDrawableUtil
import com.google.zxing.integration.android.IntentIntegrator
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket

@SuppressLint("NonConstantResourceId")
class LaboratoryBarcodeReaderActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityLaboratoryBarcodeReaderBinding

    /**
     * TCP port on the target host that every scanned barcode is sent to.
     */
    private val port: Int = 13001
    /**
     * Connect timeout in milliseconds (60000 = 60 seconds), passed to Socket.connect; it limits
     * only the connect, not the write.
     */
    private val timeout: Int = 60000

    /**
     * Declared as a property initializer so the launcher is registered before the activity starts,
     * which the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val parsedResult = BarcodeUtil.parse(result.resultCode, result.data)
        // A failed parse is ignored silently; only a successful parse reaches the contents check.
        if (parsedResult.success)
            parsedResult.contents.let {
                // Empty or null contents are treated as a cancelled scan: a warning is shown and
                // neither `type` nor the address changes.
                if (TextUtils.isEmpty(it)) {
                    snackbar(
                        view = binding.buttonLaboratoryBarcodeReaderBarcode,
                        message = R.string.scanning_cancelled,
                        length = SnackbarLength.Long,
                        type = MessageType.Warning
                    ).show()
                    return@registerForActivityResult
                }
                Log.d(TAG, "onActivityResult: contents: $it")
                // `it!!` cannot throw here, because TextUtils.isEmpty returns true for null and
                // that case has already returned.
                handle(it!!)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaboratoryBarcodeReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishSlideToRight()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        // Only the two scanner buttons are handled; any other view id returns without launching
        // the scanner.
        val targetTypes = when (v.id) {
            R.id.button_laboratory_barcode_reader_barcode -> {
                // A barcode scan needs a stored address first, so the user is stopped before
                // scanning a code that could not be sent.
                if (TextUtils.isEmpty(ipAddress)) {
                    snackbar(
                        view = binding.buttonLaboratoryBarcodeReaderBarcode,
                        message = R.string.first_read_target_ip,
                        length = SnackbarLength.Long,
                        type = MessageType.Warning
                    ).show()
                    return
                }
                // `type` is set before launch because the result callback reads it to decide what
                // the scanned text means.
                type = ReadType.Barcode
                IntentIntegrator.ALL_CODE_TYPES
            }
            R.id.button_laboratory_barcode_reader_ip -> {
                type = ReadType.Ip
                // The host address is accepted only from QR codes.
                listOf(IntentIntegrator.QR_CODE)
            }
            else -> return
        }
        // ALL_CODE_TYPES is null (no format restriction), so a null here still starts the scanner;
        // clicks from views this listener does not handle have returned above.
        val intent = BarcodeUtil.createIntent(this, targetTypes)
        // The options from transitionAnimation are passed with the launch.
        resultLauncher.launch(intent, this.transitionAnimation)
    }

    private fun setup() {
        UiUtil.makeReturnable(
            activity = this,
            toolbar = binding.toolbarLaboratoryBarcodeReader.root,
            title = R.string.laboratory_barcode_reader
        )

        var tintedDrawable: Drawable?
        val drawablePadding =
            resources.getDimensionPixelOffset(R.dimen.snackbar_icon_padding_small)

        tintedDrawable = VectorDrawableUtil.vectorWithTint(
            drawable = R.drawable.ic_baseline_computer_24,
            color = R.color.white,
            context = this
        )
        binding.buttonLaboratoryBarcodeReaderIp.setCompoundDrawablesWithIntrinsicBounds(
            tintedDrawable,
            null,
            null,
            null
        )
        binding.buttonLaboratoryBarcodeReaderIp.compoundDrawablePadding = drawablePadding

        tintedDrawable = VectorDrawableUtil.vectorWithTint(
            drawable = R.drawable.ic_baseline_center_focus_weak_24,
            color = R.color.white,
            context = this
        )
        binding.buttonLaboratoryBarcodeReaderBarcode.setCompoundDrawablesWithIntrinsicBounds(
            tintedDrawable,
            null,
            null,
            null
        )
        binding.buttonLaboratoryBarcodeReaderBarcode.compoundDrawablePadding = drawablePadding

        if (!TextUtils.isEmpty(ipAddress) && ipAddress.length > 8)
            binding.textLaboratoryBarcodeReaderIp.text = ipAddress

        binding.buttonLaboratoryBarcodeReaderIp.setOnClickListener(this)
        binding.buttonLaboratoryBarcodeReaderBarcode.setOnClickListener(this)
    }

    private fun handle(contents: String) {
        when (type) {
            ReadType.Ip -> {
                // The text is stored as is and resolved only when a barcode is sent, so a
                // malformed address surfaces as the connect error alert.
                ipAddress = contents
                binding.textLaboratoryBarcodeReaderIp.text = contents
                snackbar(
                    view = binding.buttonLaboratoryBarcodeReaderIp,
                    message = R.string.target_address_got_successfully,
                    length = SnackbarLength.Long,
                    type = MessageType.Success
                ).show()
            }
            ReadType.Barcode -> {
                // This check reads the displayed text, not ipAddress, so both must be filled for a
                // send to start.
                if (binding.textLaboratoryBarcodeReaderIp.text.toString().isEmpty()) {
                    snackbar(
                        view = binding.buttonLaboratoryBarcodeReaderBarcode,
                        message = R.string.first_read_target_ip,
                        length = SnackbarLength.Long,
                        type = MessageType.Warning
                    ).show()
                    return
                }

                // The scanned text is shown before sending, so it stays visible whether the send
                // succeeds or fails.
                binding.textLaboratoryBarcodeReaderResult.text = contents

                // Network I/O may not run on the main thread (Android throws
                // NetworkOnMainThreadException), so the send runs on a new thread for each scan.
                Thread {
                    try {
                        Socket().use { socket ->
                            socket.connect(InetSocketAddress(ipAddress, port), timeout)
                            // connect either succeeds or throws, so this check only guards the
                            // write path.
                            if (socket.isConnected)
                                socket
                                    .getOutputStream()
                                    .use { outputStream ->
                                        OutputStreamWriter(outputStream).use { writer ->
                                            BufferedWriter(writer).use { bufferedWriter ->
                                                PrintWriter(bufferedWriter, true).use { printWriter ->
                                                    printWriter.println(contents)
                                                    // Snackbars must be shown on the UI thread, so the
                                                    // success message is posted back from the worker.
                                                    runOnUiThread {
                                                        snackbar(
                                                            view = binding.buttonLaboratoryBarcodeReaderBarcode,
                                                            message = R.string.vaccine_code_send_success,
                                                            length = SnackbarLength.Long,
                                                            type = MessageType.Success
                                                        ).show()
                                                    }
                                                }
                                            }
                                        }
                                    }
                        }
                    } catch (e: Exception) {
                        // Any failure lands here, whether from the connect (timeout, unresolvable
                        // host, refused connection) or from the write; it is logged and then shown
                        // to the user.
                        e.printStackTrace()
                        Log.e(TAG, "handle: exception: ", e)
                        runOnUiThread {
                            // If the exception has no message, the alert prints "null" on its last
                            // line.
                            val alertMessage =
                                """
                                ${getString(R.string.fail)}
                                ${getString(R.string.label_error_message)}
                                ${e.message}
                            """.trimIndent()
                            alert(
                                title = getString(R.string.operation_result),
                                message = alertMessage,
                                type = MessageType.Fail,
                                cancelable = true
                            ).show()
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * Restricts `type` to the two values below so lint can flag other integers.
     */
    @IntDef(ReadType.Ip, ReadType.Barcode)
    @Retention(AnnotationRetention.RUNTIME)
    private annotation class ReadType {
        companion object {
            const val Ip: Int = 0
            const val Barcode: Int = 1
        }
    }

    /**
     * Companion fields are static: every instance of this activity shares them, they survive
     * recreation of the activity, and they are lost when the process ends.
     */
    companion object {
        /**
         * Starts as Ip; onClick sets it before each scan launch, and handle reads it when the scan
         * result returns.
         */
        @ReadType
        private var type: Int = ReadType.Ip
        /**
         * An empty string means no address has been read yet; both onClick and setup test for it.
         */
        private var ipAddress: String = ""
    }

}
