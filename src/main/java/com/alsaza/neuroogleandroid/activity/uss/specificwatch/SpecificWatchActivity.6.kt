package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.string.replaceLastCharWith
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.data.uss.specificwatch.ListeyeDahilmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.getPair
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchGeneralBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchSymptomBinding
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import java.util.Date

class SpecificWatchActivity : AppCompatActivity(), SpecificWatchHandler.ISpecificWatchHandler{

    private lateinit var bindingGeneral: LayoutSpecificWatchGeneralBinding
    lateinit var bindingSymptom: LayoutSpecificWatchSymptomBinding
    lateinit var bindingUndone: LayoutSpecificWatchUndoneBinding

    private var watch:SpecificWatchList?=null

    private var lastWatch: SpecificWatch? = null
    private var lastDao: SpecificWatchDao? = null

    // Gathers the values entered on the screens into lastWatch, then builds lastDao from it.
    private fun data() {
        // Both objects are rebuilt on every call, so values from an earlier call never leak into
        // this one.
        lastWatch = SpecificWatch()
        lastWatch?.hastaKimlikNumarasi = watch?.tcKimlikNo

        if (lastWatch != null) {
            // This throws if watch or its listeyeDahilmi is null, or if the value is not numeric.
            lastWatch?.listeyeDahilmi= ListeyeDahilmi.valueOf(watch?.listeyeDahilmi!!.toInt())?.getPair()
        }

        if (lastWatch != null) {
            // These casts are unchecked because of erasure and rely on every spinner adapter
            // holding Pair<Int,String> items. A null selection throws here.
            lastWatch?.izlemIslemTuru= bindingGeneral.spinnerSpecificWatchGeneralOperation.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.kacinciOzellikliIzlem= bindingGeneral.spinnerSpecificWatchGeneralCardinal.selectedItem as Pair<Int,String>
        }

        // The result is null when the text doesn't match SpecificWatchDateTimeFull, and the !!
        // below then throws. An empty date field therefore aborts the whole gathering.
        var date =  DateUtil.date(bindingGeneral.textSpecificWatchGeneralDate.text.toString(), DateFormat.SpecificWatchDateTimeFull)

        if (lastWatch != null) {
            lastWatch?.izlemTarihi= DateUtil.date(date!!, DateFormat.SpecificWatchSend)
        }

        var value:String?=null
        // An empty phone field is stored as null, not "".
        if(!TextUtils.isEmpty(bindingGeneral.editSpecificWatchGeneralPhone.getText(true)))
            value=bindingGeneral.editSpecificWatchGeneralPhone.getText(true).toString()

        lastWatch?.telefonNumarasi= value

        if (lastWatch != null) {
            lastWatch?.izlemYapilmaDurumu= bindingGeneral.spinnerSpecificWatchGeneralDoneStatus.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.izlemYapilmamaNedeni= bindingUndone.spinnerSpecificWatchUndoneReason.selectedItem as Pair<Int, String>
        }

        if (lastWatch != null) {
            lastWatch?.izlemYapilmamaNedeniAciklama=bindingUndone.editTextSpecificWatchUndoneExplanation.text.toString()
        }

        if (lastWatch != null) {
            lastWatch?.semptomGelismeDurumu= bindingGeneral.spinnerSpecificWatchGeneralSymptom.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.ates38_6Ustumu= bindingSymptom.spinnerSpecificWatchSymptomFewer.selectedItem as Pair<Int,String>
        }


        value = null
        // The emptiness check reads getText(true), but the stored value comes from text and is
        // trimmed. Masked input may pass the check and still carry mask characters.
        if (!TextUtils.isEmpty(bindingSymptom.editSpecificWatchSymptomFewer.getText(true))) {
            value = bindingSymptom.editSpecificWatchSymptomFewer.text.toString().trim()

            //_ silinip 0 basılsın eger son karakter . ise 0 eklensin
            if (value.endsWith("._"))
                value = replaceLastCharWith(value, "_", "0")
            else if (value.endsWith("."))
                value += "0"
        }

        lastWatch?.vucutIsisi= value

        if (lastWatch != null) {
            lastWatch?.oksurukVarmi= bindingSymptom.spinnerSpecificWatchSymptomCough.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.nefesDarligiVarmi= bindingSymptom.spinnerSpecificWatchSymptomBreath.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.numuneAlindimi= bindingSymptom.spinnerSpecificWatchSymptomSample.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.numuneAlinmamaNedeni= bindingSymptom.spinnerSpecificWatchSymptomSampleReason.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.basAgrisiVarmi= bindingSymptom.spinnerSpecificWatchSymptomHeadAche.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.kasAgrisiVarmi= bindingSymptom.spinnerSpecificWatchSymptomMusclePain.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.tatKokuKaybiVarmi= bindingSymptom.spinnerSpecificWatchSymptomTasteSmell.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.ishalVarmi= bindingSymptom.spinnerSpecificWatchSymptomDiarrhea.selectedItem as Pair<Int,String>
        }

        if (lastWatch != null) {
            lastWatch?.semptomAciklamasi=bindingSymptom.editSpecificWatchSymptomExplanation.text.toString().trim()
        }


        if (lastWatch != null) {
            lastWatch?.izlemNotu=bindingGeneral.editSpecificWatchGeneralNote.text.toString().trim()
        }

        // This is reset each call so that an unchecked box leaves surecBitir null, not a stale 1.
        lastWatch?.surecBitir= null
        if(bindingGeneral.checkSpecificWatchGeneralFinish.isChecked)
            lastWatch?.surecBitir=1

        lastDao= SpecificWatchDao()
        // The record time is the moment of gathering, formatted as General, independent of the
        // follow-up date entered.
        lastDao?.kayitZamani=DateUtil.date(Date(), DateFormat.General)

        lastDao?.hastaId=watch?.tcKimlikNo
        lastDao?.hastaAdSoyad=watch?.adSoyad
        // This defaults to an empty string and stays empty when the notification date is blank or
        // does not parse in the USS format.
        lastDao?.bildirimTarihi =""

        if(!TextUtils.isEmpty(watch?.bildirimTarihi)){
            date=DateUtil.date(watch?.bildirimTarihi!!, DateFormat.USS)

            if (date != null) {
                lastDao?.bildirimTarihi= DateUtil.date(date, DateFormat.General)
            }
        }

        if(watch?.temasliTipi!=null)
            lastDao?.temasliTipi=watch?.temasliTipi?.adi

        // When a pair is null, first.toString() gives the text "null", not an empty value. Readers
        // of these Dao fields must accept that string.
        lastDao?.listeyeDahilmi= lastWatch?.listeyeDahilmi?.first.toString()
        lastDao?.izlemIslemTuru= lastWatch?.izlemIslemTuru?.first.toString()
        lastDao?.kacinciIzlem= lastWatch?.kacinciOzellikliIzlem?.first.toString()

        // This parses back the string written at izlemTarihi and reformats it as General. The !!
        // throws if SpecificWatchSend cannot read its own output.
        date = DateUtil.date(lastWatch?.izlemTarihi!!, DateFormat.SpecificWatchSend)!!
        lastDao?.izlemZamani= DateUtil.date(date, DateFormat.General)

        lastDao?.telefon= lastWatch?.telefonNumarasi
        lastDao?.izlemYapilmaDurumu= lastWatch?.izlemYapilmaDurumu?.first.toString()
        lastDao?.izlemYapilmamaNedeniKodu= lastWatch?.izlemYapilmamaNedeni?.first.toString()
        lastDao?.izlemYapilmamaNedeni=lastWatch?.izlemYapilmamaNedeniAciklama

        lastDao?.izlemNotu=lastWatch?.izlemNotu

        lastDao?.semptomGelismeDurumu= lastWatch?.semptomGelismeDurumu?.first.toString()
        lastDao?.ates38_6Ustumu = lastWatch?.ates38_6Ustumu?.first.toString()

        value = "0"
        if (!TextUtils.isEmpty(lastWatch?.vucutIsisi)) {
            value = lastWatch?.vucutIsisi
        }
        lastDao?.vucutIsisi = value!!.toDouble()

        lastDao?.oksurukVarmi= lastWatch?.oksurukVarmi?.first.toString()
        lastDao?.nefesDarligiVarmi= lastWatch?.nefesDarligiVarmi?.first.toString()
        lastDao?.numuneAlindimi= lastWatch?.numuneAlindimi?.first.toString()
        lastDao?.numuneAlinmamaNedeni= lastWatch?.numuneAlinmamaNedeni?.first.toString()
        lastDao?.basAgrisiVarmi= lastWatch?.basAgrisiVarmi?.first.toString()
        lastDao?.kasAgrisiVarmi= lastWatch?.kasAgrisiVarmi?.first.toString()
        lastDao?.tatKokuKaybiVarmi= lastWatch?.tatKokuKaybiVarmi?.first.toString()
        lastDao?.ishalVarmi= lastWatch?.ishalVarmi?.first.toString()
        lastDao?.semptomAciklamasi=lastWatch?.semptomAciklamasi

        // This is true only when the checkbox set surecBitir to 1. A null value maps to false.
        lastDao?.surecBitir=  lastWatch?.surecBitir != null && lastWatch?.surecBitir==1
    }

}
