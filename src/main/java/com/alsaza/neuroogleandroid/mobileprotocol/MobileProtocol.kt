package com.alsaza.neuroogleandroid.mobileprotocol

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import java.util.Date

/**
 * A protocol number given to a patient seen outside the clinic, kept in the local mobile_protocol
 * table until it is written to the PC. Dates are held as text in the General format; synced is 1
 * once the PC has the record.
 */
class MobileProtocol {
    var patientId: String? = null
    var patientFullName: String? = null
    var protocolNo: String? = null
    var operationDate: String? = null
    var synced: Int = 0
    var syncDate: String? = null
}

/**
 * Operation date is stored as a string in the General format; the setter ignores null, so it can
 * never clear the stored value.
 */
var MobileProtocol.mOperationDate: Date?
    get() = if (this.operationDate != null) DateUtil.date(this.operationDate!!, DateFormat.General) else null
    set(value) {
        if (value != null) this.operationDate = DateUtil.date(value, DateFormat.General)
    }

/**
 * Only a stored value of exactly 1 reads as synced; any other value reads as false.
 */
var MobileProtocol.mSynced: Boolean
    get() = 1 == this.synced
    set(value) {
        this.synced = if (value) 1 else 0
    }

var MobileProtocol.mSyncDate: Date?
    get() = if (this.syncDate != null) DateUtil.date(this.syncDate!!, DateFormat.General) else null
    set(value) {
        if (value != null) this.syncDate = DateUtil.date(value, DateFormat.General)
    }

/**
 * Empty when no operation date is stored; otherwise reformatted for display.
 */
val MobileProtocol.operationDateRep: String
    get() {
        return if (this.operationDate == null) "" else DateUtil.date(this.mOperationDate!!, DateFormat.MobileProtocolFull)
    }

val MobileProtocol.syncDateRep: String
    get() {
        return if (this.mSyncDate == null) "" else DateUtil.date(this.mSyncDate!!, DateFormat.MobileProtocolFull)
    }
