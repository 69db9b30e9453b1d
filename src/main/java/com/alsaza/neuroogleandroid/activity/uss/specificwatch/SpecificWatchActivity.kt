package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.drawable.DrawableUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.Asset
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey

/**
 * The suppression keeps template strings like "${x}" as written without an inspection warning.
 */
@Suppress("RemoveSingleExpressionStringTemplate")
class SpecificWatchActivity : AppCompatActivity(), SpecificWatchHandler.ISpecificWatchHandler {

    internal lateinit var binding: ActivitySpecificWatchBinding

    private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding
    internal lateinit var bindingUndone: LayoutSpecificWatchUndoneBinding
    internal lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding

    /**
     * Starts true, marking that this is the first pass through the screen.
     */
    private var firstRun = true

    private var watch: SpecificWatchList? = null
    private var lastWatch: SpecificWatch? = null
    private var lastDao: SpecificWatchDao? = null

    private var appBarCollapsed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySpecificWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The nested bindings must be taken after inflate, because the lateinit fields are read by
        // setup and defaults below.
        bindingGeneral = binding.layoutSpecificWatch
        bindingUndone = bindingGeneral.layoutSpecificWatchGeneralNotDone
        bindingSymptom = bindingGeneral.layoutSpecificWatchGeneralSymptom


        // The watch comes only from the launching intent; if the extra is missing, watch stays
        // null and every watch-dependent branch is skipped.
        intent?.extras?.let {
            watch = it.getSerializable(SpecificWatchList.KEY) as SpecificWatchList?
        }

