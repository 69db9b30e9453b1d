/*
 * Reads every value from User.active or from PrefsUtil into its control in setup, and only
 * afterwards attaches the listeners that write changes back. Changes to the user are written
 * through DataAccessor in write mode. Most listeners restart an alarm, refresh a label or show the
 * saved snackbar only when the write reports success. The four task switches and the all-tasks
 * switch keep each other in step through followAllTasks and the followingTasks flag. The
 * notification period, the work hours and the theme are chosen in dialogs that store the choice
 * and then refresh their label.
 */
package com.alsaza.neuroogleandroid.activity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.showTimePicker
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySettingsBinding
import com.alsaza.neuroogleandroid.enums.AppPassword
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTask
import com.alsaza.neuroogleandroid.model.backgroundtask.BackgroundTaskRun
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Theme
import com.alsaza.neuroogleandroid.utility.ThemeUtil
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.FABData
import com.alsaza.neuroogleandroid.utility.enums.FABType
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.getTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.Calendar

/**
 * Settings of the active user. Each control reads its value when the screen opens and writes it
 * back as soon as it changes: the user's flags and work hours go to the database, the specific
 * watch choices and the theme to the preferences.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Every entry after the first is a whole number of minutes: 60000 is one minute, and 30 *
     * 60000 = 1800000 is thirty, which periodName shows as "30 dakika".
     */
    companion object {
        /**
         * Periods offered for the operation notifications, in milliseconds. The shortest is the
         * default period, below which User raises any stored value anyway.
         */
        private val OPERATION_NOTIFY_PERIODS = intArrayOf(
            User.operationNotifyDefaultPeriod(), 60000, 2 * 60000, 5 * 60000, 10 * 60000, 30 * 60000
        )
    }

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Set while the all-tasks switch only follows the task switches, so its listener does not
     * turn every task on or off again.
     */
    private var followingTasks = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The screen is reached from the drawer of a signed-in user; without one nothing can be
        // read or stored.
        val user = User.active
        // Returning before setup leaves every control without a listener, so nothing is written
        // when there is no user.
        if (user == null) {
            finishSlideToRight()
            return
        }

        setup(user)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishSlideToRight()
            return true
        }
        // Items other than home go to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun setup(user: User) {
        UiUtil.makeReturnable(this, binding.toolbarSettings.root, R.string.settings)

        // One PrefsUtil instance serves every preference control and listener set up below.
        val prefs = PrefsUtil.instance(this)

        // Background tasks
        binding.switchSettingsAnnouncement.isChecked = user.backgroundAnnouncement
        // The switches are set before any listener is attached, so loading the stored values
        // writes nothing back.
        binding.switchSettingsKds.isChecked = user.backgroundKds
        binding.switchSettingsMhrs.isChecked = user.backgroundMhrs
        binding.switchSettingsSpecificWatch.isChecked = user.backgroundSpecificWatch
        // The all-tasks switch starts on only when all four loaded task flags are true.
        followAllTasks()

        // Each task switch stores its own task and starts or stops it through backgroundTask.
        binding.switchSettingsAnnouncement.setOnCheckedChangeListener { _, checked ->
            backgroundTask(BackgroundTask.Announcement, checked)
        }
        binding.switchSettingsKds.setOnCheckedChangeListener { _, checked ->
            backgroundTask(BackgroundTask.Kds, checked)
        }
        binding.switchSettingsMhrs.setOnCheckedChangeListener { _, checked ->
            backgroundTask(BackgroundTask.Mhrs, checked)
        }
        binding.switchSettingsSpecificWatch.setOnCheckedChangeListener { _, checked ->
            backgroundTask(BackgroundTask.SpecificWatch, checked)
        }
        // Turns every task switch to the same state; each of them stores its own task.
        binding.switchSettingsAllTasks.setOnCheckedChangeListener { _, checked ->
            if (followingTasks) return@setOnCheckedChangeListener
            // A switch fires its listener only when its state actually changes. So with three
            // switches on and one off, turning the all-tasks switch on stores only the one that
            // was off.
            taskSwitches().forEach { it.isChecked = checked }
        }

        // Operation notifications
        binding.switchSettingsOperationNotify.isChecked = user.operationNotify
        binding.switchSettingsOperationNotify.setOnCheckedChangeListener { _, checked ->
            // Starting or stopping the alarm also stores the state for the active user.
            User.active?.backgroundTask(this, BackgroundTask.Operation, if (checked) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
            // The snackbar is shown here without a write result to check.
            saved(binding.switchSettingsOperationNotify)
        }
        showOperationNotifyPeriod(user)
        binding.buttonSettingsOperationNotifyPeriod.setOnClickListener { chooseOperationNotifyPeriod() }

        // Work hours of the background tasks
        binding.textSettingsBackgroundTimeBegin.text = user.getBackgroundTimeBeginRep()
        binding.textSettingsBackgroundTimeEnd.text = user.getBackgroundTimeEndRep()
        binding.textSettingsBackgroundTimeBegin.setOnClickListener { chooseWorkHour(true) }
        binding.textSettingsBackgroundTimeEnd.setOnClickListener { chooseWorkHour(false) }

        // General
        binding.switchSettingsInternalBrowser.isChecked = user.internalBrowser
        binding.switchSettingsInternalBrowser.setOnCheckedChangeListener { view, checked ->
            val active = User.active ?: return@setOnCheckedChangeListener
            // The flag is changed on the active user before the write; the snackbar appears only
            // when updateUser reports success.
            active.internalBrowser = checked
            if (updateUser(active)) saved(view)
        }

        binding.switchSettingsAuthenticateUser.isChecked = user.authenticateUser
        binding.switchSettingsAuthenticateUser.setOnCheckedChangeListener { view, checked ->
            val active = User.active ?: return@setOnCheckedChangeListener
            active.authenticateUser = checked
            if (updateUser(active)) {
                saved(view)
                // Turning the check on asks for a password when none is stored yet.
                if (checked) prefs.entranceSecurity(this, true)
            }
        }

        binding.buttonSettingsAppPassword.setOnClickListener {
            // An existing app password opens the screen for changing it, and otherwise for setting
            // one; the choice travels in the bundle under AppPassword.Key.
            val opening = if (prefs.has(PrefsKey.AppPassword)) AppPassword.UpdatePassword else AppPassword.SetPassword
            val bundle = Bundle()
            bundle.putString(AppPassword.Key.value, opening.value)
            NavigationUtil.start(this, TargetActivity.AppPassword, bundle)
        }

        binding.buttonSettingsConnectionSettings.setOnClickListener {
            NavigationUtil.start(this, TargetActivity.ConnectionSettings)
        }

        // Specific watch
        binding.switchSettingsSpecificWatchSendDialog.isChecked = prefs.get(PrefsKey.SpecificWatchSendDialog) as Boolean
        // Preference switches write straight to PrefsUtil, and its save result decides whether the
        // snackbar appears.
        binding.switchSettingsSpecificWatchSendDialog.setOnCheckedChangeListener { view, checked ->
            if (prefs.save(PrefsKey.SpecificWatchSendDialog, checked)) saved(view)
        }
        // The as Boolean casts here require PrefsUtil to return a non-null Boolean for both keys.
        binding.switchSettingsSpecificWatchNotePhoneDialog.isChecked = prefs.get(PrefsKey.SpecificWatchNotePhoneDialog) as Boolean
        binding.switchSettingsSpecificWatchNotePhoneDialog.setOnCheckedChangeListener { view, checked ->
            if (prefs.save(PrefsKey.SpecificWatchNotePhoneDialog, checked)) saved(view)
        }
        // Fills the button-type spinner and attaches its listener.
        setupButtonType(prefs)

        // Theme
        binding.buttonSettingsAppTheme.text = ThemeUtil.name(this)
        // The button shows the current theme's name and is relabelled when a new theme is saved.
        binding.buttonSettingsAppTheme.setOnClickListener { chooseTheme() }
    }

    /**
     * The four task switches, in one fixed order. Both the all-tasks listener and followAllTasks
     * go through this array, so a new task switch has to be listed here.
     */
    private fun taskSwitches(): Array<SwitchMaterial> = arrayOf(
        binding.switchSettingsAnnouncement,
        binding.switchSettingsKds,
        binding.switchSettingsMhrs,
        binding.switchSettingsSpecificWatch
    )

    /**
     * The all-tasks switch is on exactly when every task switch is on.
     */
    private fun followAllTasks() {
        followingTasks = true
        // Setting isChecked calls the all-tasks listener at once, while the flag is still true, so
        // the listener returns without touching the task switches. For example, four switches on
        // gives true, and turning any one of them off gives false.
        binding.switchSettingsAllTasks.isChecked = taskSwitches().all { it.isChecked }
        followingTasks = false
    }

    /**
     * Stores the task's flag for the active user and starts or stops its alarm to match.
     */
    private fun backgroundTask(task: BackgroundTask, checked: Boolean) {
        // The all-tasks switch is updated first, even when there is no user or the write below
        // fails.
        followAllTasks()

        val user = User.active ?: return
        // Only the four switch tasks are stored here; any other BackgroundTask returns before the
        // write.
        when (task) {
            BackgroundTask.Announcement -> user.backgroundAnnouncement = checked
            BackgroundTask.Kds -> user.backgroundKds = checked
            BackgroundTask.Mhrs -> user.backgroundMhrs = checked
            BackgroundTask.SpecificWatch -> user.backgroundSpecificWatch = checked
            else -> return
        }

        // The alarm is started or stopped only after the flag was written; for every task the
        // snackbar is anchored on the all-tasks switch.
        if (updateUser(user)) {
            user.backgroundTask(this, task, if (checked) BackgroundTaskRun.Start else BackgroundTaskRun.Stop)
            saved(binding.switchSettingsAllTasks)
        }
    }

    private fun updateUser(user: User): Boolean {
        // Stays false when the update reports failure or throws; the exception is logged and not
        // passed on.
        var updated = false
        try {
            // use closes the DataAccessor after the update, also when the update throws.
            DataAccessor(this, DbMode.Write).use { db ->
                updated = db.updateUser(user)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "updateUser: exception: ", e)
        }
        Log.d(TAG, "updateUser: updated: $updated")
        return updated
    }

    private fun periodName(milliSeconds: Int): String {
        // Integer division truncates: 45000 gives "45 saniye", 120000 gives "2 dakika", and 90000
        // also gives "1 dakika".
        return if (milliSeconds < 60000) "${milliSeconds / 1000} saniye" else "${milliSeconds / 60000} dakika"
    }

    private fun showOperationNotifyPeriod(user: User) {
        // A period below the default is used as the default, as the alarm itself does.
        val period = maxOf(user.operationNotifyPeriod, User.operationNotifyDefaultPeriod())
        binding.buttonSettingsOperationNotifyPeriod.text =
            String.format("%s: %s", getString(R.string.lbl_operation_notify_period), periodName(period))
    }

    private fun chooseOperationNotifyPeriod() {
        val user = User.active ?: return
        val names = OPERATION_NOTIFY_PERIODS.map { periodName(it) }.toTypedArray()
        // A stored period that is not in OPERATION_NOTIFY_PERIODS, such as 90000, gives -1, and
        // the dialog then opens with no item checked.
        val checked = OPERATION_NOTIFY_PERIODS.indexOf(maxOf(user.operationNotifyPeriod, User.operationNotifyDefaultPeriod()))

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.lbl_operation_notify_period)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                dialog.dismiss()

                // which is the index of the tapped row, in the same order as names, so it indexes
                // the period array directly.
                val period = OPERATION_NOTIFY_PERIODS[which]
                var updated = false
                try {
                    DataAccessor(this, DbMode.Write).use { db ->
                        updated = db.updateOperationNotifyPeriod(user, period)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "chooseOperationNotifyPeriod: exception: ", e)
                }
                // On failure the dialog is already gone, and neither the user, the alarm nor the
                // label changes.
                if (!updated) return@setSingleChoiceItems

                // The in-memory period is updated only after the database has accepted it.
                user.operationNotifyPeriod = period
                // A running notification alarm is armed again with the new period.
                if (user.operationNotify) {
                    user.backgroundTask(this, BackgroundTask.Operation, BackgroundTaskRun.Start)
                }
                showOperationNotifyPeriod(user)
                saved(binding.buttonSettingsOperationNotifyPeriod)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun chooseWorkHour(begin: Boolean) {
        val user = User.active ?: return
        // The picker starts at the stored hour and minute of the chosen end.
        val calendar = if (begin) user.backgroundTimeBegin() else user.backgroundTimeEnd()

        showTimePicker(R.string.lbl_choose_time, null,
            hour = calendar.get(Calendar.HOUR_OF_DAY),
            minute = calendar.get(Calendar.MINUTE)) { hour, minute ->
            // Stored as "HH:mm", the form User reads the work hours back from.
            val time = String.format(Util.localeTR, "%02d:%02d", hour, minute)
            var updated = false
            try {
                DataAccessor(this, DbMode.Write).use { db ->
                    updated = if (begin) db.updateBackgroundWorkingTimeBegin(user, time)
                    else db.updateBackgroundWorkingTimeEnd(user, time)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "chooseWorkHour: exception: ", e)
            }
            // A failed write leaves both the user's time and the label unchanged.
            if (!updated) return@showTimePicker

            // The chosen end is updated in memory, and its label is rebuilt from it.
            if (begin) {
                user.backgroundTimeBegin = time
                binding.textSettingsBackgroundTimeBegin.text = user.getBackgroundTimeBeginRep()
            } else {
                user.backgroundTimeEnd = time
                binding.textSettingsBackgroundTimeEnd.text = user.getBackgroundTimeEndRep()
            }
            // The snackbar is anchored on the begin label for either end.
            saved(binding.textSettingsBackgroundTimeBegin)
        }
    }

    private fun setupButtonType(prefs: PrefsUtil) {
        // Keys and values are read from the same map, so spinner position i shows the value whose
        // key is keys[i].
        val types = FABData.mapTypes
        val keys = types.keys.toList()
        binding.spinnerSpecificWatchButtonType.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, types.values.toList())

        // Every stored type other than the icon-only one shows the button with its text.
        val stored = prefs.get(PrefsKey.SpecificWatchNewSendButtonType) as Int
        val selected = if (stored == FABType.Simge.key) FABType.Simge.key else FABType.SimgeYazi.key
        binding.spinnerSpecificWatchButtonType.setSelection(keys.indexOf(selected))

        binding.spinnerSpecificWatchButtonType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val key = keys[position]
                // The spinner also reports the preselected item, and comparing it with the stored
                // key keeps that call, or any reselection of the same type, from saving. A stored
                // key that is neither type was shown as SimgeYazi, so it differs here and that
                // first call saves SimgeYazi.
                if (key == prefs.get(PrefsKey.SpecificWatchNewSendButtonType) as Int) return
                if (prefs.save(PrefsKey.SpecificWatchNewSendButtonType, key)) saved(binding.spinnerSpecificWatchButtonType)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun chooseTheme() {
        val themes = Theme.values()
        val names = themes.map { ThemeUtil.name(it) }.toTypedArray()
        // getTheme turns the stored theme name into a Theme, which is then located among
        // Theme.values() to check the current row.
        val current = themes.indexOf(getTheme(PrefsUtil.instance(this).get(PrefsKey.AppTheme) as String))

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.lbl_choose_theme)
            .setSingleChoiceItems(names, current) { dialog, which ->
                dialog.dismiss()

                val theme = themes[which]
                // The theme is applied only after save reports success, and no snackbar is shown
                // for it.
                if (PrefsUtil.instance(this).save(theme)) {
                    binding.buttonSettingsAppTheme.text = ThemeUtil.name(theme)
                    ThemeUtil.apply(theme)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun saved(view: View) {
        // Shows a short success snackbar anchored on the given view.
        snackbar(view, R.string.settings_saved, SnackbarLength.Short, MessageType.Success).show()
    }
}
