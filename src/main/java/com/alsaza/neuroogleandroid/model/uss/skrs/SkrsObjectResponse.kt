/*
 * Response type whose single object payload is a SkrsObjectSonuc.
 */
package com.alsaza.neuroogleandroid.model.uss.skrs

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class SkrsObjectResponse : BaseUssRestResponseForObject<SkrsObjectSonuc>()
