package com.alsaza.neuroogleandroid.task.uss.skrs

import com.alsaza.neuroogleandroid.model.uss.skrs.SkrsList
import com.alsaza.neuroogleandroid.model.uss.skrs.SkrsObject
import com.alsaza.neuroogleandroid.model.uss.skrs.SkrsObjectResponse
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Task that fetches the National Data Warehouse(SKRS) lists and the objects of each list.
 *
 * @param appCode   application code for SKRS Service
 * @param username  user name for SKRS Service
 * @param password  password for SKRS Service
 */
class SkrsUpdateTask (private val appCode: String, private val username: String, private val password: String
): Callable<Boolean> {
    /**
     * Holds one entry per fetched list. A list without kodu still gets an entry, with an empty
     * object list.
     */
    private val map = HashMap<SkrsList, ArrayList<SkrsObject>>()
    fun parse(json: String): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Fetches every SKRS list and collects the objects of each list page by page
     * with SkrsObjectTask.
     *
     * @return The result, always true
     */
    override fun call(): Boolean {
        // Runs on the caller's thread, and every page is a blocking network request, so this must
        // not be called on the Android main thread.
        var skrsListTask = SkrsListTask(appCode, username, password)
        var skrsListResponse = skrsListTask.call()
        skrsListResponse.sonuc?.forEach { skrsList ->
            var objects = ArrayList<SkrsObject>()
            skrsList.kodu?.let {
                var skrsObjectTaskCompletableFuture: SkrsObjectTask
                var skrsObjectTaskResponse: SkrsObjectResponse?
                var page = 1
                // The loop continues only while sonrakiSayfa is greater than 1. For example,
                // sonrakiSayfa 3 fetches page 3 next, while a null or 1 ends the loop.
                do {
                    skrsObjectTaskCompletableFuture = SkrsObjectTask(appCode, username, password, it, page)
                    skrsObjectTaskResponse = skrsObjectTaskCompletableFuture.call()
                    // stop unless the response names a further page
                    page = 1
                    skrsObjectTaskResponse?.sonuc?.let {
                        it.kayit?.let {
                            // Objects from every page of the same list accumulate in one
                            // ArrayList.
                            objects.addAll(it.toList())
                        }
                        it.sonrakiSayfa?.let { next ->
                            if (next > 1) page = next
                        }
                    }

                } while (page != 1)
            }
            // A list that appears twice in sonuc overwrites its earlier entry.
            map[skrsList] = objects
        }
        // Returns true even when a request fails; failed requests only contribute fewer objects.
        return true
    }

    companion object {
        private const val TAG = "SkrsUpdateTask"
    }
}
