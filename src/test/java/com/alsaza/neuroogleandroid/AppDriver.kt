package com.alsaza.neuroogleandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Drives the app as a user would: starts an activity and follows the activities it opens. */
object AppDriver {

    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    /** Stores a physician as the registration form does. */
    fun storeUser(tc: String = "12345678901"): User {
        val user = User().apply {
            firstname = "Ayşe"; lastname = "Yılmaz"; this.tc = tc; unitCode = "451234"; ahCode = "4512345"; password = "1234"
        }
        DataAccessor(app, DbMode.Write).use { it.addUser(user) }
        // The app keeps the signed-in user in a static field, which outlives a test
        User.active = null
        return user
    }

    /** Runs the main looper until [done] holds, letting background tasks finish meanwhile. */
    fun waitFor(timeoutMs: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Waits until the jobs queued so far on [runner] have run. The app's database accessors share
     * one handle, so a test reads the database only once the app's writers are done.
     */
    fun runnerIdle(runner: TaskRunner = TaskRunner.singletonSql): Boolean {
        var done = false
        runner.executeAsync({ }) { done = true }
        return waitFor { done }
    }

    /**
     * Nothing a test starts leaves this machine: unless the test has pointed the app at a
     * stand-in, its remote calls go to a closed local port and fail at once.
     */
    private fun localOnly() {
        val prefs = PrefsUtil.instance(app)
        if ((prefs[PrefsKey.RemoteBaseUrl] as String?).isNullOrEmpty()) prefs.save(PrefsKey.RemoteBaseUrl, "https://127.0.0.1:1")
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        localOnly()
        return Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()
    }

    /**
     * Starts the launcher activity, as a new process does, and follows each started activity
     * until one opens no other. The jobs an earlier test left on the app's shared runners end
     * first; what they did to the static signed-in user (a widget update from an old context sets
     * it from that test's database) is then forgotten, and the launcher reads it from this test's
     * database.
     */
    fun launch(): Activity {
        listOf(TaskRunner.singleton, TaskRunner.singletonSql).forEach { runnerIdle(it) }
        User.active = null
        var activity: Activity = start(SplashScreenActivity::class.java)
        while (true) {
            var next: Intent? = null
            waitFor(4000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
            val intent = next ?: return activity
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
        }
    }

    /** The texts of the screen's visible text views, top to bottom. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
