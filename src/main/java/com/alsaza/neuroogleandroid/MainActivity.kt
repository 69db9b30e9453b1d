/*
 * Builds the home screen for a signed-in user. It shows two statistics cards, one filled from a
 * general report read through KdsTask and one from local database counts, plus a two-column grid
 * of performance reports and a navigation drawer whose items open other screens through
 * NavigationUtil. onCreate sends the user to LoginActivity when no active user exists; otherwise
 * it starts background tasks, loads stored data through populate and lets checkKdsSync decide
 * whether a fresh download is needed. A download runs fetch → KdsTask on TaskRunner.singleton →
 * handleKdsResponse, which calls populate again on success to redraw from stored data. The fields
 * generalReport and reports are written on a background thread and read by the callbacks that
 * update the views, and progress is shared so one dialog is opened, updated and dismissed across
 * these steps.
 */
package com.alsaza.neuroogleandroid

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToBottom
import com.renmeno.neuroogle.utils.extension.activity.progress
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.extension.swiperefreshlayout.colorize
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.activity.LoginActivity
import com.alsaza.neuroogleandroid.adapter.uss.kds.GeneralWatchAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DatabaseHelper
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityMainBinding
import com.alsaza.neuroogleandroid.databinding.DrawerMenuHeaderBinding
import com.alsaza.neuroogleandroid.enums.RequestCode
import com.alsaza.neuroogleandroid.model.NFirebaseNotification
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.MobileStats
import com.alsaza.neuroogleandroid.model.uss.kds.PerformanceReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.GeneralReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.KdsResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.utility.AppUpdateHelper
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.PhoneUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.ProfilerUtil
import com.alsaza.neuroogleandroid.utility.ShakeLogViewer
import com.alsaza.neuroogleandroid.utility.ShortcutUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.view.MonthYearPicker
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import java.util.ArrayList
import java.util.Calendar

