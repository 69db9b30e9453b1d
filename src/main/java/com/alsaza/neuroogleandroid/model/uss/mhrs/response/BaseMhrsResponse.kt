/*
 * Holds the status flag, raw text and info, warning and error lists shared by every response
 * model; extension functions compare messages against SUCCESS_CODE and SUCCESS_MESSAGE.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsMessage

abstract class BaseMhrsResponse {

    @JvmField
    var success: Boolean = false

    var lang: String? = null

    @JvmField
    var rawResponse: String? = null

    @JvmField
    var infos: ArrayList<MhrsMessage>? = null

    @JvmField
    var warnings: ArrayList<MhrsMessage>? = null

    @JvmField
    var errors: ArrayList<MhrsMessage>? = null

    companion object {

        const val SUCCESS_CODE = "GNL1009"

        const val SUCCESS_MESSAGE = "İşlem Başarılı"
    }
}
