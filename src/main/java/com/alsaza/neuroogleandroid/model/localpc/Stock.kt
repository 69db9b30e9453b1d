/*
 * Stock movement entry with date, patient, movement, item name, amount, expiration and output
 * source, all held as nullable strings.
 */
package com.alsaza.neuroogleandroid.model.localpc

class Stock {
    var date: String? = null
    var patientId: String? = null
    var movement: String? = null
    var stockName: String? = null
    var amount: String? = null
    var expirationDate: String? = null
    var explanation: String? = null
    var outputSource: String? = null
}
