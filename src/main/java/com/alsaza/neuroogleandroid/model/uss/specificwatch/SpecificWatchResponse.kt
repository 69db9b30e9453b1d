/*
 * Holds a reply's result fields, raw text and optional fault; success() checks sonucKodu against
 * one constant, and toString() serializes through Util.toJson.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import android.text.TextUtils
import com.alsaza.neuroogleandroid.utility.Util

class SpecificWatchResponse {

    @JvmField var sysTakipNo: String? = null
    @JvmField var sonucKodu: String? = null
    @JvmField var sonucMesaji: String? = null
    @JvmField var rawResponse: String? = null
    @JvmField var error: Error? = null

    /**
     * The emptiness check guards the !! so a null code never throws; only an exact "S0000" returns
     * true.
     */
    fun success() : Boolean {
        if(!TextUtils.isEmpty(this.sonucKodu)) {
            if(successCode.contentEquals(this.sonucKodu!!)) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return Util.toJson(this)
    }

    class Error (
        @JvmField var faultcode: String? = null,
        @JvmField var faultstring: String? = null
    ) {
    }

    companion object {
        private const val successCode = "S0000"
    }
}
