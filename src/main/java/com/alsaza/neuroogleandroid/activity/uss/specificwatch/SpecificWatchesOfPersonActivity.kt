/*
 * Shows one person's specific watches, read from the local SQLite database by the person's TC
 * number, in a staggered grid under a header built from the SpecificWatchList passed in the intent
 * extras. onCreate reads that object and calls setup, which binds the header and wires the app
 * bar, the swipe refresh, the grid and the FAB. Each onResume calls populate, which queries on a
 * TaskRunner task, then refills, sorts and shows the shared list in the callback. A FAB click
 * leads to newWatch, which copies the watch with the first phone and first note found in the list
 * and opens the SpecificWatch target. ShakeLogViewer follows the resume, pause and destroy
 * lifecycle.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.activity.alert
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.activity.snackbar
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.menu.visibleIcons
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.specificwatch.SpecificWatchesOfPersonAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchesOfPersonBinding
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.TelefonNumarasi
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.ShakeLogViewer
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.alsaza.neuroogleandroid.utility.VectorDrawableUtil
import com.alsaza.neuroogleandroid.utility.enums.FABType
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import com.google.android.material.appbar.AppBarLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpecificWatchesOfPersonActivity: AppCompatActivity() {

    /**
     * Read from the intent extras under SpecificWatchList.KEY and left null when there are no
     * extras; while it is null, populate loads nothing and fabClick goes straight to newWatch.
     */
    private var watch: SpecificWatchList? = null
    /**
     * One instance for the whole activity: the adapter gets it in setup, populate clears and
     * refills it, and newWatch reads phones and notes from it.
     */
    private val list = arrayListOf<SpecificWatchDao>()
    /**
     * Set by the app bar offset listener in setup and read by onBackPressed.
     */
    private var appBarCollapsed: Boolean = false

    private lateinit var binding: ActivitySpecificWatchesOfPersonBinding
    private var shakeLogViewer: ShakeLogViewer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpecificWatchesOfPersonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.extras?.let { data ->
            watch = data.getSerializable(SpecificWatchList.KEY) as SpecificWatchList?
        }
        // Must run after watch is read and the binding is inflated, because setup writes header
        // texts from watch into the bound views.
        setup()

        shakeLogViewer = ShakeLogViewer(this)
        shakeLogViewer?.setTitle("Özellikli İzlem Gönderim Yanıtı")
        shakeLogViewer?.setIsJson(false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the rows every time the screen comes to the foreground, including on return from
        // the screen that newWatch opens.
        populate()

        shakeLogViewer?.start()

        // When SpecificWatchNavigation.turnBackToList is set, this screen closes itself as soon as
        // it resumes.
        if (SpecificWatchNavigation.turnBackToList) {
            finishSlideToRight()
        }
    }

    override fun onPause() {
        super.onPause()

        shakeLogViewer?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()

        shakeLogViewer?.destroy()
    }

    override fun onBackPressed() {
        // With a collapsed app bar, the first back press expands it and shows the FAB again
        // instead of leaving. The flag clears only when the offset reaches 0, and the next press
        // then finishes normally.
        if (appBarCollapsed) {
            binding.appBarSpecificWatchesOfPerson.setExpanded(true)
            binding.fabSpecificWatchesOfPerson.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_specific_watches_of_person, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // A null watch makes this comparison false, so the else branch runs, its let is skipped
        // and the item keeps the icon and title from the menu resource.
        if (watch?.dateAssignedWatch() == false) {
            menu?.removeItem(R.id.menuItem_specificWatchesOfPerson_dateAssignedWatch)
        }
        else {
            watch?.dateAssignedWatchImage()?.let { imageId ->
                val drawable = VectorDrawableUtil.vectorWithTintColor(imageId, R.color.white, this)
                // If no tinted drawable can be built, the item keeps its default icon and title.
                if (drawable != null && menu != null) {
                    menu.findItem(R.id.menuItem_specificWatchesOfPerson_dateAssignedWatch)
                        ?.apply {
                            icon = drawable
                            title = watch?.dateAssignedWatchTypeName()
                        }
                }
            }
        }

        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        menu.visibleIcons(featureId)
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishSlideToRight()
            R.id.menuItem_specificWatchesOfPerson_dateAssignedWatch -> {
                watch?.apply {
                    // A two-line title, the person's name and then the type name; trimIndent drops
                    // the shared indentation of the raw string.
                    val title = """
                        $adSoyad
                        ${dateAssignedWatchTypeName()}
                    """.trimIndent()
                    val info = dateAssignedWatchInfo()
                    alert(title, info, MessageType.Info, false).show()
                }
            }
            R.id.menuItem_specificWatchesOfPerson_personCard -> {
                try {
                    // Opens a read-only DataAccessor just for this lookup, and use closes it;
                    // return@use leaves the block without doing anything when watch is null.
                    DataAccessor(context = this, mode = DbMode.Read).use { dao ->
                        val current = watch ?: return@use
                        // A null tcKimlikNo skips the lookup, so entity is null and the snackbar
                        // explains that the person is not in the device database.
                        val entity = current.tcKimlikNo?.run {
                            dao.getPatient(tcId = this)
                        }

                        if (entity != null) {
                            NavigationUtil.start(this, entity)
                        }
                        else {
                            snackbar(
                                view = binding.fabSpecificWatchesOfPerson,
                                message = R.string.individual_not_found_in_mobile_device_database,
                                length = SnackbarLength.Long,
                                type = MessageType.Info
                            ).show()
                            // Returning true here consumes the click without reaching super; every
                            // other branch falls through to super.onOptionsItemSelected.
                            return true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "onOptionsItemSelected: exception: ", e)
                }
            }
            R.id.menuItem_specificWatchesOfPerson_time -> {
                // Explains sending and offers to open the system date settings through
                // Settings.ACTION_DATE_SETTINGS, or to simply dismiss.
                alert(
                    title = R.string.specific_watch_send,
                    message = R.string.specific_watch_send_info,
                    type = MessageType.Info,
                    primaryTitle = R.string.settings,
                    primaryListener = { _, _ ->
                        startActivityWithTransition(
                            intent = Intent(Settings.ACTION_DATE_SETTINGS)
                        )
                    },
                    secondaryTitle = R.string.okay,
                    secondaryListener =  { dialog, _ ->
                        dialog.dismiss()
                    },
                    cancelable = true,
                    colorizeDialogButton = ColorizeDialogButton.PrimaryPositive
                ).show()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setup() {
        UiUtil.makeReturnable(
            activity = this,
            toolbar = binding.toolbarSpecificWatchesOfPerson.root,
            title = R.string.specific_watches
        )

        binding.textSpecificWatchesOfPersonFullname.text = watch?.adSoyad
        binding.textSpecificWatchesOfPersonTc.text = watch?.tcKimlikNo
        binding.textSpecificWatchesOfPersonDate.text = watch?.bildirimTarihiRep
        binding.textSpecificWatchesOfPersonContactType.text = watch?.temasliTipiRep
        binding.textSpecificWatchesOfPersonProcessStatus.text = watch?.surecDurumRep
        val watchCount = "${watch?.izlemSayisi}"
        // For example, izlemSayisi 3 with inWhichDay 5 shows "3 (5. gün)"; without a watch only
        // the bare count text is set.
        binding.textSpecificWatchesOfPersonWatchCount.text = watch?.let { watch ->
            "$watchCount (${watch.inWhichDay()}. gün)"
        } ?: watchCount

        // The offset is 0 when the bar is fully expanded and minus totalScrollRange when it is
        // fully collapsed; at offsets in between neither branch runs and the flag keeps its last
        // value.
        binding.appBarSpecificWatchesOfPerson.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (Math.abs(offset) == appBarLayout.totalScrollRange) {
                // collapsed
                appBarCollapsed = true
            }
            else if (offset == 0) {
                // expanded
                appBarCollapsed = false
            }
        })

        binding.swipeSpecificWatchesOfPerson.apply {
            setOnRefreshListener {
                this.isRefreshing = true
                // populate only schedules the query and returns; its own progress view and
                // callback handle the loading state.
                populate()
                this.isRefreshing = false
            }
        }

        binding.recyclerSpecificWatchesOfPerson.apply {
            setHasFixedSize(true)
            // spanCount, an activity extension, sets the number of columns.
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            adapter = SpecificWatchesOfPersonAdapter(list)
        }

        binding.fabSpecificWatchesOfPerson.apply {
            setOnLongClickListener { view ->
                snackbar(
                    view = view,
                    message = R.string.enter_new_specific_watch,
                    length = SnackbarLength.Long,
                    type = MessageType.Info
                ).show()

                true
            }

            setOnClickListener {
                fabClick()
            }

            // The stored preference is cast to Int; when it matches FABType.Simge.key, shrink()
            // collapses the extended button to its icon only.
            val newSendButtonTypePrefs = PrefsUtil.instance(this@SpecificWatchesOfPersonActivity)
                .get(PrefsKey.SpecificWatchNewSendButtonType) as Int
            if (FABType.Simge.key == newSendButtonTypePrefs) {
                this.shrink()
            }
        }
    }

    private fun fabClick() {
        HapticUtil.small(context = this)

        val current = watch
        // A new watch opens directly when there is no watch, when it has no date-assigned watch,
        // or when that assigned watch is today; otherwise the user must confirm first. The null
        // check comes first so the other calls never see null.
        if (current == null || !current.dateAssignedWatch() || current.dateAssignedWatchToday()) {
            newWatch()
        }
        else {
            val title = """
                    ${current.adSoyad}
                    ${current.dateAssignedWatchTypeName()}
                    """.trimIndent()

            // trimMargin cuts each line up to its '|', giving the assigned-watch info, a
            // separating line and the question asking whether to enter a new watch anyway.
            val msg = """
                    |${current.dateAssignedWatchInfo()}
                    
                    |Yine de yeni izlem girmek istiyor musunuz?
                    """.trimMargin()

            // Not cancelable, so the dialog closes only through Yes, which opens the new watch, or
            // Cancel.
            alert(
                title = title,
                message = msg,
                positiveTitle = getString(R.string.yes),
                positiveListener = { _, _ ->
                    newWatch()
                },
                negativeTitle = getString(R.string.cancel),
                negativeListener = { dialog, _ ->
                    dialog.dismiss()
                },
                cancelable = false,
                colorizeDialogButton = ColorizeDialogButton.PrimaryPositive
            ).show()
        }
    }

    private fun newWatch() {
        // Only the first row with a non-empty phone contributes, because break stops the loop
        // after it, so the array holds zero or one number. After populate the list is in
        // izlemZamaniDesc order, so that order decides which row is first.
        val numaralar = arrayListOf<TelefonNumarasi>()
        for (dao in list) {
            if (!dao.telefon.isNullOrEmpty()) {
                val telefonNumarasi = TelefonNumarasi().apply {
                    telefon = dao.telefon
                }

                numaralar.add(telefonNumarasi)
                break
            }
        }
        // The first row with a non-empty izlemNotu supplies the note, in the same list order; with
        // no such row the note is null.
        val note = list.firstOrNull {
            !it.izlemNotu.isNullOrEmpty()
        }?.izlemNotu

        val array = numaralar.toTypedArray()

        // Deep copy through serialization so the shown watch stays unchanged
        var copy = watch
        try {
            ByteArrayOutputStream().use { bos ->
                ObjectOutputStream(bos).use { out ->
                    out.writeObject(watch)
                    out.flush()
                }
                val bytes = bos.toByteArray()
                ByteArrayInputStream(bytes).use { input ->
                    copy = ObjectInputStream(input).readObject() as SpecificWatchList?
                    copy?.telefonNumarasi = array
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "newWatch: exception: ", e)
        }
        copy?.note = note

        val arg = Bundle().apply {
            // The copy travels under the same key that this screen reads from its own extras.
            putSerializable(SpecificWatchList.KEY, copy)
        }
        NavigationUtil.start(this@SpecificWatchesOfPersonActivity, TargetActivity.SpecificWatch, arg)
    }

    private fun populate() {
        // Without a watch nothing is queried, and the progress view is never shown.
        val temp = watch ?: return

        // The rows are read on the task and the list is replaced in the callback, and the adapter
        // holds the same list instance, so the adapter is told about the change right there.
        var fetched: ArrayList<SpecificWatchDao>? = null
        // populate is called from onResume and the refresh listener, both on the main thread, so
        // runOnUiThread runs this block at once, before the task starts.
        runOnUiThread {
            binding.progressSpecificWatchesOfPerson.visible = true
            binding.recyclerSpecificWatchesOfPerson.visible = false
        }

        TaskRunner.newInstance.executeAsync(
            callable = {
                try {
                    // The query runs off the main thread; a null tcKimlikNo leaves fetched null.
                    fetched = DataAccessor(context = this, mode = DbMode.Read).use { dao ->
                        temp.tcKimlikNo?.run {
                            dao.getSpecificWatchesOfPerson(tc = this)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "populate: exception: ", e)
                }
            },
            callback = {
                fetched?.let { rows ->
                    list.clear()
                    list.addAll(rows)
                }
                list.sortWith(SpecificWatchDao.Comparators.izlemZamaniDesc)
                binding.progressSpecificWatchesOfPerson.visible = false

                val sub = if (list.isNotEmpty()) "Toplam öge: ${list.size}" else ""
                binding.toolbarSpecificWatchesOfPerson.root.subtitle = sub

                (binding.recyclerSpecificWatchesOfPerson.adapter as SpecificWatchesOfPersonAdapter?)
                    ?.list = list

                empty()
            }
        )
    }

    /**
     * The only place that makes the recycler visible again after populate hides it, so every load
     * path has to end here.
     */
    private fun empty() {
        runOnUiThread {
            // The recycler shows for a non-empty list and the empty text shows otherwise.
            val hasItems = list.isNotEmpty()
            binding.recyclerSpecificWatchesOfPerson.visible = hasItems
            binding.textSpecificWatchesOfPersonEmpty.visible = !hasItems
        }
    }

}
