/*
 * Tests the about screen and the home screen's contact actions under Robolectric, with Accounts
 * reset and a licensed user stored before each test and StandIn closed after it. The about screen
 * is reached either from the drawer through the activity's own navigation handler or, in the about
 * helper, by launching the app so the home screen registers its dynamic shortcuts and then
 * starting AboutActivity with the last intent of the shortcut with the given id. Outgoing actions
 * are read from the application shadow's next started activity, unwrapping the intent carried in
 * EXTRA_INTENT where mail is sent.
 */
package com.alsaza.neuroogleandroid.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alsaza.neuroogleandroid.Accounts
import com.alsaza.neuroogleandroid.AppDriver
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import stubs.remote.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The about screen and the contact actions of the home screen. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        // Reset on both sides of each test, so every test starts from Accounts' initial state.
        Accounts.reset()
        standIn = Accounts.standIn()
        // A licensed user is stored so that launch reaches MainActivity, which the tests cast to.
        Accounts.storeLicensedUser()
    }

    @After
    fun tearDown() {
        standIn.close()
        Accounts.reset()
    }

    private fun fromDrawer(main: MainActivity, item: Int) {
        // The item is looked up by id in the drawer menu and handed to the activity's handler, as
        // a tap would.
        main.onNavigationItemSelected(main.binding.navigationMain.menu.findItem(item))
    }

    /** Opens the about screen as the launcher shortcut [id], which the home screen registers, does. */
    private fun about(id: String): AboutActivity {
        // The app is launched first because the home screen registers the shortcuts looked up
        // next.
        AppDriver.launch()
        val shortcuts = AppDriver.app.getSystemService(ShortcutManager::class.java)!!
        // Of the shortcut's intents, the last is the one that opens the about screen here.
        val intent = shortcuts.dynamicShortcuts.first { it.id == id }.intents!!.last()
        return AppDriver.start(AboutActivity::class.java, intent)
    }

    @Test
    fun theChangesetShortcutShowsTheChangelogOfTheAssets() {
        about("shortcut_changeset")
        // Texts are gathered from every showing dialog, as the changelog appears in a dialog.
        val texts = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { AppDriver.visibleTexts(it.window!!.decorView) }
        assertTrue(texts.toString(), texts.any { it.startsWith("Sürüm 2.2.1") && it.contains("Hata düzeltmeleri.") })
    }

    @Test
    fun theLicenceCheckAsksTheServiceAndShowsTheRefusal() {
        val main = AppDriver.launch() as MainActivity
        fromDrawer(main, R.id.item_menu_drawer_main_about)
        // Accounts.next() yields the activity the drawer item started.
        val about = Accounts.next() as AboutActivity
        val links = ArrayList<View>()
        // The licence link is found by its text; single() also checks that only one view carries
        // it.
        about.window.decorView.findViewsWithText(links, about.getString(R.string.neuroogle_ahbs_license_check), View.FIND_VIEWS_WITH_TEXT)
        links.single().performClick()

        // The check must reach StandIn's licence service; the refusal then appears both as a
        // dialog message and as the status text.
        assertTrue(AppDriver.waitFor { standIn.requests.any { it.startsWith("POST lisans/") } })
        assertTrue(AppDriver.waitFor { Accounts.dialogMessage() == about.getString(R.string.not_licensed_user_warning) })
        assertEquals(about.getString(R.string.not_licensed_user), about.requireViewById<TextView>(R.id.text_about_licenseStatus).text.toString())
    }

    @Test
    fun theLogIsSentByMailWithTheLogAndPreferencesFiles() {
        // Storage permissions are granted before the screen opens.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val about = about("shortcut_log")
        // The last dialog owned by the about screen is the log dialog; its negative button sends
        // the log.
        val log = ShadowDialog.getShownDialogs().last { it.ownerActivity === about } as AlertDialog
        log.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Waits for the log file, then checks the preferences file and the mail intent carried in
        // EXTRA_INTENT.
        assertTrue(AppDriver.waitFor(3000) { File(about.filesDir, "neuroogle_mobil.log").exists() })
        assertTrue(File(about.filesDir, "neuroogle_mobil_prefs.txt").exists())
        val mail = shadowOf(AppDriver.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(about.getString(R.string.neuroogle_mobil_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        val files = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Three attachments in this order, all served through the app's content provider
        // authority.
        assertEquals(listOf("neuroogleMobile_db", "neuroogle_mobil.log", "neuroogle_mobil_prefs.txt"), files.map { it.lastPathSegment })
        assertTrue(files.all { it.authority == "com.renmeno.neuroogle.android.provider" })
    }

    @Test
    fun supportFeedbackAndFacebookLeaveAsIntents() {
        // Telephony is set present before launch, since the support item's dial intent is checked
        // below.
        shadowOf(AppDriver.app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val main = AppDriver.launch() as MainActivity

        fromDrawer(main, R.id.item_menu_drawer_main_technical_support)
        val call = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(main.getString(R.string.uri_technical_support_phone_number), call.dataString)

        fromDrawer(main, R.id.item_menu_drawer_main_feedback)
        val feedback = shadowOf(AppDriver.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(main.getString(R.string.neuroogle_mobil_email), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        // Facebook is an options menu item, clicked through the activity's shadow rather than the
        // drawer.
        shadowOf(main).clickMenuItem(R.id.menuItem_facebook)
        val facebook = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(main.getString(R.string.company_facebook_group_url), facebook.dataString)
    }
}
