/*
 * Groups lookup entries both as a map of MhrsLookupData and as an array of MhrsLookupSelectInput
 * text-value pairs; either one may be null.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

class MhrsLookupList {
    @JvmField
    var adi: String? = null
    @JvmField
    var veriTipi: MhrsDataTypeString? = null
    // item key for model MhrsLookupData.
    @JvmField
    var lookupVeriMap: Map<String, MhrsLookupData>? = null
    @JvmField
    var selectInput: Array<MhrsLookupSelectInput>? = null
}
