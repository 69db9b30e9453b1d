/*
 * Scans barcodes to capture first a target host address and then a vaccine code, and sends that
 * code as one line of text over TCP to the host on a fixed port. Button clicks pass a Wi-Fi check,
 * set the read type and launch the scanner; the scan callback parses the result and hands it to
 * handle(), which either stores the address or shows the code and sends it. Both send() and test()
 * run a socket task on TaskRunner.singleton behind a dialog, and update the UI in a callback. A
 * code can only be scanned once an address has been read.
 */
package com.alsaza.neuroogleandroid.activity.util

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.transitionAnimation
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityVaccineCodeReaderBinding
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.BarcodeUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.google.zxing.integration.android.IntentIntegrator
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Callable

class VaccineCodeReaderActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Port used by both TestTask and SendTask.
         */
        const val PORT = 13_000

        /**
         * Connect timeout passed to Socket.connect, in milliseconds, so 20 seconds.
         */
        const val TIMEOUT = 20_000

        /**
         * Held in the companion, so it is shared by every instance and survives activity
         * recreation, but it is not written to the Bundle and is lost when the process dies.
         */
        private var ipAddress = ""
    }

    private lateinit var binding: ActivityVaccineCodeReaderBinding

    /**
     * Decides how the next scan result is used; saved in onSaveInstanceState so a scan that
     * returns after recreation goes to the same branch.
     */
    private var type = ReadType.Ip

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val barcodeResult = BarcodeUtil.parse(result.resultCode, result.data)
            // An unsuccessful parse shows nothing; an empty payload from a successful parse is
            // reported as a cancelled scan.
            if (barcodeResult.success) {
                val contents = barcodeResult.contents
                if (TextUtils.isEmpty(contents)) {
                    snackbar(
                        binding.buttonVaccineCodeReaderCode,
                        R.string.scanning_cancelled,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    return@registerForActivityResult
                }
                Log.d(TAG, "onActivityResult: contents: $contents")
                contents?.let { handle(it) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before setup so the read type matches the scan that is still in flight.
        savedInstanceState?.getString("readType")?.let { type = ReadType.valueOf(it) }

        binding = ActivityVaccineCodeReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("readType", type.name)
    }

    /**
     * Returning true lets the inflated menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu) = true.also {
        menuInflater.inflate(R.menu.menu_vaccine_code_reader, menu)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishSlideToRight()
            R.id.menuItem_vaccineCodeReader_send -> {
                // Re-sends whatever code is currently shown, to the stored address.
                if (TextUtils.isEmpty(binding.textVaccineCodeReaderResult.text)) {
                    snackbar(
                        binding.buttonVaccineCodeReaderCode,
                        R.string.first_read_barcode,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                } else {
                    // Read with toString(): a selectable or styled text view holds its text as a
                    // Spannable, not a String.
                    send(binding.textVaccineCodeReaderResult.text.toString())
                }
            }
            R.id.menuItem_vaccineCodeReader_test -> {
                // The test is allowed when either the stored address or the address field has
                // text.
                if (TextUtils.isEmpty(ipAddress) && TextUtils.isEmpty(binding.textVaccineCodeReaderIp.text)) {
                    snackbar(
                        binding.buttonVaccineCodeReaderCode,
                        R.string.first_read_target_ip,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                } else {
                    test()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        // wifi() shows its own alert, so a failed check just stops here.
        if (!wifi())
            return

        // Clicks from any other view return without changing the read type.
        type = when (v.id) {
            R.id.button_vaccine_code_reader_ip -> ReadType.Ip
            R.id.button_vaccine_code_reader_code -> {
                // Blocks code scanning until an address is stored, so send() has a target.
                if (TextUtils.isEmpty(ipAddress)) {
                    snackbar(
                        binding.buttonVaccineCodeReaderCode,
                        R.string.first_read_target_ip,
                        SnackbarLength.Long,
                        MessageType.Warning
                    ).show()
                    return
                }
                ReadType.Code
            }
            else -> return
        }

        // Scanner intent accepts all barcode formats; the transition animation is passed as launch
        // options.
        resultLauncher.launch(
            BarcodeUtil.createIntent(this, IntentIntegrator.ALL_CODE_TYPES),
            this.transitionAnimation
        )
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarVaccineCodeReader.root, R.string.vaccine_code_reader)

        if (!TextUtils.isEmpty(ipAddress) && ipAddress.length > 8)
            binding.textVaccineCodeReaderIp.setText(ipAddress)

        binding.buttonVaccineCodeReaderIp.setOnClickListener(this)
        binding.buttonVaccineCodeReaderCode.setOnClickListener(this)
    }

    private fun handle(contents: String) {
        when (type) {
            ReadType.Ip -> {
                // The raw scan text becomes the target host with no parsing.
                ipAddress = contents
                binding.textVaccineCodeReaderIp.setText(ipAddress)
                snackbar(
                    binding.buttonVaccineCodeReaderIp,
                    R.string.target_address_got_successfully,
                    SnackbarLength.Long,
                    MessageType.Success
                ).show()
            }
            ReadType.Code -> {
                binding.textVaccineCodeReaderResult.setText(contents)
                Toast.makeText(this, R.string.vaccine_code_readSuccessfully, Toast.LENGTH_LONG)
                    .show()
                // A scanned code is sent right away; the send menu item can repeat it later.
                send(contents)
            }
        }
    }

    private fun test() {
        val dialog = progress(
            R.string.vaccine_code_reader,
            R.string.targetAddressConnectionBeingTested
        )
        dialog.show()
        // The task captures the address current at this moment; later scans do not change a
        // running test.
        TaskRunner.singleton.executeAsync(TestTask(ipAddress)) {
            // Skips all UI work once the activity is closing, leaving the dialog to go with it.
            if (isFinishing)
                return@executeAsync
            if (dialog.isShowing)
                dialog.dismiss()

            // A null result counts as failure; the failure text then shows "null" as the error.
            val success = it != null && it.success
            val message = if (success)
                getString(R.string.connection_test_success)
            else
                """
                    ${getString(R.string.connection_test_fail)}
                    
                    Hata:
                    ${it?.error}
                    """.trimIndent()

            alert(
                getString(R.string.targetAddressConnectionTest),
                message,
                if (success) MessageType.Success else MessageType.Fail,
                false
            ).show()
        }
    }

    private fun send(content: String) {
        val dialog =
            alert(
                R.string.vaccine_code_reader,
                R.string.vaccine_code_beingSent,
                MessageType.Neuroogle,
                false
            )
        dialog.show()
        // Callback follows the same pattern as in test(): skip if finishing, then dismiss the
        // dialog.
        TaskRunner.singleton.executeAsync(SendTask(ipAddress, content)) {
            if (isFinishing)
                return@executeAsync
            if (dialog.isShowing)
                dialog.dismiss()
            // With a null result the dialog is dismissed and no message is shown.
            if (it != null) {
                if (it.success) {
                    snackbar(
                        binding.buttonVaccineCodeReaderCode,
                        R.string.vaccine_code_send_success,
                        SnackbarLength.Long,
                        MessageType.Success
                    ).show()
                } else {
                    alert(
                        getString(R.string.vaccine_code_reader),
                        String.format(getString(R.string.vaccine_code_send_fail), it.error),
                        MessageType.Fail,
                        false
                    ).show()
                }
            }
        }
    }

    private fun wifi(): Boolean {
        // Returns true at once when NetworkUtil reports Wi-Fi; otherwise alerts and returns false.
        if (NetworkUtil.wifi(this)) return true
        alert(
            R.string.wifiCheck,
            R.string.device_not_connected_to_wifi_need_same_network_for_this_feature,
            MessageType.Info,
            false
        ).show()
        return false
    }

    private enum class ReadType { Ip, Code }

    /**
     * Only opens and closes a connection to the target port; no data is written.
     */
    class TestTask(private val ipAddress: String) : Callable<TestTask.Result> {

        /**
         * Starts as success false and error null; each call fills in this same object.
         */
        private val result = Result()

        override fun call(): Result {
            try {
                Socket().use { socket ->
                    val socketAddress = InetSocketAddress(ipAddress, PORT)
                    socket.connect(socketAddress, TIMEOUT)
                    // connect returns only once connected and throws on failure or timeout, so
                    // success ends up true whenever no exception is thrown.
                    result.success = socket.isConnected
                }
            } catch (e: Exception) {
                // Any failure (unknown host, refusal, timeout) leaves success false and keeps the
                // exception's message, which may be null.
                e.printStackTrace()
                Log.e(TAG, "call: exception: ", e)
                result.error = e.message
            }

            return result
        }

        /**
         * Carries the outcome back to the callback in test().
         */
        class Result {
            var success = false
            var error: String? = null
        }
    }

    class SendTask(
        private val ipAddress: String,
        private val contents: String
    ) : Callable<SendTask.Result> {

        /**
         * Same single Result object as in TestTask, filled in during call().
         */
        private val result = Result()

        override fun call(): Result {
            try {
                Socket().use { socket ->
                    val socketAddress = InetSocketAddress(ipAddress, PORT)
                    socket.connect(socketAddress, TIMEOUT)

                    val isConnected = socket.isConnected
                    Log.d(TAG, "call: socket is connected: $isConnected")

                    // Nothing is written when not connected, and success stays false.
                    if (isConnected) {
                        // Closing the writer chain also closes the socket's output stream before
                        // the outer use closes the socket.
                        socket.getOutputStream().use { outputStream ->
                            OutputStreamWriter(outputStream).use { writer ->
                                BufferedWriter(writer).use { bufferedWriter ->
                                    PrintWriter(bufferedWriter, true).use { printWriter ->
                                        printWriter.println(contents)
                                        Log.d(TAG, "call: data sent")
                                        // PrintWriter does not throw on write errors, so success
                                        // here means the connection opened and println returned,
                                        // with text encoded in the platform default charset.
                                        result.success = true
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "call: exception: ", e)
                // As in TestTask, the message may be null, and the callback formats it into the
                // failure alert.
                result.error = e.message
            }

            return result
        }
        /**
         * Read by the callback in send(): success gives a snackbar, failure an alert with the
         * error.
         */
        class Result {
            var success = false
            var error: String? = null
        }
    }
}
