/*
 * Array response for chronic diagnoses that succeeds only when the base check passes and
 * hasResult() also returns true.
 */
package com.alsaza.neuroogleandroid.model.uss.chronicdiagnosis

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

/**
 * Response for chronic diagnosis query
 */
class ChronicDiagnosisResponse : BaseUssRestResponseForArray<ChronicDiagnosis>() {
    override fun success(): Boolean {
        return super.success() && hasResult()
    }
}
