/*
 * Gson-mapped wrapper holding the SkrsObject array under kayit and the integer sonrakiSayfa.
 */
package com.alsaza.neuroogleandroid.model.uss.skrs

import com.google.gson.annotations.SerializedName

class SkrsObjectSonuc {
    @SerializedName("kayit")
    var kayit: Array<SkrsObject>? = null

    @SerializedName("sonrakiSayfa")
    var sonrakiSayfa: Int? = null
}
