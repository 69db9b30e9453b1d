/*
 * Response whose sonuc is a single String, with success and message inherited from the base.
 */
package com.alsaza.neuroogleandroid.model.uss

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class ENabizShowResponse : BaseUssRestResponseForObject<String>() {

}
