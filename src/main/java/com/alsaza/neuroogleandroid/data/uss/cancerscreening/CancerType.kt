/*
 * Cancer screening categories with zero-based codes 0–2 and display names.
 */
package com.alsaza.neuroogleandroid.data.uss.cancerscreening

enum class CancerType(val kod: Int, val ad: String) {
    Breast(0, "Meme Kanseri"),
    Cervical(1, "Serviks Kanseri"),
    Colon(2, "Kolon Kanseri")
}
