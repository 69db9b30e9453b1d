/*
 * Holds one person read by Gson; each @SerializedName fixes the JSON key, so renaming a property
 * keeps the wire format.
 */
package com.alsaza.neuroogleandroid.model.uss.vaccine

import com.google.gson.annotations.SerializedName

class Individual {
    @SerializedName("adSoyad")
    var adSoyad: String? = null

    @SerializedName("birimeAtanmaTarihi")
    var birimeAtanmaTarihi: String? = null

    @SerializedName("cinsiyet")
    var cinsiyet: Int? = null

    @SerializedName("dogumsirasi")
    var dogumSirasi: String? = null

    @SerializedName("dogumtarihi")
    var dogumTarihi: String? = null

    /**
     * The JSON key hastaTC differs in case from the property name.
     */
    @SerializedName("hastaTC")
    var hastaTc: String? = null
}
