/*
 * Response type that fixes the element type to BreastCancerScreening.
 */
package com.alsaza.neuroogleandroid.model.uss.cancerscreening

class BreastCancerScreeningResponse : BaseCancerScreeningResponse<BreastCancerScreening>()
