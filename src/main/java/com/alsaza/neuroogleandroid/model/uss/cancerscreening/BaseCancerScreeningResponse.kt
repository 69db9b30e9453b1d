package com.alsaza.neuroogleandroid.model.uss.cancerscreening

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForArray

/**
 * Response for cancer screening result
 */
open class BaseCancerScreeningResponse<T : BaseCancerScreening> :
    BaseUssRestResponseForArray<T>()
