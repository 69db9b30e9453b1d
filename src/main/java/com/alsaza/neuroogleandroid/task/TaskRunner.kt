package com.alsaza.neuroogleandroid.task

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs a [Callable] on a background thread and hands its result to a callback on the main thread.
 * [singleton] and [singletonSql] each run their jobs one after another on one shared thread (the
 * SQL one keeps database work apart from the rest); [newInstance] gives a runner with a thread of
 * its own.
 */
class TaskRunner private constructor(private val executor: Executor) {

    companion object {
        private const val TAG = "TaskRunner"

        /**
         * Created on first use and then shared, so jobs queued here run one at a time in
         * submission order.
         */
        val singleton: TaskRunner by lazy { TaskRunner(Executors.newSingleThreadExecutor()) }

        /**
         * A separate thread, so a slow job on singleton never delays a job queued here, and the
         * reverse.
         */
        val singletonSql: TaskRunner by lazy { TaskRunner(Executors.newSingleThreadExecutor()) }

        /**
         * This is a getter, not a lazy value: every read creates a new runner with a new executor.
         */
        val newInstance: TaskRunner
            get() = TaskRunner(Executors.newSingleThreadExecutor())
    }

    private val handler = Handler(Looper.getMainLooper())

    fun <R> executeAsync(callable: Callable<R>, callback: (R) -> Unit) {
        executor.execute {
            try {
                // An exception from the callable is only logged. The callback then never runs, so
                // the caller gets no failure signal.
                val result = callable.call()
                // Posting to the main looper lets the callback touch views.
                handler.post { callback(result) }
            } catch (e: Exception) {
                Log.e(TAG, "executeAsync: exception: ", e)
            }
        }
    }
}
