package com.alsaza.neuroogleandroid.model.uss.cancerscreening

/**
 * Representation of cervical cancer screening
 */
class CervicalCancerScreening : BaseCancerScreening()
