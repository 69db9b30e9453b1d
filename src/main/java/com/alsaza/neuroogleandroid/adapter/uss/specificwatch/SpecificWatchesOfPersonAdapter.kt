/*
 * Shows one person's specific watch records as table-style cards in a RecyclerView and lets the
 * user act on each record. Each ViewHolder copies a SpecificWatchDao's display strings into its
 * views, then colours the card according to whether the record counts as sent. A tap on the more
 * icon or a long press opens a popup menu whose entries depend on the record's phone number and
 * sent state. From there the holder can call, text or WhatsApp the person, delete the record from
 * the database and the list, or send it through SpecificWatchHandler. The holder receives the send
 * result in onSendCompleted, where a successful send is written back to the database.
 */
package com.alsaza.neuroogleandroid.adapter.uss.specificwatch

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.dialog.ProgressDialogUtil
import com.renmeno.neuroogle.utils.enums.ColorizeDialogButton
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.dialog.dismissIfShowing
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.renmeno.neuroogle.utils.helper.StringUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemSpecificWatchOfPersonBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchResponse
import com.alsaza.neuroogleandroid.task.NeuroogleSyncTask
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.PhoneUtil
import com.alsaza.neuroogleandroid.utility.enums.Type
import java.util.Date
import java.util.concurrent.Callable

/***
 * Belirli bir kişinin özel izlemlerini listeleyen adapter.
 */
