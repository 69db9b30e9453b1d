package com.alsaza.neuroogleandroid.model.uss.contactinfo

/**
 * Representation of patient contact information
 */
class ContactInfo {
    @JvmField
    var enabiz: Array<ContactInfoPhone>? = null
    @JvmField
    var mhrs: Array<ContactInfoPhone>? = null
}
