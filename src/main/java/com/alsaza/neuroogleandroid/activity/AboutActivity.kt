package com.alsaza.neuroogleandroid.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityAboutBinding
import com.alsaza.neuroogleandroid.enums.RequestCode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.task.InternetTask
import com.alsaza.neuroogleandroid.task.LicenseTask
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.ShakeDeviceDetector
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.Asset
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Calendar

/**
 * Implements View.OnClickListener so the license icon and the validate text, both wired in setup,
 * send their taps through onClick by view id.
 */
class AboutActivity: AppCompatActivity(), View.OnClickListener {
    /**
     * Inflated in onCreate before setup; every other method reads views through it, so none of
     * them may run before onCreate.
     */
    private lateinit var binding: ActivityAboutBinding

    private lateinit var reviewManager: ReviewManager
    /**
     * Stays null until requestReviewFlow succeeds, and is set back to null when it fails; review()
     * launches the flow only while this holds a value.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * The request is asynchronous and its result arrives later through the listener. If the change
     * set dialog is dismissed before the request completes, review() still sees null and does
     * nothing.
     */
    private fun reviewPrecache() {
        reviewManager = ReviewManagerFactory.create(this)
        val task = reviewManager.requestReviewFlow()
        task.addOnCompleteListener {
            if(it.isSuccessful) {
                reviewInfo = it.result
            }
            else {
                reviewInfo = null
                Log.d(task.TAG, "reviewPrecache: task not successful")
            }
        }
    }

    /**
     * Created in onCreate with showLog as its callback; it is nullable, so the lifecycle calls use
     * safe calls.
     */
    private var shakeDeviceDetector: ShakeDeviceDetector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()

        // SHORTCUT
        intent?.extras?.let {
            // Only three exact values of the "shortcut_key" extra lead to an action; a missing,
            // empty or unknown value does nothing. setup has already run, so any dialog opens over
            // a filled-in screen.
            val shortcutAction = it.getString("shortcut_key")
            if (!shortcutAction.isNullOrEmpty()) {
                when {
                    "shortcut_key_app_changeset".contentEquals(shortcutAction) -> {
                        changeSet()
                    }

                    "shortcut_key_app_log".contentEquals(shortcutAction) -> {
                        showLog()
                    }

                    "shortcut_key_website".contentEquals(shortcutAction) -> {
                        // With no active user, the internal browser flag defaults to false.
                        Util.openNeuroogleWebsite(this,
                            User.active?.internalBrowser ?: false)
                    }
                }
            }
        }

        reviewPrecache()

