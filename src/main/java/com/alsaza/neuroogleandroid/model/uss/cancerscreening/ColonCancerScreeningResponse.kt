/*
 * Response type that fixes the element type to ColonCancerScreening.
 */
package com.alsaza.neuroogleandroid.model.uss.cancerscreening

class ColonCancerScreeningResponse : BaseCancerScreeningResponse<ColonCancerScreening>()
