/*
 * Object response for contact info that succeeds only when the base check passes and hasResult()
 * is true.
 */
package com.alsaza.neuroogleandroid.model.uss.contactinfo

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class ContactInfoResponse : BaseUssRestResponseForObject<ContactInfo>() {
    override fun success(): Boolean {
        return super.success() && super.hasResult()
    }
}