class SpecificWatchesOfPersonAdapter(list: ArrayList<SpecificWatchDao>?) :
    RecyclerView.Adapter<SpecificWatchesOfPersonAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row. The constructor argument sets the backing field
     * directly, so it triggers no notify.
     */
    var list: ArrayList<SpecificWatchDao>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The item view is not attached to the parent here, so RecyclerView can attach it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemSpecificWatchOfPersonBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The list can be assumed non-null here because getItemCount reports 0 for a null list, so no
     * bind is requested then. bind must run before colorize, because colorize reads the item that
     * bind stores.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list!![position].apply {
            holder.bind(this)
            holder.colorize()
        }
    }

    /**
     * A null list shows as an empty list, not as an error.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    /***
     * Görünümü alıyoruz, SpecificWatchDao ile verileri bağlıyoruz.
     */
    inner class ViewHolder(
        val binding: ListItemSpecificWatchOfPersonBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener,
        SpecificWatchHandler.ISpecificWatchHandler {

        /**
         * The root view gets click and long-click listeners and the more icon gets a click
         * listener. onClick acts only on the icon, so a tap on the card body gives haptic feedback
         * and nothing else.
         */
        init {
            binding.root.apply {
                setOnClickListener(this@ViewHolder)
                setOnLongClickListener(this@ViewHolder)
            }
            binding.imageSpecificWatchOfPersonMore.setOnClickListener(this@ViewHolder)
        }

        /**
         * Holds the record most recently bound to this holder. It is lateinit, so colorize or the
         * sync action would throw if they ran before the first bind.
         */
        private lateinit var item: SpecificWatchDao
        /**
         * Only copies ready-made display strings from the record into the matching text views; all
         * formatting is done by the record's properties.
         */
        fun bind(item: SpecificWatchDao) {
            this.item = item
            binding.apply {
                textSpecificWatchOfPersonOperationType.text = item.izlemIslemTuruRep
                textSpecificWatchOfPersonCardinal.text = item.kacinciIzlemRep
                textSpecificWatchOfPersonDate.text = item.izlemZamaniRep
                textSpecificWatchOfPersonPhone.text = item.telefonRep
                textSpecificWatchOfPersonDone.text = item.izlemYapilmaDurumuRep
                textSpecificWatchOfPersonDoneReason.text = item.izlemYapilmamaNedeniKoduRep
                textSpecificWatchOfPersonDoneReasonExplanation.text = item.izlemYapilmamaNedeniRep
                textSpecificWatchOfPersonSymptom.text = item.semptomGelismeDurumuRep
                textSpecificWatchOfPersonFewer.text = item.ates38_6UstumuRep
                textSpecificWatchOfPersonBodyTemp.text = item.vucutIsisiRep
                textSpecificWatchOfPersonCough.text = item.oksurukVarmiRep
                textSpecificWatchOfPersonBreath.text = item.nefesDarligiVarmiRep
                textSpecificWatchOfPersonSample.text = item.numuneAlindimiRep
                textSpecificWatchOfPersonSampleReason.text = item.numuneAlinmamaNedeniRep
                textSpecificWatchOfPersonHeadAche.text = item.basAgrisiVarmiRep
                textSpecificWatchOfPersonMusclePain.text = item.kasAgrisiVarmiRep
                textSpecificWatchOfPersonTasteSmell.text = item.tatKokuKaybiVarmiRep
                textSpecificWatchOfPersonDiarrhea.text = item.ishalVarmiRep
                textSpecificWatchOfPersonSymptomExplanation.text = item.semptomAciklamasiRep
                textSpecificWatchOfPersonNote.text = item.izlemNotuRep
                textSpecificWatchOfPersonSyncedWithNeuroogle.text = item.syncedWithNeuroogleRep
                textSpecificWatchOfPersonFinishProcess.text = item.surecBitirRep
            }
        }

        /**
         * Every call restyles the card from scratch because holders are reused. Otherwise a row
         * could keep the colours or send details of a record bound earlier.
         */
        fun colorize() {
            val itemView = itemView
            val context = itemView.context
            // Both colours start as white, which suits the red_light background of an unsent
            // record. They switch to the default text and icon colours only when uss() is true.
            // For example, an unsent row ends up with a red_light card and white text, and a sent
            // row with the material card colour and defaultTextColor.
            var colorTextDefault = ContextCompat.getColor(context, R.color.white)
            var colorIconDefault = ContextCompat.getColor(context, R.color.white)
            // renkleri varsayılana çekelim gezerken renkleri korumayalım..
            binding.cardSpecificWatchOfPerson.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.cardMaterialBackColor)
            )
            if (item.uss()) {
                // eğer uss'e gönderilmiş ise ilgili renklendirmeyi yapalım..
                colorIconDefault = ContextCompat.getColor(context, R.color.defaultIconColor)
                colorTextDefault = ContextCompat.getColor(context, R.color.defaultTextColor)
                binding.textSpecificWatchOfPersonUssStatus.setText(R.string.sent)
                binding.textSpecificWatchOfPersonUssDate.text = item.eNabizGonderimZamaniRep
                binding.textSpecificWatchOfPersonUssSysTakipNo.text = item.sysTakipNoRep
            } else {
                binding.cardSpecificWatchOfPerson.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.red_light)
                )
                // uss'e gönderilmemiş izlem
                binding.textSpecificWatchOfPersonUssStatus.setText(R.string.not_sent)
                // Clearing these texts stops a reused holder from showing the send date and
                // tracking number of an earlier sent record.
                binding.textSpecificWatchOfPersonUssDate.text = ""
                binding.textSpecificWatchOfPersonUssSysTakipNo.text = ""
            }

            /***
             * Tüm textviewleri renklendiriyoruz, öncesinde Watch ussStatus kontrolünü hallettik.
             */
            val tableLayout = (itemView as ViewGroup).getChildAt(0) as TableLayout
            // The cast above assumes the root's first child is a TableLayout; a different layout
            // would throw a ClassCastException. Only text views that are direct children of a
            // TableRow get recoloured, so views nested deeper keep their layout colour.
            val tableTableRowCount = tableLayout.childCount
            for (i in 0 until tableTableRowCount) {
                val view = tableLayout.getChildAt(i)
                if (view is TableRow) {
                    val tableRowTextViewCount = view.childCount
                    for (j in 0 until tableRowTextViewCount) {
                        val subView = view.getChildAt(j)
                        if (subView is AppCompatTextView) {
                            // rengin yeniden ayarlanma durumu
                            subView.setTextColor(colorTextDefault)
                        }
                    }
                }
            }

            // The icon drawable is tinted with the colour chosen above and set back on the view,
            // so it matches the text colour of the current state.
            binding.imageSpecificWatchOfPersonMore.apply {
                val icon = drawable
                // ikonu seçilen renge tintliyoruz..
                DrawableUtil.tintViaColor(icon, colorIconDefault)
                setImageDrawable(icon)
            }
        }

        /**
         * Haptic feedback is given for every registered click before the view is checked.
         */
        override fun onClick(v: View) {
            HapticUtil.small(v.context)

            when (v) {
                binding.imageSpecificWatchOfPersonMore -> {
                    // işlemler için kendimiz yazalım
                    popup(v)
                }
            }
        }

        /**
         * A long press opens the same menu as the more icon and then, if this holder has stored a
         * raw send response, shows that response in a dialog. Returning true consumes the event,
         * so no ordinary click follows it.
         */
        override fun onLongClick(v: View): Boolean {
            // popup aç yine..
            popup(v)

            log()
            return true
        }

        /**
         * State shared by popup, delete, onSendCompleted and log. lastDao is the record the last
         * menu was opened for. The raw response is kept from the last send result that was not
         * null.
         */
        private var lastDao: SpecificWatchDao? = null
        private var lastSpecificWatchRawResponse: String? = null
        private fun popup(v: View) {
            // The record is looked up again by current adapter position, not taken from item, and
            // stored. That way delete and the send callback work on the same entry the menu was
            // opened for.
            lastDao = list!![bindingAdapterPosition]
            // The object to send is built once, when the menu opens, so a send uses the record's
            // values from that moment.
            val specificWatch = SpecificWatch.from(lastDao!!)
            val context = v.context

            val popupMenu = PopupMenu(context, v)

            // Açılır pencerede göstermeyi planladığımız menüyü çağıralım
            val menu = popupMenu.menu
            popupMenu.menuInflater.inflate(R.menu.menu_context_specific_watches_of_person, menu)

            /***
             *  Menu öğeleri propertyleri anlık parametreden gelenler.
             */
            val phone = lastDao!!.telefon
            // isEmpty is checked first, so the non-null assertion is reached only when a phone
            // exists. The call entry needs only a non-empty phone, while SMS and WhatsApp also
            // need StringUtil.isGSM to accept it.
            val isValidPhoneNumber = !TextUtils.isEmpty(phone) && StringUtil.isGSM(phone!!)
            val gonderildiMi = lastDao!!.uss()

            // foreach
            menu.size().let { size ->
                if (size > 0) {

                    // Visits every index from 0 to size − 1 once. With six items it handles
                    // indexes 0 through 5 and breaks when index + 1 reaches 6.
                    var index = 0
                    do {
                        val item = menu.getItem(index)
                        when (item.itemId) {
                            // telefon kaydı olmayanı arayamamak önemli..
                            R.id.menu_item_specific_watches_of_person_call -> {
                                item.isVisible = !TextUtils.isEmpty(phone)
                            }
                            // tüm listeden silme imkanı olmalı
                            R.id.menu_item_specific_watches_of_person_delete -> {
                                // gösterim etkin olsun
                                item.isVisible = true
                            }
                            // gonderildiMi comes from uss(), the same check colorize uses. So the
                            // send entry is shown exactly on the rows that are drawn as not sent.
                            R.id.menu_item_specific_watches_of_person_send -> {
                                // eğer uss'e göndermişsek göstermeye gerek yok
                                item.isVisible = !gonderildiMi
                            }
                            R.id.menu_item_specific_watches_of_person_sms -> {
                                // telefon geçerli bir GSM numarasıysa görünsün
                                item.isVisible = isValidPhoneNumber
                            }
                            // The sync entry is always hidden in this menu, whatever the record's
                            // state.
                            R.id.menu_item_specific_watches_of_person_sync -> {
                                // eşleme seçeneği gizli
                                item.isVisible = false
                            }
                            R.id.menu_item_specific_watches_of_person_whatsapp -> {
                                /***
                                 * whatsApp butonunun gösterimi, telefon geçerli bir GSM numarası olduğu koşulda.
                                 */
                                item.isVisible = isValidPhoneNumber
                            }
                            else -> {}
                        }
                        if (index + 1 < size) index++ else break
                    } while (true)
                }
            }

            // Returning true from the listener marks every menu click as handled.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Calls are made only when a phone value exists; a null phone does nothing.
                    R.id.menu_item_specific_watches_of_person_call -> {
                        phone?.let { PhoneUtil.call(context, it, true) }
                    }
                    R.id.menu_item_specific_watches_of_person_delete -> {
                        // alert dialog çıksın
                        delete()
                    }
                    // If there is no active user, the send entry does nothing and shows no
                    // message. The non-null assertions throw if the user's tc, password or
                    // unitCode is missing.
                    R.id.menu_item_specific_watches_of_person_send -> {
                        // İstenilen aktif kullanıcı
                        val user = User.active
                        if (user != null) {
                            // Passing this holder as the callback sends the result to
                            // onSendCompleted below, where lastDao is updated.
                            SpecificWatchHandler(
                                user.tc!!,
                                user.password!!,
                                user.unitCode!!,
                                user.unitName,
                                user.appCode(),
                                context,
                                specificWatch,
                                this
                            ).execute()
                        }
                    }
                    R.id.menu_item_specific_watches_of_person_sms -> {
                        // telefon nullable olacağından dönen değerin kontrolü..
                        phone?.let { PhoneUtil.sms(context, it, true) }
                    }
                    // Syncing runs only when the context is an Activity. A progress dialog stays
                    // up until the task's callback runs.
                    R.id.menu_item_specific_watches_of_person_sync -> {
                        /***
                         * Öğeyi Neuroogle ile senkronize ediyoruz, bitince progress kapanır.
                         */
                        if (context is Activity) {
                            val dialog = ProgressDialogUtil.progress(
                                context,
                                R.string.specific_watch_list,
                                R.string.syncingWithNeuroogleAhbs
                            )
                            // The task gets a new list holding just the bound record, so only this
                            // one entry is synchronised.
                            val list = ArrayList<SpecificWatchDao>().apply {
                                add(item)
                            }
                            TaskRunner.singleton.executeAsync(
                                NeuroogleSyncTask(context, list, false),
                                { _ ->
                                    if (!context.isFinishing) {
                                        // The dialog is dismissed only while the activity is still
                                        // alive, so a finishing activity is not touched.
                                        dialog.dismissIfShowing()
                                    }
                                })
                        }
                    }
                    R.id.menu_item_specific_watches_of_person_whatsapp -> {
                        phone?.let { PhoneUtil.whatsapp(context, it, showWarning = true) }
                    }
                    else -> {}
                }
                true
            }
            // Uses MenuPopupHelper over the PopupMenu's own menu, which here is a MenuBuilder.
            // This lets the icons be forced visible and the menu be anchored to the end of the
            // view; popupMenu.show() is never called.
            val menuHelper = MenuPopupHelper(context, menu as MenuBuilder, v)
            menuHelper.setForceShowIcon(true)
            menuHelper.setAnchorView(v)
            menuHelper.setGravity(Gravity.END)
            menuHelper.show()
        }

        /**
         * Deletion needs an Activity context to show the confirmation dialog; with any other
         * context nothing happens. The dialog is not cancelable, as the false argument shows.
         */
        private fun delete() {
            val itemView = itemView
            val context = itemView.context
            if (context is Activity) {
                val title = context.getString(R.string.delete_watch)
                val message = context.getString(R.string.wanna_delete_watch)
                val yes = context.getString(R.string.yes)
                val negasak = context.getString(R.string.no)

                AlertDialogUtil.alert(context, title, message, yes,
                    { _, _ ->
                        // OK Pressed
                        try {
                            // The accessor is opened in write mode and closed by use, even when
                            // deleteSpecificWatch throws.
                            DataAccessor(context, DbMode.Write).use { dataAccessor ->
                                // silme emrinin verilmesi
                                val delete = dataAccessor.deleteSpecificWatch(lastDao!!)
                                var message = R.string.watchNotDeleted
                                var type = MessageType.Fail
                                // The entry is removed from the list only when the database
                                // reports success, so list and database stay in step. The message
                                // and type start as the failure case and are switched only here.
                                if (delete) {
                                    message = R.string.watchDeleted
                                    type = MessageType.Info
                                    // silmiş isen gösterimimiz için
                                    list!!.remove(lastDao!!)
                                    lastDao = null
                                    // The list field is changed in place instead of assigned, so
                                    // the setter does not run; the full redraw is requested here
                                    // by hand.
                                    notifyDataSetChanged()
                                }

                                SnackbarUtil.snackbar(itemView, message, SnackbarLength.Long, type)
                                    .show()
                            }
                        } catch (e: Exception) {
                            // Any failure while deleting is only logged, and no snackbar is shown
                            // in that case.
                            e.printStackTrace()
                            Log.e(TAG, "delete: exception: ", e)
                        }
                    },
                    negasak,
                    { d, _ ->
                        // cancel pressed
                        d.dismiss()
                    },
                    false,
                    ColorizeDialogButton.SecondaryNegative
                ).show()
            }
        }

        /***
         * Son gönderimin ham yanıtını gösterir.
         */
        private fun log() {
            // Nothing is shown until a send on this holder has returned a response that was not
            // null.
            if (lastSpecificWatchRawResponse != null) {
                val context = itemView.context
                if (context is Activity) {
                    val title = context.getString(R.string.specific_watch_send_response)
                    AlertDialogUtil.alert(
                        context,
                        title,
                        lastSpecificWatchRawResponse!!,
                        MessageType.Info,
                        false
                    ).show()
                }
            }
        }

        /***
         * Uss üzerine kaydetmenin yanıtı.
         */
        override fun onSendCompleted(response: SpecificWatchResponse?) {
            // Works out a message and a Type from the response: Warning when the response is null,
            // Fail when success() is false, and Success otherwise.
            val itemView = itemView

            val message: String
            val type: Type

            val context = itemView.context
            if (response != null) {
                // bu uss tarafındaki yanıt, son durum aktarımı için yapıyoruz bunu..
                lastSpecificWatchRawResponse = response.rawResponse
                // On success the record keeps the current time in the General format, the returned
                // sysTakipNo and the sent flag "1". These in-memory changes are then saved to the
                // database.
                if (response.success()) {
                    val format = DateUtil.date(Date(), DateFormat.General)
                    lastDao!!.eNabizGonderimZamani = format
                    lastDao!!.sysTakipNo = response.sysTakipNo
                    lastDao!!.eNabizGonderildi = "1"

                    // veritabanına da kaydedelim
                    TaskRunner.singletonSql.executeAsync(Callable {
                        try {
                            DataAccessor(context, DbMode.Write).use { dataAccessor ->
                                val update = dataAccessor.updateSpecificWatch(lastDao!!)
                                Log.d(TAG, "onSendCompleted: updated watch dao: $update")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(TAG, "onSendCompleted: exception: ", e)
                        }
                    }) {}

                    message = context.getString(R.string.uss_send_success)
                    type = Type.Success
                } else {
                    // başarısız gönderim
                    message = context.getString(R.string.uss_send_fail)
                    type = Type.Fail
                }
            } else {
                type = Type.Warning
                message = context.getString(R.string.uss_send_no_response)
            }

            // With a live Activity the result appears in a dialog that has a title. If the
            // activity is finishing, nothing is shown.
            if (context is Activity) {
                if (!context.isFinishing) {
                    val title = context.getString(R.string.specific_watch_send)
                    // For any result other than Success, the stored raw response is added under a
                    // "Yanıt" heading so the user can see what came back.
                    val finalMessage = if (type != Type.Success) {
                        message + "\n\n" + "Yanıt" + "\n" + lastSpecificWatchRawResponse
                    } else message
                    val finalType = when (type) {
                        Type.Success -> MessageType.Success
                        Type.Fail -> MessageType.Fail
                        else -> MessageType.Warning
                    }
                    AlertDialogUtil.alert(
                        context,
                        title,
                        finalMessage,
                        finalType,
                        false
                    ).show()
                }
            } else {
                // Without an Activity the result is shown as a snackbar on the row. It shows only
                // the plain message, without the title or the raw response.
                val finalType = when (type) {
                    Type.Success -> MessageType.Success
                    Type.Fail -> MessageType.Fail
                    else -> MessageType.Warning
                }
                SnackbarUtil.snackbar(
                    itemView,
                    message,
                    SnackbarLength.Long,
                    finalType
                ).show()
            }
        }
    }

    companion object {
        /**
         * Tag for the Log calls in delete and onSendCompleted.
         */
        private const val TAG = "SpecificWatchesOfPersonAdapter"
    }
}
