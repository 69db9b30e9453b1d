package com.alsaza.neuroogleandroid.activity.uss.mhrs

import android.text.Editable
import android.text.TextWatcher
import com.renmeno.neuroogle.utils.view.edit_text.isNumber
import com.renmeno.neuroogle.utils.view.edit_text.number
import com.google.android.material.textfield.TextInputEditText

/**
 * Randevu süresi tb içeriğinin izlenmesi için tanımlanmış sınıftır.
 *
 * @param text TextInputEditText
 *
 * @property controller ActionController
 *
 */
internal class AppointmentDurationWatcher(
    private val text: TextInputEditText,
    private val controller: MhrsScheduleHActivity.ActionController
) : TextWatcher {
    /**
     * Metin değiştirildikten sonra içerik sayı ise randevu süresi olarak atanır.
     *
     * @param s Editable?
     */
    override fun afterTextChanged(s: Editable?) {
        // Only text that passes isNumber is copied, so an empty or non-numeric field leaves
        // randevuSuresi at its last valid value instead of clearing it. The value is read from
        // text, not from the s argument.
        if (text.isNumber()) {
            // This runs after every edit, so typing "15" assigns 1 and then 15. The action always
            // holds the latest numeric content.
            controller.action.randevuSuresi = text.number()
        }
    }

    /**
     * Metin değiştirilmeden önce yapılan işlemleri kapsamaktadır. Bu sınıfta herhangi bir
     * işlem yapılmamaktadır.
     *
     * @param s CharSequence
     * @param start Int
     * @param count Int
     * @param after Int
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Metin değiştirilirken yapılan işlemleri kapsamaktadır. Bu sınıfta herhangi bir
     * işlem yapılmamaktadır.
     *
     * @param s CharSequence
     * @param start Int
     * @param before Int
     * @param count Int
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
