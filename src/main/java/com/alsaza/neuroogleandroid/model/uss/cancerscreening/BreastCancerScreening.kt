package com.alsaza.neuroogleandroid.model.uss.cancerscreening

/**
 * Representation of breast cancer screening
 */
open class BreastCancerScreening : BaseCancerScreening()
