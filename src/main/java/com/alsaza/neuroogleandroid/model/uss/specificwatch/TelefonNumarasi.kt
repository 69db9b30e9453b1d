/*
 * Serializable holder of a single nullable telefon string, null until assigned.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import java.io.Serializable

class TelefonNumarasi : Serializable{
    @JvmField var telefon: String? = null
}
