/*
 * Searches announcements for an Android Filter: performFiltering runs off the UI thread and keeps
 * those whose header or text contains the query, both sides uppercased with the Turkish locale,
 * and publishResults hands the resulting list to the adapter. An empty query returns the full list
 * unchanged.
 */
package com.alsaza.neuroogleandroid.filter

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.alsaza.neuroogleandroid.adapter.AnnouncementAdapter
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement
import com.alsaza.neuroogleandroid.utility.Util

class AnnouncementFilter(
    private val adapter: AnnouncementAdapter,
    private val announcements: ArrayList<Announcement>) : Filter() {

    companion object {
        private const val TAG = "AnnouncementFilter"
    }

    override fun performFiltering(constraint: CharSequence): FilterResults {
        val results = FilterResults()

        if (!TextUtils.isEmpty(constraint)) {
            val localeTr = Util.localeTR
            // Uppercasing query and fields with the same locale makes matching case-insensitive;
            // e.g. "ilk" becomes "İLK" and matches a header containing "İlk".
            val filteredSearchInput = constraint.toString().uppercase(localeTr)
            val filteredAnnouncements = ArrayList<Announcement>()

            for (announcement in announcements) {
                // A null header or text fails its check through == true instead of throwing, so
                // the other field can still match.
                if (announcement.header?.uppercase(localeTr)?.contains(filteredSearchInput) == true ||
                    announcement.text?.uppercase(localeTr)?.contains(filteredSearchInput) == true
                ) {
                    filteredAnnouncements.add(announcement)
                }
            }

            results.count = filteredAnnouncements.size
            results.values = filteredAnnouncements
        } else {
            results.count = announcements.size
            // The source list itself is returned here, not a filtered copy.
            results.values = announcements
        }

        return results
    }

    override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
        // A zero count, null values or a non-list value all publish a new empty list; otherwise
        // only Announcement elements are kept.
        val objectList: ArrayList<Announcement> =
            if (filterResults?.values != null && filterResults.count > 0 && filterResults.values is ArrayList<*>) {
                (filterResults.values as ArrayList<*>).filterIsInstance<Announcement>() as ArrayList<Announcement>
            } else {
                java.util.ArrayList()
            }

        Log.d(TAG, "publishResults: list size: ${objectList.size}")

        adapter.list = objectList
    }
}
