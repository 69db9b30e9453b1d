/*
 * Holds the values returned by a login as nullable fields. @JvmField exposes each one to Java as a
 * public field, and nothing here validates or transforms them.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsOperationChannel

class MhrsLogin {
    @JvmField
    var jwt: String? = null
    @JvmField
    var kullaniciAdi: String? = null
    @JvmField
    var kullaniciAdiSoyadi: String? = null
    @JvmField
    var uuid: String? = null
    @JvmField
    var kullaniciTipi: MhrsDataTypeString? = null
    @JvmField
    var girisTipi: MhrsDataTypeString? = null
    @JvmField
    var kullaniciUuid: String? = null
    @JvmField
    var islemKanali: EnMhrsOperationChannel? = null
}