/**
 * Registered as the drawer's item listener in setup, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate once the layout is set. It is checked on each resume, told of a non-OK
     * update result in onActivityResult and released in onDestroy.
     */
    private var appUpdateHelper: AppUpdateHelper? = null
    /**
     * Armed by the first back press and cleared by a delayed post two seconds later. A second
     * press while it is still true finishes the activity.
     */
    private var backTappedOnce = false
    /**
     * Assigned first in onCreate. Every other method reaches views through it, so none of them may
     * run before that assignment.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Bound to the drawer's first header view in setup. onResume writes the active user's name and
     * codes into it, which relies on setup having run first.
     */
    private lateinit var bindingDrawerMenuHeader: DrawerMenuHeaderBinding
    /**
     * Written by the background half of populate and read by its completion callback. It stays
     * null until a read returns a report, and a null value stops that callback before any view
     * changes.
     */
    private var generalReport: GeneralReport? = null
    /**
     * Created by fetch for each download and shared with handleKdsResponse, which changes its
     * message and dismisses it. onDestroy dismisses any dialog still showing.
     */
    private var progress: ProgressDialog? = null
    /**
     * Filled in populate's background block and handed to the grid adapter in the UI step. It is
     * null when setup creates the adapter, and a null or empty value switches the screen to the
     * empty text.
     */
    var reports: ArrayList<PerformanceReport>? = null
    /**
     * Receives the raw service response text in handleKdsResponse. It is started in onResume,
     * stopped in onPause and destroyed in onDestroy.
     */
    private var shakeLogViewer: ShakeLogViewer? = null

    /**
     * The binding must exist before setup and every later step, since they all reach views through
     * it. The token refresh started next is asynchronous and does not hold up the rest of
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firebaseTokenNew()

        appUpdateHelper = AppUpdateHelper(this)

        displayMetrics()
        setup()

        // Lets the catch block skip a second populate call when the first one already returned
        // before an exception was thrown.
        var populated = false

        try {
            // May start LoginActivity and finish this screen when no user is stored. The block
            // below runs only when User.active is set afterwards.
            activateUser()

            if (User.active != null) {
                // Each of the two steps is bracketed by ProfilerUtil.measure and ProfilerUtil.log
                // under its own label. alarmTasks and populate hand their work to TaskRunner, so
                // most of their work finishes after these calls return.
                ProfilerUtil.measure("alarmTasks")
                alarmTasks()
                ProfilerUtil.log()

                ProfilerUtil.measure("reports")
                populated = populate()
                ProfilerUtil.log()

                // Shortcut
                val triggeredShortcutTask = ShortcutUtil.singleton(this).shortcutKds(intent?.extras)
                // When shortcutKds returns true for the launch extras, the staleness check and its
                // possible prompt or download are skipped.
                if (!triggeredShortcutTask) {
                    checkKdsSync()
                }

                // Database version
                val dbVersion = DatabaseHelper.getDatabaseVersion()
                Log.d(TAG, "onCreate: database version: $dbVersion")
            }
        } catch (ex: Exception) {
            // Any failure above is logged. The user check is then repeated, and stored data is
            // shown unless populate already returned, so the screen is not left without data.
            ex.printStackTrace()
            Log.e(TAG, "onCreate: exception: ", ex)

            activateUser()

            if (!populated) {
                populate()
            }
        }

        // Created after the try block, so it exists even when the steps above threw.
        shakeLogViewer = ShakeLogViewer(this).apply { setTitle(getString(R.string.kds_response)) }

        // Launch extras may carry a notification to open at once and a shortcut key. The value
        // shortcut_key_kds starts a download for the current month.
        val receivedData = intent
        if (receivedData != null) {
            val receivedExtras = receivedData.extras
            if (receivedExtras != null) {
                // getSerializable returns null when the key is missing, and the cast is to a
                // nullable type, so only launches carrying a notification open the viewer.
                val notification = receivedExtras.getSerializable("KEY_NeuroogleFirebaseNotification") as NFirebaseNotification?
                if (notification != null) {
                    NavigationUtil.start(this, TargetActivity.NotificationViewer, notification)
                }

                val shortcutKey = receivedExtras.getString("shortcut_key")
                if (shortcutKey != null) {
                    if ("shortcut_key_kds".contentEquals(shortcutKey)) {
                        fetchCurrent()
                    }
                }
            }
        }

        fetchSNTP()
        // Shortcut setup failures are logged and ignored, so the home screen still finishes
        // loading.
        try {
            ShortcutUtil.singleton(this).setup()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "onCreate: exception: ", ex)
        }

        PrefsUtil.instance(this).entranceSecurity(this)
    }

    /**
     * Re-reads User.active and User.valid() on every resume, so values changed while another
     * screen was on top show up here.
     */
    override fun onResume() {
        super.onResume()

        // Аль ч сонгогдсон байдлаар үлдэхгүй байхын тулд бүх цэсний зүйлээс сонгосон төлөвийг цэвэрлэж байна.
        val menu = binding.navigationMain.menu
        val size = menu.size()
        for (i in 0 until size) {
            val item = menu.getItem(i)
            item.isChecked = false
        }

        // The header is filled only when a user is active; otherwise it keeps whatever text it
        // already had.
        val activeUser = User.active
        if (activeUser != null) {
            bindingDrawerMenuHeader.textDrawerMenuHeaderPhysicianFullname.text = activeUser.fullname()
            bindingDrawerMenuHeader.textDrawerMenuHeaderUnitCode.text = activeUser.unitCode
            bindingDrawerMenuHeader.textDrawerMenuHeaderPhysicianCode.text = activeUser.ahCode
        }

        // Card click handlers and menu visibility are recalculated on every resume from the
        // current user state.
        licenseFeatures()

        if (appUpdateHelper != null) {
            appUpdateHelper!!.check()
        }

        // Paired with stop in onPause, so the viewer is active only between resume and pause.
        shakeLogViewer?.start()
    }

    /**
     * The log file write goes to TaskRunner.newInstance with an empty completion block, so pausing
     * does not wait for the write.
     */
    override fun onPause() {
        super.onPause()

        shakeLogViewer?.stop()

        TaskRunner.newInstance.executeAsync({ Util.writeLogFile(this) }
        ) { }
    }

    /**
     * A progress dialog still showing is dismissed before the window goes away. Cached files are
     * deleted on every destroy.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (progress != null) {
            progress!!.dismissIfShowing()
        }

        Util.deleteCache(this)

        if (appUpdateHelper != null) {
            appUpdateHelper!!.destroy()
        }

        shakeLogViewer?.destroy()
    }

    /**
     * Double-tap to exit. The first press shows a snackbar and arms backTappedOnce, and a second
     * press within 2000 ms finishes with a slide-down transition. Example: presses at 0 ms and
     * 1500 ms exit; presses at 0 ms and 2500 ms show the message twice.
     */
    override fun onBackPressed() {
        // Эхлээд хажуугийн навигацийн зүүн тал нээлттэй байвал хаа.
        if (binding.drawerMain.isDrawerOpen(GravityCompat.START)) {
            binding.drawerMain.closeDrawers()
            return
        }

        if (backTappedOnce) {
            finishSlideToBottom()
            return
        }

        backTappedOnce = true

        // The snackbar is anchored on the KDS statistics card root.
        val v: View = binding.cardMainKdsStats.root
        snackbar(v, R.string.app_exit_message, SnackbarLength.Long, MessageType.Info).show()
        // The handler uses the main looper, so the flag is cleared on the same thread that reads
        // it in onBackPressed.
        Handler(mainLooper)
            .postDelayed({ backTappedOnce = false }, 2000)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Unknown ids fall through, and the method still returns true, so every options item counts as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_facebook -> Util.openNeuroogleFacebookGroup(this)
            R.id.menuItem_kdsPeriod -> handleMenuItemKdsPeriod()
            R.id.menuItem_youtube -> Util.openNeuroogleYouTubeChannel(this)
        }

        return true
    }

    /**
     * Only a non-OK result for the app-update request code reports failure to the helper. All
     * results, including that one, still reach the superclass.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCode.AppUpdate.value && resultCode != Activity.RESULT_OK) {
            if (appUpdateHelper != null) {
                appUpdateHelper!!.fail()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each tapped item is unchecked so no entry stays highlighted. The closeDrawers after the when
     * closes the drawer for every choice.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        item.isChecked = false

        when (item.itemId) {
            R.id.item_menu_drawer_main_about -> NavigationUtil.start(this, TargetActivity.About)
            R.id.item_menu_drawer_main_announcements -> NavigationUtil.start(this, TargetActivity.AnnouncementList)
            R.id.item_menu_drawer_main_appointment -> NavigationUtil.start(this, TargetActivity.AppointmentList)
            R.id.item_menu_drawer_main_chronic_diagnosis -> NavigationUtil.start(this, TargetActivity.ChronicDiagnosis)
            R.id.item_menu_drawer_main_covid19 -> NavigationUtil.start(this, TargetActivity.PatientContactStatus)
            R.id.item_menu_drawer_main_covid19_unvaccinated -> NavigationUtil.start(this, TargetActivity.Covid19UnvaccinatedList)
            R.id.item_menu_drawer_main_disease_management_platform -> NavigationUtil.start(this, TargetActivity.ChronicDiseaseList)
            R.id.item_menu_drawer_main_enabiz -> NavigationUtil.start(this, TargetActivity.ENabiz)
            R.id.item_menu_drawer_main_family -> NavigationUtil.start(this, TargetActivity.FamilyList)
            // Builds an email chooser whose title, MIME type, recipient and subject all come from
            // string resources.
            R.id.item_menu_drawer_main_feedback -> ShareCompat.IntentBuilder.from(this) // getActivity() or getContext() instead of 'this' if used from a fragment
                .setChooserTitle(R.string.neuroogle_mobil_feedback)
                .setType(getString(R.string.rfc_uri_mail))
                .addEmailTo(getString(R.string.neuroogle_mobil_email))
                .setSubject(getString(R.string.neuroogle_mobil_feedback))
                .startChooser()
            R.id.item_menu_drawer_main_influenza -> NavigationUtil.start(this, TargetActivity.InfluenzaRiskStatus)
            R.id.item_menu_drawer_main_influenza_list -> NavigationUtil.start(this, TargetActivity.InfluenzaPatientList)
            // The log entry has no screen of its own here. It opens About with a shortcut_key
            // extra set to shortcut_key_app_log.
            R.id.item_menu_drawer_main_log -> {
                val bundle = Bundle()
                bundle.putString("shortcut_key", "shortcut_key_app_log")
                NavigationUtil.start(this, TargetActivity.About, bundle)
            }
            R.id.item_menu_drawer_main_mhrs_appointment_list -> NavigationUtil.start(this, TargetActivity.MhrsAppointmentList)
            R.id.item_menu_drawer_main_mhrs_schedule -> NavigationUtil.start(this, TargetActivity.MhrsSchedule)
            R.id.item_menu_drawer_main_mobile_protocol -> NavigationUtil.start(this, TargetActivity.MobileProtocol)
            R.id.item_menu_drawer_main_operation -> NavigationUtil.start(this, TargetActivity.OperationList)
            R.id.item_menu_drawer_main_password_update -> NavigationUtil.start(this, TargetActivity.UpdateUSSPassword)
            R.id.item_menu_drawer_main_patient -> NavigationUtil.start(this, TargetActivity.PatientList)
            R.id.item_menu_drawer_main_physician_query -> NavigationUtil.start(this, TargetActivity.PhysicianQuery)
            R.id.item_menu_drawer_main_review -> Util.openNeuroogleMobilGooglePlayPage(this)
            R.id.item_menu_drawer_main_settings -> NavigationUtil.start(this, TargetActivity.Settings)
            R.id.item_menu_drawer_main_specific -> NavigationUtil.start(this, TargetActivity.SpecificWatchList)
            // Places a call through PhoneUtil using the card root as the view argument, clears
            // checked state on every item and closes the drawer. The close after the when then
            // runs again.
            R.id.item_menu_drawer_main_technical_support -> {
                PhoneUtil.callTech(this, binding.cardMainKdsStats.root)

                val menu = binding.navigationMain.menu
                for (i in 0 until menu.size()) {
                    menu.getItem(i).isChecked = false
                }

                binding.drawerMain.closeDrawers()
            }
            R.id.item_menu_drawer_main_vaccine_qr_reader -> NavigationUtil.start(this, TargetActivity.VaccineCodeReader)
        }

        binding.drawerMain.closeDrawers()

        return true
    }

    /**
     * Must run after binding is set and before onResume, because bindingDrawerMenuHeader is bound
     * here and read there.
     */
    private fun setup() {
        UiUtil.navigationBarNeuroogleColor(this)

        setSupportActionBar(binding.toolbarMain.root)

        val actionBar = supportActionBar
        actionBar?.setTitle(R.string.app_name)

        binding.swipeMain.isRefreshing = false
        binding.swipeMain.colorize()
        // Pull-to-refresh always downloads the current month. Calendar.MONTH is zero-based, so
        // adding one gives 1 to 12; for example, January is 0 and becomes 1.
        binding.swipeMain.setOnRefreshListener {
            val calendar = Calendar.getInstance()
            fetch(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)
        }

        binding.textMainKdsMessage.visible = false

        binding.cardMainKdsStats.textLayoutMainStatisticsTitle.setText(R.string.kdsStatistics)
        binding.cardMainLocalStats.textLayoutMainStatisticsTitle.setText(R.string.localStatistics)

        // Two vertical staggered columns. The adapter starts with reports, which is null on first
        // creation, and populate later sets the adapter's list.
        binding.recyclerMain.setHasFixedSize(true)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerMain.layoutManager = layoutManager
        binding.recyclerMain.adapter = GeneralWatchAdapter(reports)

        menuIconsColorize()

        binding.navigationMain.setNavigationItemSelectedListener(this)
        // A null tint list makes the menu show each icon's own colors instead of one shared tint.
        binding.navigationMain.itemIconTintList = null
        // drawerToggle adds itself as a drawer listener. syncState below then makes the toolbar
        // icon match the drawer's current state.
        val drawerToggle = drawerToggle()

        // Setup drawer view
        bindingDrawerMenuHeader = DrawerMenuHeaderBinding.bind(binding.navigationMain.getHeaderView(0))

        // Toggle
        drawerToggle.syncState()

        // The edit icon opens the Edit screen on tap; a long press only shows a hint saying so.
        bindingDrawerMenuHeader.imageDrawerMenuHeaderEdit.setOnClickListener {
            NavigationUtil.start(this, TargetActivity.Edit)
        }
        bindingDrawerMenuHeader.imageDrawerMenuHeaderEdit.setOnLongClickListener {
            snackbar(binding.recyclerMain, R.string.tap_to_edit_your_info, SnackbarLength.Long, MessageType.Info).show()
            true
        }

        // internalBrowser falls back to false when no user is active.
        binding.imageMainLogo.setOnClickListener {
            val user = User.active
            Util.openNeuroogleWebsite(this, user?.internalBrowser ?: false)
        }
    }

    /**
     * Only logs the screen metrics, upper-cased with Util.localeTR. Nothing else reads dm
     * afterwards.
     */
    private fun displayMetrics() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        Log.d(TAG, "displayMetrics: display metrics: " + dm.toString().uppercase(Util.localeTR))
    }

    /**
     * Sets two vector icons on items inside the utils submenu from code. Any missing item, submenu
     * or drawable is skipped without error and only successful changes are logged.
     */
    private fun menuIconsColorize() {
        // Set the vector icons of the utility submenu items in code
        val menuUtils = binding.navigationMain.menu.findItem(R.id.item_menu_drawer_main_utils)
        if (menuUtils != null) {
            val subMenu = menuUtils.subMenu
            if (subMenu != null) {
                val hypItem =
                    subMenu.findItem(R.id.item_menu_drawer_main_disease_management_platform)
                if (hypItem != null) {
                    val icon = VectorDrawableCompat.create(
                        resources, R.drawable.ic_hyp_24dp, null
                    )
                    if (icon != null) {
                        hypItem.icon = icon
                        Log.d(TAG, "menuIconsColorize: hyp item colorized")
                    }
                }

                val enabizItem =
                    subMenu.findItem(R.id.item_menu_drawer_main_enabiz)
                if (enabizItem != null) {
                    val icon = VectorDrawableCompat.create(
                        resources, R.drawable.ic_enabiz_24, null
                    )
                    if (icon != null) {
                        enabizItem.icon = icon
                        Log.d(TAG, "menuIconsColorize: enabiz item colorized")
                    }
                }
            }
        }
    }

    /**
     * Both drawer callbacks rebuild the options menu and resync the toolbar icon, so toolbar
     * actions and the icon follow the drawer's open and closed states.
     */
    private fun drawerToggle(): ActionBarDrawerToggle {
        val toggle: ActionBarDrawerToggle =
            object : ActionBarDrawerToggle(
                this, binding.drawerMain, binding.toolbarMain.root,
                R.string.openDrawer, R.string.closeDrawer
            ) {
                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    invalidateOptionsMenu()
                    syncState()
                }

                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    invalidateOptionsMenu()
                    syncState()
                }
            }
        binding.drawerMain.addDrawerListener(toggle)

        return toggle
    }

    /**
     * Asks for a forced refresh of the installation token. A failed task is ignored, and a
     * successful task with a null result or token saves the placeholder text under
     * PrefsKey.FirebaseToken instead. The try only covers errors thrown while starting the
     * request, not errors inside the listener.
     */
    private fun firebaseTokenNew() {
        try {
            val firebaseInstallations = FirebaseInstallations.getInstance()
            firebaseInstallations.getToken(true)
                .addOnCompleteListener { task: Task<InstallationTokenResult> ->
                    if (!task.isSuccessful) return@addOnCompleteListener
                    var token = "cannot get token"
                    if (task.result != null) {
                        val newToken = task.result!!.token
                        if (newToken != null) {
                            token = newToken
                        }
                    }
                    val fcmToken = getString(R.string.fcm_token, token)
                    PrefsUtil.instance(this).save(PrefsKey.FirebaseToken, token)
                    Log.d(TAG, fcmToken)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "firebaseTokenNew: exception: ", ex)
        }
    }

    /**
     * The positive button fetches the picked period, and the negative one only dismisses. The
     * month is shifted by one exactly as in the pull-to-refresh path.
     */
    private fun handleMenuItemKdsPeriod() {
        val mypd = MonthYearPicker(this)
        mypd.build(
            { _, _ ->
                fetch(mypd.getSelectedYear(), mypd.getSelectedMonth() + 1)
            }
        ) { dialogInterface, _ -> dialogInterface.dismiss() }
        mypd.show()

    }

    /**
     * Completion callback for the KdsTask started in fetch. A null response only closes the
     * dialog. On failure it shows an error alert to valid users and stops the refresh spinner. On
     * success it changes the dialog text, reloads the screen through populate and closes the
     * dialog two seconds later.
     */
    fun handleKdsResponse(response: KdsResponse?) {
        if (response == null) {
            progress?.dismissIfShowing()
            return
        }

        // The raw service text is stored in the viewer for both failed and successful responses.
        shakeLogViewer?.setMessage(response.serviceResponse)

        val isSuccess = response.result
        var description = response.message
        if (!isSuccess) {
            // A finishing activity returns here without touching the dialog or spinner. onDestroy
            // still dismisses a dialog that is showing.
            if (isFinishing) {
                return
            }

            progress?.dismissIfShowing()

            if (User.valid()) {
                val title = getString(R.string.kds_updating_error)
                // A null or empty message becomes an empty string, so the non-null assertion below
                // holds.
                if (TextUtils.isEmpty(description)) {
                    description = ""
                }
                val finalDescription: String = description!!
                // runOnUiThread runs the alert at once on the main thread, or posts it there from
                // any other thread.
                runOnUiThread {
                    alert(
                        title,
                        finalDescription,
                        MessageType.Fail
                    ).show()
                }
            }

            binding.swipeMain.isRefreshing = false

            return
        }

        progress?.setMessage(getString(R.string.up_to_date_data_got))

        // Timeline on success: the "got" message shows at 0 ms, the "updating" message at 1000 ms
        // and the dialog closes at 2000 ms, while populate's background work runs in between.
        Handler(mainLooper).postDelayed({
            progress?.setMessage(
                getString(
                    R.string.dataUpdating
                )
            )
        }, 1000)

        if (!populate()) {
            progress?.dismissIfShowing()
            alert(
                R.string.kds,
                R.string.problem_occured_showing_up_to_date_data,
                MessageType.Fail
            ).show()
            binding.swipeMain.isRefreshing = false
            progress?.dismissIfShowing()
            return
        }

        binding.swipeMain.isRefreshing = false

        Handler(mainLooper).postDelayed({
            progress?.dismissIfShowing()
        }, 2000)
    }

    // region Time
    private fun fetchSNTP() {
    }

    // endregion
    // region KDS
    private fun activateUser() {
        // Without a stored user, the task stack is cleared so LoginActivity becomes the only
        // activity. This screen then finishes with a slide-down transition.
        if (!User.activeUserExists(this)) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivityWithTransition(intent)

            finishSlideToBottom()
        }
    }

    /**
     * populate runs right after fetch queues the download, so it redraws from the data stored
     * before the download. handleKdsResponse redraws again once the download completes.
     */
    private fun fetchCurrent() {
        try {
            val c = Calendar.getInstance()
            fetch(c[Calendar.YEAR], c[Calendar.MONTH] + 1)

            populate()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "fetchCurrent: exception: ", ex)
        }
    }

    /**
     * Without a network it only warns and stops the refresh spinner. Otherwise it shows a progress
     * dialog and starts a KdsTask for the given year and 1-based month with the active user's
     * credentials and unit code, and the result goes to handleKdsResponse. User.active is asserted
     * non-null, so this may only be called while a user is active.
     */
    private fun fetch(year: Int, month: Int) {
        if (!NetworkUtil.network(this)) {
            snackbar(
                binding.recyclerMain,
                R.string.device_not_connected_internet,
                SnackbarLength.Long,
                MessageType.Warning
            )
                .show()

            if (binding.swipeMain.isRefreshing) {
                binding.swipeMain.isRefreshing = false
            }
            return
        }

        // The dialog is created and the task started inside runOnUiThread, so fetch can be called
        // from a background callback.
        runOnUiThread {
            progress = progress(
                R.string.kds_synchronization,
                R.string.fetchingDataFromKds
            )
            progress?.show()

            TaskRunner.singleton.executeAsync(
                KdsTask(
                    this,
                    User.active!!.appCode(),
                    User.active!!.tc,
                    User.active!!.password,
                    User.active!!.unitCode,
                    year,
                    month
                )
            ) { response -> handleKdsResponse(response) }
        }
    }

    /**
     * Two-stage load. A background block reads the general report and report list into fields. Its
     * completion fills the first card on the UI thread and reads local counts through DataAccessor
     * on TaskRunner.singletonSql. The last step updates the grid, period, sync time, second card
     * and empty state. The returned true is set once the first stage is queued, before any of this
     * finishes.
     */
    private fun populate(): Boolean {
        TaskRunner.newInstance.executeAsync({
            val task = KdsTask(this)

            generalReport = task.reportGeneral()

            reports = task.generalReports()
        }
        ) {
            // A null general report stops here, so neither card, the grid nor the empty state
            // changes.
            if (generalReport == null) {
                return@executeAsync
            }
            runOnUiThread {
                binding.cardMainKdsStats.textLayoutMainStatisticsCertain.setText(
                    generalReport?.kesinHastaSayisi.toString()
                )
                binding.cardMainKdsStats.textLayoutMainStatisticsMobile.setText(
                    generalReport?.geziciHastaSayisi.toString()
                )
                binding.cardMainKdsStats.textLayoutMainStatisticsBaby.setText(
                    generalReport?.bebekSayisi.toString()
                )
                binding.cardMainKdsStats.textLayoutMainStatisticsChild.setText(
                    generalReport?.cocukSayisi.toString()
                )
                binding.cardMainKdsStats.textLayoutMainStatisticsPregnant.setText(
                    generalReport?.gebeSayisi.toString()
                )
            }

            TaskRunner.singletonSql.executeAsync(
                {
                    var count: MobileStats? = null
                    try {
                        // use closes the accessor even when getMobileStats throws. Failures are
                        // logged and replaced by an empty MobileStats, so the UI step is handed a
                        // non-null value.
                        DataAccessor(this, DbMode.Read).use { db -> count = db.getMobileStats() }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Log.e(TAG, "populate: exception: ", ex)
                    }
                    if (count == null) {
                        count = MobileStats()
                    }
                    count
                }
            ) { mobileCount: MobileStats? ->
                runOnUiThread {
                    (binding.recyclerMain.adapter as GeneralWatchAdapter?)?.list = reports

                    // Shows the active user's kdsPeriod wrapped in parentheses.
                    binding.textMainKdsPeriod.text =
                        String.format("(%s)", User.active?.kdsPeriod)

                    binding.textMainKdsMessage.visible = false

                    val user = User.active
                    if (user != null) {
                        // The sync time label changes only when a sync date exists; otherwise it
                        // keeps its previous text.
                        val date = user.kdsSyncDate
                        if (date != null) {
                            val sync =
                                DateUtil.date(date, DateFormat.DayMonthAbbrYearDayAbbrHourMinuteSecond)
                            binding.textMainKdsSync.text = sync
                        }
                    }


                    binding.cardMainLocalStats.textLayoutMainStatisticsCertain.setText(mobileCount?.certain.toString())
                    binding.cardMainLocalStats.textLayoutMainStatisticsMobile.setText(mobileCount?.mobile.toString())
                    binding.cardMainLocalStats.textLayoutMainStatisticsBaby.setText(mobileCount?.baby.toString())
                    binding.cardMainLocalStats.textLayoutMainStatisticsChild.setText(mobileCount?.child.toString())
                    binding.cardMainLocalStats.textLayoutMainStatisticsPregnant.setText(mobileCount?.pregnant.toString())

                    // The container is shown by default and swapped for the empty text only when
                    // reports is null or empty. For example, an empty list hides the container and
                    // shows the empty message.
                    binding.textMainEmpty.visible = false
                    binding.linearMainContainer.visible = true

                    if (reports == null || reports!!.isEmpty()) {
                        binding.textMainEmpty.visible = true
                        binding.linearMainContainer.visible = false
                    }
                }
            }
        }

        return true
    }

    /**
     * Runs backgroundTasks for the active user off the main thread and logs its operation notify
     * state and period. Errors are logged and swallowed, and the completion callback only logs.
     */
    private fun alarmTasks() {
        TaskRunner.newInstance.executeAsync(
            {
                try {
                    User.active?.backgroundTasks(this)

                    val opsNotifyState = User.active?.operationNotify
                    val localeTR = Util.localeTR
                    Log.d(
                        TAG,
                        String.format(
                            localeTR,
                            "alarmTasks: Operation notify state: %b",
                            opsNotifyState
                        )
                    )

                    val opsNotifyPeriod = User.active?.operationNotifyPeriod
                    Log.d(
                        TAG,
                        String.format(
                            localeTR,
                            "alarmTasks: Operation notify period: %d",
                            opsNotifyPeriod
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "alarmTasks: exception: ", ex)
                }
            },
            { _ -> Log.d(TAG, "alarmTasks: finished") }
        )
    }

    /**
     * Decides whether stored data needs a download. With no recorded sync date it shows the empty
     * text and downloads at once, except on SDK 18 or lower, where it asks first. With a sync date
     * not today it asks the user. A sync earlier today does nothing. Example: last sync yesterday
     * leads to the dialog.
     */
    private fun checkKdsSync() {
        val user = User.active
        val last = user?.kdsSyncDate
        if (last == null) {
            binding.textMainEmpty.visible = true
            binding.linearMainContainer.visible = false

            if (Build.VERSION.SDK_INT <= 18) {
                runOnUiThread {
                    alert(
                        R.string.updating_kds_data,
                        R.string.performance_data_not_up_to_date_update_warning,
                        R.string.yes,
                        { _, _ ->
                            fetchCurrent()
                        },
                        R.string.no,
                        { dialog, _ -> dialog.dismiss() },
                        false,
                        ColorizeDialogButton.PrimaryPositive
                    ).show()
                }
            } else {
                fetchCurrent()
            }
        } else if (!DateUtils.isToday(last.time)) {
            runOnUiThread {
                alert(
                    R.string.updating_kds_data,
                    R.string.performance_data_not_up_to_date_update_warning,
                    R.string.yes,
                    { _, _ ->
                        fetchCurrent()
                    },
                    R.string.no,
                    { dialog, _ -> dialog.dismiss() },
                    false,
                    ColorizeDialogButton.PrimaryPositive
                ).show()
            }
        }
    }

    // endregion
    // region Licensing
    private fun licenseFeatures() {
        // Gates features on User.valid(). Valid users get clickable cards, the local card, the
        // lists and utils groups and several standalone entries, and invalid users see none of
        // these. Some entries stay hidden for everyone.
        val validUser = User.valid()

        Log.d(TAG, "licenseFeatures: Valid user: $validUser")

        // Passing null listeners replaces earlier ones, so a user who stops being valid loses the
        // card actions on the next resume.
        val watchesListener = if (validUser) View.OnClickListener { view ->
            licenseFeaturesClick(
                view
            )
        } else null
        val watchesLongListener =
            if (validUser) View.OnLongClickListener { view -> licenseFeaturesLongClick(view) } else null
        binding.cardMainKdsStats.root.setOnClickListener(watchesListener)
        binding.cardMainKdsStats.root.setOnLongClickListener(watchesLongListener)

        val bindingLocal = binding.cardMainLocalStats
        bindingLocal.root.visible = validUser
        bindingLocal.root.setOnClickListener(watchesListener)
        bindingLocal.root.setOnLongClickListener(watchesLongListener)

        val menu = binding.navigationMain.menu

        val items = menu.findItem(R.id.item_menu_drawer_main_lists)
        if (items != null) {
            items.setVisible(validUser)
            items.setEnabled(validUser)

            // The influenza list entry is hidden and disabled whatever the user's state.
            menu.findItem(R.id.item_menu_drawer_main_influenza_list)?.run {
                isVisible = false
                isEnabled = false
            }
        }

        val tools = menu.findItem(R.id.item_menu_drawer_main_utils)
        if (tools != null) {
            tools.setVisible(validUser)
            tools.setEnabled(validUser)

            // True only for a valid, active user whose manisa() returns true. Only then is the
            // mobile protocol entry shown.
            val manisa = validUser && User.active != null && User.active!!.manisa()
            Log.d(tools.TAG, String.format("licenseFeatures: manisa: %b", manisa))

            menu.findItem(R.id.item_menu_drawer_main_mobile_protocol)?.run {
                isVisible = manisa
                isEnabled = manisa
            }
            // The MHRS schedule, influenza and chronic diagnosis entries are hidden and disabled
            // whatever the user's state.
            menu.findItem(R.id.item_menu_drawer_main_mhrs_schedule)?.run {
                isVisible = false
                isEnabled = false
            }
            menu.findItem(R.id.item_menu_drawer_main_influenza)?.run {
                isVisible = false
                isEnabled = false
            }
            menu.findItem(R.id.item_menu_drawer_main_chronic_diagnosis)?.run {
                isVisible = false
                isEnabled = false
            }
        }

        // Announcements, settings, technical support, feedback and log are shown and enabled
        // exactly when validUser is true.
        var subMenu = menu.findItem(R.id.item_menu_drawer_main_announcements)
        subMenu?.run {
            isVisible = validUser
            isEnabled = validUser
        }
        subMenu = menu.findItem(R.id.item_menu_drawer_main_settings)
        subMenu?.run {
            isVisible = validUser
            isEnabled = validUser
        }
        subMenu = menu.findItem(R.id.item_menu_drawer_main_technical_support)
        subMenu?.run {
            isVisible = validUser
            isEnabled = validUser
        }
        subMenu = menu.findItem(R.id.item_menu_drawer_main_feedback)
        subMenu?.run {
            isVisible = validUser
            isEnabled = validUser
        }
        subMenu = menu.findItem(R.id.item_menu_drawer_main_log)
        subMenu?.run {
            isVisible = validUser
            isEnabled = validUser
        }

        // Хүн бүрт хаалттай байдаг

        subMenu = menu.findItem(R.id.item_menu_drawer_main_review)
        subMenu?.run {
            isVisible = false
            isEnabled = false
        }
    }

    /**
     * Matches the view id against the two card roots and ignores other views. The KDS card opens
     * through Util.openSinaKds with the user's internalBrowser flag, and the local card opens the
     * patient list.
     */
    private fun licenseFeaturesClick(view: View) {
        when (view.id) {
            binding.cardMainKdsStats.root.id -> {
                val user = User.active
                if (user != null) {
                    Util.openSinaKds(this, user.internalBrowser)
                }
            }
            binding.cardMainLocalStats.root.id -> NavigationUtil.start(this, TargetActivity.PatientList)
        }
    }

    /**
     * Long presses show a short hint about what a tap on that card does. The method returns true
     * on every path, so the press is consumed.
     */
    private fun licenseFeaturesLongClick(view: View): Boolean {
        when (view.id) {
            binding.cardMainKdsStats.root.id -> {
                snackbar(
                    view,
                    R.string.tap_for_sina,
                    SnackbarLength.Short,
                    MessageType.Info
                ).show()
            }
            binding.cardMainLocalStats.root.id -> {
                snackbar(
                    view,
                    R.string.tap_for_patient_list,
                    SnackbarLength.Short,
                    MessageType.Info
                ).show()
            }
        }
        return true
    }
    // endregion
}
