package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

/**
 * This adds the citizen's identity number to the performer fields it inherits.
 */
class MhrsCitizenPhoneRequest : MhrsPerformer() {
    //Telefon bilgisi istenen vatandaşın TC Kimlik Numarası bilgisine erişmek için kullanılır.
    @SerializedName("tcKimlikNo")
    var tcKimlikNo: Long? = null

}
