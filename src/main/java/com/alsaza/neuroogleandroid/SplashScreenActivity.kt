/*
 * Shows the splash layout, then does the slow work through the TaskRunner's SQL runner. It opens
 * the database in DbMode.Read to check that an active user is set, copies any notification extra
 * from the launching intent onto the intent for MainActivity, and waits 1250 ms. The second block
 * then starts MainActivity with a transition and finishes this screen with a slide. The outgoing
 * intent is built before the task starts and filled in by the first block, so the second block
 * must run after it.
 */
package com.alsaza.neuroogleandroid

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToBottom
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySplashScreenBinding
import com.alsaza.neuroogleandroid.model.NFirebaseNotification
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.UiUtil

class SplashScreenActivity : AppCompatActivity() {

    private var binding: ActivitySplashScreenBinding? = null

    companion object {
        private const val TAG = "SplashScreenActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        UiUtil.navigationBarNeuroogleColor(this)

        val intent = Intent(applicationContext, MainActivity::class.java)
        // Assigning flags replaces any existing flags, leaving FLAG_ACTIVITY_NO_ANIMATION as the
        // only one.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION

        val runner = TaskRunner.singletonSql
        runner.executeAsync(
            {
                val dbMode = DbMode.Read

                // check is active user set
                try {
                    // Any failure while opening or querying the database is logged and the splash
                    // carries on. use closes the accessor even when checkSetActiveUser throws.
                    val dataAccessor = DataAccessor(this, dbMode)
                    dataAccessor.use {
                        val activeUserSet = it.checkSetActiveUser()
                        Log.d(TAG, "onCreate: active user set: $activeUserSet")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "onCreate: exception: ", e)
                }

                // check intent and extras for nfn
                try {
                    // This is the intent that launched the splash, distinct from the local intent
                    // that will launch MainActivity.
                    val incomingIntent = this@SplashScreenActivity.intent
                    if (null != incomingIntent) {
                        val extras = incomingIntent.extras
                        if (null != extras) {
                            // The notification is copied under the same key, so the receiver can
                            // read it the same way. A missing or null extra leaves the outgoing
                            // intent without it.
                            val notification = extras.getSerializable("KEY_NeuroogleFirebaseNotification") as NFirebaseNotification?
                            if (null != notification) {
                                val bundle = Bundle()
                                bundle.putSerializable(
                                    "KEY_NeuroogleFirebaseNotification",
                                    notification
                                )
                                intent.putExtras(bundle)
                            }
                        }
                    }

                    // The sleep keeps the splash visible for at least 1250 ms after the database
                    // check, and an interruption finishes this activity early.
                    Thread.sleep(1250)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    Log.e(TAG, "run: exception: ", e)
                    finishSlideToBottom()
                }
            },
            {
                startActivityWithTransition(intent)
                finishSlideToBottom()
            }
        )

    }
}
