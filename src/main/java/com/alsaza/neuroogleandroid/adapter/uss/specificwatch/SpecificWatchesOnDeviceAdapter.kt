package com.alsaza.neuroogleandroid.adapter.uss.specificwatch

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.dialog.AlertDialogUtil
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.ClipboardUtil
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.StringUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemSpecificWatchesOnDeviceBinding
import com.alsaza.neuroogleandroid.filter.uss.specificwatch.SpecificWatchesOnDeviceFilter
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchResponse
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.PhoneUtil
import com.alsaza.neuroogleandroid.utility.SpecificWatchUtil
import com.alsaza.neuroogleandroid.utility.enums.Type
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Adapter for specific watches recyclerview
 *
 * @param activity activity that contains recyclerview
 * @constructor sets initial or default list of adapter
 */
class SpecificWatchesOnDeviceAdapter(activity: Activity, list : ArrayList<SpecificWatchDao>?) : RecyclerView.Adapter<SpecificWatchesOnDeviceAdapter.ViewHolder>(), Filterable {
    private val weakActivity : WeakReference<Activity> = WeakReference(activity)
    private var filter : SpecificWatchesOnDeviceFilter? = null

    companion object{
        private const val TAG = "SpecificWatchesOfPersonAdapter"            //tag for logs
    }
    /**
     * Actual list of adapter
     */
    var list : ArrayList<SpecificWatchDao>? = null
        set(value) {
            field = value
            // Every assignment, including the one in init, refreshes the whole list.
            notifyDataSetChanged()
        }

    init {
        // This assigns through the setter, so the constructor list also triggers a refresh. The
        // explicit this is needed because the parameter shadows the property.
        this.list = list
    }