        // setup runs before defaults so the views are wired before defaults are applied to them.
        setup()
        defaults()

    }

    //region Android Functions

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_specific_watch, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)

        watch?.let { w ->

            if (!w.dateAssignedWatch()) {
                // Removed rather than hidden, so the item is gone from this menu instance until
                // the menu is rebuilt.
                menu?.removeItem(R.id.item_specific_watch_date_assigned)
            } else {
                val daw = menu?.findItem(R.id.item_specific_watch_date_assigned)

                val img = w.dateAssignedWatchImage()

                // The icon is tinted white before use; if the drawable cannot be loaded, both icon
                // and title keep their menu defaults.
                ContextCompat.getDrawable(this, img)?.let { d ->
                    DrawableUtil.tintViaColor(d, ContextCompat.getColor(this, R.color.white))
                    daw?.icon = d
                    daw?.title = watch?.dateAssignedWatchTypeName()
                }

            }

        }

        // Always true so the menu is shown, including when no watch was passed in and the date
        // item keeps its default look.
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {

        menu.let { visibleIcons(menu, featureId) }

        return super.onMenuOpened(featureId, menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.item_specific_watch_choose_draft -> chooseDraft()

            android.R.id.home -> finishSlideToRight()

            R.id.item_specific_watch_save_draft -> saveDraft()

            R.id.item_specific_watch_draft_info ->
                alert(
                    this,
                    getString(R.string.about_drafts),
                    getString(R.string.specific_watch_draft_info),
                    MessageType.Info, true
                ).show()

            //region Time

            R.id.item_specific_watch_time ->
                alert(
                    this,
                    R.string.specific_watch_send,
                    R.string.specific_watch_send_info, MessageType.Info,
                    R.string.settings,
                    { _, _ ->
                        startActivityWithTransition(Intent(Settings.ACTION_DATE_SETTINGS))
                    },
                    R.string.okay,
                    { dialog, _ ->
                        dialog.dismiss()
                    }, true,
                    ColorizeDialogButton.PrimaryPositive
                ).show()

            //endregion

            //region Assigned Watch

            R.id.item_specific_watch_date_assigned ->
                watch?.let { w ->
                    alert(
                        this,
                        """
                        ${w.adSoyad}
                        ${w.dateAssignedWatchTypeName()}
                    """.trimIndent(),
                        w.dateAssignedWatchInfo(),
                        MessageType.Info, false
                    ).show()
                }

            //endregion

            //region Process Finishing

            R.id.item_specific_watch_finishing_watch_process ->
                alert(
                    this,
                    getString(R.string.process_finishing),
                    Util.assetContent(this, Asset.SpecificWatchProcessFinish),
                    MessageType.Info,
                    true
                ).show()
            //endregion

        }

        // Menu items handled above still fall through to the superclass, so the selection is never
        // reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {

        // While the app bar is collapsed, back first expands it and shows the button again; only a
        // second press leaves the screen.
        if (appBarCollapsed) {
            binding.appBarSpecificWatch.setExpanded(true)
            binding.fabSpecificWatch.show()
        } else {
            super.onBackPressed()
        }

    }

    //endregion

    //region Watch Functions

    private fun fabClick(view: View) {

        // Nothing is asked or sent until the form passes validation.
        if (!valid()) return

        // The cast assumes this preference always holds a Boolean; any other stored type throws
        // here.
        val sendDialogVisible = PrefsUtil.instance(this).get(PrefsKey.SpecificWatchSendDialog) as Boolean

        // From the settings.
        if (sendDialogVisible) {

            // Assigned exactly once in the branches below; the resource picked here, and the
            // red-styled button for the not-finishable case, decide which warning the user
            // confirms.
            @StringRes val msgResID: Int
            var btnColor = ColorizeDialogButton.PrimaryPositive

            if (bindingGeneral.checkSpecificWatchGeneralFinish.isChecked) {
                // Sending is blocked only when the watch reports it is not finishable; a null
                // watch or a true result counts as finishable and gets the plain send question.
                if (!(watch?.finishable() == null || watch!!.finishable())) {
                    msgResID = R.string.specific_watch_not_finishable_send_info
                    btnColor =
                        ColorizeDialogButton.SecondaryNegative
                } else {
                    msgResID = R.string.specific_watch_send_question
                }
            } else {
                msgResID = R.string.specific_watch_send_question
            }


            alert(
                this,
                R.string.specific_watch_send, msgResID,
                R.string.yes,
                { _, _ ->
                    if (User.activeUserExistsSnackWarnIfNot(binding.fabSpecificWatch)) {
                        // Save runs before send, so the current form state is stored first; both
                        // are skipped when no active user exists, which shows its own snackbar
                        // instead.
                        save()
                        send()
                    }
                },
                R.string.no,
                { _, _ ->
                    snackbar(
                        this,
                        view,
                        R.string.operation_cancelled,
                        SnackbarLength.Long,
                        MessageType.Info
                    ).show()
                }
                , false,
                btnColor
            ).show()
        } else {

            // Ask before sending when finishing is checked but the watch is not finishable.
            if (bindingGeneral.checkSpecificWatchGeneralFinish.isChecked && (!(watch?.finishable() == null || watch!!.finishable()))) {
                // Even with the send dialog turned off, finishing a watch that cannot be finished
                // still asks first, because the user would otherwise not see the warning.
                alert(
                    this,
                    R.string.specific_watch_send,
                    R.string.specific_watch_not_finishable_send_info,
                    R.string.yes,
                    { _, _ ->
                        if (User.activeUserExistsSnackWarnIfNot(binding.fabSpecificWatch)) {
                            save()
                            send()
                        }
                    },
                    R.string.no,
                    { _, _ ->
                        snackbar(
                            this,
                            view,
                            R.string.operation_cancelled,
                            SnackbarLength.Long,
                            MessageType.Info
                        ).show()
                    },
                    false,
                    ColorizeDialogButton.SecondaryNegative
                ).show()
            } else {

                // With the confirmation turned off in settings and no finishing conflict, sending
                // happens straight away without any dialog.
                if (User.activeUserExistsSnackWarnIfNot(binding.fabSpecificWatch)) {
                    save()
                    send()
                }

            }

        }

    }

    /**
     * The dialog and which-button arguments are unused; the signature matches a dialog click
     * listener so these can be passed as method references.
     */
    private fun fabClickDefaults10(dialog: DialogInterface, i: Int) {
        defaults()
    }

    private fun fabClickFinish10(dialog: DialogInterface, i: Int) {
        finishSlideToRight()
    }

    private fun fabClickTurnFinish10(dialog: DialogInterface, i: Int) {
        // Calls the navigation turn before closing, unlike the plain finish handlers.
        SpecificWatchNavigation.turn()
        finishSlideToRight()
    }

    private fun fabClickDefaults16(dialog: DialogInterface, i: Int) {
        defaults()
    }

    private fun fabClickFinish16(dialog: DialogInterface, i: Int) {
        finishSlideToRight()
    }

    private fun fabClickTurnFinish16(dialog: DialogInterface, i: Int) {
        SpecificWatchNavigation.turn()
        finishSlideToRight()
    }

    private fun fabClickDefaults18(dialog: DialogInterface, i: Int) {
        defaults()
    }

    private fun fabClickFinish19(dialog: DialogInterface, i: Int) {
        finishSlideToRight()
    }

    //endregion

}
