package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

//<option value="1">Kendi Cep Telefonu</option>
//<option value="4">Sabit Telefonu</option>
//<option value="2">Yakını Cep Telefonu</option>
//<option value="3">Ebeveyn Cep Telefonu</option>
enum class EnMhrsPhoneType(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    /**
     * "-1" is a sentinel outside the listed option codes 1 to 4 and has no matching option.
     */
    Invalid("-1", "Invalid Phone Type"),
    KendiCepTelefonu("1","Kendi Cep Telefonu"),
    YakiniCepTelefonu("2","Yakını Cep Telefonu"),
    EbeveynCepTelefonu("3","Ebeveyn Cep Telefonu"),
    /**
     * Its code is "4", the same code that EnMhrsPhoneTypeLookup.SabitTelefon uses.
     */
    SabiTelefonu("4", "Sabit Telefonu");
}
