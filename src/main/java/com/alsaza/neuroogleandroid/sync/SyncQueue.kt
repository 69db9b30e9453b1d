/*
 * Runs queued Runnables one after another on whatever thread calls run. The constructor adds the
 * first task and add appends more. After the queue is drained, a single completion message may go
 * to the optional Handler.
 */
package com.alsaza.neuroogleandroid.sync

import android.os.Bundle
import android.os.Handler
import android.os.Message

class SyncQueue: Runnable {
    companion object {
        private const val TAG = "SyncQueue"
    }

    private val list = ArrayList<Runnable>()

    private var handler: Handler? = null

    constructor(task: Runnable, handler: Handler? = null) {
        this.handler = handler
        list.add(task)
    }

    override fun run() {
        val count = list.size
        // Each task is removed before it runs, so tasks added while the queue is draining also run
        // in this pass.
        while (list.isNotEmpty()) {
            val current = list[0]
            list.removeAt(0)
            current.run()
        }
        // The task count is taken before draining. A queue built with only the constructor's task
        // reaches here with a count of 1 and sends no message.
        if (count > 1 && null != handler) {
            val responseBundle = Bundle()
            responseBundle.putString("status", "total_end")
            responseBundle.putString("result", "success")
            val message = Message.obtain()
            message.data = responseBundle
            handler!!.sendMessage(message)
        }
    }

    fun add(vararg tasks: Runnable) {
        for (task in tasks)
            list.add(task)
    }
}
