/*
 * Reports success only when the base check passes and a result object is present.
 */
package com.alsaza.neuroogleandroid.model.uss.influenzariskstatus

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class InfluenzaRiskStatusResponse : BaseUssRestResponseForObject<InfluenzaRiskStatus>() {
    override fun success(): Boolean = super.success() && hasResult()
}
