/*
 * Shows a list of SpecificWatchList records in a RecyclerView, one card per record, and can be
 * filtered through a SpecificWatchFilter that is created on first use. onCreateViewHolder inflates
 * each row. onBindViewHolder then calls ViewHolder.bind to fill the row and colorize to color it,
 * in that order, because colorize reads the item that bind stores. The colors of the card and of
 * its nested phone list follow the item's watchedToday flag. A tap opens the person's screen, or
 * shows a dialog when the tap is on the date-assigned icon; a long press copies adSoyad and
 * tcKimlikNo, or shows a snackbar for the icon.
 */
package com.alsaza.neuroogleandroid.adapter.uss.specificwatch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.ClipboardUtil
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemAdapterBinding
import com.alsaza.neuroogleandroid.databinding.ListItemSpecificWatchBinding
import com.alsaza.neuroogleandroid.filter.uss.specificwatch.SpecificWatchFilter
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.TelefonNumarasi
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.PhoneUtil
import com.alsaza.neuroogleandroid.utility.enums.TargetActivity

class SpecificWatchListAdapter(
    private val activity: Activity,
    list: ArrayList<SpecificWatchList>?
) :
    RecyclerView.Adapter<SpecificWatchListAdapter.ViewHolder>(),
    Filterable {

    /**
     * Assigning a new list, or null, calls notifyDataSetChanged so every row is rebound; a null
     * list shows zero rows through getItemCount.
     */
    var list: ArrayList<SpecificWatchList>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemSpecificWatchBinding.inflate(LayoutInflater.from(parent.context), parent,
                false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! holds because getItemCount reports 0 for a null list, so the RecyclerView asks
        // for positions only while the list is non-null.
        val specificWatchList = list!![position]

        holder.bind(specificWatchList)
        // colorize must follow bind, since it reads the item that bind has just stored.
        holder.colorize()
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    private var filter: SpecificWatchFilter? = null

    /**
     * The filter is built once, with this adapter and the list held at the first call, and the
     * same instance is returned afterwards.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = SpecificWatchFilter(this, list)
        }

        return filter!!
    }

    /**
     * Row-local PhoneAdapter that overrides colorize so each phone entry matches its parent card,
     * using the hasWatchToday flag given for that row.
     */
    private inner class PhoneAdapter(
        context: Context,
        list: ArrayList<String>,
        private val hasWatchToday: Boolean
    ) :
        com.alsaza.neuroogleandroid.adapter.PhoneAdapter(context, list) {
        override fun colorize(binding: ListItemAdapterBinding) {
            // When true, the entry gets the normal card color and a transparent text background,
            // and the text color is left unchanged. Otherwise it gets the red_light card and white
            // text, and PhoneUtil.clickableSpan is called with that white color.
            if (hasWatchToday) {
                val cardLight = ContextCompat.getColor(context, R.color.cardMaterialBackColor)

                binding.cardListItemAdapter.setCardBackgroundColor(cardLight)

                val textColor =
                    ContextCompat.getColor(context, android.R.color.transparent)

                binding.textListItemAdapter.setBackgroundColor(textColor)
            } else {
                val cardLight = ContextCompat.getColor(context, R.color.red_light)

                binding.cardListItemAdapter.setCardBackgroundColor(cardLight)

                val textColor = ContextCompat.getColor(context, R.color.white)

                binding.textListItemAdapter.setTextColor(textColor)

                PhoneUtil.clickableSpan(binding.textListItemAdapter, textColor)
            }
        }
    }

    /**
     * Registers itself as click and long-click listener on both the card root and the
     * date-assigned icon; onClick and onLongClick tell the two apart by view id.
     */
    inner class ViewHolder(val binding: ListItemSpecificWatchBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener,
        View.OnLongClickListener {
        /**
         * Set by bind; colorize and the click handlers read it, so they only work after bind has
         * run for this holder.
         */
        private lateinit var item: SpecificWatchList

        init {
            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)

            binding.imageListItemSpecificWatchAssignedDateWatch.setOnClickListener(this)
            binding.imageListItemSpecificWatchAssignedDateWatch.setOnLongClickListener(this)
        }

        fun bind(item: SpecificWatchList) {
            this.item = item

            var dayInformation = ""

            val watchCount = item.izlemSayisi

            // A negative index leaves the count unchanged; for example, izlemSayisi "3" with index
            // 2 is shown as "3 (2. gün)".
            val index = item.inWhichDay()

            if (index >= 0) {
                dayInformation = " ($index. gün)"
            }

            binding.textListItemSpecificWatchFullName.text = item.adSoyad
            binding.textListItemSpecificWatchBirthdate.text = item.getBirthdate()
            binding.textListItemSpecificWatchTc.text = item.tcKimlikNo
            binding.textListItemSpecificWatchNotificationDate.text = item.bildirimTarihiRep
            binding.textListItemSpecificWatchContactType.text = item.temasliTipiRep
            binding.textListItemSpecificWatchWatchProcessStatus.text = item.surecDurumRep

            binding.textListItemSpecificWatchWatchCount.text =
                if (index >= 0) "$watchCount$dayInformation" else watchCount
            binding.textListItemSpecificWatchFamily.text = item.familyRep

            // region Phones

            binding.listListItemSpecificWatchPhone.adapter = null

            // The nested list's height is set by hand below and stays 0 when the item has no
            // phone, so the list takes no space. Clearing the adapter just above also stops a
            // recycled row from keeping the previous item's phones.
            val layoutParameters = binding.listListItemSpecificWatchPhone.layoutParams

            var totalHeight = 0

            val phones = item.telefonNumarasi

            if (phones != null && phones.isNotEmpty()) {
                // Entries whose telefon is null or empty are dropped first, so the !! in map
                // cannot fail; for example, "555", "" and null leave only "555".
                val phoneList = phones.filter { phone: TelefonNumarasi ->
                    !TextUtils.isEmpty(
                        phone.telefon
                    )
                }
                    .map { phone: TelefonNumarasi -> phone.telefon!! }
                    .toCollection(ArrayList())

                // item.watchedToday becomes hasWatchToday, so the phone entries take the same
                // color scheme as the card.
                val phone_adapter = PhoneAdapter(
                    binding.root.context, phoneList,
                    item.watchedToday
                )

                val items = phone_adapter.count

                // Sum the row heights so the nested list shows all phones without scrolling
                for (i in 0 until items) {
                    // A null convertView makes getView build a fresh view for each row. measure(0,
                    // 0) passes UNSPECIFIED specs, so each row reports its natural height; three
                    // rows of 48px give 144px.
                    val view = phone_adapter.getView(i, null, binding.listListItemSpecificWatchPhone)

                    view.measure(0, 0)

                    totalHeight += view.measuredHeight
                }

                binding.listListItemSpecificWatchPhone.adapter = phone_adapter
            }

            // Runs even when there are no phones, which is what resets a recycled row's list
            // height to 0.
            layoutParameters.height = totalHeight

            binding.listListItemSpecificWatchPhone.layoutParams = layoutParameters

            // endregion
        }

        fun colorize() {
            val card: Int
            val foreColor: Int
            val iconForeColor: Int

            // Records watched today keep the default card, text and icon colors; any other record
            // gets a red_light card with white text and icons.
            if (item.watchedToday) {
                card = R.color.cardMaterialBackColor
                foreColor = R.color.defaultTextColor
                iconForeColor = R.color.defaultIconColor
            } else {
                card = R.color.red_light
                foreColor = R.color.white
                iconForeColor = R.color.white
            }

            val cardLight = ContextCompat.getColor(activity, card)

            binding.cardListItemSpecificWatch.setCardBackgroundColor(cardLight)

            val color = ContextCompat.getColor(activity, foreColor)

            val iconColor =
                ContextCompat.getColor(activity, iconForeColor)

            // Every label and value text on the card, including the phone tag; the phone numbers
            // themselves are colored by PhoneAdapter.
            val textViews = arrayOf(
                binding.textListItemSpecificWatchFullName,
                binding.textListItemSpecificWatchTcTag,
                binding.textListItemSpecificWatchTc,
                binding.textListItemSpecificWatchBirthdateTag,
                binding.textListItemSpecificWatchBirthdate,
                binding.textListItemSpecificWatchNotificationDateTag,
                binding.textListItemSpecificWatchNotificationDate,
                binding.textListItemSpecificWatchContactTypeTag,
                binding.textListItemSpecificWatchContactType,
                binding.textListItemSpecificWatchWatchProcessStatusTag,
                binding.textListItemSpecificWatchWatchProcessStatus,
                binding.textListItemSpecificWatchWatchCountTag,
                binding.textListItemSpecificWatchWatchCount,
                binding.textListItemSpecificWatchFamilyTag,
                binding.textListItemSpecificWatchFamily,
                binding.textListItemSpecificWatchPhoneTag
            )

            textViews.forEach { textView -> textView.setTextColor(color) }

            // The icon is loaded and tinted only when this returns true; its visibility is set
            // after the branch on every bind, so a recycled row never shows the previous item's
            // icon.
            val hasDateAssignedWatch = item.dateAssignedWatch()

            if (hasDateAssignedWatch) {
                val resourceId = item.dateAssignedWatchImage()

                val image = ContextCompat.getDrawable(activity, resourceId)

                if (image != null) {
                    binding.imageListItemSpecificWatchAssignedDateWatch.setImageDrawable(image)

                    val tintimage =
                        binding.imageListItemSpecificWatchAssignedDateWatch.drawable

                    // Tints the drawable read back from the view with iconColor, so it matches the
                    // text scheme chosen above.
                    DrawableUtil.tintViaColor(tintimage, iconColor)
                }
            }

            binding.imageListItemSpecificWatchAssignedDateWatch.visible = hasDateAssignedWatch
        }

        override fun onClick(v: View) {
            // Gives haptic feedback for every tap, before the target is known.
            HapticUtil.small(v.context)

            when (v.id) {
                R.id.image_list_item_specific_watch_assigned_date_watch -> {
                    val activity = v.context as Activity?

                    if (activity != null) {
                        // trimIndent drops the blank first and last lines and the shared indent,
                        // leaving two lines: adSoyad, then the type name.
                        val description = """
                    ${item.adSoyad}
                    ${item.dateAssignedWatchTypeName()}
                    """.trimIndent()

                        // The dialog is built by AlertDialogUtil from the two-line text and
                        // dateAssignedWatchInfo, as an Info message.
                        AlertDialogUtil.alert(
                            activity,
                            description,
                            item.dateAssignedWatchInfo(),
                            MessageType.Info,
                            false
                        ).show()
                    }
                }

                else -> {
                    val bundle = Bundle()

                    // The whole item is passed under SpecificWatchList.KEY, so the opened screen
                    // reads it with that same key.
                    bundle.putSerializable(SpecificWatchList.KEY, item)

                    NavigationUtil.start(
                        v.context,
                        TargetActivity.SpecificWatchesOfPerson,
                        bundle
                    )
                }
            }
        }

        override fun onLongClick(v: View): Boolean {
            when (v.id) {
                R.id.image_list_item_specific_watch_assigned_date_watch -> {
                    val activity = v.context as Activity?

                    if (activity != null) {
                        SnackbarUtil.snackbar(
                            v,
                            item.dateAssignedWatchTypeName(),
                            SnackbarLength.Long,
                            MessageType.Info
                        ).show()
                    }
                }

                else -> {
                    // Name and number are joined by one space; for example, "A B" and "123" give
                    // "A B 123".
                    val text = "${item.adSoyad} ${item.tcKimlikNo}"

                    ClipboardUtil.copyToClipboard(
                        v.context, text,
                        R.string.individual_info_copied_to_clipboard
                    )
                }
            }

            // Returning true consumes the long press, so onClick does not also fire for the same
            // gesture.
            return true
        }
    }
}
