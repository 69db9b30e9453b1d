package com.renmeno.neuroogle.utils.enums

/**
 * Type of links
 *
 * @property uri
 */
enum class UriType(val uri: String) {

    /**
     * For sending an e-mail
     */
    MailTo("mailto:"),

    /**
     * For maps
     */
    Geo("geo:0,0?q="),

    /**
     * For Calling
     */
    Tel("tel:"),

    /**
     * For sending a text message
     */
    Sms("sms:"),

    /**
     * For WhatsApp message
     */
    Whatsapp("https://api.whatsapp.com/send?phone=")
}
