/*
 * Mutable outcome holder: result flag, response text, exception and message; starts false/null.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

class KdsResponse {
    @JvmField var result = false
    @JvmField var serviceResponse: String? = null
    @JvmField var exception: KdsException? = null
    @JvmField var message: String? = null
}
