/*
 * Builds a lookup from action id to action name out of EnMhrsAction, ordered alphabetically by a
 * locale-aware collator that compares uppercased names.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.renmeno.neuroogle.utils.helper.LocaleUtil
import java.text.Collator
import java.util.Locale

object MhrsData {
    private val locale: Locale = LocaleUtil.localeTR
    private val collator: Collator = Collator.getInstance(locale)

    /**
     * The LinkedHashMap keeps the sorted order; a repeated aksiyonId overwrites the name but keeps
     * its first position.
     */
    fun getMapAction(): LinkedHashMap<Int, String> {
        val map = LinkedHashMap<Int, String>()
        EnMhrsAction.values().sortedWith { x, y ->
            collator.compare(x.aksiyonAdi.uppercase(locale), y.aksiyonAdi.uppercase(locale))
        }
            .forEach {
                map[it.aksiyonId] = it.aksiyonAdi
            }
        return map
    }
}
