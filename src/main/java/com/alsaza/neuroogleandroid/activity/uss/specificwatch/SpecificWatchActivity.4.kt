package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.adapter.SpinnerAdapter
import com.alsaza.neuroogleandroid.databinding.LayoutSpecificWatchUndoneBinding
import com.alsaza.neuroogleandroid.handler.uss.specificwatch.SpecificWatchHandler
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatch
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.utility.SNTPClient
import com.github.lorrilin.maskededittext.MaskedEditText
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

class SpecificWatchActivity : AppCompatActivity(), SpecificWatchHandler.ISpecificWatchHandler {
    private var watch: SpecificWatchList? = null
    private var lastWatch: SpecificWatch? = null


    /**
     * Refreshing the adapter before resetting keeps the selection index valid against the updated
     * item list; setSelection with animate=false moves to the first item without animation.
     */
    private fun notifySpinnerAndReset(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun resetSpinnerSelection(spinner: AppCompatSpinner) {
        spinner.setSelection(0, false)
    }

    private fun setSpinnerSelection(spinner: AppCompatSpinner, position: Int) {
        spinner.setSelection(position, false)
    }

    /**
     * Reads the index through the Ref wrapper at call time, so the latest value stored by the
     * caller is the one applied.
     */
    private fun setSpinnerSelectionFromIndex(spinner: AppCompatSpinner, index: Ref.IntRef) {
        spinner.setSelection(index.element, false)
    }

    private fun setTextNow(textView: AppCompatTextView, now: String) {
        textView.text = now
    }

    private fun clearMaskedText(editText: MaskedEditText) {
        editText.setText("")
    }

    private fun notifySpinnerAndResetB(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetC(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun clearExplanation(binding: LayoutSpecificWatchUndoneBinding) {
        // Passing null clears the field, the same as an empty text.
        binding.editTextSpecificWatchUndoneExplanation.setText(null)
    }

    private fun notifySpinnerAndResetD(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetE(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun clearMaskedTextB(editText: MaskedEditText) {
        editText.setText("")
    }

    private fun notifySpinnerAndResetF(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetG(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetH(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetI(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetJ(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetK(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetL(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun notifySpinnerAndResetM(spinner: AppCompatSpinner) {
        (spinner.adapter as SpinnerAdapter?)?.notifyDataSetChanged()
        spinner.setSelection(0, false)
    }

    private fun clearTextInput(input: TextInputEditText) {
        input.setText(null)
    }

    private fun clearTextInputB(input: TextInputEditText) {
        input.setText(null)
    }

    /**
     * The dialog and item index are ignored; only the stored number and the chosen string reach
     * updatePhone.
     */
    private fun onPhoneNumberChosen(updatePhone: (String?, String?) -> Unit, telefon: Ref.ObjectRef<String?>, s: String?, di: DialogInterface, i: Int) {
        updatePhone(telefon.element, s)
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }


    /**
     * Reports through callback whether the network time is strictly after lastWatch's izlemTarihi;
     * the device clock is not consulted. With a null callback the result is dropped.
     */
    private fun validTime(callback: ((Boolean) -> Unit)? = null) {
        SNTPClient.getDate(object : SNTPClient.Listener {
            // Only the Date overload carries the decision; the string form is ignored.
            override fun onTimeReceived(rawDate: String) {
                // Ham tarih kullanılmıyor
            }

            override fun onTimeReceived(date: Date) {
                // Şimdiki tarihi al
                val now = Calendar.getInstance().apply { time = date }

                // izlemTarihi'ni Date'e çeviriyoruz
                val izlemTarihi = lastWatch?.izlemTarihi!!

                // A null result here, when the string does not match DateFormat.SpecificWatchSend,
                // makes the check report false rather than comparing against the current time.
                val sonIzlemTarihi: Date? = DateUtil.date(izlemTarihi, DateFormat.SpecificWatchSend)

                // İzlem tarihini takvime ata
                val sonIzleme = Calendar.getInstance().apply {
                    // Without a parsed date this calendar keeps the current device time; the null
                    // guard on the next check keeps that value from being compared.
                    sonIzlemTarihi?.let { time = it }
                }

                // Doğrulama: şu anki tarih izlem tarihinden sonra mı?
                val isAfter = sonIzlemTarihi?.let { now.after(sonIzleme) } ?: false

                // Sonucu geri döndür
                callback?.invoke(isAfter)
            }

            override fun onError(e: Exception) {
                // Any SNTP failure is treated the same as a time that is not after the watch date,
                // so callers cannot tell an error from a negative result.
                callback?.invoke(false)  // Hata durumunda geçerli değilmiş gibi dönüyoruz.
            }
        })
    }
}