        shakeDeviceDetector = ShakeDeviceDetector(this) {
            showLog()
        }
    }

    override fun onResume() {
        super.onResume()

        // Paired with stop in onStop rather than onPause, so shaking still opens the log while the
        // activity is paused but visible.
        shakeDeviceDetector?.start()
    }

    override fun onStop() {
        super.onStop()

        shakeDeviceDetector?.stop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_about, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)

        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Each handled id returns true to consume the event; any other id goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishSlideToRight()
                return true
            }

            R.id.menuItem_about_changeSet -> {
                changeSet()
                return true
            }

            R.id.menuItem_about_youtube -> {
                Util.openNeuroogleYouTubeChannel(this)

                return true
            }

            R.id.menuItem_about_review -> {
                Util.openNeuroogleMobilGooglePlayPage(this)

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The validate text starts the network license check, and the license icon only shows a
     * snackbar with the status already stored.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.text_about_licenseValidate -> {
                license()
            }

            R.id.image_about_licenseIcon -> {
                info()
            }
        }
    }

    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarAbout.root, R.string.app_name)

        UiUtil.run {
            val context = this@AboutActivity
            // A missing active user counts as unlicensed. The same flag picks the text, the text
            // color and the icon tint: colorPrimary when licensed, red otherwise.
            val licensed = User.active?.isLicensed() ?: false
            val color = ContextCompat.getColor(context,
                if(licensed) R.color.colorPrimary else R.color.red)

            // Two fixed values fill the version placeholder, so the shown version does not change
            // unless these literals are edited.
            binding.textAboutVersion.text = getString(R.string.app_version_placeholder).format("2.2.1", "121")

            binding.textAboutLicenseStatus.run {
                setText(if(licensed) R.string.licensedUser else R.string.not_licensed_user)
                setTextColor(color)
            }

            // mutate() comes before setTint so the tint changes only this drawable instance and
            // not others loaded from the same resource.
            AppCompatResources.getDrawable(context, R.drawable.ic_baseline_verified_user_24)?.let { icon ->
                DrawableCompat
                    .wrap(icon)
                    .apply { DrawableCompat.setTint(mutate(), color) }
                    .let { binding.imageAboutLicenseIcon.setImageDrawable(it) }
            }

            binding.imageAboutLicenseIcon.setOnClickListener(this@AboutActivity)
            binding.textAboutLicenseValidate.run {
                isClickable = true
                // OR-ing the underline flag keeps the paint flags already set on the text.
                paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener(this@AboutActivity)
            }

            Calendar
                .getInstance()
                .get(Calendar.YEAR)
                .toString()
                .let { getString(R.string.copy_right_placeholder).format(it) }
                .let {
                    AppCompatResources.getDrawable(context, R.drawable.ic_baseline_copyright_24)
                        .let { copyrightIcon ->
                            binding.textAboutFirm.text = it

                            binding.textAboutFirm.setCompoundDrawablesWithIntrinsicBounds(copyrightIcon, null, null, null)
                        }
                }
        }
    }

    /**
     * Works in two stages. InternetTask runs first, and only a result equal to false stops with
     * the warning, so a null result continues. LicenseTask then runs behind a progress dialog, and
     * its Boolean result goes to onLicenseComplete.
     */
    private fun license() {
        TaskRunner.singleton.executeAsync(InternetTask()) { result ->
            Log.d(TAG, "license: connected: $result")

            if(result == false) {
                this.alert(R.string.neuroogle_ahbs_license_check,
                    R.string.device_not_connected_internet,
                    MessageType.Warning).show()
                return@executeAsync
            }

            val loading = this.progress(R.string.neuroogle_ahbs_license_check,
                R.string.checkingNeuroogleAhbsLicense)
            loading.show()
            TaskRunner.singleton.executeAsync(LicenseTask(this, true)) {
                // Leaves the dialog and the views alone once the activity is finishing.
                if(isFinishing) return@executeAsync

                loading.dismissIfShowing()

                // A null license result only dismisses the progress dialog, with no message and no
                // status update.
                if(it != null) {
                    onLicenseComplete(it)
                }
            }
        }
    }

    /**
     * The default is the invalid-license message. It changes only when there is an active user and
     * isLicensed() returns true, so a null user gets the unlicensed snackbar.
     */
    private fun info() {
        val view = binding.imageAboutLicenseIcon
        var message = R.string.not_licensed_user
        var messageType = MessageType.InvalidLicense
        var snackbarLength = SnackbarLength.Long

        // The icon is made visible first because it serves as the snackbar's anchor view.
        view.visible = true
        User.active?.isLicensed()?.let {
            if(it) {
                message = R.string.licensed_user_NeuroogleAhbs
                messageType = MessageType.ValidLicense
            }
        }

        this.snackbar(view, message, snackbarLength, messageType).show()
    }

    private fun changeSet() {
        val context = this

        val changeSet = Util.assetContent(context, Asset.ChangeSet)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // 20 dp is converted to pixels for the current density: at density 2.0 padding is 40 px
        // and halfPadding is 20 px. The left side gets the full padding and the other sides get
        // half.
        val padding = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
            .toInt()
        val halfPadding = padding / 2

        val scrollView = ScrollView(context).apply {
            this.layoutParams = layoutParams
        }
        val textView = TextView(context).apply {
            text = changeSet

            // Adds 1.4 px of extra spacing to each line, on top of a 1.2 multiplier.
            setLineSpacing(1.4f, 1.2f)

            setPadding(padding, halfPadding, halfPadding, halfPadding)
        }
        scrollView.addView(textView)

        val dialog = AlertDialog
            .Builder(context)
            .setView(scrollView)
            .setTitle(R.string.changeset_history)
            .setPositiveButton(R.string.okay) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .create()
        // The positive button is colored in the show listener because getButton returns the button
        // only after the dialog has been shown.
        dialog.setOnShowListener {
            ContextCompat.getColor(context, R.color.colorPrimary)
                .let { colorPrimary ->
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorPrimary)
                }
        }
        // Every way of dismissing the dialog, whether the OK button or a cancel, leads to
        // review(). This holds whether the change set was opened from the menu or from a shortcut.
        dialog.setOnDismissListener {
            review()
        }

        dialog.show()
    }

    /**
     * Any exception from launchReviewFlow is logged and swallowed, so a failed review request does
     * not affect the screen.
     */
    private fun review() {
        // Only launched when the review info was precached successfully
        if(reviewInfo != null) {
            try {
                val flow = reviewManager.launchReviewFlow(this, reviewInfo!!)
                flow.addOnCompleteListener {
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "review: exception: ", e)
            }
        }
    }

    /**
     * Guards against stacking log dialogs when shakes or the shortcut fire again while one is
     * open.
     */
    private var showingLog = false

    @Synchronized
    private fun showLog() {
        if (!showingLog)
        {
            showingLog = true
            
            this.alert(getString(R.string.neuroogle_mobil_log),
                Util.logcat(),
                getString(R.string.okay),
                { _, _ -> showingLog = false },
                getString(R.string.send_email),
                { _, _ ->
                    showingLog = false
                    // The flag is cleared before email() runs, so the log can be opened again
                    // afterwards.
                    email()
                },
                false,
                ColorizeDialogButton.PrimaryPositive).show()
        }
    }

    /**
     * When storage permission is missing, requestExternalStorage starts the request and this
     * returns at once; onRequestPermissionsResult calls email() again once the request is granted.
     * The log file is written before the attachment files are resolved.
     */
    private fun email() {
        if(!requestExternalStorage())
            return

        Util.writeLogFile(this)

        // Any of these can be null when there is no active user; String.format then writes the
        // text "null" in that field of the body.
        val firstname = User.active?.firstname
        val lastname = User.active?.lastname
        val unitCode = User.active?.unitCode
        val ahCode = User.active?.ahCode
        val deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
        // The version line combines the Build.VERSION_CODES constant name whose value is SDK_INT,
        // the release string and the API level.
        val androidVersion = String.format("%s %s %s", Build.VERSION_CODES::class.java.fields.firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT }?.name ?: "", Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
        val text = String.format("Ad soyad: %s %s\nÇKYS kodu: %s\nAH kodu: %s\n\nAygıt: %s\nSürüm: %s",
            firstname, lastname, unitCode, ahCode, deviceModel, androidVersion)
        try {
            val db = Util.dbFileInExternal(this)
            val log = Util.logFileInExternal(this)
            val prefs = Util.sharedPrefsFileInExternal(this)

            // All three files go through the same FileProvider authority. getUriForFile throws
            // when a file lies outside the provider's configured paths, and the catch below then
            // logs the error and no chooser opens.
            val dbUri = FileProvider.getUriForFile(this, "com.renmeno.neuroogle.android.provider", db)
            val logUri = FileProvider.getUriForFile(this, "com.renmeno.neuroogle.android.provider", log)
            val prefsUri = FileProvider.getUriForFile(this, "com.renmeno.neuroogle.android.provider", prefs)

            // Builds one share intent with the MIME type from resources, the recipient, the
            // subject, the body text and up to three attached streams, and shows it in a chooser.
            ShareCompat.IntentBuilder(this)
                .setChooserTitle(R.string.send_mail_neuroogle_mobil_log)
                .setType(getString(R.string.rfc_uri_mail))
                .addEmailTo(getString(R.string.neuroogle_mobil_email))
                .setSubject(getString(R.string.neuroogle_mobil_log))
                .setText(text)
                .apply {
                    dbUri?.let {
                        addStream(it)
                    }
                    logUri?.let {
                        addStream(it)
                    }
                    prefsUri?.let {
                        addStream(it)
                    }
                }
                .startChooser()
        }
        catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "email: exception: ", e)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The result counts as granted when no entry in grantResults is a denial. The request code
        // is not checked.
        val externalStorage = grantResults.firstOrNull{it != PackageManager.PERMISSION_GRANTED} == null
        if(externalStorage) email()
    }

    /**
     * Returns true when the write permission is already held, or when the SDK is below M.
     * Otherwise it requests both the write and the read permission and returns false, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private fun requestExternalStorage(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "requestExternalStorage: Permission is granted")
                return true
            } else {

                Log.d(TAG, "requestExternalStorage: Permission is revoked")
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), RequestCode.ExternalStorage.value)
                return false
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d(TAG, "requestExternalStorage: Permission is granted")
            return true
        }
    }

    /**
     * Posts its work to the UI thread, so it can be called from whatever thread delivers the
     * license result. It repeats setup's text, color and icon updates for the new state, then
     * shows an alert with the info or the warning message.
     */
    internal fun onLicenseComplete(licensed: Boolean) {
        this.runOnUiThread {
            binding.textAboutLicenseStatus.setText(if(licensed) R.string.licensedUser else R.string.not_licensed_user)

            val colorResId = if(licensed) R.color.colorPrimary else R.color.red
            val colorInt = ContextCompat.getColor(this, colorResId)
            binding.textAboutLicenseStatus.setTextColor(colorInt)

            AppCompatResources.getDrawable(this, R.drawable.ic_baseline_verified_user_24)?.let { icon ->
                val drawable = DrawableCompat
                    .wrap(icon)
                    .apply { DrawableCompat.setTint(mutate(), colorInt) }
                binding.imageAboutLicenseIcon.setImageDrawable(drawable)
            }

            var message = R.string.licensed_user_info
            var messageType = MessageType.ValidLicense

            if(!licensed) {
                message = R.string.not_licensed_user_warning
                messageType = MessageType.InvalidLicense
            }

            this.alert(R.string.neuroogle_ahbs_license_check,
                message,
                messageType,
                false).show()
        }
    }
}
