package com.alsaza.neuroogleandroid.model.uss.cancerscreening

/**
 * Representation of colon cancer screening
 */
class ColonCancerScreening : BaseCancerScreening()
