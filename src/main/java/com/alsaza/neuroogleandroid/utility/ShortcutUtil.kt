/*
 * Publishes the app's four dynamic launcher shortcuts and reports whether a received intent bundle
 * came from the KDS shortcut. A lazily created single instance keeps the caller's Context weakly.
 * setup() reads ids, labels and icons from resources, builds one ShortcutInfo per feature and
 * replaces the dynamic shortcut list in a single call. Some shortcuts put Shortcut.KEY mapped to a
 * Shortcut value into their intent extras, and shortcutKds reads that value back. setup() needs
 * API 25 or newer and a Context that is still reachable.
 */
package com.alsaza.neuroogleandroid.utility

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import com.alsaza.neuroogleandroid.MainActivity
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.AboutActivity
import com.alsaza.neuroogleandroid.activity.uss.specificwatch.SpecificWatchListActivity
import java.lang.ref.WeakReference

/**
 * Utility class for adding shortcuts and checking which shortcut started the app
 *
 * Shortcuts need API 25 or newer
 *
 */
class ShortcutUtil private constructor(context: Context) {

    /**
     * Each value is passed to setRank, and lower ranks are ordered ahead of higher ones. Source
     * retention means the annotation only guides compile-time checks.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(Rank.KDS, Rank.SPECIFIC_WATCH, Rank.APP_CHANGESET, Rank.APP_LOG)
    annotation class Rank {
        companion object {
            const val KDS = 0
            const val SPECIFIC_WATCH = 1
            const val APP_CHANGESET = 2
            const val APP_LOG = 3
        }
    }

    /**
     * KEY is the extras key, and each of the other values is a tag that can be stored under it.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(Shortcut.KEY, Shortcut.KDS, Shortcut.SPECIFIC_WATCH, Shortcut.APP_CHANGESET, Shortcut.APP_LOG, Shortcut.WEBSITE)
    annotation class Shortcut {
        companion object {
            const val KEY = "shortcut_key"
            const val KDS = "shortcut_key_kds"
            const val SPECIFIC_WATCH = "shortcut_key_specific_watch"
            const val APP_CHANGESET = "shortcut_key_app_changeset"
            const val APP_LOG = "shortcut_key_app_log"
            const val WEBSITE = "shortcut_key_website"
        }
    }

    /**
     * Holds the Context without keeping it alive, so get() returns null once the Context has been
     * collected.
     */
    private val weakContext: WeakReference<Context>

    init {
        weakContext = WeakReference(context)
    }

    companion object {

        /**
         * Created on the first call to singleton and kept for the life of the process.
         */
        private var singleton: ShortcutUtil? = null

        /**
         * Get an instance to the singleton class that can be used to modify shortcuts on API 25 Nougat or newer
         * @param context is the context of the caller
         * @return an instance to the singleton class
         */
        @JvmStatic
        fun singleton(context: Context): ShortcutUtil {
            // Only the first caller's context is stored, and later calls return the same instance
            // and ignore their argument.
            if (singleton == null) {
                singleton = ShortcutUtil(context)
            }
            return singleton!!
        }
    }

    /**
     * Add kds, specific watch, app changeset and app log shortcuts
     * If not on API 25 Nougat or newer then this does nothing
     * @return true on success, false on failure
     */
    fun setup(): Boolean {
        // N_MR1 is API 25, where ShortcutManager first appears, and below it no shortcut is
        // touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return false

        // Throws a NullPointerException if the context stored by the first singleton call has been
        // collected.
        val context = weakContext.get()!!
        val shortcutManager: ShortcutManager = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

        // Used as the first entry in setIntents arrays, where the last intent is launched and
        // earlier ones form the back stack, so Back from the target returns to MainActivity.
        val intentHomeActivity = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // shortcut id is static and specific to app features and function
        val kdsId = context.getString(R.string.shortcut_id_kds)
        val kdsLabelShort = context.getString(R.string.shortcut_kds_label_short)
        val kdsLabelLong = context.getString(R.string.shortcut_kds_label_long)
        val kdsIcon = Icon.createWithResource(context, R.drawable.ic_import_export_neuroogle_24dp)
        val bundleShortcutKds = Bundle()
        // This shortcut opens MainActivity directly, and the tag lets MainActivity tell it apart
        // from a normal launch by passing its extras to shortcutKds.
        bundleShortcutKds.putString(Shortcut.KEY, Shortcut.KDS)
        val intentShortcutKds = Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, MainActivity::class.java)
            .putExtras(bundleShortcutKds)

