/*
 * One lookup entry; the numbers default to 0, tanim and kod to null, and gorunurluk to false.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

class MhrsLookupData {
    @JvmField
    var siraNo: Int = 0
    @JvmField
    var id: Int = 0
    @JvmField
    var tanim: String? = null
    @JvmField
    var kod: String? = null
    @JvmField
    var gorunurluk: Boolean = false
}
