/*
 * A text and value pair, both nullable strings, used in MhrsLookupList.selectInput.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

class MhrsLookupSelectInput {
    @JvmField
    var text: String? = null
    @JvmField
    var value: String? = null
}
