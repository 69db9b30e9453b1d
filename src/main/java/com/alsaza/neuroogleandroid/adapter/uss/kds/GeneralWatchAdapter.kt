/*
 * Shows a list of performance report rows, each with an icon picked from its header, its required
 * and done counts and a colored percentage, and opens a matching watch screen when a row is
 * tapped. The adapter holds the list, and replacing the list rebinds every row. Each ViewHolder
 * keeps the last item it bound, and onClick reads that item. Click listeners are attached only if
 * User.valid() is true when the holder is created. bind and onClick check the header keywords in
 * the same order, so a row's icon and its destination screen come from the same category.
 */
package com.alsaza.neuroogleandroid.adapter.uss.kds

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.context.startActivityWithTransition
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyVaccineActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.BabyWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.ChildWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PostpartumWatchActivity
import com.alsaza.neuroogleandroid.activity.uss.kds.PregnantWatchActivity
import com.alsaza.neuroogleandroid.databinding.ListItemKdsReportBinding
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.kds.PerformanceReport
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.Util

/**
 * The adapter for general performance report
 */
class GeneralWatchAdapter(
    list: ArrayList<PerformanceReport>?
) : RecyclerView.Adapter<GeneralWatchAdapter.ViewHolder>() {
    /**
     * The list may be null. getItemCount then returns 0, so onBindViewHolder is never called and
     * its !! is never reached.
     */
    var list: ArrayList<PerformanceReport>? = list
    set(value) {
        field = value
        // notifyDataSetChanged rebinds all rows, because there is no diffing between the old list
        // and the new one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemKdsReportBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(
        val binding: ListItemKdsReportBinding
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener,
        View.OnLongClickListener {
        /**
         * bind sets this before the row is shown. onClick relies on it to find the header and the
         * required count.
         */
        lateinit var item: PerformanceReport

        init {
            with(binding) {
                // Listeners are cleared first, so a card whose holder was made while User.valid()
                // was false has no click or long-click behavior.
                cardListItemKdsReport.setOnClickListener(null)
                cardListItemKdsReport.setOnLongClickListener(null)
            }

            // This is checked only once, when the holder is created. A later change in
            // User.valid() does not affect holders that already exist.
            if (User.valid()) {
                with(binding) {
                    cardListItemKdsReport.setOnClickListener(this@ViewHolder)
                    cardListItemKdsReport.setOnLongClickListener(this@ViewHolder)
                }
            }
        }

        fun bind(item: PerformanceReport) {
            this.item = item

            val context = itemView.context

            // As in onClick, a non-numeric required or done value is treated as 0.
            val required = item.required.toIntOrNull() ?: 0
            val done = item.done.toIntOrNull() ?: 0
            // The header is lowercased with Util.localeTR before it is compared with the lowercase
            // keyword strings, so a difference in case does not stop a match.
            val header = item.header.lowercase(Util.localeTR)

            // The first keyword that matches wins. For example, a header that contains both the
            // baby and vaccine keywords gets the baby icon. A header with no keyword gets the info
            // icon.
            val resId: Int =
                if (header.contains(context.getString(R.string.baby_lowercase))) R.drawable.ic_child_friendly_24dp
                else if (header.contains(context.getString(R.string.child_lowercase))) R.drawable.ic_child_care_24dp
                else if (header.contains(context.getString(R.string.vaccine_lowercase))) R.drawable.ic_colorize_24dp
                else if (header.contains(context.getString(R.string.pregnant_lowercase))) R.drawable.ic_pregnant_woman_24dp
                else if (header.contains(context.getString(R.string.postpartum_lowercase))) R.drawable.ic_baseline_woman_24
                else R.drawable.ic_info_24dp

            var icon: Drawable? = DrawableUtil.vectorDrawable(context, resId)
            icon?.let {
                // The tint is applied only when the default mode is MODE_NIGHT_NO. In other modes
                // the drawable keeps its own colors.
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    val tint = ContextCompat.getColor(context, R.color.grayish1)
                    // wrap returns a drawable that can be tinted, and it replaces icon so that the
                    // tinted copy is the one set on the view.
                    icon = DrawableCompat.wrap(it)
                    DrawableCompat.setTint(icon!!, tint)
                }

                binding.imageListItemKdsReportIcon.setImageDrawable(icon)
            }

            with(binding) {
                textListItemKdsReportHeader.text = item.header
                // The parsed integers are shown rather than the raw strings, so the displayed
                // count always matches the value onClick uses.
                textListItemKdsReportRequired.text = required.toString()
                textListItemKdsReportDone.text = done.toString()
                textListItemKdsReportPercentage.text = item.repPercentage

                // percentageColorRes is a color resource id. It is resolved against this row's
                // context.
                val percentageTextColor = ContextCompat.getColor(context, item.percentageColorRes)
                textListItemKdsReportPercentage.setTextColor(percentageTextColor)
            }
        }

        override fun onClick(view: View) {
            val context = view.context

            val header: String = item.header
            var activity: Class<*>? = null
            var required = 0

            // Unlike bind, a failed parse here is logged. required then stays 0, which leads to
            // the no-records snackbar below.
            try {
                required = item.required.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(this.TAG, """
                        onClick: exception: ${e.message}
                        The view: $view
                    """.trimIndent()
                )
            }
            var noRecordsText = R.string.no_records

            // If no keyword matches, activity stays null and the generic no_records message is
            // used.
            when {
                header.lowercase(Util.localeTR).contains(context.getString(R.string.baby_lowercase)) -> {
                    noRecordsText = R.string.no_baby_records
                    activity = BabyWatchActivity::class.java
                }

                header.lowercase(Util.localeTR).contains(context.getString(R.string.child_lowercase)) -> {
                    noRecordsText = R.string.no_child_records
                    activity = ChildWatchActivity::class.java
                }

                header.lowercase(Util.localeTR).contains(context.getString(R.string.vaccine_lowercase)) -> {
                    noRecordsText = R.string.no_vaccine_records
                    activity = BabyVaccineActivity::class.java
                }

                header.lowercase(Util.localeTR).contains(context.getString(R.string.pregnant_lowercase)) -> {
                    noRecordsText = R.string.no_pregnant_records
                    activity = PregnantWatchActivity::class.java
                }

                header.lowercase(Util.localeTR).contains(context.getString(R.string.postpartum_lowercase)) -> {
                    noRecordsText = R.string.no_postpartum_records
                    activity = PostpartumWatchActivity::class.java
                }
            }

            // If required is "0" or "abc", the snackbar shows the category's no-records message
            // and no screen opens, even when done is above zero.
            if (required == 0) {
                SnackbarUtil
                    .snackbar(
                        view = view,
                        message = noRecordsText,
                        length = SnackbarLength.Long,
                        type = MessageType.Info
                    )
                    .show()
                return
            }

            // A header with no matching keyword and a nonzero required count does nothing when
            // tapped.
            if (activity != null) {
                val intent = Intent(context, activity)
                context.startActivityWithTransition(intent)
            }
        }

        override fun onLongClick(view: View): Boolean {
            SnackbarUtil
                .snackbar(
                    view = view,
                    message = R.string.click_for_performance_details,
                    length = SnackbarLength.Long,
                    type = MessageType.Info
                )
                .show()

            // Returning true consumes the long press, so it is not also handled as a click.
            return true
        }
    }

}
