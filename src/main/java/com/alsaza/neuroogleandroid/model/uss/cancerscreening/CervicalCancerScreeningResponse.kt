/*
 * Response type that fixes the element type to CervicalCancerScreening.
 */
package com.alsaza.neuroogleandroid.model.uss.cancerscreening

class CervicalCancerScreeningResponse : BaseCancerScreeningResponse<CervicalCancerScreening>()
