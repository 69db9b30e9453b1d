/*
 * Binds each Announcement to a card holder and handles taps inside the holder. A tap on the card
 * goes to open, which writes the read mark through DataAccessor, redraws the row and starts an
 * intent for the link. A tap on the close image goes to delete, which removes the row from both
 * the database and the list. Assigning list replaces the data and redraws every row, while
 * getFilter hands out one cached AnnouncementFilter.
 */
package com.alsaza.neuroogleandroid.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.alsaza.neuroogleandroid.activity.BrowserActivity
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemAnnouncementBinding
import com.alsaza.neuroogleandroid.filter.AnnouncementFilter
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement

/**
 * Shows announcements as cards, unread ones in bold. A tap marks the announcement read and opens
 * its link; the close button deletes it. Filtering goes through AnnouncementFilter, built once from
 * the list current at the first getFilter call.
 */
class AnnouncementAdapter(
    list: MutableList<Announcement>
) : RecyclerView.Adapter<AnnouncementAdapter.ViewHolder>(), Filterable {

    companion object {
        private const val TAG = "AnnouncementAdapter"
    }

    /**
     * Created on the first getFilter call and reused after that.
     */
    private var announcementFilter: AnnouncementFilter? = null

    var list: MutableList<Announcement> = list
        set(value) {
            field = value
            // Every assignment redraws all rows, since nothing tells which ones changed.
            notifyDataSetChanged()
        }

    inner class ViewHolder(
        val binding: ListItemAnnouncementBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        lateinit var item: Announcement

        /**
         * The card and the close image share one listener, and onClick tells them apart.
         */
        init {
            binding.cardListItemAnnouncement.setOnClickListener(this)
            binding.imageListItemAnnouncement.setOnClickListener(this)
        }

        fun bind(item: Announcement) {
            this.item = item

            binding.textListItemAnnouncement.apply {
                // When the text is empty only the header shows; otherwise the header and text are
                // joined by a blank line, so header A and text B show A, an empty line, then B. A
                // null header gives an empty first part.
                text = if (TextUtils.isEmpty(item.text)) item.header
                else "${item.header.orEmpty()}\n\n${item.text}"
                // Read marks: an announcement not yet opened stays bold.
                setTypeface(null, if (item.seen) Typeface.NORMAL else Typeface.BOLD)
            }
        }

        override fun onClick(view: View) {
            val context = view.context
            HapticUtil.small(context)

            // The clicked view is compared by identity with the close image; any other view opens
            // the announcement.
            if (view === binding.imageListItemAnnouncement) delete(context)
            else open(context)
        }

        private fun open(context: Context) {
            if (!item.seen) {
                try {
                    // seen takes the value markAnnouncement returns, so a write that reports
                    // failure leaves the row bold, and a throw leaves seen unchanged.
                    DataAccessor(context, DbMode.Write).use { db -> item.seen = db.markAnnouncement(item, true) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "open: exception: ", e)
                }
                // The row is rebound so that its typeface follows the new seen value.
                notifyItemChanged(bindingAdapterPosition)
            }

            val link = item.link
            // Without a link, the tap only marks the announcement as read.
            if (TextUtils.isEmpty(link)) return

            // The in-app browser when the user chose it, otherwise any app that views the link.
            val intent = if (User.active?.internalBrowser == true)
                Intent(context, BrowserActivity::class.java).putExtra("link", link)
            else
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            try {
                // A failed start, for example when no app can view the link, is caught and logged.
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "open: exception: ", e)
            }
        }

        private fun delete(context: Context) {
            var deleted = false
            try {
                DataAccessor(context, DbMode.Write).use { db -> deleted = db.deleteAnnouncement(item) }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "delete: exception: ", e)
            }
            Log.d(TAG, "delete: deleted: $deleted")

            if (deleted) {
                // The position is read before the item leaves the list, and NO_POSITION skips the
                // notify.
                val position = bindingAdapterPosition
                list.remove(item)
                if (position != RecyclerView.NO_POSITION) notifyItemRemoved(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemAnnouncementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getFilter(): Filter {
        if (announcementFilter == null)
            // The filter gets a copy of the list as it stands now; later assignments or deletions
            // do not change that copy.
            announcementFilter = AnnouncementFilter(this@AnnouncementAdapter, ArrayList(list))
        return announcementFilter!!
    }
}