    /**
     * Creates view for items in recyclerview
     *
     * @param parent usually recyclerview
     * @param viewType ignored, always is zero
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemSpecificWatchesOnDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }
    /**
     * Binds data to list item
     *
     * @param holder item view holder, created in on create view holder
     * @param position position of item
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // onBindViewHolder is only called for positions below getItemCount(), which is zero while
        // list is null, so list is non-null here.
        val dao = list!![position]

        // Holders are recycled, so the adapter reference is set again on every bind. It is weak so
        // that a holder does not keep the adapter alive.
        holder.weakAdapter = WeakReference(this)
        holder.bind(dao)
        // This throws if the activity has already been collected. Binding is expected only while
        // the activity is alive.
        holder.colorize(weakActivity.get()!!)
    }
    /**
     * Number of items
     *
     * @return number of items
     */
    override fun getItemCount(): Int {
        return if(list == null){
            0
        }
        else{
            list!!.size
        }
    }
    /**
     * Gets filter
     *
     * @return adapter specific filter
     */
    override fun getFilter(): Filter {
        if(filter == null){
            // The filter is created once and keeps the list reference that was current at that
            // moment.
            filter = SpecificWatchesOnDeviceFilter(this@SpecificWatchesOnDeviceAdapter, list)
        }
        return filter!!
    }
    /**
     * View holder class for items
     *
     * @param binding item view binding to add click and colorize via.
     * @constructor which will be filled with data
     */
    inner class ViewHolder(val binding: ListItemSpecificWatchesOnDeviceBinding) : RecyclerView.ViewHolder(binding.root), View.OnLongClickListener, View.OnClickListener{
        /**
         * This is kept across sends. When a send gets no response, the failure dialog shows the
         * raw response of an earlier send on this holder, or "null" if there was none.
         */
        private var lastSpecificWatchRawResponse : String? = null           //last response of sending
        var weakAdapter : WeakReference<SpecificWatchesOnDeviceAdapter>? = null     //adapter of this view holder
        lateinit var item : SpecificWatchDao                                //model of this item

        /**
         * Listeners are attached once per holder, not per bind. onClick tells the card and the
         * more icon apart by the view it receives.
         */
        init {
            //connect click listeners
            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)
            binding.imageListItemSpecificWatchesOnDeviceMore.setOnClickListener(this)
        }
        /**
         * Binds data to item view
         *
         * @param item data to bind
         */
        fun bind(item : SpecificWatchDao){
            this.item = item

            binding.textSpecificWatchesOnDeviceFullName.text = item.hastaAdSoyad
            binding.textSpecificWatchesOnDeviceTc.text = item.hastaId
            binding.textSpecificWatchesOnDeviceNotificationDate.text = item.bildirimTarihiRep
            binding.textSpecificWatchesOnDeviceContactType.text = item.temasliTipiRep
            binding.textSpecificWatchesOnDeviceListed.text = item.listeyeDahilmiRep
            binding.textSpecificWatchesOnDeviceOperation.text = item.izlemIslemTuruRep
            binding.textSpecificWatchesOnDeviceCardinal.text = item.kacinciIzlemRep
            binding.textSpecificWatchesOnDeviceDate.text = item.izlemZamaniRep
            binding.textSpecificWatchesOnDevicePhone.text = item.telefonRep
            binding.textSpecificWatchesOnDeviceDone.text = item.izlemYapilmaDurumuRep
            binding.textSpecificWatchesOnDeviceDoneReason.text = item.izlemYapilmamaNedeniKoduRep
            binding.textSpecificWatchesOnDeviceDoneReasonExplanation.text = item.izlemYapilmamaNedeniRep
            binding.textSpecificWatchesOnDeviceSymptom.text = item.semptomGelismeDurumuRep
            binding.textSpecificWatchesOnDeviceFewer.text = item.ates38_6UstumuRep
            binding.textSpecificWatchesOnDeviceBodyTemp.text = item.vucutIsisiRep
            binding.textSpecificWatchesOnDeviceCough.text = item.oksurukVarmiRep
            binding.textSpecificWatchesOnDeviceBreath.text = item.nefesDarligiVarmiRep
            binding.textSpecificWatchesOnDeviceSample.text = item.numuneAlindimiRep
            binding.textSpecificWatchesOnDeviceSampleReason.text = item.numuneAlinmamaNedeniRep
            binding.textSpecificWatchesOnDeviceHeadAche.text = item.basAgrisiVarmiRep
            binding.textSpecificWatchesOnDeviceMusclePain.text = item.kasAgrisiVarmiRep
            binding.textSpecificWatchesOnDeviceTasteSmell.text = item.tatKokuKaybiVarmiRep
            binding.textSpecificWatchesOnDeviceDiarrhea.text = item.ishalVarmiRep
            binding.textSpecificWatchesOnDeviceSymptomExplanation.text = item.semptomAciklamasiRep
            binding.textSpecificWatchesOnDeviceNote.text = item.izlemNotuRep
            binding.textSpecificWatchesOnDeviceSync.text = item.syncedWithNeuroogleRep
            binding.textSpecificWatchesOnDeviceUss.text = item.eNabizGonderildiRep
            binding.textSpecificWatchesOnDeviceUssDate.text = item.eNabizGonderimZamaniRep
            binding.textSpecificWatchesOnDeviceSys.text = item.sysTakipNoRep
            binding.textSpecificWatchesOnDeviceFinishProcess.text = item.surecBitirRep
        }
        /**
         * Colorizes the item view
         *
         * @param activity to get colors from
         */
        fun colorize(activity: Activity){
            //differ colors if sent
            val backColor: Int
            val textColor: Int
            // Items that uss() reports as true keep the default card colours. All others are shown
            // on red with white text.
            if(item.uss()){
                backColor = ContextCompat.getColor(activity, R.color.cardMaterialBackColor)
                textColor = ContextCompat.getColor(activity, R.color.defaultTextColor)
            }
            else{
                backColor = ContextCompat.getColor(activity, R.color.red_light)
                textColor = ContextCompat.getColor(activity, R.color.white)
            }
            //item view back color
            binding.root.setCardBackgroundColor(backColor)
            //more icon tint color
            val moreImage = binding.imageListItemSpecificWatchesOnDeviceMore.drawable
            DrawableUtil.tintViaColor(binding.imageListItemSpecificWatchesOnDeviceMore.drawable, textColor)
            DrawableUtil.tintViaColor(binding.imageListItemSpecificWatchesOnDeviceMore.drawable, ContextCompat.getColor(activity, R.color.white))
            binding.imageListItemSpecificWatchesOnDeviceMore.setImageDrawable(moreImage)
            //for each row, get all texts and colorize via text color
            val tableLayout = binding.root.getChildAt(0) as TableLayout
            tableLayout.children.forEach { child ->
                if(child is TableRow){
                    child.children.forEach { c ->
                        if(c is AppCompatTextView){
                            c.setTextColor(textColor)
                        }
                    }
                }
            }
        }
        /**
         * Opens this person in mobile database
         * Shows popup menu if clicked on more menu item
         *
         * @param view view that clicked
         */
        override fun onClick(view: View) {
            // The more icon shares this handler with the card, so it is routed to the popup before
            // the patient lookup.
            if(view == binding.imageListItemSpecificWatchesOnDeviceMore){
               popup(view)
                return
            }
            val context = view.context
            var patient : Patient? = null
            try {
                // The read-mode accessor is closed by use. A null hastaId throws inside the try
                // block, and that ends in the not-found snackbar below.
                DataAccessor(context, DbMode.Read).use {
                    patient = it.getPatient(item.hastaId!!)
                }
            }
            catch (exception : Exception){
                exception.printStackTrace()
                Log.e(TAG, "onClick: exception: ", exception)
            }
            if(patient == null){
                SnackbarUtil.snackbar(
                    view,
                    R.string.individual_not_found_in_mobile_device_database,
                    SnackbarLength.Long,
                    MessageType.Warning
                ).show()
                return
            }
            // The !! is required because patient is a var assigned inside a lambda, so Kotlin
            // cannot smart-cast it.
            NavigationUtil.start(context, patient!!)
        }
        /**
         * Copies person basic info into clipboard
         * Name, surname, space, tc no
         *
         * @param v view clicked
         * @return will return true always
         */
        override fun onLongClick(v: View): Boolean {
            val context = v.context
            // The copied text is the full name, a space, then the id. For example, a name "Ali
            // Veli" with id "123" gives "Ali Veli 123".
            val clipData = String.format("%s %s", item.hastaAdSoyad, item.hastaId)
            ClipboardUtil.copyToClipboard(context, clipData, R.string.individual_info_copied_to_clipboard)
            // Returning true consumes the long press, so onClick does not also fire.
            return true
        }
        /**
         * Shows popup menu
         * Same popup menu is used in specific watches for persons
         * Converts this model of this item to person watch then uses it for send
         *
         * @param v view of clicked item
         */
        private fun popup(v : View){
            //model converted from this item
            val personWatch = SpecificWatch.from(item)
            //item that the send result belongs to
            val sentItem = item

            val context = v.context
            val popupMenu = PopupMenu(context, v)
            val menu = popupMenu.menu
            popupMenu.menuInflater.inflate(R.menu.menu_context_specific_watches_of_person, menu)

            //get phone used across this item
            val phone = item.telefon
            //is gsm used to enable or disable
            val gsm = !TextUtils.isEmpty(phone) && StringUtil.isGSM(phone!!)
            //used uss to enable, disable menu items
            val used = item.uss()
            // Menu items are addressed by index, so these lines depend on the item order in
            // menu_context_specific_watches_of_person.
            menu.getItem(0).setVisible(!TextUtils.isEmpty(phone))
            menu.getItem(1).setVisible(gsm)
            menu.getItem(2).setVisible(gsm)
            //disabled always
            menu.getItem(3).setVisible(!item.syncedWithNeuroogle)
            menu.getItem(3).setVisible(false)
            menu.getItem(4).setVisible(!used)
            menu.getItem(5).setVisible(!used)
            menu.getItem(5).setVisible(true)
            //handle click listeners
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when(menuItem.itemId){
                    R.id.menu_item_specific_watches_of_person_call ->{
                        // The call item is visible only when the phone is non-empty, and WhatsApp
                        // and SMS only when it is GSM, so phone is non-null whenever these items
                        // can be clicked.
                        PhoneUtil.call(context, phone!!, true)
                    }
                    R.id.menu_item_specific_watches_of_person_whatsapp ->{
                        PhoneUtil.whatsapp(context, phone!!, null, true)
                    }
                    R.id.menu_item_specific_watches_of_person_sms ->{
                        PhoneUtil.sms(context, phone!!, true)
                    }
                    R.id.menu_item_specific_watches_of_person_send ->{
                        // This throws if there is no active user. The handler is given the item as
                        // it was converted when the popup opened.
                        SpecificWatchHandler(
                            User.active!!.tc!!,
                            User.active!!.password!!,
                            User.active!!.unitCode!!,
                            User.active!!.unitName,
                            User.active!!.appCode(),
                            context,
                            personWatch
                        ) { response -> onSendCompleted(response, sentItem) }.execute()
                    }
                    R.id.menu_item_specific_watches_of_person_delete ->{
                        delete()
                    }
                }
                // Returning true marks every menu click as handled.
                true
            }
            //force showing menu icons
            val helper = MenuPopupHelper(
                context,
                menu as MenuBuilder,
                v
            )
            helper.setForceShowIcon(true)
            helper.setAnchorView(v)
            helper.setGravity(Gravity.END)
            //show
            helper.show()
        }
        /**
         * Asks if you want to delete this model.
         * Asks it to user. Then, if want to delete then it removes
         * specific watch model from the adapter's list.
         */
        private fun delete() {
            val context = itemView.context
            if(context is Activity){
                SpecificWatchUtil.askDelete(
                    activity=context,
                    view=itemView,
                    item=item,
                    object : SpecificWatchUtil.DeleteCompletionDelegate{
                        override fun onDeleted(deleted: Boolean) {
                            if(deleted){
                                // The item is removed from the list by equality, and then the
                                // whole list is refreshed.
                                weakAdapter?.get()?.list?.remove(item)
                                weakAdapter?.get()?.notifyDataSetChanged()
                            }
                        }
                    },
                    true
                )
            }
        }
        /**
         * Finish handling of send
         * Updates local database due to webservice response
         * Updates the item view in the adapter
         * Shows the result in a dialog or a snackbar
         *
         * @param response response of webservice
         * @param item model that was sent
         */
        internal fun onSendCompleted(response: SpecificWatchResponse?, item: SpecificWatchDao) {
            val context = itemView.context
            //in case of no response
            var type = Type.Warning
            var message = context.getString(R.string.uss_send_no_response)
            if(response != null){
                lastSpecificWatchRawResponse = response.rawResponse
                if(response.success()){
                    //prepare update
                    item.eNabizGonderimZamani = DateUtil.date(
                        Date(),
                        DateFormat.General
                    )
                    item.sysTakipNo = response.sysTakipNo
                    // The sent flag is stored as the string "1". The item is changed in memory
                    // before the database write so that the view can reflect it at once.
                    item.eNabizGonderildi = "1"

                    //update item view of adapter
                    val position = weakAdapter?.get()?.list?.indexOf(item) ?: -1
                    if(position >= 0){
                        weakAdapter?.get()?.notifyItemChanged(position)
                    }

                    //update local database asynchronously
                    TaskRunner.singletonSql.executeAsync(
                        {
                            try {
                                DataAccessor(context, DbMode.Write).use {
                                    val updatedDao = it.updateSpecificWatch(item)
                                    Log.d(TAG, "onSendCompleted: updated watch dao: $updatedDao")
                                }
                            }
                            catch (exception : Exception){
                                exception.printStackTrace()
                                Log.e(TAG, "onSendCompleted: exception: ", exception)
                            }
                        }
                    ) {}
                    type = Type.Success
                    message = context.getString(R.string.uss_send_success)
                }
                else{
                    type = Type.Fail
                    message = context.getString(R.string.uss_send_fail)
                }
            }
            // An Activity context gets a dialog that cannot be cancelled. Any other context gets
            // only the short message in a snackbar, without the raw response.
            if(context is Activity){
                val title = context.getString(R.string.specific_watch_send)
                val detail = if(type == Type.Success){
                    message
                }
                else {
                    "$message\n\nYanıt\n$lastSpecificWatchRawResponse"
                }
                //show a dialog to show what is going on
                var messageType = MessageType.Warning
                // Success maps to Success and Fail maps to Fail. The no-response case stays
                // Warning.
                when(type){
                    Type.Success -> messageType = MessageType.Success
                    Type.Fail -> messageType = MessageType.Fail
                    else -> {}
                }
                AlertDialogUtil.alert(
                    activity=context,
                    title=title,
                    message=detail,
                    type=messageType,
                    cancelable=false
                ).show()
            }
            else{
                //for other case, we can show the snackbar.
                var messageType = MessageType.Warning
                when(type){
                    Type.Success -> messageType = MessageType.Success
                    Type.Fail -> messageType = MessageType.Fail
                    else -> {}
                }
                SnackbarUtil.snackbar(itemView, message, SnackbarLength.Long, messageType).show()
            }
        }
    }
}
