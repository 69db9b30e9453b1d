package com.alsaza.neuroogleandroid.model.uss.kds

/**
 * A KDS service fault: the SOAP faultstring (or the exception text of a failed call) as message,
 * and the SOAP faultcode as code. Kept on KdsResponse.exception rather than thrown.
 */
class KdsException(override var message: String? = null) : Exception() {
    /**
     * Stays null unless set after construction, since the constructor takes only the message.
     */
    @JvmField var code: String? = null
}