        val shortcutInfoBuilderKds = ShortcutInfo.Builder(context, kdsId)
            .setShortLabel(kdsLabelShort)
            .setLongLabel(kdsLabelLong)
            .setIcon(kdsIcon)
            .setIntent(intentShortcutKds)
            .setRank(Rank.KDS)

        val specificWatchId = context.getString(R.string.shortcut_id_specific_watch)
        val specificWatchLabelShort = context.getString(R.string.shortcut_specific_watch_label_short)
        val specificWatchLabelLong = context.getString(R.string.shortcut_specific_watch_label_long)
        val specificWatchIcon = Icon.createWithResource(context, R.drawable.ic_person_pin_circle_neuroogle_24dp)
        // Carries no tag extra, so this target is identified by its activity class alone.
        val intentShortcutSpecificWatch = Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, SpecificWatchListActivity::class.java)

        val shortcutInfoBuilderSpecificWatch = ShortcutInfo.Builder(context, specificWatchId)
            .setShortLabel(specificWatchLabelShort)
            .setLongLabel(specificWatchLabelLong)
            .setIcon(specificWatchIcon)
            .setIntents(arrayOf(intentHomeActivity, intentShortcutSpecificWatch))
            .setRank(Rank.SPECIFIC_WATCH)

        val appChangesetId = context.getString(R.string.shortcut_id_changeset)
        val appChangesetLabelShort = context.getString(R.string.shortcut_changeset_label_short)
        val appChangesetLabelLong = context.getString(R.string.shortcut_changeset_label_long)
        val appChangesetIcon = Icon.createWithResource(context, R.drawable.ic_history_neuroogle_24dp)
        val bundleShortcutAppChangeset = Bundle()
        bundleShortcutAppChangeset.putString(Shortcut.KEY, Shortcut.APP_CHANGESET)
        // The changeset and log shortcuts both open AboutActivity, so only this tag value
        // distinguishes them.
        val intentShortcutAppChangeset = Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, AboutActivity::class.java)
            .putExtras(bundleShortcutAppChangeset)

        val shortcutInfoBuilderAppChangeset = ShortcutInfo.Builder(context, appChangesetId)
            .setShortLabel(appChangesetLabelShort)
            .setLongLabel(appChangesetLabelLong)
            .setIcon(appChangesetIcon)
            .setIntents(arrayOf(intentHomeActivity, intentShortcutAppChangeset))
            .setRank(Rank.APP_CHANGESET)

        val appLogId = context.getString(R.string.shortcut_id_log)
        val appLogLabelShort = context.getString(R.string.shortcut_log_label_short)
        val appLogLabelLong = context.getString(R.string.shortcut_log_label_long)
        val appLogIcon = Icon.createWithResource(context, R.drawable.ic_email_neuroogle_24dp)
        val bundleShortcutAppLog = Bundle()
        bundleShortcutAppLog.putString(Shortcut.KEY, Shortcut.APP_LOG)
        val intentShortcutAppLog = Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, AboutActivity::class.java)
            .putExtras(bundleShortcutAppLog)

        val shortcutInfoBuilderAppLog = ShortcutInfo.Builder(context, appLogId)
            .setShortLabel(appLogLabelShort)
            .setLongLabel(appLogLabelLong)
            .setIcon(appLogIcon)
            .setIntents(arrayOf(intentHomeActivity, intentShortcutAppLog))
            .setRank(Rank.APP_LOG)

        // Replaces every previously published dynamic shortcut with these four, so repeated setup
        // calls leave the same set.
        shortcutManager.setDynamicShortcuts(listOf(shortcutInfoBuilderKds.build(),
                                                   shortcutInfoBuilderSpecificWatch.build(),
                                                   shortcutInfoBuilderAppChangeset.build(),
                                                   shortcutInfoBuilderAppLog.build()))
        return true
    }

    /**
     * Check if the shortcut is from KDS shortcut
     * @param bundle is the bundle in the shortcut intent
     * @return true if from KDS shortcut, false otherwise
     */
    fun shortcutKds(bundle: Bundle?): Boolean {
        // A launch with no extras returns false.
        if (bundle == null) {
            return false
        }
        // A bundle without the key, for example from a normal launch, returns false.
        val shortcutKey = bundle.getString(Shortcut.KEY) ?: return false
        // The comparison is exact and case-sensitive, so a bundle holding shortcut_key_kds gives
        // true and one holding shortcut_key_app_log gives false.
        return Shortcut.KDS.contentEquals(shortcutKey)
    }
}
